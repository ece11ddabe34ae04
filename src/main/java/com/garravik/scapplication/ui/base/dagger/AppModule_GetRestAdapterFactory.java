/*
 * Builds Retrofit by calling the module's getRestAdapter with a converter and an HTTP client, each
 * fetched from its provider at call time. The factory caches nothing itself. DaggerAppComponent
 * passes in providers that are already single-instance wrappers and wraps this factory too, so one
 * Retrofit, converter and client are shared.
 */
package com.garravik.scapplication.ui.base.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class AppModule_GetRestAdapterFactory implements Factory<Retrofit> {
    private final AppModule module;
    private final Provider<GsonConverterFactory> converterProvider;
    private final Provider<OkHttpClient> httpClientProvider;

    /**
     * The asserts only run when assertions are enabled, so a null provider usually shows up later
     * as a NullPointerException in get().
     */
    public AppModule_GetRestAdapterFactory(AppModule module, Provider<GsonConverterFactory> converterProvider, Provider<OkHttpClient> httpClientProvider) {
        assert module != null;

        this.module = module;
        assert converterProvider != null;

        this.converterProvider = converterProvider;
        assert httpClientProvider != null;

        this.httpClientProvider = httpClientProvider;
    }

    public Retrofit get() {
        // The converter is fetched before the client, matching the order of getRestAdapter's
        // parameters.
        return Preconditions.checkNotNull(this.module.getRestAdapter(this.converterProvider.get(), this.httpClientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Retrofit> create(AppModule module, Provider<GsonConverterFactory> converterProvider, Provider<OkHttpClient> httpClientProvider) {
        return new AppModule_GetRestAdapterFactory(module, converterProvider, httpClientProvider);
    }
}
