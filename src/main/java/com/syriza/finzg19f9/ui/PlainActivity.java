/*
 * Subclasses fix both strings in a public no-argument constructor, because the system creates
 * activities that way. init then sets the custom title and puts the text into tvContent of
 * layout_plain.
 */
package com.syriza.finzg19f9.ui;

import android.os.Bundle;

import com.rqenergy.jjdt.R;
import com.syriza.finzg19f9.databinding.LayoutPlainBinding;

/**
 * A screen that shows its title and one line saying what it is.
 */
public abstract class PlainActivity extends BaseActivity<LayoutPlainBinding> {

    private final String title;
    private final String content;

    protected PlainActivity(String title, String content) {
        this.title = title;
        this.content = content;
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.layout_plain;
    }

    @Override
    public void init() {
        setCustomTitle(title);
        viewBinding.tvContent.setText(content);
    }
}
