/*
 * Screen that shows a fixed title and text through PlainActivity.
 */
package com.syriza.finzg19f9.ui;

public class NorthActivity extends PlainActivity {

    public NorthActivity() {
        super("指南针", "指南针：显示手机所指的正北方向。");
    }
}
