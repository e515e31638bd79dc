/*
 * Supplies SetUpSAPUseCase to the dependency graph from a Configuration provider and an
 * SAPRepository provider. Both are resolved at each get(), so the use case receives whatever
 * instances the graph gives at that moment. Each get() builds a new use case.
 */
package com.bradedex.domain;

import com.bradedex.domain.repo.SAPRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SetUpSAPUseCase_Factory implements Factory<SetUpSAPUseCase> {
    private final Provider<Configuration> configurationProvider;

    private final Provider<SAPRepository> sapRepositoryProvider;

    public SetUpSAPUseCase_Factory(Provider<Configuration> configurationProvider,
        Provider<SAPRepository> sapRepositoryProvider) {
        this.configurationProvider = configurationProvider;
        this.sapRepositoryProvider = sapRepositoryProvider;
    }

    @Override
    public SetUpSAPUseCase get() {
        // Arguments follow the constructor's order: the Configuration, then the SAPRepository.
        return newInstance(configurationProvider.get(), sapRepositoryProvider.get());
    }

    public static SetUpSAPUseCase_Factory create(Provider<Configuration> configurationProvider,
        Provider<SAPRepository> sapRepositoryProvider) {
        return new SetUpSAPUseCase_Factory(configurationProvider, sapRepositoryProvider);
    }

    public static SetUpSAPUseCase newInstance(Configuration configuration,
        SAPRepository sapRepository) {
        return new SetUpSAPUseCase(configuration, sapRepository);
    }
}
