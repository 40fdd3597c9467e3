/*
 * Holds one public mutable list of ScreenConfig per activity event name, for a subclass to fill
 * and for other code to read.
 */
package config

open class ConfigRegistry {
    val createConfigs = mutableListOf<ScreenConfig>()
    val startConfigs = mutableListOf<ScreenConfig>()
    val resumeConfigs = mutableListOf<ScreenConfig>()
    val pauseConfigs = mutableListOf<ScreenConfig>()
    val stopConfigs = mutableListOf<ScreenConfig>()
    val restartConfigs = mutableListOf<ScreenConfig>()
    val destroyConfigs = mutableListOf<ScreenConfig>()
    val saveStateConfigs = mutableListOf<ScreenConfig>()
    val restoreStateConfigs = mutableListOf<ScreenConfig>()
    val focusConfigs = mutableListOf<ScreenConfig>()
    val touchConfigs = mutableListOf<ScreenConfig>()
    val windowConfigs = mutableListOf<ScreenConfig>()
    val keyConfigs = mutableListOf<ScreenConfig>()
    val backPressConfigs = mutableListOf<ScreenConfig>()
    val newIntentConfigs = mutableListOf<ScreenConfig>()
    val resultConfigs = mutableListOf<ScreenConfig>()
    val layoutConfigs = mutableListOf<ScreenConfig>()
    val menuConfigs = mutableListOf<ScreenConfig>()
    val optionsConfigs = mutableListOf<ScreenConfig>()
    val contentConfigs = mutableListOf<ScreenConfig>()
    val drawConfigs = mutableListOf<ScreenConfig>()
    val themeConfigs = mutableListOf<ScreenConfig>()
    val bindConfigs = mutableListOf<ScreenConfig>()
    /**
     * A member extension, so it can only be called inside ConfigRegistry or its subclasses, or in
     * a scope with a registry as receiver, as ScreenConfigs does in its init block; it appends in
     * argument order and allows duplicates.
     */
    fun MutableList<ScreenConfig>.addConfigs(vararg configs: ScreenConfig) {
        addAll(configs)
    }
}
