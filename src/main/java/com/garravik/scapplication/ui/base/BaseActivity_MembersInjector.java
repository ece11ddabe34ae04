/*
 * Dagger members injector for BaseActivity: injectMembers sets the @Inject field mApi from the
 * provider given at construction, and rejects a null activity with a NullPointerException.
 */
package com.garravik.scapplication.ui.base;

import com.garravik.scapplication.ui.base.network.NetApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
    private final Provider<NetApi> mApiProvider;

    public BaseActivity_MembersInjector(Provider<NetApi> mApiProvider) {
        assert mApiProvider != null;
        this.mApiProvider = mApiProvider;
    }

    public static MembersInjector<BaseActivity> create(Provider<NetApi> mApiProvider) {
        return new BaseActivity_MembersInjector(mApiProvider);
    }

    public void injectMembers(BaseActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Calls get on each injection, so whether activities share one NetApi depends on the
            // provider.
            instance.mApi = this.mApiProvider.get();
        }
    }
}
