/*
 * Supplies the Context binding by passing the PassioneUnghieApplication from appProvider to
 * AppModule.providesContext. create() and the constructor only store the module and provider; the
 * module method runs on each get().
 */
package com.bradedex.passioneunghie.di;

import android.content.Context;

import com.bradedex.passioneunghie.PassioneUnghieApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvidesContextFactory implements Factory<Context> {
  private final AppModule module;

  private final Provider<PassioneUnghieApplication> appProvider;

  public AppModule_ProvidesContextFactory(AppModule module,
      Provider<PassioneUnghieApplication> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public Context get() {
    // No caching happens here, so two get() calls invoke AppModule.providesContext twice.
    return providesContext(module, appProvider.get());
  }

  public static AppModule_ProvidesContextFactory create(AppModule module,
      Provider<PassioneUnghieApplication> appProvider) {
    return new AppModule_ProvidesContextFactory(module, appProvider);
  }

  public static Context providesContext(AppModule instance, PassioneUnghieApplication app) {
    // A null result from the module method throws here instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.providesContext(app));
  }
}
