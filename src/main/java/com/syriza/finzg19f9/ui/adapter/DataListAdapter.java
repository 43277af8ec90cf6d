/*
 * A TitleVipAdapter of ScenicSpotVO rows whose tap listener is set once, in the constructor.
 */
package com.syriza.finzg19f9.ui.adapter;

import com.syriza.finzg19f9.net.common.vo.ScenicSpotVO;

public class DataListAdapter extends TitleVipAdapter<ScenicSpotVO> {

    public DataListAdapter(OnItemClickListener<ScenicSpotVO> onItemClickListener) {
        setOnItemClickListener(onItemClickListener);
    }
}
