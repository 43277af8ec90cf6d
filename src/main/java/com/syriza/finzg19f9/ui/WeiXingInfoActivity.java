package com.syriza.finzg19f9.ui;

/**
 * The "卫星地图" screen.
 */
public class WeiXingInfoActivity extends PlainActivity {

    public WeiXingInfoActivity() {
        super("卫星地图", "卫星地图：查看卫星影像。");
    }
}
