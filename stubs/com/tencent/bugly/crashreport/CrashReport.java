// Stand-in for Bugly's crash reporting: the served package reaches out to its public hosts on every start,
// which this machine's network rules forbid. Crash reporting is an outside service; this one does nothing.
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {
    public static void initCrashReport(Context context, String appId, boolean isDebug) {
    }
}
