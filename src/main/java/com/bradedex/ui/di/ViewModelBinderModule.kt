/*
 * Supplies the class-keyed map that DaggerViewModelProviderFactory reads, and binds that factory
 * as the ViewModelProvider.Factory.
 */
package com.bradedex.ui.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.bradedex.ui.main.MainViewModel
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

/**
 * Binds the ViewModels into the map used by DaggerViewModelProviderFactory.
 */

@Module
abstract class ViewModelBinderModule {

    /**
     * Lookups match only this exact class, not its subclasses or supertypes.
     */
    @ViewModelKey(MainViewModel::class)
    @Binds
    @IntoMap
    abstract fun bindsMainViewModel(viewModel: MainViewModel): ViewModel

    @Binds
    abstract fun bindsViewModelProviderFactory(daggerViewModelProviderFactory: DaggerViewModelProviderFactory): ViewModelProvider.Factory
}
