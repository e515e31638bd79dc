package com.bradedex.domain;

import dagger.internal.Factory;

/**
 * GetSessionIdFromCookieUseCase has no dependencies, so one shared factory serves every injection point; each get()
 * still builds a new use case.
 */
public final class GetSessionIdFromCookieUseCase_Factory implements Factory<GetSessionIdFromCookieUseCase> {
    @Override
    public GetSessionIdFromCookieUseCase get() {
        return newInstance();
    }

    public static GetSessionIdFromCookieUseCase_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static GetSessionIdFromCookieUseCase newInstance() {
        return new GetSessionIdFromCookieUseCase();
    }

    /**
     * INSTANCE is built when create() first touches this class; the JVM runs that initialisation
     * once, even across threads.
     */
    private static final class InstanceHolder {
        private static final GetSessionIdFromCookieUseCase_Factory INSTANCE = new GetSessionIdFromCookieUseCase_Factory();
    }
}
