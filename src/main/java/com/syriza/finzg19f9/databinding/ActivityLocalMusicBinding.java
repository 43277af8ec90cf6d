/*
 * Finds every view of the local music screen once by id under the given root and keeps them as
 * final fields. These are the header, the track list with its letter side bar and hint, the lyric
 * view and seek bar, the playback controls, the empty and loading views and an ad container. bind
 * is the only way to create it. A field is null when its id is absent from the layout.
 */
package com.syriza.finzg19f9.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rqenergy.jjdt.R;
import com.syriza.finzg19f9.view.LoadingView;
import com.syriza.finzg19f9.view.LyricView;
import com.syriza.finzg19f9.view.SideBar;

public final class ActivityLocalMusicBinding {
    public final TextView backButton;
    public final TextView titleText;
    public final LinearLayout contentLayout;
    public final RecyclerView recyclerView;
    public final SideBar sideBar;
    public final TextView letterHint;
    public final LyricView lyricView;
    public final SeekBar seekBar;
    public final TextView modeButton;
    public final TextView prevButton;
    /**
     * playButton is an ImageView while the other controls are TextViews, so code that changes its
     * look sets an image, not text.
     */
    public final ImageView playButton;
    public final TextView nextButton;
    public final TextView emptyView;
    public final LoadingView loadingView;
    public final FrameLayout adContainer;

    /**
     * All lookups search only the subtree of root, so root must be the view the layout was
     * inflated into, such as the activity's content view.
     */
    private ActivityLocalMusicBinding(View root) {
        backButton = root.findViewById(R.id.back_button);
        titleText = root.findViewById(R.id.title_text);
        contentLayout = root.findViewById(R.id.content_layout);
        recyclerView = root.findViewById(R.id.recycler_view);
        sideBar = root.findViewById(R.id.side_bar);
        letterHint = root.findViewById(R.id.letter_hint);
        lyricView = root.findViewById(R.id.lyric_view);
        seekBar = root.findViewById(R.id.seek_bar);
        modeButton = root.findViewById(R.id.mode_button);
        prevButton = root.findViewById(R.id.prev_button);
        playButton = root.findViewById(R.id.play_button);
        nextButton = root.findViewById(R.id.next_button);
        emptyView = root.findViewById(R.id.empty_view);
        loadingView = root.findViewById(R.id.loading_view);
        adContainer = root.findViewById(R.id.ad_container);
    }

    public static ActivityLocalMusicBinding bind(View root) {
        return new ActivityLocalMusicBinding(root);
    }
}
