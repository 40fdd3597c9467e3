package withdrawal.form

import android.widget.AdapterView
import com.ixritec.common.network.models.withdrawal.PaySystemDto

/**
 * A row of the pay system spinner: a pay system, or the prompt to choose one.
 */
sealed class PaySystemItem

class PaySystemEntry(val dto: PaySystemDto) : PaySystemItem()

/**
 * The prompt row; it holds no pay system.
 */
object ServerSelectItem : PaySystemItem()

interface SimpleItemSelectedListener : AdapterView.OnItemSelectedListener {
    /**
     * An empty default, so implementers only write onItemSelected.
     */
    override fun onNothingSelected(parent: AdapterView<*>?) {}
}
