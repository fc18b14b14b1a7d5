package com.sandglass.game;
// SKELETON
import android.app.Activity;
import android.content.Intent;
import java.util.HashMap;
import com.sandglass.game.interf.*;
import com.sandglass.game.model.SGGameConfig;
public class SGGameProxy {
    private static final SGGameProxy instance = new SGGameProxy();
    public static SGGameProxy instance() { return instance; }
    public void initWithConfig(Activity activity, SGGameConfig config, SGCommonResult result) {}
    public void setUserListener(Activity activity, SGUserListenerInf listener) {}
    public void applicationInit(Activity activity) {}
    public void onCreate(Activity activity) {}
    public void onStart(Activity activity) {}
    public void onRestart(Activity activity) {}
    public void onResume(Activity activity) {}
    public void onPause(Activity activity) {}
    public void onStop(Activity activity) {}
    public void onDestroy(Activity activity) {}
    public void onNewIntent(Intent intent) {}
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {}
    public boolean isSupportChangeAccount(Activity activity, Object custom) { return false; }
    public void changeAccount(Activity activity, Object custom) {}
    public void createRole(Activity activity, String roleId, String roleName, String zoneId, SGRoleOptCallBackInf cb) {}
    public void upgradeRole(Activity activity, String roleId, String roleLevel, String zoneId, String roleName, SGRoleOptCallBackInf cb) {}
    public void exit(Activity activity, SGExitCallbackInf cb) {}
    public void login(Activity activity, Object custom) {}
    public void logout(Activity activity, Object custom) {}
    public void setUid(String uid) {}
    public void payFixed(Activity activity, String itemName, String itemId, int price, int amount, String params, SGPayCallBackInf cb) {}
    public void reportOptData(Activity activity, String roleId, String roleName, String roleLevel, String type, String zoneId, String zoneName, SGReportDataBackInf cb) {}
    public void submitExtendData(Activity activity, HashMap<String, String> data) {}
    public void showFloatMenu(Activity activity) {}
    public void hideFloatMenu(Activity activity) {}
}
