package com.sandglass.game.interf;
import com.sandglass.game.model.SGResult;
/**
 * Told the outcome of a reportOptData call.
 */
public interface SGReportDataBackInf {
    void onCallBack(SGResult result);
}
