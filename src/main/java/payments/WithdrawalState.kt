package payments

import app.localization.StreamManager
import com.ixritec.common.network.models.withdrawal.PaySystemDto

/**
 * The pay system chosen on the account screen.
 */
object WithdrawalState {
    /**
     * There is no storage here: reads and writes go straight to StreamManager, so the two always
     * agree.
     */
    var selectedPaySystem: PaySystemDto?
        get() = StreamManager.selectedPayStream
        set(value) {
            StreamManager.selectedPayStream = value
        }

    /** Whether the chosen pay system's account is a game server. */
    var isServerAccount = false
}

/**
 * The profile offers no pay system.
 */
object NoPaySystemException : Exception()
