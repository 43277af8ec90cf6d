/*
 * Shows a list of live video sources fetched through MapVRAPI.getLive, with a loading dialog up
 * while the request runs. init sets the title and calls requestData, which builds the adapter,
 * shows the dialog and starts the fetch. The callback switches to the UI thread, dismisses the
 * dialog, then fills the RecyclerView or shows a short toast when the list is null. Tapping an
 * item goes through startPlayback, which may send VIP sources to loginOrVip instead of playing
 * them.
 */
package com.syriza.finzg19f9.ui;

import android.os.Bundle;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import lib.dialog.circle.LoadingDialog;

import com.mylhyl.circledialog.BaseCircleDialog;
import com.rqenergy.jjdt.R;
import com.syriza.finzg19f9.databinding.ActivityLiveBinding;
import com.syriza.finzg19f9.net.CacheUtils;
import com.syriza.finzg19f9.net.MapVRAPI;
import com.syriza.finzg19f9.net.common.vo.VideoSourceVO;
import com.syriza.finzg19f9.net.constants.FeatureEnum;
import com.syriza.finzg19f9.ui.adapter.LiveListAdapter;

import java.util.List;

public class LiveActivity extends BaseActivity<ActivityLiveBinding> {
    private String url = "http://world.ipanda.com/live_m.html";
    private LiveListAdapter adapter;
    private BaseCircleDialog circleDialog;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_live;
    }

    @Override
    public void init() {
        setCustomTitle("直播列表");
        requestData();
    }

    private void startPlayback(VideoSourceVO source) {
        // Playback is blocked only when all three hold: the source is VIP, CacheUtils reports
        // payment is needed, and MAP_VR cannot be used. A VIP source with no payment needed plays
        // directly.
        if (source.isVip() && CacheUtils.isNeedPay() && !CacheUtils.canUse(FeatureEnum.MAP_VR)) {//是vip资源，并且被要求付费
            loginOrVip();
        } else {
            PlayLiveActivity.startIntent(LiveActivity.this, source);
        }
    }

    private void requestData() {
        // The adapter and its click listener are created before the fetch, so setResultList only
        // has to attach and fill it.
        adapter = new LiveListAdapter(this);
        adapter.setOnItemClickListener(source -> startPlayback(source));

        // Dismissing any earlier dialog first keeps repeated calls from stacking loading dialogs.
        if (circleDialog != null) {
            circleDialog.dismiss();
        }
        LoadingDialog.Builder builder = new LoadingDialog.Builder();
        builder.setWidthRatio(0.5f);
        builder.setCancelable(true);
        builder.setCanceledOnTouchOutside(true);
        builder.setProgressText("加载中...");
        builder.setProgressStyle(1);
        circleDialog = builder.show(getSupportFragmentManager());

        MapVRAPI.getLive(new MapVRAPI.ICallbackStreet() {
            @Override
            public void callback(List<VideoSourceVO> videoList) {
                // The dialog and views are touched only inside runOnUiThread, so the thread the
                // callback arrives on does not matter.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (circleDialog != null) {
                            circleDialog.dismiss();
                        }
                        if (videoList != null) {
                            setResultList(videoList);
                        } else {
                            Toast.makeText(LiveActivity.this, "暂无数据", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });

    }

    private void setResultList(List<VideoSourceVO> episodeList) {
        // An empty list leaves the RecyclerView without a layout manager or adapter, and unlike a
        // null list it shows no toast.
        if (episodeList != null && !episodeList.isEmpty()) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setSmoothScrollbarEnabled(true);
            linearLayoutManager.setAutoMeasureEnabled(true);
            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
            viewBinding.recyclerView.setLayoutManager(linearLayoutManager);
            viewBinding.recyclerView.setHasFixedSize(true);
            viewBinding.recyclerView.setItemAnimator(new DefaultItemAnimator());
            viewBinding.recyclerView.setNestedScrollingEnabled(false);
            viewBinding.recyclerView.setAdapter(adapter);
            adapter.setData(episodeList);
        }
    }
}
