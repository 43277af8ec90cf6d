/*
 * Holds the single list view of the live screen, found by id under the root passed to bind.
 */
package com.syriza.finzg19f9.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.rqenergy.jjdt.R;

public final class ActivityLiveBinding {
    public final RecyclerView recyclerView;

    private ActivityLiveBinding(View root) {
        recyclerView = root.findViewById(R.id.recycler_view);
    }

    public static ActivityLiveBinding bind(View root) {
        return new ActivityLiveBinding(root);
    }
}
