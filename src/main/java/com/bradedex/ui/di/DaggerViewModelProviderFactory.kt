package com.bradedex.ui.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton

/**
 * This class will allow to map a ViewModel class to a ViewModelProvider injected in an activity.
 */
@Singleton
class DaggerViewModelProviderFactory @Inject constructor(
    private val bindings: MutableMap<Class<out ViewModel>, Provider<ViewModel>>
) : ViewModelProvider.Factory {

    /**
     * Lookup uses the exact requested class, so subclasses or unbound classes find no provider;
     * each call builds a new instance.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>) = bindings[modelClass]?.get() as T
}
