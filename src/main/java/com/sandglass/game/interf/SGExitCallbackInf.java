package com.sandglass.game.interf;
// SKELETON
import com.sandglass.game.model.SGResult;
public interface SGExitCallbackInf {
    void onExit();
    void onNo3rdExiterProvide();
}
