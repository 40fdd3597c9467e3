/*
 * Six-parameter function type extending Function<R>, with no invoke method declared.
 */
package app.functions

interface Function6<P1, P2, P3, P4, P5, P6, R> : Function<R>
