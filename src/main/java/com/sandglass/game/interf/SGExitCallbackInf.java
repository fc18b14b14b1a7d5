package com.sandglass.game.interf;
import com.sandglass.game.model.SGResult;
/**
 * Told how to exit: onExit after the SDK's own exit UI, onNo3rdExiterProvide when the SDK has none.
 */
public interface SGExitCallbackInf {
    void onExit();
    void onNo3rdExiterProvide();
}
