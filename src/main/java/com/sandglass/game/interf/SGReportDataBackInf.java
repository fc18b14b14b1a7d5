package com.sandglass.game.interf;
// SKELETON
import com.sandglass.game.model.SGResult;
public interface SGReportDataBackInf {
    void onCallBack(SGResult result);
}
