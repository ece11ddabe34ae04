/*
 * Replaces the process-wide uncaught exception handler once init has run. An OutOfMemoryError
 * shows a toast and sets an alarm that opens the activity class given to init about one second
 * later; other exceptions skip that step. In both cases the handler then waits a second, passes
 * the exception on to the handler that was installed before init, and ends the process.
 */
package com.velnonex.helper;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;

/**
 * 项目异常管理类，OOM情况下自动重启应用
 */
public class CrashHandler<T> implements Thread.UncaughtExceptionHandler {

	public static final String TAG = "CrashHandler";

	/**
	 * Created eagerly when the class loads, so getInstance never returns null.
	 */
	private static CrashHandler INSTANCE = new CrashHandler();
	// 系统默认的UncaughtException处理类
	private Thread.UncaughtExceptionHandler mDefaultHandler;
	// 程序的Context对象
	private Context mContext;
	private Map<String, String> infos = new HashMap<String, String>();

	// 内存不足
	final String OOM="java.lang.OutOfMemoryError";

	Class<T> initClass;

	/** 保证只有一个CrashHandler实例 */
	private CrashHandler() {

	}

	/** 获取CrashHandler实例 ,单例模式 */
	public static CrashHandler getInstance() {
		return INSTANCE;
	}

	/**
	 * 初始化
	 * 
	 * @param context
	 */
	public void init(Context context,Class<T> tClass) {
		mContext = context;
		initClass=tClass;
		// The previous handler must be read before this one replaces it, or crashes could not be
		// passed on to it.
		mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	/**
	 * 当UncaughtException发生时会转入该函数来处理
	 */
	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		//内存不足重启应用
		if(ex.getClass().getName().equals(OOM)){
			Intent intent = new Intent(mContext,initClass);
			PendingIntent restartIntent = PendingIntent.getActivity(
					mContext, 0, intent,PendingIntent.FLAG_UPDATE_CURRENT);
			new Thread(){
				@Override
				public void run() {
					// Toast needs a Looper on its thread, so this new thread prepares one and
					// loops until the process exits.
					Looper.prepare();
					Toast.makeText(mContext, "程序异常，正在重启.", Toast.LENGTH_LONG).show();
					Looper.loop();
				}
			}.start();
			AlarmManager  mgr = (AlarmManager)mContext.getSystemService(Context.ALARM_SERVICE);
			// The alarm is held by the system AlarmManager, so it still fires after System.exit
			// ends this process.
			mgr.set(AlarmManager.RTC, System.currentTimeMillis()+1000, restartIntent); 
		}

		// 退出程序
		try {
			// The pause gives the toast time to show; the saved default handler then gets the
			// exception (it logs and reports it), and the process exits with code 2.
			Thread.sleep(1000);
		} catch (InterruptedException e) {
			Log.e(TAG, "error : ", e);
		}
		if (mDefaultHandler != null) {
			mDefaultHandler.uncaughtException(thread, ex);
		}
		System.exit(2);
	}




}
