/*
 * Holds the single list view of the data list fragment, found by id under the fragment root given
 * to bind.
 */
package com.syriza.finzg19f9.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.rqenergy.jjdt.R;

public final class FragmentDataListBinding {
    public final RecyclerView recyclerView;

    private FragmentDataListBinding(View root) {
        recyclerView = root.findViewById(R.id.recycler_view);
    }

    public static FragmentDataListBinding bind(View root) {
        return new FragmentDataListBinding(root);
    }
}
