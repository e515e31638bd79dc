package com.bradedex.ui.di

import com.bradedex.ui.main.MainActivity
import dagger.Module
import dagger.android.ContributesAndroidInjector

/**
 * This file holds all the Activities that can be injected by Dagger2.
 */

@Module(includes = [ViewModelBinderModule::class])
abstract class ActivityModule {

    /**
     * Generates an ActivityScope subcomponent for MainActivity that can see the ViewModel bindings
     * this module includes.
     */
    @ActivityScope
    @ContributesAndroidInjector
    abstract fun contributesMainActivityInjector(): MainActivity
}
