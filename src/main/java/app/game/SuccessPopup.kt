package app.game

/**
 * Success-style game popup item showing a success message.
 */
class SuccessPopup(
    iconUri: String,
    value: Double,
    loading: Boolean,
    val successText: String,
) : PopupItem(iconUri, value, loading)
