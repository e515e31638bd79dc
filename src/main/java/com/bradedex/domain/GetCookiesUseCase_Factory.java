package com.bradedex.domain;

import dagger.internal.Factory;

/**
 * GetCookiesUseCase has no dependencies, so one shared factory serves every injection point; each get()
 * still builds a new use case.
 */
public final class GetCookiesUseCase_Factory implements Factory<GetCookiesUseCase> {
    @Override
    public GetCookiesUseCase get() {
        return newInstance();
    }

    public static GetCookiesUseCase_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static GetCookiesUseCase newInstance() {
        return new GetCookiesUseCase();
    }

    /**
     * Holder idiom: the shared factory is built on the first create(), and class initialisation
     * makes that thread-safe.
     */
    private static final class InstanceHolder {
        private static final GetCookiesUseCase_Factory INSTANCE = new GetCookiesUseCase_Factory();
    }
}
