/*
 * Shows a two-button alert whose choice goes to one OnResultListener as a string code. The dialog
 * dismisses itself after either button.
 */
package com.syriza.finzg19f9.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

/**
 * Tells that a spot is for members only. The result is "1" for opening a membership and "0"
 * for cancel.
 */
public class DialogVipHint extends DialogFragment {

    /**
     * Callers compare the result with the literal strings "1" and "0", not numbers.
     */
    public interface OnResultListener {
        void onResult(String result);
    }

    /**
     * Called by both buttons; set it through setOnResultListener before showing. A back press or
     * outside touch dismisses without any result.
     */
    private OnResultListener onResultListener;

    public static DialogVipHint newInstance() {
        return new DialogVipHint();
    }

    public void setOnResultListener(OnResultListener onResultListener) {
        this.onResultListener = onResultListener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireActivity())
                .setTitle("会员专享")
                .setMessage("该景点为会员专享内容，开通会员后即可浏览。")
                .setNegativeButton("取消", (dialog, which) -> onResultListener.onResult("0"))
                .setPositiveButton("开通会员", (dialog, which) -> onResultListener.onResult("1"))
                .create();
    }
}
