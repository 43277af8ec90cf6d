/*
 * Binds the home tab's views by id. There are six shortcut text views and two rows of three text
 * entries each, one for address search and one for main street. Three separate RecyclerViews and a
 * FrameLayout for the banner complete it. All lookups run once in the private constructor.
 */
package com.syriza.finzg19f9.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rqenergy.jjdt.R;

public final class FragmentMainTabStreetBinding {
    public final TextView phoneView;
    public final TextView liveView;
    public final TextView northView;
    public final TextView localMusicView;
    public final TextView measureView;
    public final TextView weiXingView;
    /**
     * The First, Second and Third suffixes are fixed slots, so the layout must provide each id; a
     * missing one leaves its field null rather than failing here.
     */
    public final TextView addressSearchFirst;
    public final TextView addressSearchSecond;
    public final TextView addressSearchThird;
    public final TextView mainStreetFirst;
    public final TextView mainStreetSecond;
    public final TextView mainStreetThird;
    /**
     * Each list is its own RecyclerView, so each needs its own layout manager and adapter before
     * it shows anything.
     */
    public final RecyclerView googleRecycler;
    public final RecyclerView yunRecycler;
    public final RecyclerView baiduRecycler;
    public final FrameLayout bannerContainer;

    private FragmentMainTabStreetBinding(View root) {
        phoneView = root.findViewById(R.id.phone_view);
        liveView = root.findViewById(R.id.live_view);
        northView = root.findViewById(R.id.north_view);
        localMusicView = root.findViewById(R.id.local_music_view);
        measureView = root.findViewById(R.id.measure_view);
        weiXingView = root.findViewById(R.id.wei_xing_view);
        addressSearchFirst = root.findViewById(R.id.address_search_first);
        addressSearchSecond = root.findViewById(R.id.address_search_second);
        addressSearchThird = root.findViewById(R.id.address_search_third);
        mainStreetFirst = root.findViewById(R.id.main_street_first);
        mainStreetSecond = root.findViewById(R.id.main_street_second);
        mainStreetThird = root.findViewById(R.id.main_street_third);
        googleRecycler = root.findViewById(R.id.google_recycler);
        yunRecycler = root.findViewById(R.id.yun_recycler);
        baiduRecycler = root.findViewById(R.id.baidu_recycler);
        bannerContainer = root.findViewById(R.id.banner_container);
    }

    public static FragmentMainTabStreetBinding bind(View root) {
        return new FragmentMainTabStreetBinding(root);
    }
}
