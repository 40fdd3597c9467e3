/*
 * Hosts the main offerwall screen. It reads a JSON global config from shared preferences, looks up
 * the matching theme, styles the header, profile button, avatar, logo and badge, and passes a tab
 * order to the navigation graph. It then shows a terms dialog until the terms are accepted. While
 * resumed, it runs a once-per-second promotion countdown and listens for an end-activity
 * broadcast, and onPause undoes both. The profile button works as a two-step toggle: the first
 * press opens the profile editor, and a later press moves to the loading screen. loadGlobalConfig
 * must run before applyThemeStyle or the countdown, because both dereference the configs it sets.
 */
package com.sysalin.ui.activities

import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.NavHostFragment
import com.bumptech.glide.Glide
import com.google.gson.Gson
import app.config2.AppConfig
import com.imaylike.mncoins.R
import databinding.ActivityMainBinding
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import prefs.AppServiceLocator
import prefs.BackgroundType
import prefs.DimensionHelper
import prefs.OfferConfig
import prefs.PreferencesHelper
import res.LayoutIds
import strings.StringExt
import app.util.sets.ListUtils

class MainActivity : AppCompatActivity() {
	private lateinit var binding: ActivityMainBinding
	private lateinit var prefs: SharedPreferences
	private lateinit var navHostFragment: NavHostFragment
	/**
	 * Stays null until loadGlobalConfig parses the stored JSON, and offerConfig is set in the same
	 * call.
	 */
	private var globalConfig: AppConfig? = null
	private var offerConfig: OfferConfig? = null
	/**
	 * Only profileAction changes this, setting it to true on its first call.
	 */
	private var profileExpanded = false
	
	/**
	 * Back finishes; while the profile is expanded, it goes through profileAction, which opens the
	 * loading screen.
	 */
	override fun onBackPressed() {
		if (!profileExpanded) return finish()
		profileAction(binding.profileActionBtn)
	}
	
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		binding = ActivityMainBinding.inflate(layoutInflater).also { setContentView(it.root) }
		binding.lifecycleOwner = this
		prefs = PreferencesHelper.getSharedPreferences(this, "MONLIX_SHARED_PREFERENCES")
		navHostFragment = supportFragmentManager.findFragmentById(R.id.mainNavFrag) as NavHostFragment
		// When no config string is stored, the theme is not applied and globalConfig stays null,
		// so no tab order is passed either.
		val appConfig = prefs.getString("MONLIX_APP_GLOBAL_CONFIG", "")
		if (!appConfig.isNullOrEmpty()) {
			loadGlobalConfig()
			applyThemeStyle()
		}
		val args = Bundle()
		val order = arrayListOf<Int>()
		// Tab names without an entry in fragmentIds are skipped, as are all with no stored config.
		globalConfig?.tabsOrder?.forEach { name ->
			if (AppServiceLocator.fragmentIds()[name] != null) {
				// For example, with tabsOrder ["a", "b"] and only "b" present in fragmentIds,
				// order holds just the id for "b".
				order.add(AppServiceLocator.fragmentIds()[name]!!)
			}
		}
		// The key is omitted entirely rather than passed as an empty array when no tab name
		// matched.
		if (order.size > 0) {
			args.putIntArray("SORTED_FRAGMENTS", ListUtils.toIntArray(order))
		}
		navHostFragment.navController.setGraph(R.xml.main2splash, args)
		showTermsDialog()
	}
	
	override fun onPause() {
		// Drops the pending countdown tick so the text stops updating while paused; onResume
		// builds a fresh handler and runnable.
		countdownHandler?.let { h -> countdownRunnable?.let { r -> h.removeCallbacks(r) } }
		// Pairs with the registration in onResume, so the receiver is registered only while the
		// activity is resumed.
		unregisterReceiver(endActivityReceiver)
		super.onPause()
	}
	
	override fun onResume() {
		super.onResume()
		startCountdownIfNeeded()
		// Navigation requested through setLoadingPending is deferred to here, and the flag is
		// cleared first so it fires only once.
		if (loadingPending) {
			loadingPending = false
			navigateToLoading()
		}
		val filter = IntentFilter("MONLIX_END_ACTIVITY_EVENT")
		// On API 33 and above, RECEIVER_NOT_EXPORTED keeps broadcasts from other apps from
		// reaching this receiver.
		if (Build.VERSION.SDK_INT >= 33) registerReceiver(endActivityReceiver, filter, RECEIVER_NOT_EXPORTED) else registerReceiver(endActivityReceiver, filter)
	}
	
	private val endActivityReceiver = object: BroadcastReceiver() {
		override fun onReceive(context: Context, intent: Intent) {
			if (intent.action == "MONLIX_END_ACTIVITY_EVENT") finish()
		}
	}
	
	fun profileAction(view: View) {
		if (!profileExpanded) {
			navHostFragment.navController.navigate(R.id.openProfileEditor)
			profileExpanded = true
			(view as AppCompatImageView).setImageDrawable(ContextCompat.getDrawable(this, offerConfig!!.icons.expandedIconRes))
			if (offerConfig!!.icons.expandedBgRes != null)
				binding.profileActionBtn.background = offerConfig!!.icons.expandedBgRes?.let { ContextCompat.getDrawable(this, it) }
			
			return
		}
		
		// Reached on any call after the editor has been opened, including from onBackPressed.
		navigateToLoading()
	}
	
	fun setLoadingPending(state: Boolean) { loadingPending = state }
	
	fun close(view: View) { finish() }
	
	fun refClick(view: View) {
		val userId = prefs.getString("MONLIX_USER_ID", "")
		// The stored user id is appended to the link as the ref query parameter.
		startActivity(Intent(Intent.ACTION_VIEW).also { it.data = Uri.parse("https://offerwall.example/?ref=offerwall-$userId") })
	}
	
	private var loadingPending = false
	private var countdownHandler: Handler? = null
	private var countdownRunnable: Runnable? = null
	private val countdownIntervalMs = 1000L
	
	private fun startCountdownIfNeeded() {
		val raw = prefs.getString("MONLIX_APP_GLOBAL_CONFIG", "")
		if (!raw.isNullOrEmpty()) {
			if (globalConfig == null) {
				loadGlobalConfig()
			}
			// When the promotion is inactive or has no multiplier, nothing is started and the
			// countdown text visibility is left as laid out.
			if (globalConfig?.promotionActive == null || globalConfig?.promotionActive == false ||
				globalConfig?.promotionMultiplier == null) {
			
			}
			else {
				binding.countdownText.visibility = View.VISIBLE
				try {
					countdownHandler = Handler(Looper.getMainLooper())
					// The first update runs immediately so the text is filled before the first
					// one-second tick.
					updateCountdown()
					// Refreshes the countdown text and reschedules itself
					countdownRunnable = Runnable {
						updateCountdown()
						countdownHandler!!.postDelayed(countdownRunnable!!, countdownIntervalMs)
					}
					countdownHandler!!.postDelayed(countdownRunnable!!, countdownIntervalMs)
				}
				catch (ex: Exception) { println(ex) }
			}
		}
	}
	
	private fun updateCountdown() {
		val now = Date()
		// The pattern carries no zone, so setting UTC makes the end date be read as UTC time.
		val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").also { it.timeZone = TimeZone.getTimeZone("UTC") }
		val end = format.parse(StringExt.normalizeIso(globalConfig?.promotionEndDate!!, 1))!!
		
		// Worked example: diff = 90061000 ms gives 1 s, 1 m, 1 h and 1 d, shown as "1d 1h 1m 1s".
		var diff = end.time - now.time
		val diffS = (diff / 1000 % 60)
		val diffM = (diff / (1000 * 60) % 60)
		val diffH = (diff / (1000 * 60 * 60) % 24)
		val diffD = (diff / (1000 * 60 * 60 * 24) % 365)
		val message = "Earn ${globalConfig?.promotionMultiplier}x more | Ends in ${diffD}d ${diffH}h ${diffM}m ${diffS}s"
		binding.countdownText.text = message
	}
	
	private fun loadGlobalConfig() {
		globalConfig = Gson().fromJson(prefs.getString("MONLIX_APP_GLOBAL_CONFIG", ""), AppConfig::class.java)
		// The theme name from the config selects an entry in the registry, which is cast to
		// OfferConfig; a missing entry throws at the !!.
		offerConfig = AppServiceLocator.registry()[globalConfig!!.theme]!! as OfferConfig
	}
	
	private fun applyThemeStyle() {
		// A gradient header uses a drawable resource. Otherwise, a solid colour is applied only if
		// one is set, and the header is left unchanged if not.
		if (offerConfig!!.background.type == BackgroundType.GRADIENT) {
			binding.headerBg.background = ContextCompat.getDrawable(this, offerConfig!!.background.gradientColorRes!!)
		}
		else if (offerConfig!!.background.solidColorRes != null) {
			val bgColor = ContextCompat.getColor(this, offerConfig!!.background.solidColorRes!!)
			binding.headerBg.setBackgroundColor(bgColor)
		}
		
		binding.profileActionBtn.setImageDrawable(ContextCompat.getDrawable(this, offerConfig!!.icons.defaultIconRes))
		// With no iconBgColorRes, the button background is cleared to null.
		binding.profileActionBtn.background = offerConfig!!.icons.iconBgColorRes?.let { ContextCompat.getDrawable(this, it) }
		if (offerConfig!!.icons.paddingDp != null) {
			// The dp value is converted to pixels and truncated by toInt, then applied equally to
			// all four sides.
			offerConfig!!.icons.paddingDp?.let { DimensionHelper.dpToPx(resources, it) }?.let { padding ->
				val px = padding.toInt()
				binding.profileActionBtn.setPadding(px, px, px, px)
			}
		}
		Glide.with(this).load(ContextCompat.getDrawable(this, offerConfig!!.avatarRes)).into(binding.avatarImage)
		binding.countdownText.setBackgroundColor(ContextCompat.getColor(this, offerConfig!!.accentColorRes))
		binding.logoImage.setImageDrawable(ContextCompat.getDrawable(this, offerConfig!!.logoRes))
		if (offerConfig!!.badge.bgColorRes != null) {
			binding.badgeView.background = offerConfig!!.badge.bgColorRes?.let { ContextCompat.getDrawable(this, it) }
		}
	}
	
	private fun navigateToLoading() {
		// finish follows startActivity so this screen leaves the back stack, and the fade
		// transition is applied after finish.
		startActivity(Intent(this, LoadingScreenActivity::class.java))
		finish()
		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
	}
	
	// Shows the terms dialog until the user has accepted the terms once
	private fun showTermsDialog() {
		// Once acceptance is stored, the dialog is never shown again on later creates.
		var accepted = prefs.getBoolean("MONLIX_TERMS_ACCEPTED", false)
		if (accepted) return
		val dialog = Dialog(this)
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
		dialog.setContentView(LayoutIds.termsDialog)
		dialog.setCancelable(true)
		dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
		dialog.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
		// This later call overrides the earlier setCancelable(true), so back presses and outside
		// touches do not dismiss the dialog.
		dialog.setCancelable(false)
		val btnAccept: View = dialog.findViewById(R.id.termsAcceptBtn)
		val btnClose: View = dialog.findViewById(R.id.termsCancelBtn)
		val agreeContainer: LinearLayout = dialog.findViewById(R.id.termsAgreeContainer)
		val checkBox: CheckBox = dialog.findViewById(R.id.termsAgreeCheck)
		val termsOfServiceTxt: TextView = dialog.findViewById(R.id.termsOfServiceLink)
		val assistanceTxt: TextView = dialog.findViewById(R.id.termsAssistanceLink)
		// The behind-content is dimmed by half, and on API 31 and above it is also blurred with a
		// radius of 25.
		dialog.window!!.attributes = dialog.window!!.attributes.also { lp ->
			lp.dimAmount = 0.5f
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) lp.blurBehindRadius = 25
		}
		dialog.window!!.addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND)
		btnAccept.setOnClickListener {
			// Taps are ignored until the box is checked, and acceptance is saved only after the
			// dialog is dismissed.
			if (!checkBox.isChecked) return@setOnClickListener
			dialog.dismiss()
			if (checkBox.isChecked) PreferencesHelper.putBoolean(prefs, "MONLIX_TERMS_ACCEPTED", true)
		}
		btnClose.setOnClickListener {
			// Closing does not record acceptance, so the dialog appears again the next time the
			// activity is created.
			dialog.dismiss()
			finish()
		}
		agreeContainer.setOnClickListener {
			// Tapping the row flips the check, and the accept button is shown at full opacity when
			// checked or 0.3 when not.
			checkBox.isChecked = !checkBox.isChecked
			btnAccept.alpha = if (checkBox.isChecked) 1f else .3f
			btnAccept.isClickable = checkBox.isChecked
		}
		termsOfServiceTxt.setOnClickListener { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.termsOfServiceLink)))) }
		assistanceTxt.setOnClickListener { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.termsAssistanceLink)))) }
		dialog.show()
	}
}
