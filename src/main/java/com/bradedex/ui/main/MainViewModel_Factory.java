/*
 * Builds a MainViewModel from eight dependencies, each supplied by its own provider. The
 * constructor only stores the providers. get() resolves all eight in the same order as the
 * constructor parameters and passes them to newInstance, which calls the MainViewModel constructor
 * by position. create is a static route to the same constructor, and newInstance builds a
 * ViewModel from values that are already at hand.
 */
package com.bradedex.ui.main;

import com.bradedex.domain.Configuration;
import com.bradedex.domain.GetCookiesUseCase;
import com.bradedex.domain.GetSessionIdFromCookieUseCase;
import com.bradedex.domain.GetSocialShareUseCase;
import com.bradedex.domain.IsLoggedUseCase;
import com.bradedex.domain.SetUpSAPUseCase;
import com.bradedex.domain.repo.FirebaseTokenManager;
import com.bradedex.domain.repo.SAPRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainViewModel_Factory implements Factory<MainViewModel> {
    /**
     * Providers are stored instead of values, so building this factory creates no use case or
     * repository until get() runs.
     */
    private final Provider<GetSocialShareUseCase> getSocialShareUseCaseProvider;

    private final Provider<GetCookiesUseCase> getCookiesUseCaseProvider;

    private final Provider<IsLoggedUseCase> isLoggedUseCaseProvider;

    private final Provider<FirebaseTokenManager> firebaseTokenManagerProvider;

    private final Provider<Configuration> configurationProvider;

    private final Provider<SetUpSAPUseCase> setUpSAPUseCaseProvider;

    private final Provider<SAPRepository> sapRepositoryProvider;

    private final Provider<GetSessionIdFromCookieUseCase> getSessionIdFromCookieUseCaseProvider;

    /**
     * All eight providers have different type arguments, so passing them in the wrong order fails
     * to compile rather than wiring the wrong dependency.
     */
    public MainViewModel_Factory(Provider<GetSocialShareUseCase> getSocialShareUseCaseProvider,
        Provider<GetCookiesUseCase> getCookiesUseCaseProvider,
        Provider<IsLoggedUseCase> isLoggedUseCaseProvider,
        Provider<FirebaseTokenManager> firebaseTokenManagerProvider,
        Provider<Configuration> configurationProvider,
        Provider<SetUpSAPUseCase> setUpSAPUseCaseProvider,
        Provider<SAPRepository> sapRepositoryProvider,
        Provider<GetSessionIdFromCookieUseCase> getSessionIdFromCookieUseCaseProvider) {
        this.getSocialShareUseCaseProvider = getSocialShareUseCaseProvider;
        this.getCookiesUseCaseProvider = getCookiesUseCaseProvider;
        this.isLoggedUseCaseProvider = isLoggedUseCaseProvider;
        this.firebaseTokenManagerProvider = firebaseTokenManagerProvider;
        this.configurationProvider = configurationProvider;
        this.setUpSAPUseCaseProvider = setUpSAPUseCaseProvider;
        this.sapRepositoryProvider = sapRepositoryProvider;
        this.getSessionIdFromCookieUseCaseProvider = getSessionIdFromCookieUseCaseProvider;
    }

    /**
     * Each call creates a new MainViewModel. For example, calling get() twice calls get() on each
     * of the eight providers twice and returns two distinct ViewModels. Those ViewModels share a
     * dependency only when that dependency's binding is scoped.
     */
    @Override
    public MainViewModel get() {
        return newInstance(getSocialShareUseCaseProvider.get(), getCookiesUseCaseProvider.get(), isLoggedUseCaseProvider.get(), firebaseTokenManagerProvider.get(), configurationProvider.get(), setUpSAPUseCaseProvider.get(), sapRepositoryProvider.get(), getSessionIdFromCookieUseCaseProvider.get());
    }

    /**
     * Does the same as the constructor. It exists so callers can obtain the factory through a
     * static method.
     */
    public static MainViewModel_Factory create(
        Provider<GetSocialShareUseCase> getSocialShareUseCaseProvider,
        Provider<GetCookiesUseCase> getCookiesUseCaseProvider,
        Provider<IsLoggedUseCase> isLoggedUseCaseProvider,
        Provider<FirebaseTokenManager> firebaseTokenManagerProvider,
        Provider<Configuration> configurationProvider,
        Provider<SetUpSAPUseCase> setUpSAPUseCaseProvider,
        Provider<SAPRepository> sapRepositoryProvider,
        Provider<GetSessionIdFromCookieUseCase> getSessionIdFromCookieUseCaseProvider) {
        return new MainViewModel_Factory(getSocialShareUseCaseProvider, getCookiesUseCaseProvider, isLoggedUseCaseProvider, firebaseTokenManagerProvider, configurationProvider, setUpSAPUseCaseProvider, sapRepositoryProvider, getSessionIdFromCookieUseCaseProvider);
    }

    /**
     * Takes its arguments by position. If MainViewModel's constructor parameters are reordered or
     * changed, this call and the matching get() must be updated together, and their distinct types
     * make any mismatch a compile error.
     */
    public static MainViewModel newInstance(GetSocialShareUseCase getSocialShareUseCase,
        GetCookiesUseCase getCookiesUseCase, IsLoggedUseCase isLoggedUseCase,
        FirebaseTokenManager firebaseTokenManager, Configuration configuration,
        SetUpSAPUseCase setUpSAPUseCase, SAPRepository sapRepository,
        GetSessionIdFromCookieUseCase getSessionIdFromCookieUseCase) {
        return new MainViewModel(getSocialShareUseCase, getCookiesUseCase, isLoggedUseCase, firebaseTokenManager, configuration, setUpSAPUseCase, sapRepository, getSessionIdFromCookieUseCase);
    }
}
