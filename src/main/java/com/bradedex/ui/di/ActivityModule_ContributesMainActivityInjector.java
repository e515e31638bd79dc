/*
 * Adds a subcomponent that injects MainActivity, and puts its factory into a map keyed by
 * MainActivity.class so an Android injector can find it from the activity's class.
 */
package com.bradedex.ui.di;

import com.bradedex.ui.main.MainActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityModule_ContributesMainActivityInjector.MainActivitySubcomponent.class)
public abstract class ActivityModule_ContributesMainActivityInjector {
    private ActivityModule_ContributesMainActivityInjector() {}

    /**
     * The value stored under the class key is the subcomponent's factory, not an injector, so a
     * new subcomponent is made for each injection.
     */
    @Binds
    @IntoMap
    @ClassKey(MainActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(MainActivitySubcomponent.Factory builder);

    @ActivityScope
    @Subcomponent
    public interface MainActivitySubcomponent extends AndroidInjector<MainActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<MainActivity> {}
    }
}
