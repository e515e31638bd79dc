/*
 * Supplies ConfigurationRepositoryImpl to the dependency graph. The factory keeps only providers,
 * and each get() asks both for their current values and builds a new repository. Whether the
 * OkHttpClient and Configuration are shared therefore depends on how those providers are scoped.
 */
package com.bradedex.data;

import com.bradedex.domain.Configuration;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ConfigurationRepositoryImpl_Factory implements Factory<ConfigurationRepositoryImpl> {
    private final Provider<OkHttpClient> okHttpClientProvider;

    private final Provider<Configuration> configurationProvider;

    public ConfigurationRepositoryImpl_Factory(Provider<OkHttpClient> okHttpClientProvider,
        Provider<Configuration> configurationProvider) {
        this.okHttpClientProvider = okHttpClientProvider;
        this.configurationProvider = configurationProvider;
    }

    @Override
    public ConfigurationRepositoryImpl get() {
        // Arguments follow the constructor's order: the OkHttpClient first, then the
        // Configuration.
        return newInstance(okHttpClientProvider.get(), configurationProvider.get());
    }

    public static ConfigurationRepositoryImpl_Factory create(
        Provider<OkHttpClient> okHttpClientProvider,
        Provider<Configuration> configurationProvider) {
        return new ConfigurationRepositoryImpl_Factory(okHttpClientProvider, configurationProvider);
    }

    public static ConfigurationRepositoryImpl newInstance(OkHttpClient okHttpClient,
        Configuration configuration) {
        return new ConfigurationRepositoryImpl(okHttpClient, configuration);
    }
}
