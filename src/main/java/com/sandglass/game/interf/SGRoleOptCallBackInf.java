package com.sandglass.game.interf;
import com.sandglass.game.model.SGResult;
/**
 * Told the outcome of a createRole (onCreate) or upgradeRole (onUpgrade) call.
 */
public interface SGRoleOptCallBackInf {
    void onCreate(SGResult result);
    void onUpgrade(SGResult result);
}
