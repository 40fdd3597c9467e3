/*
 * Declares a one-parameter function type whose invoke maps P1 to R.
 */
package app.functions

interface Function1<P1, R> : Function<R> {
    fun invoke(p1: P1): R
}
