/*
 * Drives the splash screen from its animation: loadData starts when the animation starts, and when
 * it ends MainHome opens and StartActivity finishes, so Back does not return to it.
 */
package com.vallarex.general.ui;

import android.content.Intent;
import android.view.animation.Animation;

class SplashAnimationListener implements Animation.AnimationListener {
    final StartActivity activity;
    SplashAnimationListener(StartActivity activity){
        this.activity = activity;
    }
    public void onAnimationEnd(Animation animation) {
        // 打开主页面
        Intent intent = new Intent(activity, MainHome.class);
        activity.startActivity(intent);
        activity.finish();
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
        activity.loadData();
    }
}
