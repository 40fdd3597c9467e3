/*
 * Forwards only the first value it receives to the wrapped observer, then unsubscribes itself.
 */
package com.ixritec.common.gui.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

class SelfRemovingObserver<T>(private val observer: Observer<T>, private val liveData: LiveData<T>) : Observer<T> {
    override fun onChanged(value: T) {
        observer.onChanged(value)
        liveData.removeObserver(this)
    }
}
