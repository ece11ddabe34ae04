/*
 * Static helpers that share no state: a mobile-number check, a device id kept through
 * StorageHelper, the plain-file names in a directory, an empty-string test and this app's
 * versionName.
 */
package com.velnonex;

import android.content.Context;
import android.content.pm.PackageManager;

import com.velnonex.helper.StorageHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.regex.Pattern;

/**
 * 常用工具
 */
public class Util {

    /**
     * 手机号：11 位，以 1 开头，第二位 3-9
     */
    public static boolean isMobile(String mobile) {
        // The pattern must match the whole string. 13812345678 passes, 12812345678 fails on its
        // second digit, and a 12-digit number fails on length. A null argument throws.
        return Pattern.matches("^1[3-9]\\d{9}$", mobile);
    }

    /**
     * 设备号：首次生成一个随机 id，存入 StorageHelper.DeviceId，之后一直用它
     */
    public static String getDeviceId(Context context) {
        StorageHelper storageHelper = StorageHelper.getInstance(context);
        String deviceId = (String) storageHelper.getKeyVal(StorageHelper.DeviceId, "");
        // An empty stored value means no id has been saved yet. The first call creates and saves a
        // random UUID, and later calls return that UUID.
        if (deviceId.length() == 0) {
            deviceId = UUID.randomUUID().toString();
            storageHelper.saveValue(StorageHelper.DeviceId, deviceId);
        }
        return deviceId;
    }

    /**
     * 目录下的文件名（不含子目录）；目录不存在时返回 null
     */
    public static List<String> getVoiceFileName(String dir) {
        File[] files = new File(dir).listFiles();
        // listFiles gives null when the path is missing or is not a directory. An empty directory
        // gives an empty list instead.
        if (files == null) {
            return null;
        }
        List<String> names = new ArrayList<>();
        for (File file : files) {
            if (file.isFile()) {
                names.add(file.getName());
            }
        }
        return names;
    }

    public static boolean isNullOrEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * versionName of this app; "" when it cannot be read
     */
    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
