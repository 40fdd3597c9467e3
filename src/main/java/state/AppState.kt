package state

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import app.localization.StreamManager
import app.settings.UserDataKey
import com.ixritec.common.network.models.withdrawal.PaySystemDto
import com.ixritec.common.managers.devicePreferences.DevicePreferencesManager

/**
 * Whether the app is in front of the user; the companion keeps the flags set at start.
 */
enum class AppState {
    Foreground, Background;

    companion object {
        var isWidgetInstalled = false
            /**
             * Only setWidgetInstalled changes it.
             */
            private set

        fun setWidgetInstalled(installed: Boolean) {
            isWidgetInstalled = installed
        }

        /**
         * The pay system that the user works with, and its label, or none.
         */
        fun setSelectedPaySystem(paySystem: PaySystemDto?, label: String?) {
            // The pay system and its label are written together so they stay paired.
            StreamManager.selectedPayStream = paySystem
            UserDataKey.psLabel.putString(label)
        }
    }
}

object AppStateHolder {
    /**
     * Maps the foreground flag; Transformations.map emits only while something observes it.
     */
    val state: LiveData<AppState> = Transformations.map(DevicePreferencesManager.foreground) {
        if (it) AppState.Foreground else AppState.Background
    }

    /**
     * Volatile, so a write on one thread is seen at once on others.
     */
    @Volatile
    var isConfigLoaded = false
}
