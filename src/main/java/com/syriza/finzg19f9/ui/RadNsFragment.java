/*
 * Tab page that shows a fixed title and text through PlainFragment.
 */
package com.syriza.finzg19f9.ui;

public class RadNsFragment extends PlainFragment {

    public RadNsFragment() {
        super("指南", "指南页：方向与出行指南。");
    }
}
