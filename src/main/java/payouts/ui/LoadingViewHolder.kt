/*
 * List row that switches between an indeterminate progress bar and a retry layout; callers pick
 * the state with showLoading or showRetry.
 */
package payouts.ui

import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import app.config.AppConfigStore.IS_WHITE_APP
import app.ui.gone
import app.ui.visible
import com.imaylike.mncoins.R
import utils.getColor

class LoadingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private var progressBar: ProgressBar = itemView.findViewById(R.id.progress_bar)
    /**
     * Readable from outside, but reassigned only inside this class.
     */
    var retryLayout: LinearLayout = itemView.findViewById(R.id.retry_layout)
        private set


    fun showLoading() {
        progressBar.isIndeterminate = true
        progressBar.visible()
        retryLayout.gone()
    }

    fun showRetry() {
        progressBar.gone()
        retryLayout.visible()
        // The info text is looked up on each call and coloured black in the white app variant,
        // white otherwise.
        val tvInfo = itemView.findViewById<TextView>(R.id.info_tv)
        tvInfo.setTextColor(getColor(if (IS_WHITE_APP) R.color.black else R.color.white))
    }


}
