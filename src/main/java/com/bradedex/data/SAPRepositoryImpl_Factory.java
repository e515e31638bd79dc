/*
 * Supplies SAPRepositoryImpl to the dependency graph from Context, FirebaseTokenManager and
 * SharedPreferences providers. Each get() resolves all three and builds a new repository. The
 * onboarding mutex guards init() only within one repository instance, so the graph's scoping
 * decides whether callers share one.
 */
package com.bradedex.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.bradedex.domain.repo.FirebaseTokenManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SAPRepositoryImpl_Factory implements Factory<SAPRepositoryImpl> {
    private final Provider<Context> contextProvider;

    private final Provider<FirebaseTokenManager> firebaseTokenManagerProvider;

    private final Provider<SharedPreferences> prefsProvider;

    public SAPRepositoryImpl_Factory(Provider<Context> contextProvider,
        Provider<FirebaseTokenManager> firebaseTokenManagerProvider,
        Provider<SharedPreferences> prefsProvider) {
        this.contextProvider = contextProvider;
        this.firebaseTokenManagerProvider = firebaseTokenManagerProvider;
        this.prefsProvider = prefsProvider;
    }

    @Override
    public SAPRepositoryImpl get() {
        // Arguments follow the constructor's order: the context, then the token manager, then the
        // preferences.
        return newInstance(contextProvider.get(), firebaseTokenManagerProvider.get(), prefsProvider.get());
    }

    public static SAPRepositoryImpl_Factory create(Provider<Context> contextProvider,
        Provider<FirebaseTokenManager> firebaseTokenManagerProvider,
        Provider<SharedPreferences> prefsProvider) {
        return new SAPRepositoryImpl_Factory(contextProvider, firebaseTokenManagerProvider, prefsProvider);
    }

    public static SAPRepositoryImpl newInstance(Context context,
        FirebaseTokenManager firebaseTokenManager, SharedPreferences prefs) {
        return new SAPRepositoryImpl(context, firebaseTokenManager, prefs);
    }
}
