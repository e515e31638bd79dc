package com.bradedex.passioneunghie

import com.bradedex.passioneunghie.di.DaggerAppComponent
import dagger.android.AndroidInjector
import dagger.android.DaggerApplication

/**
 * The application named in the manifest. Its injector is the root graph, which injects every
 * activity and service through their Dagger subcomponents.
 */
class PassioneUnghieApplication : DaggerApplication() {

    /**
     * application(this) hands this instance to the graph; build() needs it before returning the
     * root injector.
     */
    override fun applicationInjector(): AndroidInjector<out DaggerApplication> =
        DaggerAppComponent.builder().application(this).build()
}
