/*
 * A TitleVipAdapter of VideoSourceVO rows, which the adapter's bound on T requires to be
 * ScenicSpotVO types.
 */
package com.syriza.finzg19f9.ui.adapter;

import android.content.Context;

import com.syriza.finzg19f9.net.common.vo.VideoSourceVO;

public class LiveListAdapter extends TitleVipAdapter<VideoSourceVO> {

    public LiveListAdapter(Context context) {
    }
}
