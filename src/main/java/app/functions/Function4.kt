/*
 * Four-parameter function type extending Function<R>, with no invoke method declared.
 */
package app.functions

interface Function4<P1, P2, P3, P4, R> : Function<R>
