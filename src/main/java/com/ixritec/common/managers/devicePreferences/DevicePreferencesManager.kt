/*
 * Publishes process-wide language and foreground state as LiveData, fed by ChangeLangReceiver and,
 * after registerObserver, by process lifecycle callbacks.
 */
package com.ixritec.common.managers.devicePreferences

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ProcessLifecycleOwner

object DevicePreferencesManager : DefaultLifecycleObserver {
    private val langValue = MutableLiveData<String>()
    private val foregroundValue = MutableLiveData<Boolean>()

    /**
     * Read-only views, so only this object can change the values.
     */
    val lang = langValue as LiveData<String>
    val foreground = foregroundValue as LiveData<Boolean>

    internal fun updateLang(
        receiver: ChangeLangReceiver,
        newLang: String,
    ) {
        langValue.value = newLang
    }

    /**
     * Until this runs, foreground stays unset, and addObserver must be called on the main thread.
     */
    fun registerObserver() {
        val lifecycle = ProcessLifecycleOwner.get().lifecycle
        lifecycle.addObserver(this)
    }

    override fun onStop(owner: LifecycleOwner) {
        foregroundValue.value = false
    }

    override fun onStart(owner: LifecycleOwner) {
        foregroundValue.value = true
    }
}
