package results

/**
 * The result of an action that gives nothing back.
 */
object Done
