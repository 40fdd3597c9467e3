/*
 * Declares a no-argument function type whose invoke returns R.
 */
package app.functions

interface Function0<R> : Function<R> {
    fun invoke(): R
}
