/*
 * Creates a NetApi from a Retrofit instance and the application, each taken from its provider when
 * get() is called. Nothing is cached here; DaggerAppComponent wraps this factory in DoubleCheck,
 * so one NetApi serves the whole component.
 */
package com.garravik.scapplication.ui.base.network;

import com.garravik.scapplication.CoreApplication;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetApi_Factory implements Factory<NetApi> {
    private final Provider<Retrofit> adapterProvider;
    private final Provider<CoreApplication> applicationProvider;

    public NetApi_Factory(Provider<Retrofit> adapterProvider, Provider<CoreApplication> applicationProvider) {
        assert adapterProvider != null;

        this.adapterProvider = adapterProvider;
        assert applicationProvider != null;

        this.applicationProvider = applicationProvider;
    }

    public NetApi get() {
        // Retrofit is resolved first, then the application, matching the order of NetApi's
        // constructor parameters.
        return new NetApi(this.adapterProvider.get(), this.applicationProvider.get());
    }

    public static Factory<NetApi> create(Provider<Retrofit> adapterProvider, Provider<CoreApplication> applicationProvider) {
        return new NetApi_Factory(adapterProvider, applicationProvider);
    }
}
