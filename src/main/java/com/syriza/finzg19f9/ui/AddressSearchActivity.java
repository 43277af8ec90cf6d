/*
 * Runs the keyword search screen. The trimmed keyword and the "type" extra go into
 * DataListFragment.createDto. The request is sent through NRequestManager.getStreetListNew, and
 * the result replaces the adapter's data on the UI thread. Tapping a result opens it through
 * DataListFragment.openSpot. BaseActivity sets the layout and viewBinding before init runs.
 */
package com.syriza.finzg19f9.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.rqenergy.jjdt.R;
import com.syriza.finzg19f9.databinding.ActivityAddressSearchBinding;
import com.syriza.finzg19f9.entity.MainDataCallBack;
import com.syriza.finzg19f9.net.NRequestManager;
import com.syriza.finzg19f9.net.common.vo.CountryVO;
import com.syriza.finzg19f9.net.common.vo.ScenicSpotVO;
import com.syriza.finzg19f9.ui.adapter.DataListAdapter;

import java.util.ArrayList;
import java.util.List;

public class AddressSearchActivity extends BaseActivity<ActivityAddressSearchBinding> {

    public DataListAdapter adapter;

    /**
     * The type extra is read back at search time; an intent without it searches with 1.
     */
    public static void startIntent(Context context, int type) {
        Intent intent = new Intent(context, AddressSearchActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_address_search;
    }

    @Override
    public void init() {
        setCustomTitle("搜索");
        adapter = new DataListAdapter(vo -> DataListFragment.openSpot(this, vo));
        viewBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        viewBinding.recyclerView.setAdapter(adapter);
        viewBinding.btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String keyword = viewBinding.etKeyword.getText().toString().trim();
                // The keyword is trimmed first, so whitespace-only input shows the prompt and
                // sends nothing.
                if (TextUtils.isEmpty(keyword)) {
                    Toast.makeText(AddressSearchActivity.this, "请输入搜索内容", Toast.LENGTH_SHORT).show();
                    return;
                }
                NRequestManager.getStreetListNew(DataListFragment.createDto(getIntent().getIntExtra("type", 1), keyword), new MainDataCallBack() {
                    @Override
                    public void callBackData(List<ScenicSpotVO> list) {
                        // The callback runs on the request thread, so the update is posted to the
                        // UI thread; null from a failed request shows an empty list instead of the
                        // old results.
                        runOnUiThread(() -> adapter.setData(list != null ? list : new ArrayList<>()));
                    }

                    @Override
                    public void callBackCountryData(List<CountryVO> list) {
                    }
                });
            }
        });
    }
}
