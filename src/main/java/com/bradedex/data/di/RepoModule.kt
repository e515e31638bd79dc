/*
 * Binds each domain interface to its data-layer implementation so Dagger can inject the interface
 * type. Every binding is scoped as a singleton, so all consumers in the component share one
 * instance of each implementation.
 */
package com.bradedex.data.di

import com.bradedex.data.ConfigurationImpl
import com.bradedex.data.ConfigurationRepositoryImpl
import com.bradedex.data.FirebaseTokenManagerImpl
import com.bradedex.data.SAPRepositoryImpl
import com.bradedex.domain.Configuration
import com.bradedex.domain.repo.ConfigurationRepository
import com.bradedex.domain.repo.FirebaseTokenManager
import com.bradedex.domain.repo.SAPRepository
import dagger.Binds
import dagger.Module
import javax.inject.Singleton

@Module
abstract class RepoModule {

    /**
     * The bindings only map types, so each implementation class must itself be constructible by
     * Dagger.
     */
    @Singleton
    @Binds
    abstract fun bindsSAPRepository(sapRepositoryImpl: SAPRepositoryImpl): SAPRepository

    @Singleton
    @Binds
    abstract fun bindsFirebaseTokenManager(firebaseTokenManagerImpl: FirebaseTokenManagerImpl): FirebaseTokenManager

    @Singleton
    @Binds
    abstract fun bindsConfigurationRepository(configurationRepositoryImpl: ConfigurationRepositoryImpl): ConfigurationRepository

    @Singleton
    @Binds
    abstract fun bindsConfiguration(configurationImpl: ConfigurationImpl): Configuration
}
