package stream

import android.view.LayoutInflater
import android.view.ViewGroup
import app.rewards.TwitchPlayerFragment
import com.imaylike.mncoins.R
import com.ixritec.common.gui.base.BaseFragment
import databinding.StreamPlayerBinding

/**
 * The stream player of the main menu: the Twitch player plug-in on its own view.
 */
class StreamFragment : BaseFragment<StreamPlayerBinding>(R.layout.stream_player) {
    private val player = TwitchPlayerFragment()

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> StreamPlayerBinding = StreamPlayerBinding::inflate

    override fun registerListeners() {
        lifecycleCallbacks.add(player)
    }

    /**
     * Each channel that comes ready is a tick of the countdown.
     */
    fun setOnCountdownListener(listener: () -> Unit) {
        player.readyCallback = listener
    }
}
