/*
 * Receives spot list and country list results; NRequestManager calls it on a worker thread, with
 * null when a request fails.
 */
package com.syriza.finzg19f9.entity;

import com.syriza.finzg19f9.net.common.vo.CountryVO;
import com.syriza.finzg19f9.net.common.vo.ScenicSpotVO;

import java.util.List;

public interface MainDataCallBack {
    void callBackData(List<ScenicSpotVO> list);

    void callBackCountryData(List<CountryVO> list);
}
