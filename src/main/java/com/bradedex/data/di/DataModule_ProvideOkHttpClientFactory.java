/*
 * Hands the module's OkHttpClient to the dependency graph. Each get() calls provideOkHttpClient,
 * which builds a new client with OkHttp's defaults. A null result fails in
 * checkNotNullFromProvides.
 */
package com.bradedex.data.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class DataModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
    private final DataModule module;

    public DataModule_ProvideOkHttpClientFactory(DataModule module) {
        this.module = module;
    }

    @Override
    public OkHttpClient get() {
        return provideOkHttpClient(module);
    }

    public static DataModule_ProvideOkHttpClientFactory create(DataModule module) {
        return new DataModule_ProvideOkHttpClientFactory(module);
    }

    public static OkHttpClient provideOkHttpClient(DataModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideOkHttpClient());
    }
}
