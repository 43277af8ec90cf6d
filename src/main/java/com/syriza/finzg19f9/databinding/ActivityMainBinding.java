/*
 * Gives typed access to the main screen's views: the ViewPager2 of pages, four bottom tabs each
 * made of a layout, an icon and a label, and the music bar with its progress view, track name and
 * controls. All lookups happen once in the private constructor, reached only through bind.
 */
package com.syriza.finzg19f9.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.rqenergy.jjdt.R;
import com.syriza.finzg19f9.view.MusicProgressBar;

public final class ActivityMainBinding {
    public final ViewPager2 viewPager;
    /**
     * Tab fields come in numbered sets: tab n is llTabn for clicks, ivTabn for its icon and tvTabn
     * for its label, so each tab needs all three ids in the layout.
     */
    public final LinearLayout llTab1;
    public final LinearLayout llTab2;
    public final LinearLayout llTab3;
    public final LinearLayout llTab4;
    public final ImageView ivTab1;
    public final ImageView ivTab2;
    public final ImageView ivTab3;
    public final ImageView ivTab4;
    public final TextView tvTab1;
    public final TextView tvTab2;
    public final TextView tvTab3;
    public final TextView tvTab4;
    public final LinearLayout llMusic;
    /**
     * MusicProgressBar is a custom view from this app's view package, not a platform progress bar.
     */
    public final MusicProgressBar musicProgress;
    public final TextView tvMusicName;
    public final ImageView ivMusicPlay;
    /**
     * Despite the iv prefix, the previous, next, list and close controls are TextViews; only
     * ivMusicPlay is an ImageView.
     */
    public final TextView ivMusicPrevious;
    public final TextView ivMusicNext;
    public final TextView ivMusicList;
    public final TextView ivMusicClose;

    private ActivityMainBinding(View root) {
        viewPager = root.findViewById(R.id.view_pager);
        llTab1 = root.findViewById(R.id.ll_tab1);
        llTab2 = root.findViewById(R.id.ll_tab2);
        llTab3 = root.findViewById(R.id.ll_tab3);
        llTab4 = root.findViewById(R.id.ll_tab4);
        ivTab1 = root.findViewById(R.id.iv_tab1);
        ivTab2 = root.findViewById(R.id.iv_tab2);
        ivTab3 = root.findViewById(R.id.iv_tab3);
        ivTab4 = root.findViewById(R.id.iv_tab4);
        tvTab1 = root.findViewById(R.id.tv_tab1);
        tvTab2 = root.findViewById(R.id.tv_tab2);
        tvTab3 = root.findViewById(R.id.tv_tab3);
        tvTab4 = root.findViewById(R.id.tv_tab4);
        llMusic = root.findViewById(R.id.ll_music);
        musicProgress = root.findViewById(R.id.music_progress);
        tvMusicName = root.findViewById(R.id.tv_music_name);
        ivMusicPlay = root.findViewById(R.id.iv_music_play);
        ivMusicPrevious = root.findViewById(R.id.iv_music_previous);
        ivMusicNext = root.findViewById(R.id.iv_music_next);
        ivMusicList = root.findViewById(R.id.iv_music_list);
        ivMusicClose = root.findViewById(R.id.iv_music_close);
    }

    public static ActivityMainBinding bind(View root) {
        return new ActivityMainBinding(root);
    }
}
