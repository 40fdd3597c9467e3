/*
 * Singleton StreamConfigException, so every throw shares the same instance.
 */
package app.localization

object NoStreamConfigException : StreamConfigException()
