/*
 * Wraps one SharedPreferences file named "scapplication" in a process-wide singleton. getInstance
 * must run first: it creates the instance and also the static preferences reference that every
 * other method reads, including the static getAll. Values are stored and read by their Java type,
 * and each change is committed synchronously. The class also carries a set of public string
 * constants.
 */
package com.velnonex.helper;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

public class StorageHelper {
    private Context mContext;
    private static StorageHelper mStorageHelper;
    private static final String PREFS_NAME = "scapplication";
    public static final String DeviceId="deviceId";

    private StorageHelper() {
    }

    private StorageHelper(Context context) {
        mContext = context;
    }

    /**
     * Set only by getInstance, so a getAll call made before any getInstance call finds this still
     * null.
     */
    private static SharedPreferences mSharedPreferences;

    /**
     * 获取StorageHelper
     *
     * @param context
     * @return
     */
    public static StorageHelper getInstance(Context context) {
        // A null context yields null rather than an exception, so callers must check the result.
        if (context == null) {
            return null;
        }
        if (mStorageHelper == null) {
            // Keeping the application context means the singleton holds no Activity.
            mStorageHelper = new StorageHelper(context.getApplicationContext());
        }
        if (mSharedPreferences == null) {
            // Mode 0 is Context.MODE_PRIVATE.
            mSharedPreferences = context.getApplicationContext().getSharedPreferences(PREFS_NAME, 0);
        }
        return mStorageHelper;
    }

    /**
     * 保存Value
     *
     * @param key
     * @param object
     * @return
     */
    public boolean saveValue(String key, Object object) {
        // The branch follows the runtime type. Other types, such as a Double 1.5, are stored as
        // their toString() text, here "1.5". The result is commit()'s, which is true when the
        // write reached storage.
        boolean flag = true;
        if (object instanceof String) {
            flag = mSharedPreferences.edit().putString(key, (String) object).commit();
        } else if (object instanceof Integer) {
            flag = mSharedPreferences.edit().putInt(key, (Integer) object).commit();
        } else if (object instanceof Boolean) {
            flag = mSharedPreferences.edit().putBoolean(key, (Boolean) object).commit();
        } else if (object instanceof Float) {
            flag = mSharedPreferences.edit().putFloat(key, (Float) object).commit();
        } else if (object instanceof Long) {
            flag = mSharedPreferences.edit().putLong(key, (Long) object).commit();
        } else {
            flag = mSharedPreferences.edit().putString(key, object.toString()).commit();
        }
        return flag;
    }

    /**
     * 获取值
     *
     * @param key
     * @param defaultObject
     * @return
     */
    public Object getKeyVal(String key, Object defaultObject) {
        // The type of the default picks the getter, so a read needs a default of the stored type.
        // The "1.5" saved from a Double comes back only with a String default. A default of any
        // other type, or null, returns null without reading the file. SharedPreferences throws
        // ClassCastException when the stored type differs from the one asked for.
        if (defaultObject instanceof String) {
            return mSharedPreferences.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return mSharedPreferences.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return mSharedPreferences.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return mSharedPreferences.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return mSharedPreferences.getLong(key, (Long) defaultObject);
        }
        return null;
    }

    /**
     * 移除指定key的值
     *
     * @param key
     */
    public void remove(String key) {
        // Unlike saveValue, this method does not return the commit() result.
        mSharedPreferences.edit().remove(key).commit();
    }

    /**
     * 移除所有值
     */
    public void clear() {
        // Removes every key in this file, not only the keys named below.
        mSharedPreferences.edit().clear().commit();
    }

    /**
     * 指定key的值是否存在
     *
     * @param key
     * @return
     */
    public boolean contains(String key) {
        return mSharedPreferences.contains(key);
    }

    /**
     * 获取所有map
     *
     * @return
     */
    public static Map<String, ?> getAll() {
        // Static, so it works only after getInstance has run at least once.
        return mSharedPreferences.getAll();
    }


    //##############################################################################
    //多tab父fragment
    //##############################################################################
    public static String DiscoverPackageFragment = "DiscoverPackageFragment";
    /**
     * Each of these strings equals its field name, and because they are not final, any code can
     * reassign them.
     */
    public static String ListenerFragment = "ListenerFragment";

    //##############################################################################
    //项目启动页请求
    //##############################################################################
    public static String requestBanner = "requestBanner";
    //##############################################################################
    //首页发现
    //##############################################################################
    public static String getHomeHotPackage = "getHomeHotPackage";
    public static String getHomeHotAlbum = "getHomeHotAlbum";
    public static String getHomeHotGoods = "getHomeHotGoods";
    public static String getHomeAD = "getHomeAD";

    //##############################################################################
    //运营课程
    //##############################################################################
    public static String getAlbumTagList = "getAlbumTagList";
    public static String getAlbumList = "getAlbumList";

    //##############################################################################
    //热点活动
    //##############################################################################
    public static String getActivityTagList = "getActivityTagList";
    public static String getActivityList = "getActivityList";

    //##############################################################################
    //微店商城
    //##############################################################################
    public static String getDGoodsTagList = "getDGoodsTagList";
    public static String getDGoodsList = "getDGoodsList";
    //##############################################################################
    //云商城
    //##############################################################################
    public static String getGoodsList = "getGoodsList";


    //-----------------------------------------------------------------------------
    //-----------------------------------关键字-----------------------------------
    //-----------------------------------------------------------------------------
    public static String searchTagHistory = "searchTagHistory";
    public static String addresschange="addresschange";
}
