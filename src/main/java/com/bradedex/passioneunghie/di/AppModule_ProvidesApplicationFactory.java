/*
 * Adapts AppModule's application binding to Dagger's Factory interface. Each get() fetches the
 * PassioneUnghieApplication from appProvider and passes it to the static providesApplication, so
 * the module method runs again on every call unless a caller wraps this factory in a caching
 * provider.
 */
package com.bradedex.passioneunghie.di;

import android.app.Application;

import com.bradedex.passioneunghie.PassioneUnghieApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvidesApplicationFactory implements Factory<Application> {
  private final AppModule module;

  private final Provider<PassioneUnghieApplication> appProvider;

  public AppModule_ProvidesApplicationFactory(AppModule module,
      Provider<PassioneUnghieApplication> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public Application get() {
    // The application is fetched from appProvider on each call rather than stored, so this factory
    // holds only the module and the provider.
    return providesApplication(module, appProvider.get());
  }

  public static AppModule_ProvidesApplicationFactory create(AppModule module,
      Provider<PassioneUnghieApplication> appProvider) {
    return new AppModule_ProvidesApplicationFactory(module, appProvider);
  }

  public static Application providesApplication(AppModule instance,
      PassioneUnghieApplication app) {
    // checkNotNullFromProvides throws when AppModule.providesApplication returns null, so a null
    // binding fails here rather than at the injection site.
    return Preconditions.checkNotNullFromProvides(instance.providesApplication(app));
  }
}
