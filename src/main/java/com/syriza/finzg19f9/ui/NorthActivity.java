package com.syriza.finzg19f9.ui;

/**
 * The "指南针" screen.
 */
public class NorthActivity extends PlainActivity {

    public NorthActivity() {
        super("指南针", "指南针：显示手机所指的正北方向。");
    }
}
