/*
 * Supplies FirebaseTokenManagerImpl to the dependency graph from a preferences provider and a
 * ConfigurationRepository provider. get() resolves both on each call and builds a new manager.
 * Each manager starts its own coroutine scope and mutex, so its update() calls are serialized only
 * within that one instance.
 */
package com.bradedex.data;

import android.content.SharedPreferences;

import com.bradedex.domain.repo.ConfigurationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FirebaseTokenManagerImpl_Factory implements Factory<FirebaseTokenManagerImpl> {
    private final Provider<SharedPreferences> prefsProvider;

    private final Provider<ConfigurationRepository> configurationRepositoryProvider;

    public FirebaseTokenManagerImpl_Factory(Provider<SharedPreferences> prefsProvider,
        Provider<ConfigurationRepository> configurationRepositoryProvider) {
        this.prefsProvider = prefsProvider;
        this.configurationRepositoryProvider = configurationRepositoryProvider;
    }

    @Override
    public FirebaseTokenManagerImpl get() {
        // The manager keeps the token and the last bound pair in these preferences, so managers
        // built on the same store see each other's writes.
        return newInstance(prefsProvider.get(), configurationRepositoryProvider.get());
    }

    public static FirebaseTokenManagerImpl_Factory create(Provider<SharedPreferences> prefsProvider,
        Provider<ConfigurationRepository> configurationRepositoryProvider) {
        return new FirebaseTokenManagerImpl_Factory(prefsProvider, configurationRepositoryProvider);
    }

    public static FirebaseTokenManagerImpl newInstance(SharedPreferences prefs,
        ConfigurationRepository configurationRepository) {
        return new FirebaseTokenManagerImpl(prefs, configurationRepository);
    }
}
