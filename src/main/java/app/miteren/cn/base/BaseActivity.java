/*
 * Base for app screens with a fixed setup order in onCreate: register with the application's
 * activity list, apply the theme, lock portrait, set the layout, create the loading dialog and
 * toast, bind views, style the status bar, then run initBundle, initUiAndListener and initNetData
 * in that order. Between onResume and onPause it listens for screenshots, except in visitor mode,
 * and shows a feedback popup that closes itself after three seconds. It wraps runtime permission
 * requests around one stored request code. It can also register a connectivity receiver, which
 * onDestroy removes.
 */
package app.miteren.cn.base;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;

import app.miteren.cn.network.broadcastReceiver.NetWorkBroadcastReceiver;
import app.miteren.cn.network.listener.NetChangeListener;
import app.miteren.cn.utils.AppUtils;
import app.miteren.cn.utils.CustomToast;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.LoadingDialog;
import app.miteren.cn.utils.ScreenShotListenManager;
import app.miteren.cn.utils.StatusBarHelper;
import app.miteren.cn.utils.StatusBarUtils;
import app.miteren.cn.utils.ThemeUtils;
import app.miteren.cn.view.FeedbackPopup;

import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 基类
 */
public abstract class BaseActivity extends AppCompatActivity implements NetChangeListener
{
	protected Context mContext;
	private NetWorkBroadcastReceiver netBroadcastReceiver;
	public LoadingDialog dialogLoad;
	public CustomToast myToast;
	private ScreenShotListenManager screenShotListenManager;
	private FeedbackPopup feedbackDialog;
	//需要申请的权限
	private int REQUEST_CODE_PERMISSION;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		BaseApplication.getInstance().addActivity(this);
		ThemeUtils.applyTheme(this);
		setActivityTheme();
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// The layout must be set before ButterKnife.bind, which needs the inflated views, and
		// before the init hooks below, which may use them.
		setThisContentView();
		this.mContext = this;
		// Created here so the init hooks below can already show loading or messages through these
		// fields.
		dialogLoad = new LoadingDialog(this);
		myToast = new CustomToast(this);
		ButterKnife.bind(this);
		// White is the default; a subclass gets the transparent bar only by overriding
		// useBaseStatusbar to return false and useStatusTransparent to return true.
		if (useBaseStatusbar())
		{
			StatusBarUtils.setStatusBarColor(this, Color.WHITE);
		} else if (useStatusTransparent())
		{
			StatusBarUtils.setTransparentStatusBar(this, this.getResources().getColor(android.R.color.transparent));
		}
		initBundle();
		initUiAndListener();
		initNetData();
		DebugLog.logInfo("ActivityName:" + getClass().getSimpleName());
		// The manager is created once per activity; actual listening starts and stops in onResume
		// and onPause.
		screenShotListenManager = ScreenShotListenManager.newInstance(this);
	}

	/**
	 * Subclasses call this with true to receive onNetChangeListener callbacks; passing false does
	 * nothing and does not unregister an existing receiver.
	 */
	public void setOpenNetWorkListener(boolean isOpen)
	{
		if (isOpen)
		{
			IntentFilter netFilter2 = new IntentFilter();
			netFilter2.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
			netBroadcastReceiver = new NetWorkBroadcastReceiver();
			registerReceiver(netBroadcastReceiver, netFilter2);
			netBroadcastReceiver.setNetChangeListener(this);
		}
	}

	@Override
	protected void onResume()
	{
		AppUtils.dealDoubleWXShare(dialogLoad);
		super.onResume();
		startScreenShotListen();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		stopScreenShotListen();
	}

	/**
	 * Prevents attaching the listener twice: set in startScreenShotListen and cleared in
	 * stopScreenShotListen, so each resume and pause pair starts and stops listening once.
	 */
	private boolean isHasScreenShotListener = false;

	private void startScreenShotListen()
	{

		//游客模式不加反馈截图
		if (AppUtils.getIsVisitor())
		{
			return;
		}
		//尽量减少一次加载,尽量减少资源
		if (!isHasScreenShotListener && screenShotListenManager != null)
		{
			screenShotListenManager.setListener(new ScreenShotListenManager.ScreenShotListener()
			{
				@Override
				public void onShot(String s)
				{
					if (feedbackDialog == null)
					{
						feedbackDialog = new FeedbackPopup(BaseActivity.this, s);
					} else
					{
						feedbackDialog.setImagePath(s);
					}
					feedbackDialog.show().show();
					// Dismisses the popup 3000 ms after the shot, with the timer on the io
					// scheduler and the dismiss delivered on the main thread as view work
					// requires; the subscription is not kept, so a timer from an earlier shot also
					// dismisses a popup reused for a later one.
					Observable.timer(3000L, TimeUnit.MILLISECONDS)
							.subscribeOn(Schedulers.io())
							.observeOn(AndroidSchedulers.mainThread())
							.subscribe(new Action1<Long>()
							{
								@Override
								public void call(Long aLong)
								{
									if (feedbackDialog != null)
									{
										feedbackDialog.dismissDialog();
									}
								}
							});

				}
			});
			screenShotListenManager.startListen();
			isHasScreenShotListener = true;
		}
	}

	/**
	 * Calling this while not listening does nothing, because the flag is already false.
	 */
	public void stopScreenShotListen()
	{
		if (isHasScreenShotListener && screenShotListenManager != null)
		{
			screenShotListenManager.stopListen();
			isHasScreenShotListener = false;
		}
	}

	/**
	 * Subclasses may override this to set their view another way; the default inflates the id
	 * returned by initContentView.
	 */
	protected void setThisContentView()
	{
		setContentView(initContentView());
	}

	/**
	 * 初始化布局资源id
	 *
	 * @return
	 */
	public abstract int initContentView();

	protected abstract void initBundle();

	/**
	 * 初始化相关组件及监听
	 */
	public abstract void initUiAndListener();

	/**
	 * 网络数据处理
	 */
	protected abstract void initNetData();

	/**
	 * 设置主题，如果需要设置主题则重写该方法，否则无需重写
	 */
	protected void setActivityTheme()
	{
	}

	/**
	 * 设置是否需要透明沉浸式效果
	 *
	 * @return
	 */
	public boolean useStatusTransparent()
	{
		return false;
	}

	/**
	 * 使用全局状态栏
	 *
	 * @return
	 */
	public boolean useBaseStatusbar()
	{
		return true;
	}


	/**
	 * Empty by default; it is only called after setOpenNetWorkListener(true) has registered the
	 * receiver.
	 */
	@Override
	public void onNetChangeListener(int status)
	{

	}

	@Override
	protected void onDestroy()
	{
		// The receiver field is nulled after unregistering so a repeated pass does not unregister
		// it again; the activity then leaves the application's list that onCreate added it to.
		super.onDestroy();
		if (netBroadcastReceiver != null)
		{
			unregisterReceiver(netBroadcastReceiver);
			netBroadcastReceiver = null;
		}
		BaseApplication.getInstance().removeActivity(this);
	}

	/**
	 * 刷新界面
	 */
	public void reload()
	{
		// Restarts this screen with its own intent; zero transitions on both sides plus
		// FLAG_ACTIVITY_NO_ANIMATION make the swap look instant.
		Intent intent = getIntent();
		//入场动画
		overridePendingTransition(0, 0);
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		finish();
		//退场动画
		overridePendingTransition(0, 0);
		startActivity(intent);
	}

	/**
	 * 动态设置状态栏颜色
	 *
	 * @param color
	 */
	public void setStatusColor(int color)
	{
		// Translucent status is switched on first so the tint view from StatusBarHelper shows in
		// the status bar area; below API 19 neither step runs.
		setTranslucentStatus(true);
		if (Build.VERSION.SDK_INT >= 19)
		{
			StatusBarHelper systemBarTintManager = new StatusBarHelper(this);
			// 手动设置一个状态栏的Bar，在5.0以前使用
			systemBarTintManager.setStatusBarTintEnabled(true);
			systemBarTintManager.setStatusBarTintColor(color);
		}
	}

	/**
	 * 设置window为透明状态栏
	 *
	 * @param on
	 */
	protected void setTranslucentStatus(boolean on)
	{
		if (Build.VERSION.SDK_INT >= 19)
		{
			Window win = getWindow();
			WindowManager.LayoutParams winParams = win.getAttributes();
			// 透明状态栏
			final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
			if (on)
			{
				// Sets or clears only the translucent status bit and leaves all other window flags
				// as they were.
				winParams.flags |= bits;
			} else
			{
				winParams.flags &= ~bits;
			}
			win.setAttributes(winParams);
		}
	}


	/**
	 * 检查权限
	 *
	 * @param permissions
	 * @return
	 */
	public boolean checkPermissions(String[] permissions)
	{
		// Runtime permissions begin at API 23 (M); below that every permission is granted at
		// install, so all count as held.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
		{
			return true;
		}
		// Returns false at the first permission not granted; an empty array yields true.
		for (String permission : permissions)
		{
			int state = ContextCompat.checkSelfPermission(this, permission);
			if (state != PackageManager.PERMISSION_GRANTED)
			{
				return false;
			}
		}
		return true;
	}

	/**
	 * 请求权限
	 *
	 * @param permissions
	 * @param requestCode
	 */
	public void requestPermission(String[] permissions, int requestCode)
	{
		// The code is stored before either branch, so the immediate success call and the later
		// system result both use it.
		REQUEST_CODE_PERMISSION = requestCode;
		if (checkPermissions(permissions))
		{
			permissionSuccess(REQUEST_CODE_PERMISSION);
		} else
		{
			// Only the permissions that still need asking are passed to the system dialog.
			List<String> needRequestPermissonList = getDeniedPermissions(permissions);
			ActivityCompat.requestPermissions(this,
					needRequestPermissonList.toArray(
							new String[needRequestPermissonList.size()]),
					REQUEST_CODE_PERMISSION);
		}
	}

	/**
	 * 获取权限成功  回调
	 *
	 * @param requestCode
	 */
	public void permissionSuccess(int requestCode)
	{
		DebugLog.logInfo("获取权限成功=" + requestCode);
	}

	/**
	 * 获取权限失败  回调
	 *
	 * @param requestCode
	 */
	public void permissionFail(int requestCode)
	{
		DebugLog.logInfo("获取权限失败=" + requestCode);
	}


	/**
	 * 获取权限集中需要申请权限的列表
	 *
	 * @param permissions
	 * @return
	 */
	private List<String> getDeniedPermissions(String[] permissions)
	{
		List<String> needRequestPermissonList = new ArrayList<>();
		for (String permission : permissions)
		{
			// A permission is listed if it is not granted, or if the system reports that a
			// rationale should be shown for it.
			if (ContextCompat.checkSelfPermission(this,
					permission) != PackageManager.PERMISSION_GRANTED ||
					ActivityCompat.shouldShowRequestPermissionRationale(this,
							permission))
			{
				needRequestPermissonList.add(permission);
			}
		}
		return needRequestPermissonList;
	}

	/**
	 * 系统请求权限回调
	 *
	 * @param requestCode
	 * @param permissions
	 * @param grantResults
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
	{
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Results for any other request code only reach the super implementation.
		if (requestCode == REQUEST_CODE_PERMISSION)
		{
			// An empty results array passes verifyPermissions and is reported as success.
			if (verifyPermissions(grantResults))
			{
				permissionSuccess(REQUEST_CODE_PERMISSION);
			} else
			{
				permissionFail(REQUEST_CODE_PERMISSION);
			}
		}
	}

	/**
	 * 显示提示对话框
	 */
	private void showTipsDialog()
	{
		new AlertDialog.Builder(this)
				.setTitle("提示信息")
				.setMessage("当前应用缺少必要权限，该功能暂时无法使用。如若需要，请单击【确定】按钮前往设置中心进行权限授权。")
				.setNegativeButton("取消", new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
					}
				})
				.setPositiveButton("确定", new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						startAppSettings();
					}
				}).show();
	}

	/**
	 * 启动应用的设置
	 *
	 */
	protected void startAppSettings()
	{
		// Opens this app's details page in system settings, where permissions can be granted by
		// hand; the data URI uses the package: scheme with this package name.
		Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
		intent.setData(Uri.parse("package:" + getPackageName()));
		startActivity(intent);
	}

	/**
	 * 确认所有的权限是否都已授权
	 *
	 * @param grantResults
	 * @return
	 */
	private boolean verifyPermissions(int[] grantResults)
	{
		for (int grantResult : grantResults)
		{
			if (grantResult != PackageManager.PERMISSION_GRANTED)
			{
				return false;
			}
		}
		return true;
	}


	/**
	 * 切换横竖屏
	 */
	protected void rotateScreen()
	{
		// Requests the opposite of the current orientation; any value that is not landscape,
		// including undefined, leads to landscape.
		if (this.getResources().getConfiguration().orientation ==
				Configuration.ORIENTATION_LANDSCAPE)
		{
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		} else
		{
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
	}

	/**
	 * 竖屏化
	 */
	public void rotatePortrait()
	{
		// Acts only in landscape; otherwise the requested orientation is left unchanged.
		if (this.getResources().getConfiguration().orientation ==
				Configuration.ORIENTATION_LANDSCAPE)
		{
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
	}

	/**
	 * 设置字体白色和深色
	 *
	 * @param isDark
	 */
	public void setStatusBarTextColor(boolean isDark)
	{
		StatusBarUtils.setStatusBarTextDark(this, isDark);
	}

}
