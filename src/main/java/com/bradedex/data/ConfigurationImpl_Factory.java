/*
 * Hands ConfigurationImpl to the dependency graph. create() only wraps the Context provider. Each
 * get() asks that provider for a Context at call time and passes it to newInstance, so every get()
 * builds a new ConfigurationImpl.
 */
package com.bradedex.data;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfigurationImpl_Factory implements Factory<ConfigurationImpl> {
    private final Provider<Context> contextProvider;

    public ConfigurationImpl_Factory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public ConfigurationImpl get() {
        return newInstance(contextProvider.get());
    }

    public static ConfigurationImpl_Factory create(Provider<Context> contextProvider) {
        return new ConfigurationImpl_Factory(contextProvider);
    }

    public static ConfigurationImpl newInstance(Context context) {
        return new ConfigurationImpl(context);
    }
}
