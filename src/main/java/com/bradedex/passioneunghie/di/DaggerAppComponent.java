/*
 * Builds the application-wide Dagger object graph for PassioneUnghieApplication. The Builder takes
 * the application instance, AppComponentImpl wires its providers once in initialize, and the
 * inject methods push dependencies into the application, MainActivity and
 * FirebaseMessagingServiceImpl. Activity and service injection goes through per-class subcomponent
 * factories that a DispatchingAndroidInjector looks up by class. Each subcomponent keeps a
 * reference to the parent AppComponentImpl and reads its provider fields. As a result, the objects
 * behind DoubleCheck providers are shared across all injections: the repositories, token manager,
 * configuration, HTTP client and encrypted preferences.
 */
package com.bradedex.passioneunghie.di;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.ViewModel;

import com.bradedex.data.ConfigurationImpl;
import com.bradedex.data.ConfigurationImpl_Factory;
import com.bradedex.data.ConfigurationRepositoryImpl;
import com.bradedex.data.ConfigurationRepositoryImpl_Factory;
import com.bradedex.data.FirebaseTokenManagerImpl;
import com.bradedex.data.FirebaseTokenManagerImpl_Factory;
import com.bradedex.data.SAPRepositoryImpl;
import com.bradedex.data.SAPRepositoryImpl_Factory;
import com.bradedex.data.di.DataModule;
import com.bradedex.data.di.DataModule_ProvideEncryptedPreferencesFactory;
import com.bradedex.data.di.DataModule_ProvideOkHttpClientFactory;
import com.bradedex.domain.Configuration;
import com.bradedex.domain.GetCookiesUseCase_Factory;
import com.bradedex.domain.GetSessionIdFromCookieUseCase_Factory;
import com.bradedex.domain.GetSocialShareUseCase_Factory;
import com.bradedex.domain.IsLoggedUseCase_Factory;
import com.bradedex.domain.SetUpSAPUseCase;
import com.bradedex.domain.SetUpSAPUseCase_Factory;
import com.bradedex.domain.repo.ConfigurationRepository;
import com.bradedex.domain.repo.FirebaseTokenManager;
import com.bradedex.domain.repo.SAPRepository;
import com.bradedex.passioneunghie.PassioneUnghieApplication;
import com.bradedex.ui.FirebaseMessagingServiceImpl;
import com.bradedex.ui.FirebaseMessagingServiceImpl_MembersInjector;
import com.bradedex.ui.di.ActivityModule_ContributesMainActivityInjector;
import com.bradedex.ui.di.DaggerViewModelProviderFactory;
import com.bradedex.ui.di.DaggerViewModelProviderFactory_Factory;
import com.bradedex.ui.di.ServiceModule_ContributeNotificationService;
import com.bradedex.ui.main.MainActivity;
import com.bradedex.ui.main.MainActivity_MembersInjector;
import com.bradedex.ui.main.MainViewModel;
import com.bradedex.ui.main.MainViewModel_Factory;

import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerAppComponent {
  private DaggerAppComponent() {
  }

  // Returns a fresh Builder on each call; application(...) must be called before build(), or
  // build() throws.
  public static AppComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements AppComponent.Builder {
    private PassioneUnghieApplication application;

    @Override
    public Builder application(PassioneUnghieApplication application) {
      // A null application is rejected at once, so the requirement check in build() only catches a
      // builder on which application(...) was never called.
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public AppComponent build() {
      Preconditions.checkBuilderRequirement(application, PassioneUnghieApplication.class);
      // AppModule and DataModule are created here with their no-arg constructors, so each
      // component gets its own module instances.
      return new AppComponentImpl(new AppModule(), new DataModule(), application);
    }
  }

  private static final class AppComponentImpl implements AppComponent {
    /**
     * Captured by the anonymous subcomponent-factory providers in initialize, so every factory
     * they create points back to this component.
     */
    private final AppComponentImpl appComponentImpl = this;

    private Provider<PassioneUnghieApplication> applicationProvider;

    private Provider<ConfigurationImpl> configurationImplProvider;

    private Provider<Configuration> bindsConfigurationProvider;

    private Provider<ConfigurationRepositoryImpl> configurationRepositoryImplProvider;

    private Provider<ConfigurationRepository> bindsConfigurationRepositoryProvider;

    private Provider<Context> providesContextProvider;

    private Provider<SharedPreferences> provideEncryptedPreferencesProvider;

    private Provider<OkHttpClient> provideOkHttpClientProvider;

    private Provider<FirebaseTokenManagerImpl> firebaseTokenManagerImplProvider;

    private Provider<FirebaseTokenManager> bindsFirebaseTokenManagerProvider;

    private Provider<SAPRepositoryImpl> sAPRepositoryImplProvider;

    /**
     * Filled in initialize with an anonymous provider that builds a new lightweight factory on
     * each get().
     */
    private Provider<ActivityModule_ContributesMainActivityInjector.MainActivitySubcomponent.Factory> mainActivitySubcomponentFactoryProvider;

    private Provider<ServiceModule_ContributeNotificationService.FirebaseMessagingServiceImplSubcomponent.Factory> firebaseMessagingServiceImplSubcomponentFactoryProvider;

    private Provider<SetUpSAPUseCase> setUpSAPUseCaseProvider;

    private Provider<SAPRepository> bindsSAPRepositoryProvider;

    private Provider<MainViewModel> mainViewModelProvider;

    /**
     * ViewModel multibinding keyed by class, which DaggerViewModelProviderFactory uses to create
     * view models by their class.
     */
    private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mapOfClassOfAndProviderOfViewModelProvider;

    private Provider<DaggerViewModelProviderFactory> daggerViewModelProviderFactoryProvider;

    private AppComponentImpl(AppModule appModuleParam, DataModule dataModuleParam,
        PassioneUnghieApplication application) {

      initialize(appModuleParam, dataModuleParam, application);
    }

    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>>mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(
        ) {
      // The map is rebuilt on every call and sized for its two entries. Keys are the concrete
      // classes the dispatching injector matches at injection time. The values are cast raw
      // because each provider is typed to a specific subcomponent factory, not
      // AndroidInjector.Factory<?>.
      return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(2).put(MainActivity.class, (Provider) mainActivitySubcomponentFactoryProvider).put(FirebaseMessagingServiceImpl.class, (Provider) firebaseMessagingServiceImplSubcomponentFactoryProvider).build();
    }

    private DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
      // The string-keyed map is empty, so only class-keyed lookups can resolve. Each call creates
      // a separate DispatchingAndroidInjector; the application and each MainActivity get their
      // own, backed by the same provider fields.
      return DispatchingAndroidInjector_Factory.newInstance(mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
    }

    /**
     * Order matters here. Each create() call copies the provider field values passed to it at that
     * moment. A field assigned below the line that passes it would therefore be captured as null
     * and fail on the first get().
     */
    private void initialize(final AppModule appModuleParam, final DataModule dataModuleParam,
        final PassioneUnghieApplication application) {
      // Always returns the exact application object given to the builder.
      this.applicationProvider = InstanceFactory.create(application);
      // Not cached, so each Context request calls AppModule.providesContext again.
      this.providesContextProvider = AppModule_ProvidesContextFactory.create(appModuleParam, applicationProvider);
      this.mainActivitySubcomponentFactoryProvider = new Provider<ActivityModule_ContributesMainActivityInjector.MainActivitySubcomponent.Factory>() {
        @Override
        public ActivityModule_ContributesMainActivityInjector.MainActivitySubcomponent.Factory get(
            ) {
          return new MainActivitySubcomponentFactory(appComponentImpl);
        }
      };
      this.firebaseMessagingServiceImplSubcomponentFactoryProvider = new Provider<ServiceModule_ContributeNotificationService.FirebaseMessagingServiceImplSubcomponent.Factory>() {
        @Override
        public ServiceModule_ContributeNotificationService.FirebaseMessagingServiceImplSubcomponent.Factory get(
            ) {
          return new FirebaseMessagingServiceImplSubcomponentFactory(appComponentImpl);
        }
      };
      // DoubleCheck memoizes: the first get() builds the encrypted SharedPreferences from the
      // Context, and every later call, from any thread, returns that same instance.
      this.provideEncryptedPreferencesProvider = DoubleCheck.provider(DataModule_ProvideEncryptedPreferencesFactory.create(dataModuleParam, providesContextProvider));
      // One OkHttpClient is built lazily and shared by everything that depends on it.
      this.provideOkHttpClientProvider = DoubleCheck.provider(DataModule_ProvideOkHttpClientFactory.create(dataModuleParam));
      this.configurationImplProvider = ConfigurationImpl_Factory.create(providesContextProvider);
      // Only the DoubleCheck wrapper caches. Two get() calls on bindsConfigurationProvider return
      // one ConfigurationImpl, while configurationImplProvider itself would build a new one each
      // time.
      this.bindsConfigurationProvider = DoubleCheck.provider((Provider) configurationImplProvider);
      // The repository factory is handed the cached client and configuration, and the result is
      // cached again on the next line under the ConfigurationRepository interface.
      this.configurationRepositoryImplProvider = ConfigurationRepositoryImpl_Factory.create(provideOkHttpClientProvider, bindsConfigurationProvider);
      this.bindsConfigurationRepositoryProvider = DoubleCheck.provider((Provider) configurationRepositoryImplProvider);
      // The token manager combines the encrypted preferences with the configuration repository.
      // Both inputs are cached, and so is the manager, through its binding on the next line.
      this.firebaseTokenManagerImplProvider = FirebaseTokenManagerImpl_Factory.create(provideEncryptedPreferencesProvider, bindsConfigurationRepositoryProvider);
      this.bindsFirebaseTokenManagerProvider = DoubleCheck.provider((Provider) firebaseTokenManagerImplProvider);
      // SAPRepositoryImpl takes the Context, the cached token manager and the same encrypted
      // preferences instance the token manager uses.
      this.sAPRepositoryImplProvider = SAPRepositoryImpl_Factory.create(providesContextProvider, bindsFirebaseTokenManagerProvider, provideEncryptedPreferencesProvider);
      this.bindsSAPRepositoryProvider = DoubleCheck.provider((Provider) sAPRepositoryImplProvider);
      // Unscoped: every get() builds a new SetUpSAPUseCase around the shared Configuration and
      // SAPRepository.
      this.setUpSAPUseCaseProvider = SetUpSAPUseCase_Factory.create(bindsConfigurationProvider, bindsSAPRepositoryProvider);
      // Not cached, so each get() yields a new MainViewModel. Its token manager, configuration and
      // SAP repository come from the shared cached providers, and its four dependency-free use
      // cases come from their own factories.
      this.mainViewModelProvider = MainViewModel_Factory.create(GetSocialShareUseCase_Factory.create(), GetCookiesUseCase_Factory.create(), IsLoggedUseCase_Factory.create(), bindsFirebaseTokenManagerProvider, bindsConfigurationProvider, setUpSAPUseCaseProvider, bindsSAPRepositoryProvider, GetSessionIdFromCookieUseCase_Factory.create());
      // Sized for its single MainViewModel entry; requesting any other ViewModel class finds no
      // provider in this map.
      this.mapOfClassOfAndProviderOfViewModelProvider = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(1).put(MainViewModel.class, (Provider) mainViewModelProvider).build();
      // Cached, so every MainActivity receives the same DaggerViewModelProviderFactory and the
      // same view-model map.
      this.daggerViewModelProviderFactoryProvider = DoubleCheck.provider(DaggerViewModelProviderFactory_Factory.create(mapOfClassOfAndProviderOfViewModelProvider));
    }

    @Override
    public void inject(PassioneUnghieApplication passioneUnghieApplication) {
      injectPassioneUnghieApplication(passioneUnghieApplication);
    }

    private PassioneUnghieApplication injectPassioneUnghieApplication(
        PassioneUnghieApplication instance) {
      // The application receives a dispatching injector that can inject only MainActivity and
      // FirebaseMessagingServiceImpl.
      DaggerApplication_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      return instance;
    }

    private static final class FirebaseMessagingServiceImplSubcomponentFactory implements ServiceModule_ContributeNotificationService.FirebaseMessagingServiceImplSubcomponent.Factory {
      private final AppComponentImpl appComponentImpl;

      private FirebaseMessagingServiceImplSubcomponentFactory(AppComponentImpl appComponentImplParam) {
        this.appComponentImpl = appComponentImplParam;
      }

      @Override
      public ServiceModule_ContributeNotificationService.FirebaseMessagingServiceImplSubcomponent create(
          FirebaseMessagingServiceImpl service) {
        // A null service fails here, before any subcomponent is built.
        Preconditions.checkNotNull(service);
        return new FirebaseMessagingServiceImplSubcomponentImpl(appComponentImpl, service);
      }
    }

    private static final class MainActivitySubcomponentFactory implements ActivityModule_ContributesMainActivityInjector.MainActivitySubcomponent.Factory {
      private final AppComponentImpl appComponentImpl;

      private MainActivitySubcomponentFactory(AppComponentImpl appComponentImplParam) {
        this.appComponentImpl = appComponentImplParam;
      }

      @Override
      public ActivityModule_ContributesMainActivityInjector.MainActivitySubcomponent create(
          MainActivity activity) {
        // A null activity fails here, before any subcomponent is built.
        Preconditions.checkNotNull(activity);
        return new MainActivitySubcomponentImpl(appComponentImpl, activity);
      }
    }

    /**
     * Holds only the parent reference; each inject call reads the parent's cached providers, so no
     * state is kept per service.
     */
    private static final class FirebaseMessagingServiceImplSubcomponentImpl implements ServiceModule_ContributeNotificationService.FirebaseMessagingServiceImplSubcomponent {
      private final FirebaseMessagingServiceImplSubcomponentImpl firebaseMessagingServiceImplSubcomponentImpl = this;

      private final AppComponentImpl appComponentImpl;

      private FirebaseMessagingServiceImplSubcomponentImpl(AppComponentImpl appComponentImplParam,
          FirebaseMessagingServiceImpl service) {
        this.appComponentImpl = appComponentImplParam;
      }

      @Override
      public void inject(FirebaseMessagingServiceImpl firebaseMessagingServiceImpl) {
        injectFirebaseMessagingServiceImpl(firebaseMessagingServiceImpl);
      }

      private FirebaseMessagingServiceImpl injectFirebaseMessagingServiceImpl(
          FirebaseMessagingServiceImpl instance) {
        // Both values come from DoubleCheck providers, so every service instance gets the same
        // token manager and SAP repository objects that MainViewModel receives.
        FirebaseMessagingServiceImpl_MembersInjector.injectFirebaseTokenManager(instance, appComponentImpl.bindsFirebaseTokenManagerProvider.get());
        FirebaseMessagingServiceImpl_MembersInjector.injectSapRepository(instance, appComponentImpl.bindsSAPRepositoryProvider.get());
        return instance;
      }
    }

    private static final class MainActivitySubcomponentImpl implements ActivityModule_ContributesMainActivityInjector.MainActivitySubcomponent {
      private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl = this;

      private final AppComponentImpl appComponentImpl;

      private MainActivitySubcomponentImpl(AppComponentImpl appComponentImplParam,
          MainActivity activity) {
        this.appComponentImpl = appComponentImplParam;
      }

      @Override
      public void inject(MainActivity mainActivity) {
        injectMainActivity(mainActivity);
      }

      private MainActivity injectMainActivity(MainActivity instance) {
        // The activity gets its own dispatching injector, built from the parent's
        // subcomponent-factory providers, for injecting objects it hosts.
        DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
        // The view-model factory is the cached one, so every activity instance shares it.
        MainActivity_MembersInjector.injectViewModelFactory(instance, appComponentImpl.daggerViewModelProviderFactoryProvider.get());
        return instance;
      }
    }
  }
}
