/*
 * Provides app-wide helpers through a lazily created singleton bound to the first Context it
 * receives. Later calls to getActivityUtils keep that first context. It covers keeping the screen
 * on through a static wake lock, reading version information, checking the ringer mode and a sound
 * setting read from a private properties file, a first-start flag in shared preferences, leaving
 * the app, installing the downloaded APK, the status bar height and comparing version codes. Each
 * property lookup reloads the whole config file.
 */
package com.braratra.business.util.system;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.Gallery;

import com.braratra.business.AppConstantNames;
import com.braratra.business.util.SharedPreferencesUtils;
import com.braratra.business.util.common.StringUtils;
import com.braratra.business.util.download.DownloadHelper;
import com.braratra.common.StringUtil;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Field;
import java.util.Properties;

/**
 * 应用程序UI工具包：封装UI相关的一些操作
 * 
 */
public class ActivityUtils
{
	private static final String APP_CONFIG = "config";

	private static final String TAG = "ActivityUtils";

	public static final String CONF_VOICE = "perf_voice";// 音效开关

	public static final String CONF_APP_UNIQUEID = "APP_UNIQUEID";// 设置APP的唯一ID

	private Context mContext;

	/**
	 * Created on the first getActivityUtils call and never replaced afterwards.
	 */
	private static ActivityUtils activityUtils;

	/**
	 * Holds the lock between keepScreenOn(true) and keepScreenOn(false), and is null when no lock
	 * is held.
	 */
	private static PowerManager.WakeLock wl = null;

	public static ActivityUtils getActivityUtils(Context mContext)
	{
		// A context passed on any later call is ignored, and the first one stays for as long as
		// the class is loaded.
		if (activityUtils == null)
		{
			activityUtils = new ActivityUtils();
			activityUtils.mContext = mContext;
		}
		return activityUtils;
	}

	/**
	 * 保持屏幕常亮
	 * 
	 * @param open
	 *            ：true 打开，false 关闭
	 */
	@SuppressWarnings("deprecation")
	public void keepScreenOn(boolean open)
	{
		if (open)
		{
			PowerManager pm = (PowerManager) mContext.getSystemService(Context.POWER_SERVICE);// 获取电源管理器对象

			// Each true call puts a new lock in wl, and keepScreenOn(false) releases only the lock
			// held in wl.
			wl = pm.newWakeLock(PowerManager.ON_AFTER_RELEASE | PowerManager.SCREEN_BRIGHT_WAKE_LOCK,
					"==KeepScreenOn==");// 获取PowerManager.WakeLock对象,后面的参数|表示同时传入两个值,最后的是LogCat里用的Tag
			wl.acquire();// 点亮屏幕
		}
		else
		{
			// Requires an earlier keepScreenOn(true), because wl is null otherwise.
			wl.release(); // 释放
			wl = null;
		}
	}

	public int getAppVersionCode()
	{
		// Stays -1 when the package lookup fails.
		int verCode = -1;
		try
		{
			verCode = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionCode;
		}
		catch (PackageManager.NameNotFoundException e)
		{
			e.printStackTrace();
		}
		return verCode;
	}

	public String getAppVersionName()
	{
		String versionName = "";
		try
		{
			versionName = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionName;
			// A name that StringUtil.isNil treats as missing is replaced by an empty string, so
			// this method never returns null.
			if (StringUtil.isNil(versionName))
			{
				versionName = "";
			}
		}
		catch (Exception e)
		{
			Log.e(TAG, "Exception", e);
		}
		return versionName;
	}

	/**
	 * 给指定元素设置边距
	 * 
	 * @param displayMetrics
	 *            :屏幕显示参数
	 * @param gallery
	 *            :需要改变边距的元素
	 */
	public void clearBlankOfLeft(DisplayMetrics displayMetrics, Gallery gallery)
	{
		int px = 95; // 先定死一个边距，单位是dip
		// The dip margin is scaled by density and added to half the screen width; for example, a
		// width of 1080 at density 3.0 gives 540 + 285 = 825.
		int offset = displayMetrics.widthPixels / 2 + (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, px,
				displayMetrics);// 这就是那个边距的值了
		ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) gallery.getLayoutParams();
		// A negative left margin pulls the gallery left by that offset, while the other margins
		// are kept.
		mlp.setMargins(-offset, mlp.topMargin, mlp.rightMargin, mlp.bottomMargin);
	}

	public String getSystemVersion()
	{
		return android.os.Build.VERSION.RELEASE;
	}

	public int getScreenDensity()
	{
		DisplayMetrics dm = new DisplayMetrics();
		// The new DisplayMetrics is discarded and replaced by the resources' own instance.
		dm = mContext.getResources().getDisplayMetrics();
		return dm.densityDpi;
	}

	/**
	 * 完全退出程序
	 **/
	public void killApplication()
	{
		// 杀死该应用进程
		Intent startMain = new Intent(Intent.ACTION_MAIN);
		// The home screen is brought forward before the process is killed, so the user lands on
		// the launcher.
		startMain.addCategory(Intent.CATEGORY_HOME);
		startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		mContext.startActivity(startMain);
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	/**
	 * 是否应用声音(音效开关和铃声模式都设置为有声音)
	 * 
	 */
	public boolean isAppSound()
	{
		// Both must be true: the ringer mode is normal and the stored sound setting is on.
		return isAudioNormal() && isVoice();
	}

	/**
	 * 获得打电话/来电声音的音频当前模式是为正常模式
	 * 
	 * @return 如果模式为正常模式则返回true,否则返回false
	 */
	public boolean isAudioNormal()
	{
		AudioManager mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
		return mAudioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL;
	}

	/**
	 * 程序是否发出提示音
	 */
	public boolean isVoice()
	{
		String perf_voice = getProperty(CONF_VOICE);
		// A missing stored value counts as sound on; otherwise the string is converted by
		// StringUtils.toBool.
		return StringUtil.isNil(perf_voice)?true:StringUtils.toBool(perf_voice);
	}

	// 读取缓存到文件中的属性数据
	public String getProperty(String key)
	{
		// Goes through the singleton, so the lookup reads the config file using the first context.
		return getActivityUtils(mContext).get(key);
	}

	// 读取缓存到文件中的属性数据
	public String get(String key)
	{
		Properties props = get();
		return (props != null) ? props.getProperty(key) : null;
	}

	// 获取属性数据
	public Properties get()
	{
		FileInputStream fis = null;
		Properties props = new Properties();
		try
		{
			// 读取app_config目录下的config
			File dirConf = mContext.getDir(APP_CONFIG, Context.MODE_PRIVATE);
			// A missing or unreadable file leaves props empty, so every key then reads as null.
			fis = new FileInputStream(dirConf.getPath() + File.separator + APP_CONFIG);

			props.load(fis);
		}
		catch (Exception e)
		{

		}
		finally
		{
			try
			{
				// Any failure while closing is ignored, including fis never having been opened.
				fis.close();
			}
			catch (Exception e)
			{
			}
		}
		return props;
	}

	public boolean isFirstStartRecorded()
	{
		String firstStartRecord = SharedPreferencesUtils.getInstance(mContext).get(AppConstantNames.FIRST_START_APP);
		// Any non-empty stored value counts as recorded, and recordFirstStartSucceed stores "1".
		return StringUtil.isNotNil(firstStartRecord)?true:false;
	}

	
	public void recordFirstStartSucceed()
	{
		SharedPreferencesUtils.getInstance(mContext).set(AppConstantNames.FIRST_START_APP, "1");
	}
	
	
	/**
	 * 完全退出程序
	 **/
	public void closeApp()
	{
		// 杀死该应用进程
		Intent startMain = new Intent(Intent.ACTION_MAIN);
		// Same sequence as killApplication: the home screen first, then the process is killed.
		startMain.addCategory(Intent.CATEGORY_HOME);
		startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		mContext.startActivity(startMain);
		android.os.Process.killProcess(android.os.Process.myPid());

	}

	/**
	 * 安装APK
	 */
	public void installApk()
	{
		Intent intent = new Intent(Intent.ACTION_VIEW);  
		// Expects the package file under the fixed name android.mobile.apk inside DownloadHelper's
		// download folder.
		intent.setDataAndType(Uri.fromFile(new File(DownloadHelper.getDownloadPath() + "/"+ "android.mobile.apk")),  
		                "application/vnd.android.package-archive");
		
		// NEW_TASK is needed because mContext need not be an Activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		mContext.startActivity(intent);  
	}
	
	
	
	/**
	 * 获取状态栏高度
	 * 
	 */
	public int getStatusBarHeight() 
	{
		int statusBarHeight = 0;
		try
		{
			// Looks up the platform's internal status_bar_height resource id by reflection, and
			// any failure leaves the height at 0.
			Class<?> c = Class.forName("com.android.internal.R$dimen");
			Object obj = c.newInstance();
			Field field = c.getField("status_bar_height");
			// The field holds a resource id, which getDimensionPixelSize turns into pixels.
			int x = Integer.parseInt(field.get(obj).toString());
			statusBarHeight = mContext.getResources().getDimensionPixelSize(x);
		}
		catch (Exception e1)
		{
			e1.printStackTrace();
		}
		return statusBarHeight;
	}
	
	
	/**
	 * 
	 * 判断是否有新增版本
	 * 
	 * 
	 */

	public boolean isNewVersion(String netVersion)
	{
		boolean isNew = false;
		    
		if(StringUtil.isNotNil(netVersion))
		{
			int localVersionCode = getActivityUtils(mContext).getAppVersionCode();
			// The server string must parse as an integer version code, or a NumberFormatException
			// leaves this method. For example, "12" against a local 11 gives true, and equal codes
			// give false.
			int netVersionCode = Integer.parseInt(netVersion);
			if(netVersionCode > localVersionCode)
			{
				isNew = true;
			}
			
		
		}
		
		return isNew;
	
	}
	
}
