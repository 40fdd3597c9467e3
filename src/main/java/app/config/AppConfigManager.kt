package app.config

import androidx.lifecycle.Observer
import app.api.NetworkProvider
import app.settings.UserDataKey
import com.ixritec.common.managers.devicePreferences.DevicePreferencesManager
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import state.AppState
import state.AppStateHolder

internal object AppConfigManager {
	private val ioScope = CoroutineScope(Dispatchers.IO)
	// таймер исполняющий задачу обновления App Config
	private var refreshTimer: Timer? = null
	// Состояние приложения
	private var appState: AppState? = null
	// Флаг разрешения обновления
	private var isRefreshEnabled = false
	// параметр интервала обновления таймера
	private var refreshIntervalMs: Long = IN_APP_INTERVAL_MS
	
	private val shouldRefresh
		get() = appState == AppState.Foreground || appState == AppState.Background
	
	private val onLanguageChanged = Observer<String> {
		// при изменении языка нужно обновить App Config
		updateAppConfig()
	}
	
	private val onRefreshIntervalChanged = Observer<Boolean> {
		refreshIntervalMs = if (it) {
			IN_APP_INTERVAL_MS
		} else {
			IN_BACKGROUND_INTERVAL_MS
		}
		// перезапускаем таймер для применения новых параметров
		// запланированной задачи
		val wasEnabled = isRefreshEnabled
		disableRefresh()
		// The timer keeps the interval it was created with, so the only way to apply a new one is
		// to cancel it and create it again, if refresh was on. Note that disableRefresh in the
		// Background state also makes one extra fetch.
		if (wasEnabled) enableRefresh()
	}
	
	private val onAppStateChanged = Observer<AppState> {
		appState = it
		updateRefreshTimer()
	}
	
	/**
	 * Подписаться на изменения параметров, что в [AppConfigManager.updateRefreshTimer] вызывалось корректно
	 * */
	fun registerListeners() {
		
		// для установки интервала запуска таймера в зависимости от того foreground ли приложение
		DevicePreferencesManager.foreground.observeForever(onRefreshIntervalChanged)
		
		AppStateHolder.state.observeForever(onAppStateChanged)
		
		// для обновления конфиг приложения при смене языка пользователем
		DevicePreferencesManager.lang.observeForever(onLanguageChanged)
	}
	
	/**
	 * Включить обновление App Config
	 * */
	fun enableRefresh() {
		isRefreshEnabled = true
		updateRefreshTimer()
	}
	
	
	/**
	 * Запросить обновление App Config
	 * */
	fun updateAppConfig(commonAction: (() -> Unit)? = null) {
		ioScope.launch {
			withContext(Dispatchers.IO) {
				val response = NetworkProvider.fetchAppConfig()
				// This is set before checking for data, so a failed or null response marks the
				// config as not loaded while the previous store values stay as they were.
				AppStateHolder.isConfigLoaded = response?.isSuccessful() == true
				val result = response?.data ?: return@withContext
				AppConfigStore.applyAppConfig(result)
				// This runs only when the response has data; on failure commonAction is never
				// called.
				commonAction?.invoke()
			}
		}
	}
	
	/**
	 * Первый ли это запуск и включён ли [AppConfigStore.isCashbackEnabled]
	 * */
	fun needsFirstRunSetup(): Boolean =
		UserDataKey.isFirstRun.booleanLazy == true && AppConfigStore.isCashbackEnabled
	
	/**
	 * Выключить обновление App Config
	 * */
	fun disableRefresh() {
		isRefreshEnabled = false
		updateRefreshTimer()
	}
	
	/**
	 * Cancels the timer when the app leaves the Foreground or Background state or refresh is
	 * disabled. With refresh off in Background, it fetches once and returns without scheduling.
	 * Otherwise it starts at most one timer, because refreshTimer must be null first.
	 */
	private fun updateRefreshTimer() {
		
		if ((!shouldRefresh || !isRefreshEnabled) && refreshTimer != null) {
			refreshTimer?.cancel()
			refreshTimer = null
		}
		
		// Если обновление выключено, а приложение в фоне,
		// запрашиваем App Config один раз
		if (!isRefreshEnabled && appState == AppState.Background) {
			updateAppConfig()
			return
		}
		
		// Если состояние подходит, обновление разрешено и таймер еще не запущен
		if (shouldRefresh && isRefreshEnabled && refreshTimer == null) {
			val interval = refreshIntervalMs
			val timer = Timer("app config update task timer", true)
			timer.schedule(object : TimerTask() {
				override fun run() {
					updateAppConfig()
				}
			}, 0, interval)
			refreshTimer = timer
		}
	}
	
	private const val IN_APP_INTERVAL_MS = 90_000L // 1.5 мин
	private const val IN_BACKGROUND_INTERVAL_MS = 300_000L // 5 мин
}
