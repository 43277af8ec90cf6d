/*
 * Receives the confirm click of PublicDialog together with that dialog's message text.
 */
package com.syriza.finzg19f9.entity;

public interface IDialogCallBack {
    void ok(String msg);
}
