package com.syriza.finzg19f9.ui.adapter;

import android.content.Context;

import com.syriza.finzg19f9.net.common.vo.VideoSourceVO;

/**
 * Live video sources. The rows inflate from their parent, so the context is not kept.
 */
public class LiveListAdapter extends TitleVipAdapter<VideoSourceVO> {

    public LiveListAdapter(Context context) {
    }

    @Override
    protected String getTitle(VideoSourceVO item) {
        return item.getTitle();
    }

    @Override
    protected boolean isVip(VideoSourceVO item) {
        return item.isVip();
    }
}
