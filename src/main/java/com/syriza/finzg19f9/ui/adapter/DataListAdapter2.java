package com.syriza.finzg19f9.ui.adapter;

import com.syriza.finzg19f9.net.common.vo.ScenicSpotVO;

public class DataListAdapter2 extends TitleVipAdapter<ScenicSpotVO> {

    public DataListAdapter2(OnItemClickListener<ScenicSpotVO> onItemClickListener) {
        setOnItemClickListener(onItemClickListener);
    }
}
