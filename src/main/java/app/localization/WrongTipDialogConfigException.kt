package app.localization

/**
 * Configuration error carrying a text; as a data class, equality compares that text.
 */
data class WrongTipDialogConfigException(val text: String) : StreamConfigException()
