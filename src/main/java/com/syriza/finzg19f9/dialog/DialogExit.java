/*
 * Reuses PublicDialog's buttons and callback, but asks whether to exit the app.
 */
package com.syriza.finzg19f9.dialog;

public class DialogExit extends PublicDialog {

    public static DialogExit newInstance() {
        return new DialogExit();
    }

    @Override
    protected String getMessage() {
        return "确定要退出应用吗？";
    }
}
