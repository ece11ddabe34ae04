/*
 * Implements AppComponent by wiring AppModule's providers into a graph when it is constructed. The
 * builder requires an AppModule; build() then runs initialize, which wraps each provider in
 * DoubleCheck so every binding is created lazily on the first get and reused afterwards.
 * BaseActivity and BaseFragment both receive the same NetApi, made from the shared Retrofit and
 * application.
 */
package com.garravik.scapplication.ui.base.dagger;

import com.garravik.scapplication.CoreApplication;
import com.garravik.scapplication.ui.base.BaseActivity;
import com.garravik.scapplication.ui.base.BaseActivity_MembersInjector;
import com.garravik.scapplication.ui.base.BaseFragment;
import com.garravik.scapplication.ui.base.BaseFragment_MembersInjector;
import com.garravik.scapplication.ui.base.network.NetApi;
import com.garravik.scapplication.ui.base.network.NetApi_Factory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class DaggerAppComponent implements AppComponent {
    private Provider<CoreApplication> getAppProvider;
    private Provider<OkHttpClient> getClientProvider;
    private Provider<GsonConverterFactory> getConverterProvider;
    private Provider<Retrofit> getRestAdapterProvider;
    private Provider<NetApi> netApiProvider;
    private MembersInjector<BaseActivity> baseActivityMembersInjector;
    private MembersInjector<BaseFragment> baseFragmentMembersInjector;

    /**
     * Only reachable through Builder.build(), which has already checked that appModule is set.
     */
    private DaggerAppComponent(DaggerAppComponent.Builder builder) {
        assert builder != null;

        this.initialize(builder);
    }

    public static DaggerAppComponent.Builder builder() {
        return new DaggerAppComponent.Builder();
    }

    /**
     * Order matters because each provider field must be assigned before another provider captures
     * it. For example, the Retrofit provider takes the converter and client fields, so moving its
     * line earlier would hand it nulls.
     */
    private void initialize(final DaggerAppComponent.Builder builder) {
        this.getConverterProvider = DoubleCheck.provider(AppModule_GetConverterFactory.create(builder.appModule));
        this.getClientProvider = DoubleCheck.provider(AppModule_GetClientFactory.create(builder.appModule));
        this.getRestAdapterProvider = DoubleCheck.provider(AppModule_GetRestAdapterFactory.create(builder.appModule, this.getConverterProvider, this.getClientProvider));
        this.getAppProvider = DoubleCheck.provider(AppModule_GetAppFactory.create(builder.appModule));
        // NetApi is also wrapped in DoubleCheck, so all injected activities and fragments share
        // one instance.
        this.netApiProvider = DoubleCheck.provider(NetApi_Factory.create(this.getRestAdapterProvider, this.getAppProvider));
        this.baseActivityMembersInjector = BaseActivity_MembersInjector.create(netApiProvider);
        this.baseFragmentMembersInjector = BaseFragment_MembersInjector.create(netApiProvider);
    }

    /**
     * These types have no injectable members here, so a no-op injector is used.
     */
    public void inject(AppModule appModule) {
        MembersInjectors.noOp().injectMembers(appModule);
    }

    public void inject(CoreApplication app) {
        MembersInjectors.noOp().injectMembers(app);
    }

    /**
     * Fills the activity's injectable members with the shared NetApi.
     */
    public void inject(BaseActivity activity) {
        baseActivityMembersInjector.injectMembers(activity);
    }

    public void inject(BaseFragment fragment) {
        baseFragmentMembersInjector.injectMembers(fragment);
    }

    public static final class Builder {
        private AppModule appModule;

        private Builder() {
        }

        /**
         * Fails fast when appModule(...) was never called, naming the missing module class in the
         * message.
         */
        public AppComponent build() {
            if (this.appModule == null) {
                throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
            } else {
                return new DaggerAppComponent(this);
            }
        }

        public DaggerAppComponent.Builder appModule(AppModule appModule) {
            // A null argument is rejected here, so build() only has to handle the case where the
            // module was never set.
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }
    }
}
