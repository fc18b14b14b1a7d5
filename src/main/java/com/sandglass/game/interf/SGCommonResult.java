package com.sandglass.game.interf;
// SKELETON
import android.os.Bundle;
import com.sandglass.game.model.SGResult;
public interface SGCommonResult {
    void onComplete(SGResult result, Bundle bundle);
}
