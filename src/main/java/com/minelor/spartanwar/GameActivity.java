/*
 * Hosts the game: it loads the native library, shows a screen-sized background, holds a screen
 * wake lock and checks whether game data is already unpacked on primary or secondary storage. If
 * the data is ready, the splash shows at once; if not, message codes 1000 to 1005 on the static
 * uiHandler drive the unzip progress dialog, the failure dialog, the splash and the wake lock.
 * After the splash delay, startGame initialises the engines, creates the GL view, prepares the
 * accelerometer and screen-off receiver, and frees the background bitmaps. Lifecycle callbacks
 * forward to the SDK proxy and pause or resume the engines, with the paused flag keeping pause and
 * resume paired. onDestroy tears the SDKs down, releases every engine and static reference, then
 * calls killSelf.
 */
package com.minelor.spartanwar;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.util.Log;
import android.view.Display;
import android.view.ViewGroup;

import com.flurry.android.FlurryAgent;
import com.sandglass.game.SGGameProxy;
import com.minelor.spartanwar.thirdparty.ly.LyCommonUtils;
import com.minelor.spartanwar.thirdparty.sdk.BuglySdkUtils;
import com.minelor.spartanwar.thirdparty.sdk.SdkManager;
import com.minelor.spartanwar.utils.data.GameDataUtils;
import com.minelor.spartanwar.utils.resource.ResourceUtils;
import com.minelor.spartanwar.utils.system.GameLog;
import com.minelor.spartanwar.utils.system.StoragePaths;
import com.minelor.spartanwar.utils.audio.AudioEngine;
import com.minelor.spartanwar.utils.common.CommonUtils;
import com.minelor.spartanwar.utils.gl.GL2JNILib;
import com.minelor.spartanwar.utils.gl.GL2JNIView;
import com.minelor.spartanwar.utils.input.TextInput;
import com.minelor.spartanwar.utils.network.ExtHttpConnection;
import com.minelor.spartanwar.utils.network.NetUtils;
import com.minelor.spartanwar.utils.notification.NotificationUtils;
import com.minelor.spartanwar.utils.video.VideoEngine;
import com.minelor.spartanwar.utils.view.MyRelativeLayout;
import com.yunva.im.sdk.lib.event.MessageEvent;
import com.yunva.im.sdk.lib.event.MessageEventListener;

import java.io.File;

public class GameActivity extends Activity implements MessageEventListener {

	static {
		// Runs once when the class loads, so the native library is in place before onCreate or any
		// native call from this class.
		System.loadLibrary("spartanwar");
	}
	/**
	 * Every case goes through the static instance, so messages are only handled correctly while an
	 * activity is set (initViews sets it, releaseData clears it). Example: 1002 with arg1 = 40
	 * shows 40 percent; 1001 swaps the progress dialog for the unzip-failed dialog (id 4); 1003
	 * closes it and shows the splash.
	 */
	public static Handler uiHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1000:
				instance.showUnzipDialog();
				break;
			case 1001:
				instance.dismissUnzipDialog();
				instance.showDialog(4);
				break;
			case 1002:
				instance.updateUnzipProgress(msg.arg1);
				break;
			case 1003:
				instance.dismissUnzipDialog();
				instance.showSplash();
				break;
			case 1004:
				instance.acquireWakeLock();
				break;
			case 1005:
				instance.releaseWakeLock();
				break;
			default:
				super.handleMessage(msg);
				break;
			}
		}

	};

	/**
	 * Nothing shown here assigns it except clearing; while it is null, onPause and onResume skip
	 * the engines, pauseGameplay skips rendering and releaseData skips the engine releases.
	 */
	public GL2JNIView glView = null;

	private MyRelativeLayout rootLayout = null;
	/**
	 * The decoded source and its screen-sized copy; both are recycled before a new background is
	 * decoded, and startGame expects both to be non-null.
	 */
	private Bitmap bgBitmap = null;
	private Bitmap scaledBgBitmap = null;
	private ProgressDialog progressDialog = null;

	private PowerManager.WakeLock wakeLock = null;
	/**
	 * Mirrors the lock's single held state because the lock is not reference counted;
	 * acquireWakeLock and releaseWakeLock act only when this flag says the state would change.
	 */
	private boolean wakeLockHeld = false;
	private ScreenOffReceiver screenOffReceiver = null;
	private SensorManager sensorManager;
	private Sensor accelerometer;
	private SensorEventListener sensorListener;
	/**
	 * Set in initViews and cleared in releaseData; uiHandler and getChannelCode rely on it being
	 * set.
	 */
	public static GameActivity instance = null;
	/**
	 * Last choice passed to enableAccelerometer, reapplied by restoreAccelerometer(true) when
	 * gameplay resumes.
	 */
	private boolean accelerometerEnabled;

	/**
	 * Starts false, so resumeGameplay does nothing until pauseGameplay has run once.
	 */
	public boolean paused = false;

	/**
	 * OK reopens the same dialog id through showDialog(type), so the dialog returns until the user
	 * picks the negative button, which dismisses it and starts the game.
	 */
	private AlertDialog createGcmErrorDialog(final int type,
			final int msgResId) {

		return new AlertDialog.Builder(this)
				.setTitle(ResourceUtils.getStringRes("dialog_title_gcm_error"))
				.setMessage(msgResId)
				.setPositiveButton(ResourceUtils.getStringRes("ok"),
						createErrorClickListener(type))
				.setNegativeButton(ResourceUtils.getStringRes("remind_me_later"),
						createRemindListener()).setCancelable(false).create();
	}

	/**
	 * Reads this activity's integer "channel" meta-data and zero-pads it to six digits, e.g. 42
	 * gives "000042" and a missing key gives 0, so "000000". If the lookup throws, the stack trace
	 * is printed and the empty string is returned.
	 */
	public static String getChannelCode() {
    	ActivityInfo appInfo;
    	String mychannel = "";
    	try {
    		appInfo = instance.getPackageManager()
    				.getActivityInfo(instance.getComponentName(), 
    						PackageManager.GET_META_DATA);
    		mychannel = String.format("%06d", appInfo.metaData.getInt("channel"));
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
        return mychannel;
    }
	
	private DialogInterface.OnClickListener createErrorClickListener(
			final int code) {

		return new DialogInterface.OnClickListener(){
			
			public void onClick(DialogInterface dialog, int which) {
				instance.showDialog(code);
			}};
	}

	/**
	 * The SDK proxy is told about the shutdown before finish(), as onDestroy also does.
	 */
	private DialogInterface.OnClickListener createExitListener() {
		DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {
				SGGameProxy.instance().onDestroy(GameActivity.this);
				finish();
			}
		};
		return listener;
	}

	/**
	 * A non-cancelable dialog whose only button exits the game; dialog ids 2, 3 and 4 use it for
	 * storage and unzip errors.
	 */
	private AlertDialog createSdErrorDialog(final int msgResId) {
		return new AlertDialog.Builder(this)
				.setTitle(ResourceUtils.getStringRes("sorry"))
				.setIcon(ResourceUtils.getDrawableRes("stat_notify_sdcard_usb"))
				.setMessage(msgResId)
				.setPositiveButton(ResourceUtils.getStringRes("ok"), createExitListener())
				.setCancelable(false).create();
	}

	/**
	 * Formats percent into the localized unzipping message; does nothing before showUnzipDialog or
	 * after dismissUnzipDialog, because the dialog is null then.
	 */
	final void updateUnzipProgress(int percent) {
		if (progressDialog != null) {
			progressDialog.setMessage(String.format(
					getString(ResourceUtils.getStringRes("dialog_msg_unzipping_file")),
					percent));
		}
	}

	private DialogInterface.OnClickListener createRemindListener() {
		DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				startGame();
			}
		};
		return listener;
	}

	/**
	 * The old background is detached before its bitmaps are recycled, so the view never draws a
	 * recycled bitmap; black shows until the new image, stretched to the display's width and
	 * height, is set.
	 */
	private void showSplashBackground(int resId) {
		rootLayout.setBackgroundDrawable(null);
		rootLayout.setBackgroundColor(Color.BLACK);
		if (scaledBgBitmap != null) {
			scaledBgBitmap.recycle();
			scaledBgBitmap = null;
		}
		if (bgBitmap != null) {
			bgBitmap.recycle();
			bgBitmap = null;
		}

		System.gc();

		Display display = instance.getWindowManager().getDefaultDisplay();
		Resources res = GameActivity.this.getResources();
		bgBitmap = BitmapFactory.decodeResource(res, resId);
		scaledBgBitmap = Bitmap.createScaledBitmap(bgBitmap,
				display.getWidth(), display.getHeight(), true);
		Drawable bg = new BitmapDrawable(res, scaledBgBitmap);
		rootLayout.setBackgroundDrawable(bg);

		// The 1500 ms delay keeps the splash on screen before startGame replaces it with a black
		// background.
		uiHandler.postDelayed(new Runnable() {
			public void run() {
				startGame();
			}
		}, 1500);
	}

	/**
	 * Dialog id 10: a blank, non-cancelable spinner.
	 */
	private Dialog createProgressDialog() {
		ProgressDialog result = new ProgressDialog(this);
		result.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		result.setCancelable(false);
		return result;
	}

	private void initSdks() {
		FlurryAgent.setReportLocation(false);
		BuglySdkUtils.init();
		LyCommonUtils.init(GameActivity.this);
	}

	/**
	 * Must run before anything that reads instance or rootLayout. It shows the unzip background
	 * scaled to the display and takes the wake lock, so the screen stays on while data is checked
	 * or unpacked.
	 */
	private void initViews() {
		instance = this;
		rootLayout = (MyRelativeLayout) findViewById(ResourceUtils
				.getIdRes("gameLayout"));

		Display display = instance.getWindowManager().getDefaultDisplay();
		Resources res = GameActivity.this.getResources();
		bgBitmap = BitmapFactory.decodeResource(res,
				ResourceUtils.getDrawableRes("unzip_bg"));
		scaledBgBitmap = Bitmap.createScaledBitmap(bgBitmap,
				display.getWidth(), display.getHeight(), true);
		Drawable bg = new BitmapDrawable(res, scaledBgBitmap);
		rootLayout.setBackgroundDrawable(bg);

		wakeLock = ((PowerManager) getSystemService(POWER_SERVICE))
				.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK
						| PowerManager.ON_AFTER_RELEASE, "MyWakeTag");
		// Without reference counting, one release undoes any number of acquires.
		wakeLock.setReferenceCounted(false);
		acquireWakeLock();

		GameDataUtils.init();
	}

	final void acquireWakeLock() {
		if (wakeLock != null && !wakeLockHeld) {
			wakeLock.acquire();
			wakeLockHeld = true;
		}
	}

	final void releaseWakeLock() {
		if (wakeLock != null && wakeLockHeld) {
			wakeLock.release();
			wakeLockHeld = false;
		}
	}

	/**
	 * Returns true only when data is already in place. False means either no storage is available
	 * (dialog 2 is shown) or an unzip has started, after which the splash is left to the uiHandler
	 * messages. Primary storage wins when both exist. Example: primary available and the
	 * preference set, but the folder deleted, so unzipToPrimary runs and false is returned.
	 */
	private boolean checkResourcesReady() {
		boolean result = false;

		if (!GameDataUtils.isPrimaryStorageAvailable() && !GameDataUtils.isSecondaryStorageAvailable()) {
			showDialog(2);
		} else {
			result = true;

			if (GameDataUtils.isPrimaryStorageAvailable()) {
				File dataFolder = new File(GameDataUtils.primaryDataPath);
				if (GameDataUtils.isDataOutdated()
						|| !GameDataUtils.getPreferences().getBoolean(
								"KEY_HAS_UNZIP_DATA", false)
						|| !dataFolder.exists()) {
					GameDataUtils.unzipToPrimary();
					result = false;
				}
			} else if (GameDataUtils.isSecondaryStorageAvailable()) {
				File dataFolder = new File(GameDataUtils.secondaryDataPath);
				if (GameDataUtils.isDataOutdated()
						|| !GameDataUtils.getPreferences().getBoolean(
								"KEY_HAS_UNZIP_DATA", false)
						|| !dataFolder.exists()) {
					GameDataUtils.unzipToSecondary();
					result = false;
				}
			}

		}

		return result;
	}

	final void showUnzipDialog() {
		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog
				.setTitle(ResourceUtils.getStringRes("dialog_title_unzipping_file"));
		// Called after the dialog is assigned, since updateUnzipProgress skips a null dialog; the
		// message starts at 0 percent.
		updateUnzipProgress(0);
		progressDialog.setCancelable(false);
		progressDialog.show();
	}

	final void dismissUnzipDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	final void showSplash() {
		showSplashBackground(ResourceUtils.getDrawableRes("ralvenia_splash"));
	}

	/**
	 * Reached after the splash delay or from the remind-later button. Engines are initialised
	 * before the view is created. The accelerometer listener is built here but only registered
	 * later through enableAccelerometer or restoreAccelerometer.
	 */
	final void startGame() {
		GameLog.info("GameActivity", "startGame");
		initEngines();
		GL2JNILib.createView();
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		sensorListener = new AccelerometerListener(this);
		registerScreenOffReceiver();

		// Drops the wake lock taken in initViews for the unzip and splash phase.
		releaseWakeLock();

		rootLayout.setBackgroundDrawable(null);
		rootLayout.setBackgroundColor(Color.BLACK);
		// Both bitmaps are recycled without null checks, so the splash background must have been
		// set first.
		scaledBgBitmap.recycle();
		scaledBgBitmap = null;
		bgBitmap.recycle();
		bgBitmap = null;

		System.gc();

		GameLog.info("GameActivity", "startGame 1");
		CommonUtils.onGameActive();
	}

	private void initEngines() {
		StoragePaths.init();
		CommonUtils.init();
		ExtHttpConnection.init();
		NotificationUtils.init();
		NetUtils.init();

		VideoEngine.init();
		AudioEngine.init();
		TextInput.init();
	}

	/**
	 * Only undoes an earlier pauseGameplay. The accelerometer is re-registered only if
	 * enableAccelerometer last asked for it.
	 */
	private void resumeGameplay() {
		if (paused) {
			paused = false;

			NotificationUtils.onGameResumed();
			glView.resumeRendering();

			CommonUtils.onGameActive();

			restoreAccelerometer(true);
		}
	}

	/**
	 * Reached from onStop and from the screen-off receiver. paused is set even while glView is
	 * null, but rendering, sensors and notifications are touched only once the view exists.
	 */
	final void pauseGameplay() {
		if (!paused) {
			paused = true;

			if (glView != null) {
				glView.pauseRendering();

				restoreAccelerometer(false);

				NotificationUtils.onGamePaused();
			}
		}
	}

	/**
	 * Runs last in onDestroy. The wake lock and receiver go first. Engines are released only if
	 * the game view existed, each step logged so a stall can be located; an exception in one step
	 * skips the rest. Then static references are cleared and the content view emptied so its views
	 * can be collected.
	 */
	private void releaseData() {
		if (wakeLock != null) {
			wakeLock.release();
			wakeLock = null;
		}
		unregisterScreenOffReceiver();
		sensorListener = null;
		sensorManager = null;
		accelerometer = null;

		GameLog.error("GameActivity", "GameActivity releaseData release utils");
		if (null != glView) {

			try {

				GameLog.error("GameActivity",
						"GameActivity releaseData release:ExtHttpConnection");

				ExtHttpConnection.release();

				GameLog.error("GameActivity",
						"GameActivity releaseData release:VideoEngine");

				VideoEngine.release();

				GameLog.error("GameActivity",
						"GameActivity releaseData release:AudioEngine");
				AudioEngine.release();

				GameLog.error("GameActivity",
						"GameActivity releaseData release:TextInput");
				TextInput.release();

				GameLog.error("GameActivity",
						"GameActivity releaseData release:DeviceInfo");
				StoragePaths.release();

				GameLog.error("GameActivity",
						"GameActivity releaseData release:DataUtils");
				GameDataUtils.release();

				GameLog.error("GameActivity",
						"GameActivity releaseData release:CommonUtils");
				CommonUtils.release();

				GameLog.error("GameActivity",
						"GameActivity releaseData release:NetUtils");

				NetUtils.release();

				GameLog.error("GameActivity",
						"GameActivity releaseData release:NotificationUtils");

				NotificationUtils.release();

			} catch (Exception e) {
				GameLog.error("GameActivity",
						"GameActivity try releaseData error");
			}
		}

		instance = null;
		glView = null;
		uiHandler = null;
		rootLayout = null;
		GameLog.error("GameActivity", "GameActivity rootView before");
		GameLog.error("GameActivity",
				"GameActivity releaseData release root view");
		ViewGroup rootView = ((ViewGroup) ((ViewGroup) getWindow()
				.getDecorView()).getChildAt(0));
		GameLog.error("GameActivity",
				"GameActivity releaseData release root view1");
		rootView.destroyDrawingCache();
		GameLog.error("GameActivity",
				"GameActivity releaseData release root view2");
		rootView.removeAllViews();
		GameLog.error("GameActivity",
				"GameActivity releaseData release root view3");
		GameLog.error("GameActivity", "GameActivity System.gc before");

		System.gc();
		GameLog.error("GameActivity",
				"GameActivity releaseData release root view4");
		GameLog.error("GameActivity", "GameActivity releaseData end");
	}

	/**
	 * Registered in startGame and unregistered in releaseData, so turning the screen off pauses
	 * gameplay only after the game has started.
	 */
	private void registerScreenOffReceiver() {
		screenOffReceiver = new ScreenOffReceiver(this);
		IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
		registerReceiver(screenOffReceiver, filter);
	}

	private void unregisterScreenOffReceiver() {
		if (screenOffReceiver != null) {
			unregisterReceiver(screenOffReceiver);
			screenOffReceiver = null;
		}
	}

	public MyRelativeLayout getRootLayout() {
		return rootLayout;
	}

	/**
	 * Always unregisters first so repeated enables never stack registrations; needs sensorManager,
	 * which startGame sets.
	 */
	protected void setAccelerometerListening(boolean enabled) {
		sensorManager.unregisterListener(sensorListener);
		if (enabled) {
			sensorManager.registerListener(sensorListener, accelerometer,
					SensorManager.SENSOR_DELAY_GAME);
		}
	}
	
	/**
	 * hertz is only logged; the rate is always SENSOR_DELAY_GAME.
	 */
	public void enableAccelerometer(final boolean enabled, final float hertz) {
		GameLog.debug("GameActivity", "enableAccelerometer " + enabled + ": "
				+ hertz + " Hz");
		setAccelerometerListening(enabled);
		this.accelerometerEnabled = enabled;
	}

	/**
	 * true reapplies the stored choice and false stops updates without changing it, so a pause
	 * followed by a resume restores the earlier state.
	 */
	protected void restoreAccelerometer(final boolean windowFocus) {
		if (windowFocus) {
			setAccelerometerListening(this.accelerometerEnabled);
		} else {
			setAccelerometerListening(false);
		}
	}
	
	@Override
	public void handleMessageEvent(MessageEvent event) {}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		SGGameProxy.instance().onActivityResult(this, requestCode, resultCode, data);
	}

	/**
	 * super is not called; the back key hands the exit flow to LyCommonUtils.
	 */
	@Override
	public void onBackPressed() {
		LyCommonUtils.exit();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		GameLog.error("GameActivity", "GameActivity onConfigurationChanged");

		super.onConfigurationChanged(newConfig);
	}

	/**
	 * ResourceUtils.context must be set before any resource-name lookup, the layout included.
	 * initViews runs before initSdks and sets instance. The splash is shown here only when
	 * checkResourcesReady finds the data ready.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		GameLog.error("GameActivity", "GameActivity onCreate");

		super.onCreate(savedInstanceState);

		ResourceUtils.context = this;

		setContentView(ResourceUtils.getLayoutRes("game_layout"));

		initViews();
		initSdks();

		GameLog.debug("GameActivity", "OnLoginNotify TxCommonUtils");

		if (checkResourcesReady()) {
			showSplash();
		}
	}

	/**
	 * Id 1 returns null when the SDK supplies its own exit dialog; ids without a case, such as 5
	 * and 6, fall through to the default.
	 */
	@Override
	protected Dialog onCreateDialog(int id, Bundle args) {
		Dialog result = null;

		switch (id) {
		case 1:
			if(SdkManager.getInstance().hasExitDialog()){
				SdkManager.getInstance().showExitDialog();
			} else {
				result = new AlertDialog.Builder(this)
				.setMessage(
						ResourceUtils
								.getStringRes("dialog_msg_exit_game"))
				.setPositiveButton(ResourceUtils.getStringRes("yes"),
						createExitListener())
				.setNegativeButton(
						ResourceUtils.getStringRes("no"), null)
				.create();
			}
			break;
		case 2:
			result = createSdErrorDialog(ResourceUtils
					.getStringRes("dialog_msg_need_mount_sd"));
			break;
		case 3:
			result = createSdErrorDialog(ResourceUtils
					.getStringRes("dialog_msg_sd_space_not_enough"));
			break;
		case 4:
			result = createSdErrorDialog(ResourceUtils
					.getStringRes("dialog_msg_unzip_failed"));
			break;
		case 7:
			result = new AlertDialog.Builder(this)
					.setMessage(
							ResourceUtils
									.getStringRes("dialog_msg_payment_purchased"))
					.setPositiveButton(ResourceUtils.getStringRes("ok"), null)
					.setCancelable(false).create();
			break;
		case 8:
			result = createGcmErrorDialog(
					8,
					ResourceUtils
							.getStringRes("dialog_msg_gcm_error_account_missing"));
			break;
		case 9:
			result = createGcmErrorDialog(
					9,
					ResourceUtils
							.getStringRes("dialog_msg_gcm_error_authentication_failed"));
			break;
		case 10:
			result = createProgressDialog();
			break;
		default:
			result = super.onCreateDialog(id, args);
		}

		return result;
	}

	/**
	 * SDK teardown runs before releaseData, and killSelf comes last, after every static reference
	 * has been cleared.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();

		GameLog.error("GameActivity", "GameActivity onDestroy");
		GameLog.error("GameActivity", "GameActivity releaseData after");

		SGGameProxy.instance().onDestroy(this);
		GameLog.error("GameActivity", "GameActivity super.onDestroy after");

		GameLog.error("GameActivity", "GameActivity SDK_YIJIE.onDestroy");
		if (SdkManager.getInstance() != null) {
			SdkManager.getInstance().destroy();
		}
		
		releaseData();
		Log.w("OnDestroy", "before killself");
		CommonUtils.killSelf();
		Log.w("OnDestroy", "after killself");
	}

	@Override
	protected void onNewIntent(Intent intent) {
		GameLog.error("GameActivity", "GameActivity onNewIntent");

		SGGameProxy.instance().onNewIntent(intent);
		super.onNewIntent(intent);
	}

	/**
	 * Engines pause only once the game view exists. The wake lock is released while wakeLockHeld
	 * stays set, so onResume takes it again.
	 */
	@Override
	protected void onPause() {
		GameLog.error("GameActivity", "GameActivity onPause");

		if (glView != null) {
			VideoEngine.pause();
			AudioEngine.pause();
		}
		if (wakeLockHeld) {
			wakeLock.release();
		}
		SGGameProxy.instance().onPause(this);
		super.onPause();
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		super.onPrepareDialog(id, dialog);
	}

	@Override
	protected void onRestart() {
		GameLog.error("GameActivity", "GameActivity onRestart");

		SGGameProxy.instance().onRestart(this);
		super.onRestart();
	}

	/**
	 * Mirrors onPause: the wake lock is retaken if it was held, and engines plus gameplay resume
	 * only once the game view exists.
	 */
	@Override
	protected void onResume() {
		GameLog.error("GameActivity", "GameActivity onResume");

		if (wakeLockHeld) {
			wakeLock.acquire();
		}
		if (glView != null) {
			VideoEngine.resume();
			AudioEngine.resume();

			resumeGameplay();
		}
		SGGameProxy.instance().onResume(this);
		super.onResume();
	}

	/**
	 * An analytics session opens on each start and is closed in onStop.
	 */
	@Override
	protected void onStart() {
		GameLog.error("GameActivity", "GameActivity onStart");
	
		FlurryAgent.setLogEnabled(false);
		FlurryAgent.init(this, "YOUR_FLURRY_API_KEY");
		FlurryAgent.onStartSession(this);
		SGGameProxy.instance().onStart(this);
		super.onStart();
	}

	@Override
	protected void onStop() {
		GameLog.error("GameActivity", "GameActivity onStop");
		FlurryAgent.onEndSession(this);
		SGGameProxy.instance().onStop(this);
		// Gameplay pauses when the activity stops being visible, not on onPause.
		pauseGameplay();
		super.onStop();
	}

}
