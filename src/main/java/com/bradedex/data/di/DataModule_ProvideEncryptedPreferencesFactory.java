/*
 * Hands the module's encrypted preferences to the dependency graph. get() calls
 * DataModule.provideEncryptedPreferences with a fresh Context from the provider each time and
 * keeps nothing itself. The preferences avoid being built again only through scoping around this
 * factory.
 */
package com.bradedex.data.di;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideEncryptedPreferencesFactory implements Factory<SharedPreferences> {
    private final DataModule module;

    private final Provider<Context> contextProvider;

    public DataModule_ProvideEncryptedPreferencesFactory(DataModule module,
        Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public SharedPreferences get() {
        return provideEncryptedPreferences(module, contextProvider.get());
    }

    public static DataModule_ProvideEncryptedPreferencesFactory create(DataModule module,
        Provider<Context> contextProvider) {
        return new DataModule_ProvideEncryptedPreferencesFactory(module, contextProvider);
    }

    public static SharedPreferences provideEncryptedPreferences(DataModule instance,
        Context context) {
        // A null from the module becomes a NullPointerException here, instead of reaching an
        // injected field.
        return Preconditions.checkNotNullFromProvides(instance.provideEncryptedPreferences(context));
    }
}
