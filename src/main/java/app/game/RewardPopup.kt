package app.game

/**
 * Reward-style game popup item showing a reward and optional extra button.
 */
open class RewardPopup(
    iconUri: String,
    value: Double,
    loading: Boolean,
    val successText: String,
    val button: ButtonInfo? = null,
) : PopupItem(iconUri, value, loading)
