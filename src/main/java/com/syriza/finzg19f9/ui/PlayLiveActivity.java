/*
 * Plays a video. startIntent goes through BaseActivity.startWithSpot, and init reads the "title"
 * and "url" extras, sets the title, gives the parsed URI to the VideoView and starts playback at
 * once.
 */
package com.syriza.finzg19f9.ui;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.rqenergy.jjdt.R;
import com.syriza.finzg19f9.databinding.ActivityPlayLiveBinding;
import com.syriza.finzg19f9.net.common.vo.VideoSourceVO;

public class PlayLiveActivity extends BaseActivity<ActivityPlayLiveBinding> {

    public static void startIntent(Context context, VideoSourceVO source) {
        startWithSpot(context, PlayLiveActivity.class, source);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_play_live;
    }

    @Override
    public void init() {
        setCustomTitle(getIntent().getStringExtra("title"));
        viewBinding.videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("url")));
        viewBinding.videoView.start();
    }
}
