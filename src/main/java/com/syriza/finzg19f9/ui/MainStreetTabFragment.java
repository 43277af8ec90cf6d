/*
 * Builds a tab that shows three horizontal lists of scenic-spot entries fetched from the network,
 * plus buttons that launch other activities. onInitView calls initViews, which wires the phone,
 * address-search and street buttons, creates the three adapters, sends the three list requests and
 * attaches the remaining listeners. Each request's result is posted to one list's view and handed
 * to that list's adapter. Tapping any item goes through openScenicSpot, which opens WebActivity or
 * shows DialogVipHint. The weiXingView handler keeps a counter and a first-use flag in
 * SharePreferenceUtils to decide when WeiXingInfoActivity may open.
 */
package com.syriza.finzg19f9.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Contacts;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import b.h.a.a_2;
import b.k.a.b_2;
import common.core.base.util.AppConfig;
import common.main.base.dialog.KyLoading;
import common.main.base.util.PermissionGroup;
import common.main.base.util.PermissionUtils;

import com.rqenergy.jjdt.R;
import com.syriza.finzg19f9.databinding.FragmentMainTabStreetBinding;
import com.syriza.finzg19f9.dialog.DialogPhone;
import com.syriza.finzg19f9.dialog.DialogVipHint;
import com.syriza.finzg19f9.entity.MainDataCallBack;
import com.syriza.finzg19f9.net.CacheUtils;
import com.syriza.finzg19f9.net.NRequestManager;
import com.syriza.finzg19f9.net.common.dto.SearchScenicSpotDto;
import com.syriza.finzg19f9.net.common.vo.CountryVO;
import com.syriza.finzg19f9.net.common.vo.ScenicSpotVO;
import com.syriza.finzg19f9.net.constants.FeatureEnum;
import com.syriza.finzg19f9.net.util.SharePreferenceUtils;
import com.syriza.finzg19f9.ui.adapter.DataListAdapter;

import java.util.List;

public class MainStreetTabFragment extends BaseFragment<FragmentMainTabStreetBinding> {

    /**
     * The three adapters are created in initAdapters and filled by loadStreetLists; a field's name
     * does not match the tag it is fed with: googleAdapter gets the 720yun list, yunAdapter the
     * baidu list and baiduAdapter the google list.
     */
    public DataListAdapter googleAdapter;
    public DataListAdapter yunAdapter;
    public DataListAdapter baiduAdapter;

    public static MainStreetTabFragment newInstance() {
        return new MainStreetTabFragment();
    }

    /**
     * Wires the top buttons, then must run initAdapters before loadStreetLists, so that every
     * posted addItems finds a non-null adapter when it runs.
     */
    public final void initViews() {
        mBinding.phoneView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogPhone dialogPhone = DialogPhone.newInstance();
                // The code chosen in the phone dialog is passed along, but openContacts opens the
                // contacts app in the same way whatever it is.
                dialogPhone.setOnPhoneListener(code -> openContacts(code));
                dialogPhone.show(getChildFragmentManager(), "DialogPhone");
            }

            private void openContacts(String code) {
                // The explicit contacts component may not exist on a device, in which case
                // startActivity throws and the catch falls back to the pick action.
                try {
                    Intent intent = new Intent();
                    intent.setClassName("com.android.contacts", "com.android.contacts.activities.PeopleActivity");
                    startActivity(intent);
                } catch (Exception e) {
                    // fall back to the system contact picker
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_PICK);
                    intent.setData(Contacts.People.CONTENT_URI);
                    startActivity(intent);
                }
            }
        });

        // Only the visibility depends on CacheUtils.isNeedPay; the click listeners below are
        // attached either way, so hidden buttons still hold them.
        if (CacheUtils.isNeedPay()) {
            mBinding.addressSearchFirst.setVisibility(View.VISIBLE);
            mBinding.addressSearchSecond.setVisibility(View.VISIBLE);
            mBinding.addressSearchThird.setVisibility(View.VISIBLE);
        } else {
            mBinding.addressSearchFirst.setVisibility(View.GONE);
            mBinding.addressSearchSecond.setVisibility(View.GONE);
            mBinding.addressSearchThird.setVisibility(View.GONE);
        }


        mBinding.addressSearchFirst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The three address-search buttons pass 1, 2 and 3, while the street buttons below
                // pass 0, 1 and 2, so the two activities are given different starting values.
                AddressSearchActivity.startIntent(requireActivity(),1);
            }
        });

        mBinding.addressSearchSecond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddressSearchActivity.startIntent(requireActivity(),2);
            }
        });

        mBinding.addressSearchThird.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddressSearchActivity.startIntent(requireActivity(),3);
            }
        });

        mBinding.mainStreetFirst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainStreetActivity.startIntent(requireActivity(),0);
            }
        });
        mBinding.mainStreetSecond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainStreetActivity.startIntent(requireActivity(),1);
            }
        });
        mBinding.mainStreetThird.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainStreetActivity.startIntent(requireActivity(),2);
            }
        });

        initAdapters();
        loadStreetLists();
        initClickListeners();
    }

    /**
     * Each adapter routes taps to its own handler, but all three handlers end in openScenicSpot,
     * so item taps behave the same in every list.
     */
    public final void initAdapters() {
        yunAdapter = new DataListAdapter(this::onYunItemClick);
        mBinding.yunRecycler.setAdapter(yunAdapter);
        mBinding.yunRecycler.setLayoutManager(new LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false));

        baiduAdapter = new DataListAdapter(this::onBaiduItemClick);
        mBinding.baiduRecycler.setAdapter(baiduAdapter);
        mBinding.baiduRecycler.setLayoutManager(new LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false));

        googleAdapter = new DataListAdapter(this::onGoogleItemClick);
        mBinding.googleRecycler.setAdapter(googleAdapter);
        mBinding.googleRecycler.setLayoutManager(new LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false));
    }

    public final void initClickListeners() {
        mBinding.liveView.setOnClickListener(v ->
                startActivity(new Intent(requireActivity(), LiveActivity.class)));

        mBinding.northView.setOnClickListener(v ->
                startActivity(new Intent(requireActivity(), NorthActivity.class)));

        mBinding.localMusicView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Below Android M storage permission is granted at install time, so the music list
                // opens straight away; from M on it opens only when WRITE_EXTERNAL_STORAGE is
                // already granted.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        a_2.b_2 builder = new a_2.b_2();
                        builder.p("权限申请");
                        builder.a(params -> params.j = true);
                        builder.q(0.8f);
                        builder.o("请授予应用存储权限，否则您无法正常读取本地音乐列表。");
                        builder.j("暂不", null);
                        // requestPermission is handed to k as a callback and is not called here;
                        // the permission request happens only if that callback runs.
                        builder.k("去授权", this::requestPermission);
                        builder.r(requireActivity().getSupportFragmentManager());
                    } else {
                        startActivity(new Intent(requireActivity(), LocalMusicActivity.class));
                    }
                } else {
                    startActivity(new Intent(requireActivity(), LocalMusicActivity.class));
                }
            }

            // Receives the outcome of the storage request: a denial shows a toast asking the user
            // to check storage permission, a grant opens LocalMusicActivity.
            private void handlePermissionResult(Boolean granted) throws Throwable {
                if (!granted) {
                    Toast.makeText(requireActivity(), "请检查手机存储权限是否开启！", Toast.LENGTH_SHORT).show();
                } else {
                    startActivity(new Intent(requireActivity(), LocalMusicActivity.class));
                }
            }

            private boolean requestPermission(View v) {
                b_2 rxPermissions = new b_2(requireActivity());
                rxPermissions.p(Manifest.permission.WRITE_EXTERNAL_STORAGE).w(this::handlePermissionResult);
                return true;
            }
        });

        mBinding.measureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both this handler and the weiXingView one do nothing when canClick returns
                // false, and both ignore a denial because onDenied is empty.
                if (canClick()) {
                    PermissionUtils.request(
                            requireActivity(), PermissionUtils.PERMISSION, PermissionGroup.DEFAULT, new PermissionUtils.Callback() {
                                @Override
                                public void onGranted() {
                                    MeasureActivity.startAc(requireActivity(), 0);
                                }

                                @Override
                                public void onDenied() {
                                }

                            });
                }
            }
        });

        mBinding.weiXingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (canClick()) {
                    PermissionUtils.request(
                            requireActivity(), PermissionUtils.PERMISSION, PermissionGroup.DEFAULT, new PermissionUtils.Callback() {
                                @Override
                                public void onGranted() {
                                    // When CacheUtils.canUse(MAP_VR) is true the counter and flag
                                    // below are neither read nor changed.
                                    if (CacheUtils.canUse(FeatureEnum.MAP_VR)) {
                                        startActivity(new Intent(requireActivity(), WeiXingInfoActivity.class));
                                    } else {
                                        if (AppConfig.isChargeOpen() || CacheUtils.isNeedPay()) {
                                            // The counter and first-use flag default to 0 and true
                                            // when nothing is stored yet.
                                            Integer openCount = (Integer) SharePreferenceUtils.get("IS_FIRST_NAVIGATION_ADD", 0);
                                            boolean first = (boolean) SharePreferenceUtils.get("IS_FIRST_NAVIGATION", true);
                                            // Example with isFirstClickFree true and getNumbers 3:
                                            // click one opens because first is true, and the count
                                            // goes 0 to 1; clicks two and three open because 1 and
                                            // 2 are below 3; click four fails 3 < 3 and falls to
                                            // the login check.
                                            if (AppConfig.isFirstClickFree() && first) {
                                                //第一次点击不弹会员权限窗口
                                                startActivity(new Intent(requireActivity(), WeiXingInfoActivity.class));
                                            } else {
                                                // A getNumbers of zero or less means no free opens
                                                // are counted at all, so the login check below is
                                                // reached on every click after the free first one.
                                                if (CacheUtils.getNumbers() > 0) {
                                                    if (openCount < CacheUtils.getNumbers()) {
                                                        startActivity(new Intent(requireActivity(), WeiXingInfoActivity.class));
                                                    } else {
                                                        if (TextUtils.isEmpty(CacheUtils.getLoginData().getUserId())) {
                                                            //未登录
                                                            startActivity(new Intent(requireActivity(), LoginActivity.class));
                                                            // This return skips the flag and counter updates, so
                                                            // a user sent to log in is not charged a click.
                                                            return;
                                                        } else {
                                                            // Here nothing opens, yet the code still falls
                                                            // through and the counter below goes up.
                                                            new KyLoading(requireActivity()).show();
                                                        }
                                                    }
                                                } else {
                                                    //未开启 多少次弹会员信息
                                                    if (TextUtils.isEmpty(CacheUtils.getLoginData().getUserId())) {
                                                        //未登录
                                                        startActivity(new Intent(requireActivity(), LoginActivity.class));
                                                        return;
                                                    } else {
                                                        new KyLoading(requireActivity()).show();
                                                    }
                                                }
                                            }
                                            // Runs after every branch except the two login
                                            // returns, so first becomes false and openCount rises
                                            // by one even when KyLoading was shown instead.
                                            SharePreferenceUtils.put("IS_FIRST_NAVIGATION", false);
                                            openCount++;
                                            SharePreferenceUtils.put("IS_FIRST_NAVIGATION_ADD", openCount);
                                        } else {
                                            //没开启 不管做多少次都不弹
                                            startActivity(new Intent(requireActivity(), WeiXingInfoActivity.class));
                                        }

                                    }
                                }

                                @Override
                                public void onDenied() {
                                }

                            });
                }
            }
        });
    }

    /**
     * Sends three requests, each for page 0 with 10 items, an empty keyword and userUpload false;
     * they differ only in tag and international settings, the first leaving international unset.
     */
    public final void loadStreetLists() {
        SearchScenicSpotDto dto = new SearchScenicSpotDto();
        dto.setUserUpload(false);
        dto.setKeyword("");
        dto.setTag("720yun");
        dto.setPageIndex(0);
        dto.setPageSize(10);
        NRequestManager.getStreetListNew(dto, new MainDataCallBack() {
            @Override
            public void callBackData(List<ScenicSpotVO> list) {
                // The callback may arrive off the main thread. The list view runs it, or drops it
                // if it is not attached again.
                mBinding.googleRecycler.post(() -> addItems(list));
            }

            // A null or empty result is ignored, so the list keeps whatever it already holds;
            // addData is called once per response, so a second call of loadStreetLists passes the
            // same first page to addData again.
            private void addItems(List<ScenicSpotVO> list) {
                if (list != null && !list.isEmpty()) {
                    googleAdapter.addData(list);
                }
            }

            @Override
            public void callBackCountryData(List<CountryVO> list) {
            }
        });

        SearchScenicSpotDto yDto = new SearchScenicSpotDto();
        yDto.setUserUpload(false);
        yDto.setKeyword("");
        yDto.setTag("baidu");
        // This request asks for non-international results and its result goes to yunAdapter
        // through yunRecycler.
        yDto.setInternational(false);
        yDto.setPageIndex(0);
        yDto.setPageSize(10);
        NRequestManager.getStreetListNew(yDto, new MainDataCallBack() {
            @Override
            public void callBackData(List<ScenicSpotVO> list) {
                mBinding.yunRecycler.post(() -> addItems(list));
            }

            private void addItems(List<ScenicSpotVO> list) {
                if (list != null && !list.isEmpty()) {
                    yunAdapter.addData(list);
                }
            }

            @Override
            public void callBackCountryData(List<CountryVO> list) {
            }
        });

        SearchScenicSpotDto bDto = new SearchScenicSpotDto();
        bDto.setUserUpload(false);
        bDto.setKeyword("");
        bDto.setInternational(true);
        // Only this request sets international true with a country id; its result goes to
        // baiduAdapter through baiduRecycler.
        bDto.setCountryId(5L);
        bDto.setTag("google");
        bDto.setPageIndex(0);
        bDto.setPageSize(10);
        NRequestManager.getStreetListNew(bDto, new MainDataCallBack() {
            @Override
            public void callBackData(List<ScenicSpotVO> list) {
                mBinding.baiduRecycler.post(() -> addItems(list));
            }

            private void addItems(List<ScenicSpotVO> list) {
                if (list != null && !list.isEmpty()) {
                    baiduAdapter.addData(list);
                }
            }

            @Override
            public void callBackCountryData(List<CountryVO> list) {
            }
        });
    }


    private void onGoogleItemClick(ScenicSpotVO vo) {
        openScenicSpot(vo);
    }

    private void onYunItemClick(ScenicSpotVO vo) {
        openScenicSpot(vo);
    }

    private void onBaiduItemClick(ScenicSpotVO vo) {
        openScenicSpot(vo);
    }

    /**
     * The VIP hint appears only when all three hold: the item is VIP, CacheUtils.isNeedPay is true
     * and MAP_VR cannot be used; any one failing opens WebActivity with the item.
     */
    public final void openScenicSpot(ScenicSpotVO vo) {
        if (vo.isVip() && CacheUtils.isNeedPay() && !CacheUtils.canUse(FeatureEnum.MAP_VR)) {
            DialogVipHint dialogVipHint = DialogVipHint.newInstance();
            dialogVipHint.setOnResultListener(this::onVipDialogResult);
            dialogVipHint.show(getChildFragmentManager(), "DialogVipHint");
        } else {
            WebActivity.startMe(requireActivity(), vo);
        }
    }

    /**
     * Only the result string "1" acts; any other value closes the hint with no effect. A user with
     * an empty stored user name is sent to LoginActivity, otherwise KyLoading is shown.
     */
    private void onVipDialogResult(String str) {
        if (str.equals("1")) {
            if (TextUtils.isEmpty(CacheUtils.getUserPassword().getUserName())) {
                startActivity(new Intent(requireActivity(), LoginActivity.class));
            } else {
                new KyLoading(requireActivity()).show();
            }
        }
    }


    @Override
    public int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_main_tab_street;
    }

    @Override
    public boolean isSwipeEnabled() {
        return true;
    }

    @Override
    public void onInitView() {
        // The parent runs first, then initViews, which uses mBinding throughout.
        super.onInitView();
        initViews();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, not just the first, so showBanner is called again each time the
        // tab comes back into view.
        AdHelper.showBanner(mBinding.bannerContainer, requireActivity());
    }
}
