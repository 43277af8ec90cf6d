/*
 * Tab page that shows a fixed title and text through PlainFragment.
 */
package com.syriza.finzg19f9.ui;

public class MineFragment extends PlainFragment {

    public MineFragment() {
        super("我的", "我的页：账号与设置。");
    }

    public static MineFragment newInstance() {
        return new MineFragment();
    }
}
