package com.sandglass.game.interf;
// SKELETON
import com.sandglass.game.model.SGResult;
public interface SGPayCallBackInf {
    void onPay(SGResult result);
}
