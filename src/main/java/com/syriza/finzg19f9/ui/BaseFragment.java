/*
 * Base for fragments backed by a view binding. A subclass returns a layout id; onCreateView
 * inflates it and stores the binding from BaseActivity.bind in mBinding. onViewCreated then calls
 * the onInitView hook, so mBinding is already set when the hook runs. canClick is a one-second
 * click throttle kept separately in each fragment.
 */
package com.syriza.finzg19f9.ui;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public abstract class BaseFragment<VB> extends Fragment {

    private static final long CLICK_INTERVAL = 1000;

    public VB mBinding;
    /**
     * Starting one interval back lets the first click pass even just after boot: at
     * elapsedRealtime 500, 500 - (-1000) = 1500, which is not below 1000.
     */
    private long lastClickTime = -CLICK_INTERVAL;

    public abstract int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(inflater, container, savedInstanceState), container, false);
        mBinding = BaseActivity.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onInitView();
    }

    public void onInitView() {
    }

    public boolean isSwipeEnabled() {
        return false;
    }

    /**
     * False for a second click within a second of the last one, so that one tap acts once.
     */
    public boolean canClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < CLICK_INTERVAL) {
            return false;
        }
        // Only accepted clicks move the window, so rejected taps never extend it: a click at 0
        // passes, one at 900 fails, and one at 1000 passes.
        lastClickTime = now;
        return true;
    }
}
