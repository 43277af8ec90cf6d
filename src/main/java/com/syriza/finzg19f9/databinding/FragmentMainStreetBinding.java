/*
 * Binds the street page's header and tab strip: back and search controls, three tab layouts each
 * with its own indicator view, and the ViewPager2 the tabs switch between. Lookups run once in the
 * private constructor.
 */
package com.syriza.finzg19f9.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.rqenergy.jjdt.R;

public final class FragmentMainStreetBinding {
    public final TextView ivBack;
    public final TextView ivSearch;
    public final LinearLayout tab1;
    public final LinearLayout tab2;
    public final LinearLayout tab3;
    /**
     * Indicators are plain Views matched to tabs only by number, indicator1 to tab1 and so on.
     */
    public final View indicator1;
    public final View indicator2;
    public final View indicator3;
    public final ViewPager2 viewPager;

    private FragmentMainStreetBinding(View root) {
        ivBack = root.findViewById(R.id.iv_back);
        ivSearch = root.findViewById(R.id.iv_search);
        tab1 = root.findViewById(R.id.tab1);
        tab2 = root.findViewById(R.id.tab2);
        tab3 = root.findViewById(R.id.tab3);
        indicator1 = root.findViewById(R.id.indicator1);
        indicator2 = root.findViewById(R.id.indicator2);
        indicator3 = root.findViewById(R.id.indicator3);
        viewPager = root.findViewById(R.id.view_pager);
    }

    public static FragmentMainStreetBinding bind(View root) {
        return new FragmentMainStreetBinding(root);
    }
}
