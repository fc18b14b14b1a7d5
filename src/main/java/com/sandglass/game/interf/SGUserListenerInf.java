package com.sandglass.game.interf;
import com.sandglass.game.model.SGResult;
/**
 * Told each login (ok with the login data, or failed) and each logout.
 */
public interface SGUserListenerInf {
    void onLogin(SGResult result);
    void onLogout(SGResult result);
}
