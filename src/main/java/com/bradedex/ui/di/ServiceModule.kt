/*
 * Makes Dagger generate an injector for FirebaseMessagingServiceImpl, which
 * AndroidInjection.inject uses in the service's onCreate.
 */
package com.bradedex.ui.di

import com.bradedex.ui.FirebaseMessagingServiceImpl
import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class ServiceModule {
    @ContributesAndroidInjector
    abstract fun contributeNotificationService(): FirebaseMessagingServiceImpl
}
