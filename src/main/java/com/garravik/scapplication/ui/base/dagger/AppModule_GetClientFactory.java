/*
 * Dagger factory for the OkHttpClient: each get calls AppModule.getClient and throws
 * NullPointerException if the result is null, because that method is not marked @Nullable.
 */
package com.garravik.scapplication.ui.base.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class AppModule_GetClientFactory implements Factory<OkHttpClient> {
    private final AppModule module;

    public AppModule_GetClientFactory(AppModule module) {
        assert module != null;
        this.module = module;
    }

    public OkHttpClient get() {
        return Preconditions.checkNotNull(this.module.getClient(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<OkHttpClient> create(AppModule module) {
        return new AppModule_GetClientFactory(module);
    }
}
