package app.game

/**
 * What a game popup shows: the game's icon, a reward value, and whether it comes with an ad.
 */
open class PopupItem(val iconUri: String, val value: Double, val loading: Boolean)

/**
 * A popup's second button: its text, tint, icon, and whether it shows.
 */
data class ButtonInfo(val text: String, val color: Int, val icon: Int, val visible: Boolean = true)

/**
 * A level to play again, with an optional button for another chance.
 */
open class RestartPopup(iconUri: String, value: Double, loading: Boolean, val text: String, val button: ButtonInfo? = null) :
    PopupItem(iconUri, value, loading)

/**
 * A message, with an optional button.
 */
class InfoPopup(iconUri: String, value: Double, loading: Boolean, val text: String, val button: ButtonInfo? = null) :
    PopupItem(iconUri, value, loading)

/**
 * A failed level, which is played again.
 */
class FailPopup(iconUri: String, value: Double, loading: Boolean, text: String, button: ButtonInfo?) :
    RestartPopup(iconUri, value, loading, text, button)

/**
 * The last level passed, with an optional button for the extra levels.
 */
class MissionFinishedPopup(iconUri: String, value: Double, loading: Boolean, successText: String, button: ButtonInfo?) :
    RewardPopup(iconUri, value, loading, successText, button)
