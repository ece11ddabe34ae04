/*
 * Supplies the application, its context, and one Retrofit instance that uses a Gson converter and
 * an HTTP client with two-minute timeouts. The Retrofit provider takes the "default" converter and
 * the client from the graph. Because every provider is @Singleton, each object is built at most
 * once per component. How much HTTP traffic is logged depends on whether the installed app is
 * debuggable.
 */
package com.garravik.scapplication.ui.base.dagger;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import com.garravik.scapplication.CoreApplication;
import com.garravik.scapplication.ui.base.Urls;

import dagger.Module;
import dagger.Provides;

import java.util.concurrent.TimeUnit;

import javax.inject.Named;
import javax.inject.Singleton;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@Module
public class AppModule {
    /**
     * Tag used for every line the HTTP logging interceptor writes.
     */
    public final String TAG = "garravik";
    /**
     * Set once in the constructor and read by getApp, getApplication and the debuggable check in
     * getClient, so a null here breaks all three.
     */
    private CoreApplication app;

    public AppModule(CoreApplication app) {
        this.app = app;
    }

    @Provides
    @Singleton
    public CoreApplication getApp() {
        return app;
    }

    @Provides
    @Singleton
    public Context getApplication() {
        return app.getApplicationContext();
    }


    @Provides
    @Singleton
    @Named("default")
    public Retrofit getRestAdapter(@Named("default")GsonConverterFactory converter,
                                   OkHttpClient okHttpClient) {
        return new Retrofit.Builder()
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(converter)
                .baseUrl(Urls.REQUEST_URL)
                .client(okHttpClient)
                .build();
    }

    @Provides
    @Singleton
    @Named("default")
    public GsonConverterFactory getConverter() {
        return GsonConverterFactory.create();
    }


    @Provides
    @Singleton
    public OkHttpClient getClient() {
        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();
        // Connect, read and write each get their own two-minute limit, so a stalled phase fails
        // only after that long.
        okHttpClientBuilder.connectTimeout(2, TimeUnit.MINUTES);
        okHttpClientBuilder.readTimeout(2, TimeUnit.MINUTES);
        okHttpClientBuilder.writeTimeout(2, TimeUnit.MINUTES);

        HttpLoggingInterceptor logging =
                new HttpLoggingInterceptor(message -> Log.i(TAG, "message:" + message));
        // bodies (passwords, tokens, payment signatures) go to the log only in a debuggable build
        logging.setLevel((app.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0
                ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        // Added as an application interceptor, so OkHttp runs it once for each call, whatever
        // redirects or retries happen underneath.
        okHttpClientBuilder.addInterceptor(logging);
        return okHttpClientBuilder.build();
    }
}
