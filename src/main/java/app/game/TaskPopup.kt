package app.game

/**
 * Task-style game popup item showing a progress level and task description.
 */
class TaskPopup(
    iconUri: String,
    value: Double,
    loading: Boolean,
    val taskText: String,
    val progress: Int,
) : PopupItem(iconUri, value, loading)
