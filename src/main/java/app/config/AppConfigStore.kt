package app.config

import app.bridge.TheapplicationBridge
import app.localization2.AppUtils
import app.settings.PrefKey
import com.ixritec.common.network.models.base.CashbackConfigDto
import com.ixritec.common.network.models.base.TwitchConfigDto
import com.ixritec.common.network.models.main.AppConfigResponse

/**
 * Хранилище результата AppConfig запроса и логика их обновления
 * */
internal object AppConfigStore {
	private const val appPackageName = "com.example.rewards"
	private const val marketUrl = "market://details?id=$appPackageName"
	private const val webStoreUrl = "https://play.google.com/store/apps/details?id=$appPackageName"
	
	val instance get() = this

	// This build has a dark theme and a currency name without feminine forms.
	const val IS_WHITE_APP = false
	const val IS_CURRENCY_NAME_FEMININE = false

	fun isCurrencyNameFeminine() = IS_CURRENCY_NAME_FEMININE

	// Legacy mode signs in silently with Google alone; this build asks first and offers Facebook too.
	fun isLegacyModeOff() = true

	val isOfferwallHidden: Boolean = false
	
	private var agreementAvailable: Boolean = false
	
	/**
	 * These three are read once when the object is first touched and never change after that, even
	 * if the bridge value changes later.
	 */
	val updateRequiredFlag: Boolean? = TheapplicationBridge.updateRequired
	
	val offerwallEnabledFlag: Boolean? = TheapplicationBridge.offerwallEnabledFlag
	
	val agreementAvailableFlag: Boolean? = TheapplicationBridge.agreementEnabledFlag
	
	private val isTestMode: Boolean = false
	
	private var showTip: Boolean = false
	
	private var offerwallTipText: String? = null
	
	private var cashbackConfig: CashbackConfigDto? = null
	
	private var cashbackEnabled: Boolean = false
	
	/**
	 * Both count and percent must be present; a config object with either one null counts as
	 * absent here, even though requiredCashbackConfig would still return it.
	 */
	val hasCashbackConfig: Boolean get() = cashbackConfig?.count != null && cashbackConfig?.percent != null
	
	/**
	 * Конфиг кешбека; бросает [NotConfiguredException], если он ещё не получен
	 * */
	val requiredCashbackConfig: CashbackConfigDto get() = cashbackConfig ?: throw NotConfiguredException
	
	val isCashbackEnabled: Boolean get() = cashbackEnabled
	
	private var twitchConfig: TwitchConfigDto? = null
	
	var rewardedEnabled: Boolean = false
		private set
	
	var updateFlag: Boolean = false
		private set
	
	/**
	 * Every value is overwritten on each response, so a field missing from the config resets its
	 * flag to false or null instead of keeping the previous value.
	 */
	fun applyAppConfig(appConfig: AppConfigResponse): Unit = with(appConfig) {
		agreementAvailable = isUserAgreementReady == true
		cashbackEnabled = hasOnBoarding ?: false
		this@AppConfigStore.twitchConfig = twitchConfig
		this@AppConfigStore.cashbackConfig = cashbackConfig
		rewardedEnabled = showSkinsScreen ?: false
		showTip = showVideoAdsButton ?: false
		offerwallTipText = offerwallsTipConfig?.offerwallVideoId
		updateFlag = tipDisabled == true
		
		PrefKey.agreementAvailable.boolean = agreementAvailable
		AppUtils.applyConfig(appConfig)
	}
	
	val isTipEnabled: Boolean get() = showTip

	/**
	 * Always false, since isTestMode is a constant.
	 */
	val isShowFlag: Boolean get() = isTestMode
	
	val tipUrl: String? get() = offerwallTipText
	
	val isTwitchEnabled: Boolean get() = twitchConfig?.cybersportEnabled == true
	
	/**
	 * Ссылка на приложение в маркете
	 * */
	val appMarketUrl: String get() = marketUrl
	
	/**
	 * Ссылка на приложение в плей маркете для шаринга
	 * */
	val appWebStoreUrl: String get() = webStoreUrl
}
