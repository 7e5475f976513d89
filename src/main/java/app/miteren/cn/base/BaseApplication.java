/*
 * Keeps process-wide state in static fields: the app context, main thread and handler captured in
 * onCreate, and a list of live activities. BaseActivity adds to that list in onCreate and removes
 * from it in onDestroy. The list's order gives the top activity and lets all screens, or one class
 * of screens, be finished. A separate list of string tags records registrations. Glide is set to
 * load images through an OkHttp client and to release memory when the system asks.
 */
package app.miteren.cn.base;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Handler;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import app.miteren.cn.utils.AntiDebug;
import app.miteren.cn.utils.DebugLog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;

import java.io.InputStream;
import java.util.LinkedList;
import java.util.List;

import okhttp3.OkHttpClient;

/**
 * 封装应用Application，在初次开启应用时，获取一些基础的信息
 */
public class BaseApplication extends MultiDexApplication
{
	private static BaseApplication instance;
	// Activity Stack
	public static List<Activity> activityStack = new LinkedList<>();
	/**
	 * Tags may repeat and remove drops one occurrence, so a tag added twice stays until it is
	 * removed twice.
	 */
	public static List<String> requestTags = new LinkedList<>();
	private static int mainThreadId;
	private static Thread mainThread;
	private static Handler mainHandler;
	private static Context appContext;
	private static AppLifecycleCallbacks lifecycleTracker;


	@Override
	public void onCreate()
	{
		super.onCreate();
		DebugLog.logInfo("SysApplication mill:" + System.currentTimeMillis());
		appContext = getApplicationContext();
		// onCreate runs on the main thread, so this records the main thread's id.
		mainThreadId = android.os.Process.myTid();
		if (mainThread == null)
		{
			mainThread = Thread.currentThread();
		}
		if (mainHandler == null)
		{
			// Built with no looper argument on the main thread, so it posts to the main looper.
			mainHandler = new Handler();
		}
		if (lifecycleTracker == null)
		{
			lifecycleTracker = new AppLifecycleCallbacks();
		}
		registerActivityLifecycleCallbacks(lifecycleTracker);
		DebugLog.checkDebuggable(this);
		try
		{
			// Replaces Glide's URL loader with one backed by the OkHttp client; any exception is
			// only logged, so startup continues.
			Glide.get(this).getRegistry().replace(GlideUrl.class, InputStream.class,
					new OkHttpUrlLoader.Factory(createHttpClient()));
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}


	public static boolean isAppForeground()
	{
		return lifecycleTracker != null ? !lifecycleTracker.isResumed() : true;
	}

	@Override
	protected void attachBaseContext(Context base)
	{
		super.attachBaseContext(base);
		// Set in attachBaseContext, which runs before onCreate, so getInstance is usable from the
		// earliest point in the app's start.
		instance = this;
		MultiDex.install(base);
	}

	// 获取全局上下文
	public static Context getContext()
	{
		return appContext;
	}

	public static BaseApplication getInstance()
	{
		return instance;
	}

	public static int getMainThreadId()
	{
		return mainThreadId;
	}

	/**
	 * 判断当前Activity是否处于栈顶
	 *
	 * @param mActivity
	 * @return
	 */
	public static boolean isTopActivity(Activity mActivity)
	{
		// Compares by identity with the last added entry; an empty list gives false.
		int len = activityStack.size();
		if (len > 0)
		{
			Activity mac = activityStack.get(len - 1);
			if (mac == mActivity)
				return true;
		}
		return false;
	}

	public static Thread getMainThread()
	{
		return mainThread;
	}

	public static Handler getMainHandler()
	{
		return mainHandler;
	}

	public static boolean isRunningForeground()
	{
		// Returns true only if a running process marked foreground has this app's process name.
		ActivityManager am = (ActivityManager) appContext.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> appProcesses = am.getRunningAppProcesses();
		for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses)
		{
			if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND &&
					appProcess.processName.equals(appContext.getApplicationInfo().processName))
			{
				DebugLog.logInfo("MainActivity isRunningForeGround");
				return true;
			}
		}
		DebugLog.logInfo("MainActivity isRunningBackGround");
		return false;
	}

	// Add Activity to Stack
	public void addActivity(Activity activity)
	{
		activityStack.add(activity);
	}

	/**
	 * 添加关联标识
	 *
	 * @param activity
	 * @param requestTag
	 */
	public void addRequestTag(Activity activity, String requestTag)
	{
		requestTags.add(requestTag);
	}

	/**
	 * 结束所有的Activity
	 */
	public static void finishAllActivities()
	{
		try
		{
			// The loop only calls finish; each activity removes itself later in its own onDestroy,
			// so the list is not changed during this iteration.
			for (Activity activity : activityStack)
			{
				if (activity != null)
				{
					activity.finish();
				}
			}
		} catch (Exception exception)
		{
			exception.printStackTrace();
		} finally
		{
			AntiDebug.guardActive = false;
		}
	}

	/**
	 * 结束所有Activity
	 */
	public void finishActivities()
	{
		for (Activity activity : activityStack)
		{
			if (activity != null)
			{
				activity.finish();
			}
		}
	}

	public void removeActivity(Activity activity)
	{
		// Removes the first equal entry and stops at once, since going on with a for-each loop
		// after changing the LinkedList would throw ConcurrentModificationException.
		for (Activity stackActivity : activityStack)
		{
			if (stackActivity.equals(activity))
			{
				activityStack.remove(stackActivity);
				break;
			}
		}
	}

	public void finishActivity(Class cls)
	{
		// Matches the exact class name, so every instance of cls is finished but subclasses of it
		// are not.
		String sActivityName = cls.getName();
		if (activityStack != null && activityStack.size() > 0)
		{
			for (Activity activity : activityStack)
			{
				String activityName = activity.getClass().getName();
				if (sActivityName.equals(activityName))
				{
					activity.finish();
				}
			}
		}
	}

	/**
	 * 移除关联标识
	 *
	 * @param requestTag
	 */
	public void removeRequestTag(String requestTag)
	{
		requestTags.remove(requestTag);
	}

	public boolean hasRequestTag(String requestTag)
	{
		return requestTags.contains(requestTag);
	}

	/**
	 * 是否有以该标识登记的 Activity（见 addRequestTag）
	 */
	public boolean hasActivity(String activityTag)
	{
		return hasRequestTag(activityTag);
	}

	public boolean isActivityExist(String activityTag)
	{
		return hasRequestTag(activityTag);
	}

	@Override
	public void onTrimMemory(int level)
	{
		super.onTrimMemory(level);
		// When the UI is hidden the whole memory cache is dropped; trimMemory then applies Glide's
		// own handling for the given level.
		if (level == TRIM_MEMORY_UI_HIDDEN)
		{
			Glide.get(this).clearMemory();
		}
		Glide.get(this).trimMemory(level);
	}

	@Override
	public void onLowMemory()
	{
		super.onLowMemory();
		Glide.get(this).clearMemory();
	}

	// 图片加载使用的网络客户端，采用系统默认的证书与主机名校验
	private OkHttpClient createHttpClient()
	{
		return new OkHttpClient.Builder().build();
	}

}
