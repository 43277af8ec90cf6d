package com.syriza.finzg19f9.databinding;

import android.view.View;
import android.widget.TextView;

import com.rqenergy.jjdt.R;

public final class ItemDataBinding {
    public final TextView tvTitle;
    public final TextView tvVip;

    private ItemDataBinding(View root) {
        tvTitle = root.findViewById(R.id.tv_title);
        tvVip = root.findViewById(R.id.tv_vip);
    }

    public static ItemDataBinding bind(View root) {
        return new ItemDataBinding(root);
    }
}
