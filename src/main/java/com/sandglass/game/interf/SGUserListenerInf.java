package com.sandglass.game.interf;
// SKELETON
import com.sandglass.game.model.SGResult;
public interface SGUserListenerInf {
    void onLogin(SGResult result);
    void onLogout(SGResult result);
}
