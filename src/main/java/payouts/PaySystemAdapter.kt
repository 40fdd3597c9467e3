/*
 * Supplies payment system choices to a spinner-style list through ArrayAdapter. Each item is
 * either a PaySystemEntry wrapping a PaySystemDto or a ServerSelectItem used as a prompt. getView
 * draws the closed selection and getDropDownView draws the open list, both from the paysystem_card
 * layout. The prompt shows placeholder text when selected but collapses to a hidden, zero-height
 * view in the drop-down. findById, getPositionById and getItemId match by dto id and skip items
 * that are not entries.
 */
package payouts

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

import com.imaylike.mncoins.R
import com.ixritec.common.network.models.withdrawal.PaySystemDto

import config.ScreenConfigs

import withdrawal.form.PaySystemEntry
import withdrawal.form.PaySystemItem
import withdrawal.form.ServerSelectItem

class PaySystemAdapter(private val activity: Activity) :
    ArrayAdapter<PaySystemItem>(activity, R.layout.paysystem_card) {
    /**
     * Scans the current items in order and returns the first matching dto, or null if none
     * matches.
     */
    fun findById(id: Long): PaySystemDto? {
        for (i in 0 until count) {
            val dto = (getItem(i) as? PaySystemEntry)?.dto
            if (dto?.id == id) return dto
        }

        return null
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A new card is inflated on every call, and each of the screen's draw configs is applied
        // to it before the data is filled in.
        val layoutInflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = layoutInflater.inflate(R.layout.paysystem_card, parent, false)
        val nameText = view.findViewById<View>(R.id.paysystemName) as TextView
        val amountText = view.findViewById<View>(R.id.paysystemValue) as TextView


        for (pc in ScreenConfigs.instance.drawConfigs) pc.apply(activity, view, null)

        val entry = getItem(position)
        if (entry != null) {
            if (entry is PaySystemEntry) {
                val pm = entry.dto
                // Breaking before the bracket puts a suffix on its own line, so "Card (USD)" shows
                // as "Card" above "(USD)". The minimum payment is shown with no decimals, so 99.6
                // appears as 100.
                nameText.text = pm.title!!.replace(" (", "\n(")
                amountText.text = String.format("%.0f", pm.minPaymentSumInCurrency)
            }
            if (entry is ServerSelectItem) {
                // The prompt row is swapped for a gone, zero-height view so it takes no space in
                // the open list.
                val txt = TextView(context)
                txt.height = 0
                txt.visibility = View.GONE
                return txt
            }
        }

        return view
    }

    override fun getItemId(position: Int): Long {
        val item = getItem(position)
        if (item is PaySystemEntry) {
            val id = item.dto?.id
            if (id != null) {
                return id
            }
        }
        // Items without an id, including the prompt row, report -1.
        return -1L
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val layoutInflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = layoutInflater.inflate(R.layout.paysystem_card, parent, false)

        val nameText = view.findViewById<View>(R.id.paysystemName) as TextView
        val amountText = view.findViewById<View>(R.id.paysystemValue) as TextView

        // Each back-press config receives the parent as its parameter before being applied to the
        // card.
        ScreenConfigs.instance.backPressConfigs.forEach {
            it.setParams(listOf(parent))
            it.apply(activity, view, null)
        }

        val entry = getItem(position)
        if (entry != null) {
            if (entry is PaySystemEntry) {
                val pm = entry.dto
                nameText.text = pm.title!!.replace(" (", "\n(")
                amountText.text = String.format("%.0f", pm.minPaymentSumInCurrency)
            }
            if (entry is ServerSelectItem) {
                // Falls back to fixed text when setPlaceholder was never called or was given null.
                nameText.text = placeholder ?: "Select server"
                amountText.text = ""
            }
        }

        return view
    }

    private var placeholder: String? = null

    fun setPlaceholder(p: String?) {
        placeholder = p
    }

    fun getPositionById(id: Long): Int {
        for (i in 0 until count) {
            val item = getItem(i)
            val dto = (item as? PaySystemEntry)?.dto
            if (dto?.id == id) return i
        }
        // A result of -1 means no entry has that id.
        return -1
    }
}
