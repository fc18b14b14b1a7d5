/*
 * Bridges the game's native code to the Sandglass SGGameProxy SDK. Native code calls the static
 * methods here for login, logout, payment, role reporting, the float menu, exit and screenshots,
 * and results go back through the native LYCallBackFunction. init must run first: it configures
 * the SDK, and its asynchronous result sets isSDKInitSuccess, which most other methods check
 * before doing anything (login, onFailHandler and screenShot do not check it). Calls that show SDK
 * UI are posted with runOnUiThread, while calls into native code are queued on the GL view with
 * queueEvent and are dropped with a log when glView is null. logoutType is shared between logout
 * and the listener's onLogout.
 */
package com.minelor.spartanwar.thirdparty.ly;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.sandglass.game.SGGameProxy;
import com.sandglass.game.interf.SGCommonResult;
import com.sandglass.game.interf.SGExitCallbackInf;
import com.sandglass.game.interf.SGPayCallBackInf;
import com.sandglass.game.interf.SGReportDataBackInf;
import com.sandglass.game.interf.SGRoleOptCallBackInf;
import com.sandglass.game.interf.SGUserListenerInf;
import com.sandglass.game.model.SGGameConfig;
import com.sandglass.game.model.SGResult;
import com.minelor.spartanwar.GameActivity;
import com.minelor.spartanwar.utils.resource.ResourceUtils;
import com.minelor.spartanwar.utils.gl.ScreenCaptureCallback;
import com.minelor.spartanwar.utils.system.GameLog;
import com.minelor.spartanwar.utils.system.StoragePaths;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

public class LyCommonUtils {
    private static final String TAG = "LyCommonUtils";

    /**
     * Starts false and is set only in init's completion callback, so every guarded method only
     * logs a warning and returns until the SDK reports a successful init.
     */
    static boolean isSDKInitSuccess = false;
    /**
     * Written by logout(int) and read in userListener.onLogout after a successful logout: 1 starts
     * a new login, 0 or 2 sends "ly_on_logout_success" to native code, and any other value does
     * nothing further.
     */
    static int logoutType = 0;

    /**
     * Indexed by optType in reportOptData, for the log line only; for example optType 3 logs
     * "upgrade_role=3", while 0 and any value outside 1..4 log as "error".
     */
    private static final String[] OP_TYPENAME = { "", "startup", "exit", "upgrade_role", "create_role" };

    /**
     * Implemented in native code; every result this class forwards to the game goes through it as
     * a function name plus a string payload, and each call here is queued on the GL view's thread.
     */
    public static native void LYCallBackFunction(String functionName, String data);

    /**
     * The support check and the switch both run on the UI thread; when the SDK reports no support,
     * only a log line is written and nothing reaches native code.
     */
    public static void changeAccount() {
        if (!isSDKInitSuccess) {
            GameLog.warn(TAG, "java changeAccount, sdk not init success!");
            return;
        }

        GameActivity.instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (SGGameProxy.instance().isSupportChangeAccount(GameActivity.instance, null)) {
                    GameLog.debug(TAG, "java changeAccount");
                    SGGameProxy.instance().changeAccount(GameActivity.instance, null);
                } else {
                    GameLog.debug(TAG, "do not support change account, please use 'logout' function!");
                }
            }
        });
    }

    /**
     * The SDK's result is only logged and not forwarded to native code; onUpgrade is part of the
     * same callback interface and only logs here.
     */
    public static void createRole(String roleId, String roleName, String zoneId) {
        if (!isSDKInitSuccess) {
            GameLog.warn(TAG, "java createRole, sdk not init success!");
            return;
        }

        GameLog.debug(TAG, String.format("java createRole :%s, %s, %s", roleId, roleName, zoneId));
        SGGameProxy.instance().createRole(GameActivity.instance, roleId, roleName, zoneId,
                new SGRoleOptCallBackInf() {
                    @Override
                    public void onCreate(SGResult result) {
                        if (result.isOK()) {
                            GameLog.debug(TAG, "java create role OK!");
                        } else {
                            GameLog.debug(TAG, "java create role fail!");
                        }
                    }

                    @Override
                    public void onUpgrade(SGResult result) {
                        GameLog.debug(TAG, "java createRole onUpgrade");
                    }
                });

    }

    /**
     * Either the SDK handles exit and calls onExit, or it reports it has no exit UI and a local
     * yes/no dialog is shown instead; both paths call the SDK's onDestroy before finishing the
     * activity.
     */
    public static void exit() {
        if (!isSDKInitSuccess) {
            GameLog.warn(TAG, "java exit, sdk not init success!");
            return;
        }

        GameLog.debug(TAG, "java exit");
        SGGameProxy.instance().exit(GameActivity.instance, new SGExitCallbackInf() {
            @Override
            public void onExit() {
                GameLog.debug(TAG, "java exit -- onExit");
                SGGameProxy.instance().onDestroy(GameActivity.instance);
                GameActivity.instance.finish();
            }

            @Override
            public void onNo3rdExiterProvide() {
                GameLog.debug(TAG, "java exit -- onNo3rdExiterProvide");

                new AlertDialog.Builder(GameActivity.instance)
                        .setMessage(ResourceUtils.getString("dialog_msg_exit_game"))
                        .setPositiveButton(ResourceUtils.getString("yes"),
                                new DialogInterface.OnClickListener() {
                                    // "Yes" releases the SDK and finishes the activity; the
                                    // negative button has a null listener, so "no" just dismisses
                                    // the dialog.
                                    public void onClick(DialogInterface dialog, int which) {

                                        SGGameProxy.instance().onDestroy(GameActivity.instance);
                                        GameActivity.instance.finish();
                                    }
                                }).setNegativeButton(ResourceUtils.getString("no"), null).create()
                        .show();
            }

        });

    }

    private static native void initJNI();

    /**
     * The SDK init call uses GameActivity.instance, while the listener, applicationInit and
     * onCreate use the activity parameter, so callers pass the same activity for both to refer to
     * one object.
     */
    public static void init(Activity activity) {
        // Called before the SDK is configured or any listener is registered.
        initJNI();

        SGGameConfig config = new SGGameConfig();

        config.setDebugState(false);
        config.setLocation("cn");
        config.setorientation(1);
        config.setProductId("YOUR_PRODUCT_ID");
        config.setSignKey("YOUR_SIGN_KEY");

        SGGameProxy.instance().initWithConfig(GameActivity.instance, config, new SGCommonResult() {
            @Override
            public void onComplete(SGResult result, Bundle extras) {
                // A null result counts as failure; a failure reports "ly_on_init_fail" to native
                // code and leaves every guarded method disabled.
                if (result != null && result.isOK()) {
                    isSDKInitSuccess = true;
                    GameLog.warn(TAG, "LY SDK init OK!");
                } else {
                    isSDKInitSuccess = false;
                    onFailHandler("ly_on_init_fail");
                }
            }
        });

        // Login and logout outcomes arrive through this listener rather than through callbacks
        // passed to login or logout.
        SGGameProxy.instance().setUserListener(activity, userListener);

        SGGameProxy.instance().applicationInit(activity);
        SGGameProxy.instance().onCreate(activity);
    }

    /**
     * Public shared listener registered in init. A successful login first shows the float menu,
     * then forwards the SDK message to native code as "ly_on_get_login_data"; a failed login sends
     * "ly_on_login_fail" with an empty payload.
     */
    public static SGUserListenerInf userListener = new SGUserListenerInf() {

        @Override
        public void onLogin(SGResult result) {
            if (result.isOK()) {
                LyCommonUtils.showFloatMenu(true);
                // Copied into a final local so the GL-thread runnable can read it after this
                // callback has returned.
                final String msg = result.getMsg();
                GameLog.debug(TAG, String.format("java onLogin:%s", result.getMsg()));

                if (GameActivity.instance.glView != null) {
                    GameActivity.instance.glView.queueEvent(new Runnable() {
                        @Override
                        public void run() {
                            LYCallBackFunction("ly_on_get_login_data", msg);
                        }
                    });
                } else {
                    GameLog.debug(TAG, "not found 'GLView!'");
                }
            } else {
                onFailHandler("ly_on_login_fail");
            }
        }

        @Override
        public void onLogout(SGResult sgResult) {
            if (sgResult.isOK()) {
                // 注销成功
                GameLog.debug(TAG, "java logout success");

                // The type stored by the latest logout call decides the follow-up: 1 goes straight
                // into a new login instead of telling native code.
                if (logoutType == 1) {
                    LyCommonUtils.login();
                } else if (logoutType == 0 || logoutType == 2) {
                    if (GameActivity.instance.glView != null) {
                        GameActivity.instance.glView.queueEvent(new Runnable() {
                            @Override
                            public void run() {
                                LYCallBackFunction("ly_on_logout_success", "");
                            }
                        });
                    } else {
                        GameLog.debug(TAG, "not found 'GLView!'");
                    }
                }

            } else {
                // 注销失败
                GameLog.debug(TAG, "java logout fail");
            }
        }
    };

    /**
     * Unlike most methods here there is no init check; the call is posted to the UI thread and its
     * outcome arrives in userListener.onLogin.
     */
    public static void login() {
        GameActivity.instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GameLog.debug(TAG, "java login");
                SGGameProxy.instance().login(GameActivity.instance, null);
            }
        });
    }

    /**
     * Hands the token id to the SDK through setUid; nothing is reported back to native code.
     */
    public static void loginConfirmed(String tokenId) {
        if (!isSDKInitSuccess) {
            GameLog.warn(TAG, "java loginConfirmed, sdk not init success!");
            return;
        }

        GameLog.debug(TAG, String.format("java loginConfirmed tokenId :%s", tokenId));
        SGGameProxy.instance().setUid(tokenId);
    }

    /**
     * The type is stored before the SDK call so onLogout sees the value for this request; a second
     * logout before the first result arrives overwrites it.
     */
    public static void logout(int logoutType) {
        if (!isSDKInitSuccess) {
            GameLog.warn(TAG, "java logout, sdk not init success!");
            return;
        }

        // Assigned through the class name because the parameter shadows the static field.
        LyCommonUtils.logoutType = logoutType;

        GameLog.debug(TAG, "java logout");
        SGGameProxy.instance().logout(GameActivity.instance, null);
    }

    /**
     * Sends the given function name with an empty payload on the GL thread; used by the init,
     * login and payment failure paths, and dropped with a warning when glView is null.
     */
    public static void onFailHandler(final String errorFuncName) {
        if (GameActivity.instance.glView != null) {
            GameActivity.instance.glView.queueEvent(new Runnable() {
                @Override
                public void run() {
                    LYCallBackFunction(errorFuncName, "");
                }
            });
        } else {
            GameLog.warn(TAG, "not found 'GLView!'");
        }
    }

    /**
     * Price, amount and buyParams are passed to payFixed unchanged; a successful payment is only
     * logged, and a failed one is reported to native code through onFailHandler.
     */
    public static void payItem(final String itemName, final String itemId, final int itemPrice,
                               final int itemAmount, final String buyParams) {

        if (!isSDKInitSuccess) {
            GameLog.warn(TAG, "java payItem, sdk not init success!");
            return;
        }

        GameActivity.instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GameLog.debug(
                        TAG,
                        String.format("java payFixed :%s, %s, %d, %d, %s", itemName, itemId,
                                itemPrice, itemAmount, buyParams));

                SGGameProxy.instance().payFixed(GameActivity.instance, itemName, itemId, itemPrice,
                        itemAmount, buyParams, new SGPayCallBackInf() {
                            @Override
                            public void onPay(SGResult result) {
                                if (result.isOK()) {
                                    // 支付成功
                                    GameLog.warn(TAG, "pay sucess!");
                                } else {
                                    onFailHandler("ly_on_login_fail");
                                }
                            }
                        });
            }
        });
    }

    private static native void releaseJNI();

    /**
     * Level and optType are turned into decimal strings before the SDK call, for example level 12
     * becomes "12" and optType 4 becomes "4"; the result is only logged.
     */
    public static void reportOptData(final String roleId, final String roleName, final int level,
                                     final int optType, final String zoneId, final String zoneName) {
        if (!isSDKInitSuccess) {
            GameLog.warn(TAG, "java reportOptData, sdk not init success!");
            return;
        }

        final String roleLevel = "" + level;
        final String requestType = "" + optType;

        String strOptTypeName = "error";
        // The bounds check keeps a negative or too-large optType from indexing past the array; 0
        // also stays "error" because of the strict lower bound.
        if (optType > 0 && optType < OP_TYPENAME.length)
            strOptTypeName = OP_TYPENAME[optType];

        GameLog.debug(
                TAG,
                String.format("java reportOptData :%s, %s, %d, %s=%d, %s, %s", roleId, roleName,
                        level, strOptTypeName, optType, zoneId, zoneName));

        SGGameProxy.instance().reportOptData(GameActivity.instance, roleId, roleName, roleLevel,
                requestType, zoneId, zoneName, new SGReportDataBackInf() {
                    @Override
                    public void onCallBack(SGResult result) {
                        if (result.isOK()) {
                            GameLog.debug(TAG, "report sucess!");
                        } else {
                            GameLog.debug(TAG, "report fail!");
                        }
                    }
                });
    }

    /**
     * Packs the five values into a map under fixed keys, with the level as a decimal string, and
     * submits it; there is no callback and no result.
     */
    public static void roleInfo(String roleId, String roleName, int roleLevel, String zoneID,
                                String zoneName) {

        if (!isSDKInitSuccess) {
            GameLog.warn(TAG, "java roleInfo, sdk not init success!");
            return;
        }

        final HashMap<String, String> dataMap = new HashMap<String, String>();
        dataMap.put("roleId", roleId);
        dataMap.put("roleName", roleName);
        dataMap.put("roleLevel", "" + roleLevel);
        dataMap.put("zoneId", zoneID);
        dataMap.put("zoneName", zoneName);

        GameLog.debug(
                TAG,
                String.format("java submitExtendData roleInfo :%s, %s, %d, %s, %s", roleId,
                        roleName, roleLevel, zoneID, zoneName));
        SGGameProxy.instance().submitExtendData(GameActivity.instance, dataMap);
    }

    /**
     * The GL view captures the frame and calls back with a bitmap; the file is then written on the
     * UI thread into StoragePaths.getStoragePath() under the given name. An existing file is
     * deleted first, and shotType is sent to native code as "on_screen_shot_result" only after the
     * JPEG (quality 60) is written and closed.
     */
    public static void screenShot(final String filename, final String shotType) {
        GameActivity.instance.glView.captureScreen(new ScreenCaptureCallback() {
            @Override
            public void onScreenCaptured(final Bitmap capturedBitmap) {
                GameActivity.instance.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        GameLog.debug(TAG, "path:" + StoragePaths.getStoragePath());
                        File file = new File(StoragePaths.getStoragePath(), filename);
                        if (file.exists()) {
                            file.delete();
                        }
                        try {
                            FileOutputStream stream = new FileOutputStream(file);
                            // The inner finally closes the stream even if compress or flush
                            // throws; the exception then reaches the outer catch, which only
                            // prints it, so native code gets no result in that case.
                            try {
                                capturedBitmap.compress(Bitmap.CompressFormat.JPEG, 60, stream);
                                stream.flush();
                            } finally {
                                stream.close();
                            }
                            if (GameActivity.instance.glView != null) {
                                GameActivity.instance.glView.queueEvent(new Runnable() {
                                    @Override
                                    public void run() {
                                        LYCallBackFunction("on_screen_shot_result", shotType);
                                    }
                                });
                            }
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    /**
     * Called by onLogin with true after a successful login; true shows the SDK float menu and
     * false hides it, on the UI thread.
     */
    public static void showFloatMenu(final Boolean flag) {
        if (!isSDKInitSuccess) {
            GameLog.warn(TAG, "java showFloatMenu, sdk not init success!");
            return;
        }

        GameActivity.instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GameLog.debug(TAG, String.format("java showFloatMenu :%b", flag));
                if (flag) {
                    SGGameProxy.instance().showFloatMenu(GameActivity.instance);
                } else {
                    SGGameProxy.instance().hideFloatMenu(GameActivity.instance);
                }
            }
        });
    }

    /**
     * The SDK receives these as roleId, level string, zone and name, in that order; the result is
     * only logged, and onCreate is part of the same callback interface and only logs here.
     */
    public static void upgradeRole(String roleId, int roleLevel, String roleZone, String roleName) {

        if (!isSDKInitSuccess) {
            GameLog.warn(TAG, "java upgradeRole, sdk not init success!");
            return;
        }

        String strRoleLevel = "" + roleLevel;

        GameLog.debug(TAG, String.format("java upgradeRole :%s, %s, %s, %s", roleId, strRoleLevel,
                roleZone, roleName));
        SGGameProxy.instance().upgradeRole(GameActivity.instance, roleId, strRoleLevel, roleZone,
                roleName, new SGRoleOptCallBackInf() {

                    @Override
                    public void onCreate(SGResult result) {
                        GameLog.debug(TAG, "upgradeRole onCreate");
                    }

                    @Override
                    public void onUpgrade(SGResult result) {
                        if (result.isOK()) {
                            GameLog.debug(TAG, "upgrade role OK!");
                        } else {
                            GameLog.debug(TAG, "upgrade role fail!");
                        }
                    }
                });
    }
}
