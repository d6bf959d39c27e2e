/*
 * Builds 500 ms horizontal slide animations measured in fractions of the view's own width.
 */
package com.bratetra.fivelife.util;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public class AnimationUtil {
    private static final String TAG =AnimationUtil.class.getSimpleName();

    // right--->left
    public static TranslateAnimation moveToViewLeft() {
        // X runs from 1.0 to 0, so the view slides in from one full width to the right to its
        // laid-out spot.
        TranslateAnimation mHiddenAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        mHiddenAction.setDuration(500);
        return mHiddenAction;
    }

    // left-->right
    public static TranslateAnimation moveToViewLocation() {
        // X runs from 0 to 1.0, moving the view one width to the right. With no fillAfter set, it
        // returns to its laid-out spot when the animation ends.
        TranslateAnimation mHiddenAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                1.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        mHiddenAction.setDuration(500);
        return mHiddenAction;
    }
}
