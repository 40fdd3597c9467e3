/*
 * Singleton registry that puts a default bitmap-preferring background step into most event lists;
 * the touch list also gets the black-market info step, and the remaining lists stay empty.
 */
package config

import com.imaylike.mncoins.R

object ScreenConfigs : ConfigRegistry() {
    /**
     * Returns this same object, not a copy.
     */
    val instance get() = this

    init {
        createConfigs.addConfigs(defaultBackgroundConfig())
        startConfigs.addConfigs(defaultBackgroundConfig())
        resumeConfigs.addConfigs(defaultBackgroundConfig())
        pauseConfigs.addConfigs(defaultBackgroundConfig())
        stopConfigs.addConfigs(defaultBackgroundConfig())
        optionsConfigs.addConfigs(defaultBackgroundConfig())
        destroyConfigs.addConfigs(defaultBackgroundConfig())
        saveStateConfigs.addConfigs(defaultBackgroundConfig())
        restoreStateConfigs.addConfigs(defaultBackgroundConfig())
        focusConfigs.addConfigs(defaultBackgroundConfig())
        windowConfigs.addConfigs(defaultBackgroundConfig())
        touchConfigs.addConfigs(defaultBackgroundConfig(), BlackMarketInfoConfig())
        keyConfigs.addConfigs(defaultBackgroundConfig())
        contentConfigs.addConfigs(defaultBackgroundConfig())
    }

    /**
     * Each call makes a new instance, so no two lists share one; showOverlay and preferBitmap are
     * both true.
     */
    private fun defaultBackgroundConfig(): BackgroundConfig =
        BackgroundConfig(R.drawable.background_image, R.color.background_main_color, true, true)
}
