/*
 * Subclasses fix both strings in their no-argument constructor, so a page that the fragment
 * manager re-creates after a restore shows the same text without needing arguments. onInitView
 * fills tvTitle and tvContent once the binding exists.
 */
package com.syriza.finzg19f9.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.rqenergy.jjdt.R;
import com.syriza.finzg19f9.databinding.LayoutPlainBinding;

/**
 * A tab page that shows its title and one line saying what it is.
 */
public abstract class PlainFragment extends BaseFragment<LayoutPlainBinding> {

    private final String title;
    private final String content;

    protected PlainFragment(String title, String content) {
        this.title = title;
        this.content = content;
    }

    @Override
    public int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.layout_plain;
    }

    @Override
    public void onInitView() {
        mBinding.tvTitle.setText(title);
        mBinding.tvContent.setText(content);
    }
}
