package com.bradedex.domain;

import dagger.internal.Factory;

/**
 * GetSocialShareUseCase has no dependencies, so one shared factory serves every injection point; each get()
 * still builds a new use case.
 */
public final class GetSocialShareUseCase_Factory implements Factory<GetSocialShareUseCase> {
    @Override
    public GetSocialShareUseCase get() {
        return newInstance();
    }

    public static GetSocialShareUseCase_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static GetSocialShareUseCase newInstance() {
        return new GetSocialShareUseCase();
    }

    /**
     * Loaded only on the first create(), so the factory costs nothing until needed; class
     * initialisation runs exactly once.
     */
    private static final class InstanceHolder {
        private static final GetSocialShareUseCase_Factory INSTANCE = new GetSocialShareUseCase_Factory();
    }
}
