/*
 * Dagger members injector for BaseFragment: injectMembers sets the @Inject field mApi from the
 * provider given at construction, and rejects a null fragment with a NullPointerException.
 */
package com.garravik.scapplication.ui.base;

import com.garravik.scapplication.ui.base.network.NetApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseFragment_MembersInjector implements MembersInjector<BaseFragment> {
    private final Provider<NetApi> mApiProvider;

    public BaseFragment_MembersInjector(Provider<NetApi> mApiProvider) {
        assert mApiProvider != null;
        this.mApiProvider = mApiProvider;
    }

    public static MembersInjector<BaseFragment> create(Provider<NetApi> mApiProvider) {
        return new BaseFragment_MembersInjector(mApiProvider);
    }

    public void injectMembers(BaseFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Calls get on each injection, so whether fragments share one NetApi depends on the
            // provider.
            instance.mApi = this.mApiProvider.get();
        }
    }
}
