package com.bradedex.domain;

import dagger.internal.Factory;

/**
 * IsLoggedUseCase has no dependencies, so one shared factory serves every injection point; each get()
 * still builds a new use case.
 */
public final class IsLoggedUseCase_Factory implements Factory<IsLoggedUseCase> {
    @Override
    public IsLoggedUseCase get() {
        return newInstance();
    }

    public static IsLoggedUseCase_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static IsLoggedUseCase newInstance() {
        return new IsLoggedUseCase();
    }

    /**
     * The JVM initialises this holder once, on the first create(), so all callers share one
     * factory.
     */
    private static final class InstanceHolder {
        private static final IsLoggedUseCase_Factory INSTANCE = new IsLoggedUseCase_Factory();
    }
}
