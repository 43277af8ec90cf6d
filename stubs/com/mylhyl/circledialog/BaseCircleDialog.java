package com.mylhyl.circledialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

/**
 * Stand-in for the CircleDialog library (no registry serves it): a framework AlertDialog with
 * title, text and two buttons, or a ProgressDialog, from the Params its builders fill in.
 */
public class BaseCircleDialog extends DialogFragment {

    public interface OnButtonClickListener {
        boolean onClick(View v);
    }

    public interface ConfigDialog {
        void onConfig(Params params);
    }

    public static class Params {
        public String title;
        public String text;
        public String negativeText;
        public OnButtonClickListener negativeListener;
        public String positiveText;
        public OnButtonClickListener positiveListener;
        public String progressText;
        public int progressStyle;
        public float widthRatio = 0.9f;
        public boolean cancelable = true;
        /**
         * Whether a touch outside the dialog closes it.
         */
        public boolean j;
    }

    public Params params = new Params();

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        setCancelable(params.cancelable);
        Dialog dialog;
        if (params.progressText != null) {
            ProgressDialog progressDialog = new ProgressDialog(requireActivity());
            progressDialog.setProgressStyle(params.progressStyle);
            progressDialog.setIndeterminate(true);
            progressDialog.setMessage(params.progressText);
            dialog = progressDialog;
        } else {
            dialog = new AlertDialog.Builder(requireActivity())
                    .setTitle(params.title)
                    .setMessage(params.text)
                    .setNegativeButton(params.negativeText, (d, which) -> click(params.negativeListener, d, which))
                    .setPositiveButton(params.positiveText, (d, which) -> click(params.positiveListener, d, which))
                    .create();
        }
        dialog.setCanceledOnTouchOutside(params.j);
        return dialog;
    }

    private static void click(OnButtonClickListener listener, android.content.DialogInterface dialog, int which) {
        if (listener != null) {
            // The listener's boolean result is ignored here, and the framework AlertDialog closes
            // after any button click. In CircleDialog, returning false from this listener keeps
            // the dialog open.
            listener.onClick(((AlertDialog) dialog).getButton(which));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        WindowManager.LayoutParams attributes = getDialog().getWindow().getAttributes();
        attributes.width = (int) (getResources().getDisplayMetrics().widthPixels * params.widthRatio);
        getDialog().getWindow().setAttributes(attributes);
    }
}
