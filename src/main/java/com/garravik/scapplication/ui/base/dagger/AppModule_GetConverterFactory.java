/*
 * Dagger factory for Retrofit's GsonConverterFactory: each get calls AppModule.getConverter and
 * throws NullPointerException with the given message if the result is null, because that method is
 * not marked @Nullable.
 */
package com.garravik.scapplication.ui.base.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.converter.gson.GsonConverterFactory;

public final class AppModule_GetConverterFactory implements Factory<GsonConverterFactory> {
    private final AppModule module;

    public AppModule_GetConverterFactory(AppModule module) {
        assert module != null;
        this.module = module;
    }

    public GsonConverterFactory get() {
        return Preconditions.checkNotNull(this.module.getConverter(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<GsonConverterFactory> create(AppModule module) {
        return new AppModule_GetConverterFactory(module);
    }
}
