/*
 * Declares the singleton-scoped graph built from AppModule, plus entry points that fill the
 * injectable members of objects passed in.
 */
package com.garravik.scapplication.ui.base.dagger;

import com.garravik.scapplication.CoreApplication;
import com.garravik.scapplication.ui.base.BaseActivity;
import com.garravik.scapplication.ui.base.BaseFragment;

import dagger.Component;

import javax.inject.Singleton;

@Component(modules = AppModule.class)
@Singleton
public interface AppComponent {
    /**
     * In DaggerAppComponent, injecting the module itself or the application is a no-op.
     */
    void inject(AppModule appModule);
    void inject(CoreApplication app);
    void inject(BaseActivity activity);
    void inject(BaseFragment fragment);
}
