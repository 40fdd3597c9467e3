package stream

import android.view.LayoutInflater
import android.view.ViewGroup
import app.localization.StreamManager
import app.localization.YoutubeStream
import app.rewards.TwitchPlayerFragment
import app.rewards.YouTubeFragment
import com.imaylike.mncoins.R
import com.ixritec.common.gui.base.BaseFragment
import databinding.StreamPlayerBinding

/**
 * The stream player of the main menu: the YouTube or the Twitch player plug-in, as the config
 * has it, on its own view.
 */
class StreamFragment : BaseFragment<StreamPlayerBinding>(R.layout.stream_player) {
    /**
     * Picked once, when the fragment is created; a later config change does not swap the player.
     */
    private val player = if (StreamManager.currentConfig is YoutubeStream) YouTubeFragment() else TwitchPlayerFragment()

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> StreamPlayerBinding = StreamPlayerBinding::inflate

    override fun registerListeners() {
        // Registered so the player follows this fragment's lifecycle calls.
        lifecycleCallbacks.add(player)
    }

    /**
     * Each channel that comes ready is a tick of the countdown.
     */
    fun setOnCountdownListener(listener: () -> Unit) {
        (player as? TwitchPlayerFragment)?.readyCallback = listener
    }
}
