/*
 * Shows an alert with one phone-type text field and passes the typed text to the listener when the
 * confirm button is pressed; cancel just dismisses.
 */
package com.syriza.finzg19f9.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.text.InputType;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

public class DialogPhone extends DialogFragment {

    public interface OnPhoneListener {
        void onPhone(String code);
    }

    /**
     * Set through setOnPhoneListener and held in a plain field, not in the arguments bundle, so it
     * is not restored if the system recreates the fragment.
     */
    private OnPhoneListener onPhoneListener;

    public static DialogPhone newInstance() {
        return new DialogPhone();
    }

    public void setOnPhoneListener(OnPhoneListener onPhoneListener) {
        this.onPhoneListener = onPhoneListener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        EditText editText = new EditText(requireActivity());
        editText.setHint("请输入电话号码");
        // TYPE_CLASS_PHONE only brings up a phone keypad; the text is passed on as typed and may
        // be empty.
        editText.setInputType(InputType.TYPE_CLASS_PHONE);
        return new AlertDialog.Builder(requireActivity())
                .setTitle("电话")
                .setView(editText)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> onPhoneListener.onPhone(editText.getText().toString()))
                .create();
    }
}
