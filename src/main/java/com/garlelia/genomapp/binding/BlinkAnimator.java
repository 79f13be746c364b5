/*
 * Runs two kinds of view animation: starting or stopping a frame-by-frame background, and an
 * endless fade-out and fade-in blink. Blink state lives in two static five-slot arrays that every
 * view shares, indexed by the view's numeric tag.
 */
package com.garlelia.genomapp.binding;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

public class BlinkAnimator {
    /**
     * Slot i stays true while the view tagged i+1 should keep blinking. A tag outside 1 to 5
     * throws ArrayIndexOutOfBoundsException.
     */
    private static boolean[] blinking = {false, false, false, false, false};
    /**
     * True while a fade runs in that slot, so a second setBlinking(true) does not start another.
     */
    private static boolean fadeStarted[] = {false, false, false, false, false};

    public static void setAnimationRunning(View view, boolean start) {
        AnimationDrawable animation = (AnimationDrawable) view.getBackground();
        if (start) {
            animation.start();
        } else {
            animation.stop();
        }
    }

    public static void setBlinking(View view, boolean flick) {
        // The view's tag holds its 1-based slot in the state arrays
        final String tag = (String) view.getTag();
        // For tag "2" this writes slot 1. Passing false stops nothing at once; the running fade is
        // cancelled at its next repeat.
        blinking[Integer.valueOf(tag) - 1] = flick;
        if (flick) {
            AlphaAnimation fade = new AlphaAnimation(1.0f, 0.0f);
            fade.setDuration(1000L);
            fade.setRepeatCount(Animation.INFINITE);
            fade.setRepeatMode(Animation.REVERSE);
            fade.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                    // Repeats come every second, each half of the 1.0 to 0.0 to 1.0 cycle.
                    // Clearing fadeStarted here lets a later setBlinking(true) start a new fade.
                    if (blinking[Integer.valueOf(tag) - 1] == false) {
                        fade.cancel();
                        fadeStarted[Integer.valueOf(tag) - 1] = false;
                    }
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                }
            });

            if (fadeStarted[Integer.valueOf(tag) - 1] == false) {
                fadeStarted[Integer.valueOf(tag) - 1] = true;
                view.startAnimation(fade);
            }
        }
    }
}
