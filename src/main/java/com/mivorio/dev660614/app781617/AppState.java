package com.mivorio.dev660614.app781617;

import android.content.Context;

final class AppState {
    private AppState() {
    }

    /**
     * The index opens at its first cell.
     */
    static int getStartPosition(Context context) {
        return 0;
    }
}
