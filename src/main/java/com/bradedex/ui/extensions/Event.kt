package com.bradedex.ui.extensions

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * This class ensures that an event can be consumed only once through [popValue],
 * while [peekValue] reads it without consuming it.
 *
 * @param T The type of data held by this instance
 */
data class Event<out T>(private val base: T) {
    /**
     * Not a constructor property, so the data class equals, hashCode and copy ignore it, and two
     * Events with equal values compare equal whether or not consumed.
     */
    private var consumed: Boolean = false

    fun popValue(): T? =
        if (consumed) {
            null
        } else {
            consumed = true
            base
        }

    fun peekValue(): T = base
}

fun <T> MutableLiveData<Event<T>>.postEvent(value: T) = this.postValue(Event(value))

/**
 * Observers of the returned [LiveData] get only the values that were not consumed yet.
 *
 * @return A [LiveData] where the data will be the base value of [Event], if not consumed.
 */
fun <T> LiveData<Event<T>>.unwrapEvent(): LiveData<T> =
    object : LiveData<T>() {
        override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
            // Each observer hooks straight into the source, so only the first observer to see an
            // Event receives it.
            this@unwrapEvent.observe(owner, Observer {
                it?.popValue()?.apply {
                    observer.onChanged(this)
                }
            })
        }
    }
