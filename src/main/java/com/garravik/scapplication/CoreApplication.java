/*
 * Sets up process-wide services once when the application starts, and holds static state that
 * other code reads. onCreate stores the application context and builds the cache path. It then
 * plants a debug log tree and builds the dependency graph, injecting it into this instance. Next
 * it registers the global download monitor, gets the share API with the WeChat credentials, starts
 * the downloader with fixed timeouts and no proxy, and finally starts crash reporting. getUid
 * reads the static loginResponse, which is not assigned here, so it returns UNLOGIN until other
 * code sets it.
 */
package com.garravik.scapplication;

import android.app.Application;
import android.content.Context;

import com.liulishuo.filedownloader.FileDownloadMonitor;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.connection.FileDownloadUrlConnection;
import com.liulishuo.filedownloader.services.DownloadMgrInitialParams;
import com.liulishuo.filedownloader.util.FileDownloadLog;
import com.garravik.scapplication.ui.base.dagger.AppComponent;
import com.garravik.scapplication.ui.base.dagger.AppModule;
import com.garravik.scapplication.ui.base.dagger.DaggerAppComponent;
import com.garravik.scapplication.ui.base.network.respone.LoginResponse;
import com.garravik.scapplication.util.GlobalMonitor;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;

import java.io.File;
import java.net.Proxy;

import timber.log.Timber;

public class CoreApplication extends Application{
    /**
     * Sentinel user id that getUid returns whenever no usable login id is present.
     */
    public static final int UNLOGIN = -1;

    /**
     * Empty until onCreate runs, so getSavePath returns "" if it is called earlier.
     */
    public static String path = "";
    private AppComponent mAppComponent;
    private static Context mContext;
    public static LoginResponse loginResponse;
    public static UMShareAPI umShareAPI;
    public static final String WXAPPID = "YOUR_WECHAT_APP_ID";
    public static final String WXAPPSEC = "YOUR_WECHAT_APP_SECRET";
    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();
        // Ends with a separator so callers can append a file name directly, e.g. a cache dir of
        // /data/cache gives "/data/cache/scapplication/".
        path = getExternalCacheDir() + File.separator + "scapplication"
                + File.separator;
        Timber.plant(new Timber.DebugTree());
        AppModule appModule = new AppModule(this);
        mAppComponent = DaggerAppComponent.builder().appModule(appModule)
                .build();
        // Injection needs the built component, so it must follow build().
        mAppComponent.inject(this);
        // The global monitor is registered before FileDownloader.init, so it is already in place
        // when the downloader starts.
        FileDownloadMonitor.setGlobalMonitor(GlobalMonitor.getImpl());
        FileDownloadLog.NEED_LOG = true;
        umShareAPI = UMShareAPI.get( this );
        PlatformConfig.setWeixin(WXAPPID, WXAPPSEC);
        // Timeouts are in milliseconds: 15 seconds to connect and 25 seconds to read, and every
        // connection bypasses any system proxy.
        FileDownloader.init(getApplicationContext(),
                new DownloadMgrInitialParams.InitCustomMaker()
                        .connectionCreator(new FileDownloadUrlConnection
                                .Creator(new FileDownloadUrlConnection.Configuration()
                                .connectTimeout(15_000) // set connection timeout.
                                .readTimeout(25_000) // set read timeout.
                                .proxy(Proxy.NO_PROXY)) // set proxy
                        )
        );
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
    }
    public AppComponent getAppComponent() {
        return mAppComponent;
    }
    public static long getUid(){
        // A zero id counts as logged out, the same as a null response or a null result, so all
        // three cases return -1.
        if (loginResponse!=null&&loginResponse.getResult()!=null&&loginResponse.getResult().getId()!=0){
             return loginResponse.getResult().getId();
        }
        return UNLOGIN;
    }


    public static String getSavePath(){
        return path;
    }

}
