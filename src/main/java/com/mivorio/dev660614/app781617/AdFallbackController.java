/*
 * Lets callers reset the fallback index and request the next network for a container.
 */
package com.mivorio.dev660614.app781617;

import android.app.Activity;
import android.view.View;

public interface AdFallbackController {
    void resetFallbackIndex();

    void getNextFallbackNetwork(Activity activity, View container);
}
