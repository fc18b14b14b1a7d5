package com.sandglass.game.interf;
import com.sandglass.game.model.SGResult;
/**
 * Told the outcome of one payFixed call.
 */
public interface SGPayCallBackInf {
    void onPay(SGResult result);
}
