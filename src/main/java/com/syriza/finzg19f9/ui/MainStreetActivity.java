/*
 * Sets up a tab screen whose three pages carry list numbers 1, 2 and 3, each equal to page index +
 * 1. Tab clicks and the opening type both move the indicator through setTag and switch the page
 * without animation. The search icon is shown only when CacheUtils.isNeedPay() is true, and it
 * passes the current page's list number on to AddressSearchActivity. init just calls initViews.
 */
package com.syriza.finzg19f9.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.rqenergy.jjdt.R;
import com.syriza.finzg19f9.databinding.FragmentMainStreetBinding;
import com.syriza.finzg19f9.net.CacheUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows three DataListFragment pages. The "type" extra picks the first visible page.
 */
public class MainStreetActivity extends BaseActivity<FragmentMainStreetBinding>{

    /**
     * Stays 0 when the intent has no "type" extra.
     */
    public int type;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private void initViews() {
        if (CacheUtils.isNeedPay()) {
            viewBinding.ivSearch.setVisibility(View.VISIBLE);
        } else {
            viewBinding.ivSearch.setVisibility(View.GONE);
        }
        if (null != getIntent()) {
            type = getIntent().getIntExtra("type", 0);
        }
        viewBinding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Each page's argument is its index + 1, which is the same number the search button sends
        // for that page.
        mFragments.add(DataListFragment.newInstance(1));
        mFragments.add(DataListFragment.newInstance(2));
        mFragments.add(DataListFragment.newInstance(3));
        MyPagerAdapter myPagerAdapter = new MyPagerAdapter(this);
        myPagerAdapter.setFragments(mFragments);
        viewBinding.viewPager.setAdapter(myPagerAdapter);
        // The limit of 3 keeps all three pages alive, and with swiping disabled only the tabs
        // change the page.
        viewBinding.viewPager.setOffscreenPageLimit(3);
        viewBinding.viewPager.setUserInputEnabled(false);
        viewBinding.viewPager.setCurrentItem(0);
        viewBinding.ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, on the third page getCurrentItem() is 2, so AddressSearchActivity
                // gets 3.
                AddressSearchActivity.startIntent(MainStreetActivity.this, viewBinding.viewPager.getCurrentItem()+1);

            }
        });
        viewBinding.tab1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTag(0);
                viewBinding.viewPager.setCurrentItem(0, false);
            }
        });
        viewBinding.tab2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTag(1);
                viewBinding.viewPager.setCurrentItem(1, false);
            }
        });
        viewBinding.tab3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTag(2);
                viewBinding.viewPager.setCurrentItem(2, false);
            }
        });
        // type 1 or 2 opens that page. Any other value stays on page 0 and does not call setTag.
        if (1 == type) {
            setTag(1);
            viewBinding.viewPager.setCurrentItem(1, false);
        }else if (2 == type){
            setTag(2);
            viewBinding.viewPager.setCurrentItem(2, false);
        }
    }
    public class MyPagerAdapter extends FragmentStateAdapter {
        public List<Fragment> fragments;
        public MyPagerAdapter(@NonNull FragmentActivity fragmentActivity) {
            super(fragmentActivity);
        }

        public void setFragments(List<Fragment> fragments) {
            this.fragments = fragments;
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            return fragments.get(position);
        }
        @Override
        public int getItemCount() {
            return fragments == null ? 0 : fragments.size();
        }
    }
    /**
     * Shows only the indicator for index i and makes the others INVISIBLE, so they keep their
     * layout space. An index outside 0 to 2 hides all three.
     */
    private void setTag(int i) {
        viewBinding.indicator1.setVisibility(0==i?View.VISIBLE:View.INVISIBLE);
        viewBinding.indicator2.setVisibility(1==i?View.VISIBLE:View.INVISIBLE);
        viewBinding.indicator3.setVisibility(2==i?View.VISIBLE:View.INVISIBLE);
    }
    /**
     * The type given here is read back in initViews to choose the opening page.
     */
    public static void startIntent(Context context, int type) {
        Intent intent = new Intent(context, MainStreetActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }
    @Override
    public void init() {
        initViews();
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.fragment_main_street;
    }

    @Override
    public boolean isUseAdControl() {
        return true;
    }


}
