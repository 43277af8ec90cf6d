/*
 * Shows a confirm and cancel alert whose text comes from getMessage, which subclasses such as
 * DialogExit override. The base picks its text from the int "type" stored in the arguments by
 * newInstance. On confirm, the same message goes to the callback so one IDialogCallBack can tell
 * which dialog fired.
 */
package com.syriza.finzg19f9.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.syriza.finzg19f9.entity.IDialogCallBack;

public class PublicDialog extends DialogFragment {

    private IDialogCallBack callBack;

    public static PublicDialog newInstance(int type) {
        PublicDialog dialog = new PublicDialog();
        Bundle args = new Bundle();
        args.putInt("type", type);
        dialog.setArguments(args);
        return dialog;
    }

    public void setCallBack(IDialogCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Type 16 asks whether to close the music player.
     */
    protected String getMessage() {
        // requireArguments throws when no arguments were set, so the base version works only on
        // instances made by newInstance(int); any type but 16 gives an empty message.
        return 16 == requireArguments().getInt("type") ? "确定关闭音乐播放器吗？" : "";
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireActivity())
                .setTitle("提示")
                .setMessage(getMessage())
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> {
                    // A missing callback is allowed; confirm then only dismisses.
                    if (callBack != null) {
                        callBack.ok(getMessage());
                    }
                })
                .create();
    }
}
