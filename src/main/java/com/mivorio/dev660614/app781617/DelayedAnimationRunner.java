/*
 * Runnable that starts a stored animation on a view when run, holding the view only weakly so a
 * pending run does not keep the view alive.
 */
package com.mivorio.dev660614.app781617;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

final class DelayedAnimationRunner implements Runnable {
    private final WeakReference<View> viewRef;
    private final Animation animation;

    public DelayedAnimationRunner(View view, Animation anim) {
        this.viewRef = new WeakReference<>(view);
        this.animation = anim;
    }

    @Override
    public final void run() {
        // Null here means the view has already been garbage-collected.
        View view = this.viewRef.get();

        // A gone view is not animated. A null view or animation also skips.
        if (view != null && animation != null && view.getVisibility() != View.GONE) {
            // An INVISIBLE view passes the check and still receives the animation.
            view.startAnimation(animation);
        }
    }
}
