/*
 * Screen with a fixed title and text shown through PlainActivity; startAc launches it with the
 * given number in the "type" extra.
 */
package com.syriza.finzg19f9.ui;

import android.content.Context;
import android.content.Intent;

public class MeasureActivity extends PlainActivity {

    public MeasureActivity() {
        super("测量", "测量工具：在地图上测量距离与面积。");
    }

    public static void startAc(Context context, int type) {
        Intent intent = new Intent(context, MeasureActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }
}
