/*
 * Builds DaggerViewModelProviderFactory from a map from ViewModel class to the provider for that
 * ViewModel. get() resolves the map through bindingsProvider on every call and hands it to
 * newInstance. create wraps a provider in this factory, and newInstance accepts a map that is
 * already built.
 */
package com.bradedex.ui.di;

import androidx.lifecycle.ViewModel;

import dagger.internal.Factory;

import java.util.Map;

import javax.inject.Provider;

public final class DaggerViewModelProviderFactory_Factory implements Factory<DaggerViewModelProviderFactory> {
    /**
     * The map's values are providers, so building the factory does not create any ViewModel.
     */
    private final Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> bindingsProvider;

    public DaggerViewModelProviderFactory_Factory(
        Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> bindingsProvider) {
        this.bindingsProvider = bindingsProvider;
    }

    @Override
    public DaggerViewModelProviderFactory get() {
        // A new DaggerViewModelProviderFactory is made on every call.
        return newInstance(bindingsProvider.get());
    }

    public static DaggerViewModelProviderFactory_Factory create(
        Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> bindingsProvider) {
        return new DaggerViewModelProviderFactory_Factory(bindingsProvider);
    }

    public static DaggerViewModelProviderFactory newInstance(
        Map<Class<? extends ViewModel>, Provider<ViewModel>> bindings) {
        return new DaggerViewModelProviderFactory(bindings);
    }
}
