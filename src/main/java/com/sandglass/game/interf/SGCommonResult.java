package com.sandglass.game.interf;
import android.os.Bundle;
import com.sandglass.game.model.SGResult;
/**
 * Told the outcome of the proxy's init.
 */
public interface SGCommonResult {
    void onComplete(SGResult result, Bundle bundle);
}
