/*
 * Lists the scenic spots of one type. newInstance keeps the type in the arguments, and onInitView
 * sets up the list and requests the first page that createDto builds. Rows that arrive in the
 * callback are appended on the UI thread. A tap goes through openSpot, which either sends the user
 * to login or VIP or opens the spot in WebActivity.
 */
package com.syriza.finzg19f9.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.rqenergy.jjdt.R;
import com.syriza.finzg19f9.databinding.FragmentDataListBinding;
import com.syriza.finzg19f9.entity.MainDataCallBack;
import com.syriza.finzg19f9.net.CacheUtils;
import com.syriza.finzg19f9.net.NRequestManager;
import com.syriza.finzg19f9.net.common.dto.SearchScenicSpotDto;
import com.syriza.finzg19f9.net.common.vo.CountryVO;
import com.syriza.finzg19f9.net.common.vo.ScenicSpotVO;
import com.syriza.finzg19f9.net.constants.FeatureEnum;
import com.syriza.finzg19f9.ui.adapter.DataListAdapter;

import java.util.List;

/**
 * The scenic spots of one category: 1 = 720yun, 2 = baidu, 3 = google (international).
 */
public class DataListFragment extends BaseFragment<FragmentDataListBinding> {

    public DataListAdapter adapter;

    public static DataListFragment newInstance(int type) {
        DataListFragment fragment = new DataListFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    static SearchScenicSpotDto createDto(int type, String keyword) {
        SearchScenicSpotDto dto = new SearchScenicSpotDto();
        dto.setUserUpload(false);
        dto.setKeyword(keyword);
        // Types 1 and 2 pick their own tags and any other value falls to the third; only 3 also
        // marks the search international, so type 4 would get the third tag without that flag.
        dto.setTag(1 == type ? "720yun" : 2 == type ? "baidu" : "google");
        if (3 == type) {
            dto.setInternational(true);
        }
        // Always the first page of 20 rows, with no user uploads; onInitView passes an empty
        // keyword.
        dto.setPageIndex(0);
        dto.setPageSize(20);
        return dto;
    }

    static void openSpot(BaseActivity<?> activity, ScenicSpotVO vo) {
        // Only VIP spots are gated, and only when payment is needed and the MAP_VR feature cannot
        // be used; every other spot opens directly.
        if (vo.isVip() && CacheUtils.isNeedPay() && !CacheUtils.canUse(FeatureEnum.MAP_VR)) {
            activity.loginOrVip();
        } else {
            WebActivity.startMe(activity, vo);
        }
    }

    @Override
    public int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_data_list;
    }

    @Override
    public void onInitView() {
        // The cast requires the host activity to be a BaseActivity.
        adapter = new DataListAdapter(vo -> openSpot((BaseActivity<?>) requireActivity(), vo));
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity()));
        mBinding.recyclerView.setAdapter(adapter);
        NRequestManager.getStreetListNew(createDto(requireArguments().getInt("type"), ""), new MainDataCallBack() {
            @Override
            public void callBackData(List<ScenicSpotVO> list) {
                // Posting runs the append on the UI thread whatever thread delivers the callback;
                // a null list adds nothing.
                mBinding.recyclerView.post(() -> {
                    if (list != null) {
                        adapter.addData(list);
                    }
                });
            }

            @Override
            public void callBackCountryData(List<CountryVO> list) {
            }
        });
    }
}
