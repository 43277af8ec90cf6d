package com.syriza.finzg19f9.databinding;

import android.view.View;
import android.widget.TextView;

import com.rqenergy.jjdt.R;

public final class ItemMusicBinding {
    public final TextView tvName;
    public final TextView tvSinger;

    private ItemMusicBinding(View root) {
        tvName = root.findViewById(R.id.tv_name);
        tvSinger = root.findViewById(R.id.tv_singer);
    }

    public static ItemMusicBinding bind(View root) {
        return new ItemMusicBinding(root);
    }
}
