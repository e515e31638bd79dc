/*
 * Exposes the bound application instance under the Context and Application types, so dependencies
 * can request either supertype.
 */
package com.bradedex.passioneunghie.di

import android.app.Application
import android.content.Context
import com.bradedex.passioneunghie.PassioneUnghieApplication
import dagger.Module
import dagger.Provides

@Module
class AppModule {

    @Provides
    fun providesContext(app: PassioneUnghieApplication): Context = app

    @Provides
    fun providesApplication(app: PassioneUnghieApplication): Application = app
}
