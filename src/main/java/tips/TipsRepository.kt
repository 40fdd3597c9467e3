package tips

import androidx.lifecycle.MutableLiveData
import app.api.NetworkProvider
import com.ixritec.common.network.models.tips.TipItemDto
import items.DialogItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

typealias TipItem = DialogItem

/**
 * The tip that links to the chosen pay system's own hint.
 */
class LinkTipItem(override var content: String?) : DialogItem(LINK, content)

/**
 * The tips on getting a payout, loaded from the backend once a screen observes them.
 */
object TipsRepository {
    private val scope = CoroutineScope(Dispatchers.IO)

    val tips = object : MutableLiveData<List<TipItem>>() {
        // onActive runs each time the first active observer appears, so tips reload on every
        // return to a screen.
        override fun onActive() = load()
    }
    /**
     * Filled by the same load as tips; it never loads on its own.
     */
    val extraTips = MutableLiveData<List<TipItem>>()

    /** Whether there are tips to compose a pay system's hint from. */
    val composedTipsEnabled get() = !tips.value.isNullOrEmpty()

    private fun load() {
        scope.launch {
            // A null response or missing data leaves the tips already shown in place.
            val response = NetworkProvider.getTips()?.data ?: return@launch
            // Both lists are set together on the main thread.
            withContext(Dispatchers.Main) {
                tips.value = response.tips.map(::toItem)
                extraTips.value = response.extraTips.map(::toItem)
            }
        }
    }

    /**
     * The flags are checked in this order: a dto with several set takes the first, and one with
     * none becomes a link tip.
     */
    private fun toItem(dto: TipItemDto): TipItem = when {
        dto.isTitle -> TipItem(DialogItem.TITLE, dto.value)
        dto.isSubtitle -> TipItem(DialogItem.SUBTITLE, dto.value)
        dto.isBullet -> TipItem(DialogItem.BULLET, dto.value)
        dto.isImage -> TipItem(DialogItem.IMAGE, dto.value)
        // A separator carries no text.
        dto.isSeparator -> TipItem(DialogItem.SEPARATOR, null)
        else -> LinkTipItem(dto.value)
    }
}
