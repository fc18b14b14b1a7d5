package com.sandglass.game.interf;
// SKELETON
import com.sandglass.game.model.SGResult;
public interface SGRoleOptCallBackInf {
    void onCreate(SGResult result);
    void onUpgrade(SGResult result);
}
