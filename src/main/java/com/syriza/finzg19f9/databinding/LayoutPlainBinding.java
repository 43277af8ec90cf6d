/*
 * Holds the title and content text views of the plain layout, found by id under the root passed to
 * bind.
 */
package com.syriza.finzg19f9.databinding;

import android.view.View;
import android.widget.TextView;

import com.rqenergy.jjdt.R;

public final class LayoutPlainBinding {
    public final TextView tvTitle;
    public final TextView tvContent;

    private LayoutPlainBinding(View root) {
        tvTitle = root.findViewById(R.id.tv_title);
        tvContent = root.findViewById(R.id.tv_content);
    }

    public static LayoutPlainBinding bind(View root) {
        return new LayoutPlainBinding(root);
    }
}
