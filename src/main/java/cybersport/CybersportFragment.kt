/*
 * Sets the localized title, instructions and top heading, then loads the streams and the
 * tournament top together through doAsyncAndThenUi and renders each as one text row per streamer.
 * The start button calls the backend to start the user's stream and then reloads; it is shown only
 * while the loaded streams carry no user stream.
 */
package cybersport

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.api.NetworkProvider
import app.localization.LocalizedStrings
import com.imaylike.mncoins.R
import com.ixritec.common.gui.base.BaseFragment
import com.ixritec.common.network.models.cybersport.CybersportUserResponse
import databinding.CybersportBinding
import utils.getString

/**
 * The streamers of the game on Twitch: who is live, the tournament's top, and the start of the
 * user's own stream.
 */
class CybersportFragment : BaseFragment<CybersportBinding>(R.layout.cybersport, R.string.main_menu_cybersport_title.getString()) {
    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> CybersportBinding = CybersportBinding::inflate

    override fun CybersportBinding.onViewCreated(view: View, savedInstanceState: Bundle?) {
        cybersportTitle.text = LocalizedStrings.cybersportMainTitle()
        cybersportInstructions.text = LocalizedStrings.cybersportStreamInstructionSixth() + "\n" +
            LocalizedStrings.cybersportStreamInstructionEighth()
        cybersportTopTitle.text = LocalizedStrings.cybersportTopText()
        cybersportStartBtn.setOnClickListener {
            // Reloading after the start call lets the button hide once the backend reports the
            // user's stream.
            runGuarded { doAsyncAndThenUi({ NetworkProvider.startCybersport() }) { load() } }
        }
        load()
    }

    private fun load() = runGuarded {
        // Both calls run in one block that returns a pair; a null response or null data arrives as
        // null and is shown as an empty list.
        doAsyncAndThenUi({ NetworkProvider.loadStreams()?.data to NetworkProvider.loadCybersportTop()?.data }) { (streams, top) ->
            show(binding.cybersportStreams, streams?.live.orEmpty())
            show(binding.cybersportTop, top.orEmpty())
            binding.cybersportStartBtn.visibility = if (streams?.userStream == null) View.VISIBLE else View.GONE
        }
    }

    private fun show(list: LinearLayout, streamers: List<CybersportUserResponse>) {
        // Clearing first keeps each reload from adding rows beneath the old ones.
        list.removeAllViews()
        streamers.forEach { list.addView(TextView(requireContext()).apply { text = "${it.name}  ${it.channelUrl}" }) }
    }
}
