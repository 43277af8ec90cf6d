/*
 * Looks up the keyword field, search button and result list of the address search layout by id
 * once, when bind is called with the root; an id missing from the layout leaves its field null.
 */
package com.syriza.finzg19f9.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.rqenergy.jjdt.R;

public final class ActivityAddressSearchBinding {
    public final EditText etKeyword;
    public final Button btnSearch;
    public final RecyclerView recyclerView;

    private ActivityAddressSearchBinding(View root) {
        etKeyword = root.findViewById(R.id.et_keyword);
        btnSearch = root.findViewById(R.id.btn_search);
        recyclerView = root.findViewById(R.id.recycler_view);
    }

    public static ActivityAddressSearchBinding bind(View root) {
        return new ActivityAddressSearchBinding(root);
    }
}
