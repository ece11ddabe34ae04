/*
 * Gives the graph the application object held by AppModule. If getApp returns null, a
 * NullPointerException with the message below is thrown.
 */
package com.garravik.scapplication.ui.base.dagger;

import com.garravik.scapplication.CoreApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_GetAppFactory implements Factory<CoreApplication> {
    private final AppModule module;

    public AppModule_GetAppFactory(AppModule module) {
        assert module != null;
        this.module = module;
    }

    /**
     * Calls the module on every get; DaggerAppComponent wraps this factory in DoubleCheck so that
     * getApp runs only once.
     */
    public CoreApplication get() {
        return Preconditions.checkNotNull(this.module.getApp(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<CoreApplication> create(AppModule module) {
        return new AppModule_GetAppFactory(module);
    }
}
