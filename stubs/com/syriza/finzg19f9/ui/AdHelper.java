package com.syriza.finzg19f9.ui;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Stand-in for the ad service (an ad SDK, not part of this app): one plain placeholder banner.
 */
public class AdHelper {

    public static void showBanner(ViewGroup container, Activity activity) {
        TextView banner = new TextView(activity);
        banner.setText("广告位");
        banner.setGravity(Gravity.CENTER);
        banner.setBackgroundColor(0xFFE0E0E0);
        banner.setMinHeight((int) (48 * activity.getResources().getDisplayMetrics().density));
        container.removeAllViews();
        container.addView(banner, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public static class Control {
        public void showBanner(ViewGroup container, Activity activity) {
            AdHelper.showBanner(container, activity);
        }
    }
}
