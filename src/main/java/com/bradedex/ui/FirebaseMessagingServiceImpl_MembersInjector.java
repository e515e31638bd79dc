/*
 * Sets the token manager and SAP repository fields on a FirebaseMessagingServiceImpl that already
 * exists, rather than building it. injectMembers asks each stored provider for a value, token
 * manager first, and passes it to a static setter. The setters can also be called directly with
 * values obtained elsewhere.
 */
package com.bradedex.ui;

import com.bradedex.domain.repo.FirebaseTokenManager;
import com.bradedex.domain.repo.SAPRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FirebaseMessagingServiceImpl_MembersInjector implements MembersInjector<FirebaseMessagingServiceImpl> {
    /**
     * Providers are kept instead of values, so every injectMembers call asks them again. Whether
     * two services then share one instance depends on how the provider's binding is scoped.
     */
    private final Provider<FirebaseTokenManager> firebaseTokenManagerProvider;

    private final Provider<SAPRepository> sapRepositoryProvider;

    public FirebaseMessagingServiceImpl_MembersInjector(
        Provider<FirebaseTokenManager> firebaseTokenManagerProvider,
        Provider<SAPRepository> sapRepositoryProvider) {
        this.firebaseTokenManagerProvider = firebaseTokenManagerProvider;
        this.sapRepositoryProvider = sapRepositoryProvider;
    }

    public static MembersInjector<FirebaseMessagingServiceImpl> create(
        Provider<FirebaseTokenManager> firebaseTokenManagerProvider,
        Provider<SAPRepository> sapRepositoryProvider) {
        return new FirebaseMessagingServiceImpl_MembersInjector(
            firebaseTokenManagerProvider, sapRepositoryProvider);
    }

    /**
     * Each call resolves both providers and overwrites both fields, so injecting the same instance
     * twice replaces its earlier values.
     */
    @Override
    public void injectMembers(FirebaseMessagingServiceImpl instance) {
        injectFirebaseTokenManager(instance, firebaseTokenManagerProvider.get());
        injectSapRepository(instance, sapRepositoryProvider.get());
    }

    /**
     * Writes the field directly, so the field on FirebaseMessagingServiceImpl cannot be private
     * and must stay visible from this package.
     */
    public static void injectFirebaseTokenManager(FirebaseMessagingServiceImpl instance,
        FirebaseTokenManager firebaseTokenManager) {
        instance.firebaseTokenManager = firebaseTokenManager;
    }

    public static void injectSapRepository(FirebaseMessagingServiceImpl instance,
        SAPRepository sapRepository) {
        instance.sapRepository = sapRepository;
    }
}
