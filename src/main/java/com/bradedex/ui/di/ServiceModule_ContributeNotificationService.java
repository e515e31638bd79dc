/*
 * Adds an unscoped subcomponent that injects FirebaseMessagingServiceImpl, and puts its factory
 * into a map keyed by that class so an Android injector can find it.
 */
package com.bradedex.ui.di;

import com.bradedex.ui.FirebaseMessagingServiceImpl;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ServiceModule_ContributeNotificationService.FirebaseMessagingServiceImplSubcomponent.class)
public abstract class ServiceModule_ContributeNotificationService {
    private ServiceModule_ContributeNotificationService() {}

    /**
     * Maps FirebaseMessagingServiceImpl.class to the subcomponent factory, so each injection
     * builds a new subcomponent.
     */
    @Binds
    @IntoMap
    @ClassKey(FirebaseMessagingServiceImpl.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(FirebaseMessagingServiceImplSubcomponent.Factory builder);

    /**
     * Unlike the activity subcomponent, this one has no scope annotation.
     */
    @Subcomponent
    public interface FirebaseMessagingServiceImplSubcomponent extends AndroidInjector<FirebaseMessagingServiceImpl> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<FirebaseMessagingServiceImpl> {}
    }
}
