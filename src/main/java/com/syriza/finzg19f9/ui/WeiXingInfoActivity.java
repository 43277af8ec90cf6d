/*
 * Screen that shows a fixed title and text through PlainActivity.
 */
package com.syriza.finzg19f9.ui;

public class WeiXingInfoActivity extends PlainActivity {

    public WeiXingInfoActivity() {
        super("卫星地图", "卫星地图：查看卫星影像。");
    }
}
