package com.syriza.finzg19f9.entity;

/**
 * Called by a confirm dialog when its positive button is pressed.
 */
public interface IDialogCallBack {
    void ok(String msg);
}
