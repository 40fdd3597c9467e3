/*
 * Shows either the user agreement or the privacy policy as a web page in a WebView, under a
 * matching title. onCreate makes the choice once, from the navigation destination or the fragment
 * arguments, and stores it in privacyPolicy. onViewCreated then uses that flag to pick both the
 * URL path and the title string. Links tapped in the page go through UserTermsWebViewClient, which
 * sends mailto links to the mail composer and loads every other URL in place.
 */
package app.blackmarket

import android.app.Activity
import android.net.MailTo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.navigation.fragment.findNavController
import app.api.MnApi
import app.localization2.AppUtils.getDeviceInfo
import com.imaylike.mncoins.R
import com.ixritec.common.gui.base.BaseFragment
import databinding.UserTermsFragmentBinding
import java.lang.ref.WeakReference
import mail.sendEmail
import utils.getString

class UserTermsFragment : BaseFragment<UserTermsFragmentBinding>(
    R.layout.user_terms_fragment,
    null
) {

    /**
     * Defaults to the user agreement and is set only in onCreate, which runs before onViewCreated
     * reads it.
     */
    private var privacyPolicy = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Opened as the privacy destination, or with the flag in its arguments, it shows the
        // privacy policy.
        if (findNavController().currentDestination?.id == R.id.nav_privacy
            || arguments?.getBoolean("privacyPolicy") == true) privacyPolicy = true
    }

    override fun UserTermsFragmentBinding.onViewCreated(view: View, savedInstanceState: Bundle?) {
        webView.webViewClient = UserTermsWebViewClient(requireActivity())
        webView.settings.javaScriptEnabled = true
        // The backend setting points the pages' host elsewhere, as it does the backend's.
        val host = System.getProperty(MnApi.BASE_URL_SETTING, "https://api.mobileapp.example/")
        webView.loadUrl(
            if (privacyPolicy) {
                "${host}privacy-policy"
            } else {
                "${host}agreement"
            }
        )
        titleView.setText(
            (if (privacyPolicy) {
                R.string.main_base_privacy_policy_label
            } else {
                R.string.main_base_user_agreement_label
            }).getString()
        )
    }

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> UserTermsFragmentBinding =
        { inflater, parent, attach -> UserTermsFragmentBinding.inflate(inflater, parent, attach) }

    companion object {

        fun newInstance(privacyPolicy: Boolean): UserTermsFragment {
            // The page choice is passed as an argument, so a recreated fragment keeps it.
            return UserTermsFragment::class.java.getConstructor().newInstance()
                .apply { arguments = Bundle().apply { putBoolean("privacyPolicy", privacyPolicy) } }
        }
    }

    class UserTermsWebViewClient(
        activity: Activity
    ) : WebViewClient() {

        /**
         * Holding the activity weakly keeps the client from keeping a finished activity alive.
         */
        private val activityRef = WeakReference(activity)

        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            // mailto links open the mail composer, everything else is loaded in this WebView
            if (url.startsWith("mailto:")) {
                // If the activity is already gone, nothing is sent or loaded, but the link is
                // still reported as handled.
                activityRef.get()?.let { activity ->
                    val mailTo: MailTo = MailTo.parse(url)
                    sendEmail(
                        activity,
                        mailTo.to,
                        mailTo.subject.orEmpty(),
                        mailTo.body.orEmpty(),
                        getDeviceInfo()
                    )
                    view.reload()
                    return true
                }
            } else {
                view.loadUrl(url)
            }
            // Returning true stops the WebView from loading the URL itself, so pages change only
            // through the loadUrl call above.
            return true
        }
    }
}
