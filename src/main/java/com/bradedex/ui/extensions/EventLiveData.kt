package com.bradedex.ui.extensions

import androidx.lifecycle.MutableLiveData

/**
 * A [MutableLiveData] holding [Event]s, so that each value can be consumed only once.
 */
class EventLiveData<T> : MutableLiveData<Event<T>>()
