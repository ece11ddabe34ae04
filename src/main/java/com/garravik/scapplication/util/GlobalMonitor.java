/*
 * Holds one shared monitor, returned by getImpl, whose callbacks the FileDownloader library calls
 * as download requests and tasks move along. Requests add to requestCount and finished tasks add
 * to overCount. Both counts only grow, and the log line for each finished task reads as finished
 * of requested.
 */
package com.garravik.scapplication.util;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloadMonitor;

import timber.log.Timber;

/**
 * FileDownloader's global monitor: counts the download tasks and logs their course.
 */
public class GlobalMonitor implements FileDownloadMonitor.IMonitor {
    private static final GlobalMonitor INSTANCE = new GlobalMonitor();
    private int requestCount;
    private int overCount;

    public static GlobalMonitor getImpl() {
        return INSTANCE;
    }

    @Override
    public void onRequestStart(int count, boolean serial, FileDownloadListener lis) {
        // A batch request adds its whole task count at once; the single-task overload below adds
        // one.
        requestCount += count;
        Timber.d("download request: %d task(s), serial %b", count, serial);
    }

    @Override
    public void onRequestStart(BaseDownloadTask task) {
        requestCount++;
    }

    @Override
    public void onTaskBegin(BaseDownloadTask task) {
        Timber.d("download begin: %s", task.getUrl());
    }

    @Override
    public void onTaskStarted(BaseDownloadTask task) {
        Timber.d("download started: %s", task.getUrl());
    }

    @Override
    public void onTaskOver(BaseDownloadTask task) {
        overCount++;
        Timber.d("download over: %s (%d of %d)", task.getUrl(), overCount, requestCount);
    }
}
