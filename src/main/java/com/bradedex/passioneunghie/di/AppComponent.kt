/*
 * Declares the application-wide singleton Dagger component. Its builder receives the application
 * instance and the listed modules supply bindings. As an AndroidInjector it injects that
 * application, and AndroidInjectionModule lets the activities and services contributed by
 * ActivityModule and ServiceModule be injected.
 */
package com.bradedex.passioneunghie.di

import com.bradedex.data.di.DataModule
import com.bradedex.data.di.RepoModule
import com.bradedex.passioneunghie.PassioneUnghieApplication
import com.bradedex.ui.di.ActivityModule
import com.bradedex.ui.di.ServiceModule
import dagger.BindsInstance
import dagger.Component
import dagger.android.AndroidInjectionModule
import dagger.android.AndroidInjector
import javax.inject.Singleton

@Singleton
@Component(
    modules = [
        AndroidInjectionModule::class,
        AppModule::class,
        ActivityModule::class,
        ServiceModule::class,
        RepoModule::class,
        DataModule::class
    ]
)
interface AppComponent : AndroidInjector<PassioneUnghieApplication> {

    @Component.Builder
    interface Builder {
        /**
         * The instance passed here becomes a binding, which AppModule re-exposes as Context and
         * Application.
         */
        @BindsInstance
        fun application(app: PassioneUnghieApplication): Builder

        fun build(): AppComponent
    }
}
