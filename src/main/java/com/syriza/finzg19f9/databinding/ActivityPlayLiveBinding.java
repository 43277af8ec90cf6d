/*
 * Holds the VideoView of the live playback screen, found by id under the root passed to bind.
 */
package com.syriza.finzg19f9.databinding;

import android.view.View;
import android.widget.VideoView;

import com.rqenergy.jjdt.R;

public final class ActivityPlayLiveBinding {
    public final VideoView videoView;

    private ActivityPlayLiveBinding(View root) {
        videoView = root.findViewById(R.id.video_view);
    }

    public static ActivityPlayLiveBinding bind(View root) {
        return new ActivityPlayLiveBinding(root);
    }
}
