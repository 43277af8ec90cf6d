/*
 * Runs a four-page ViewPager2 that only the bottom tab bar can switch, plus a mini player bar that
 * drives the MediaPlayer, current track and music list held on MyApplication. The main-looper
 * handler polls once a second through message 1: while the player plays it refreshes the progress
 * bar and track name, and when playback has stopped near the end it calls playNext. Every path
 * that starts or resumes playback removes message 1 before posting it again, so at most one tick
 * is pending. onPause cancels the tick, onResume restarts it, and onDestroy also stops and
 * releases the player.
 */
package com.syriza.finzg19f9.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.rqenergy.jjdt.R;
import com.syriza.finzg19f9.MyApplication;
import com.syriza.finzg19f9.databinding.ActivityMainBinding;
import com.syriza.finzg19f9.dialog.DialogExit;
import com.syriza.finzg19f9.dialog.PublicDialog;
import com.syriza.finzg19f9.entity.IDialogCallBack;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity<ActivityMainBinding>{

    /**
     * Assigned in viewPagerSet and null until init has run.
     */
    public MapFragment mapFragment;
    public MainYD1Fragment mainYD1Fragment;
    public MineFragment mineFragment;
    /**
     * Handed to MyPagerAdapter as is; a fragment's position in this list is its tab index.
     */
    private List<Fragment> mFragments = new ArrayList<>();

    /**
     * A single tick handler: it reads MyApplication's player state on each message, and only
     * re-posts itself while music plays or after it has moved to the next track.
     */
    public Handler handler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (null != MyApplication.getInstance().mediaPlayer && MyApplication.getInstance().mediaPlayer.isPlaying()){
                // A position of 0 skips the progress update, so the bar keeps its last value
                // instead of resetting.
                if (MyApplication.getInstance().mediaPlayer.getCurrentPosition() != 0){
                    viewBinding.musicProgress.setProgress( MyApplication.getInstance().mediaPlayer.getCurrentPosition(), MyApplication.getInstance().mediaPlayer.getDuration());//设置进度条
                }
                viewBinding.tvMusicName.setText(MyApplication.getInstance().currentMusic.getName());
                // Remove-then-post keeps exactly one pending tick even if a click handler posted
                // one too.
                handler.removeMessages(1);
                handler.sendEmptyMessageDelayed(1, 1000);
            }else {
                //播放完成
                if (null!=MyApplication.getInstance().mediaPlayer && null != MyApplication.getInstance().currentMusic
                        && 0 != MyApplication.getInstance().mediaPlayer.getDuration() && MyApplication.getInstance().mediaPlayer.getDuration()/1000-MyApplication.getInstance().mediaPlayer.getCurrentPosition()/1000<2){
                    // Reached when the player is not playing. The condition needs a nonzero
                    // duration and fewer than two whole seconds left, with both values truncated
                    // to seconds: duration 185400 ms and position 184100 ms give 185 - 184 = 1, so
                    // the next track starts. A pause at 60000 ms gives 125, so nothing happens,
                    // and since no message is posted the polling stops until something restarts
                    // it.
                    MyApplication.getInstance().playNext();
                    handler.removeMessages(1);
                    handler.sendEmptyMessageDelayed(1, 1000);
                }
            }
        }
    };

    /**
     * The dialog's message is ignored; confirming exit just finishes this activity.
     */
    private void exitApp(String msg) {
        finish();
    }

    private void selectFirstTab(View view) {
        selectTab(0);//设置item图标
    }

    /**
     * Colours and swaps the icon of the matching tab to the selected style and jumps to that page
     * without animation; for example index 2 highlights the third tab and sets the others to
     * normal. Any index other than 0 to 3 leaves all four tabs in the normal style.
     */
    private void selectTab(int index) {
        viewBinding.tvTab1.setTextColor(0==index? getColor(R.color.main_blue) : getColor(R.color.tab_normal));
        viewBinding.tvTab2.setTextColor(1==index?getColor(R.color.main_blue):getColor(R.color.tab_normal));
        viewBinding.tvTab3.setTextColor(2==index?getColor(R.color.main_blue):getColor(R.color.tab_normal));
        viewBinding.tvTab4.setTextColor(3==index?getColor(R.color.main_blue):getColor(R.color.tab_normal));

        viewBinding.ivTab1.setImageResource(0==index?R.mipmap.main199_1_s:R.mipmap.main199_1_n);
        viewBinding.ivTab2.setImageResource(1==index?R.mipmap.main199_2_s:R.mipmap.main199_2_n);
        viewBinding.ivTab3.setImageResource(2==index?R.mipmap.main199_3_s:R.mipmap.main199_3_n);
        viewBinding.ivTab4.setImageResource(3==index?R.mipmap.main199_4_s:R.mipmap.main199_4_n);

        viewBinding.viewPager.setCurrentItem(index, false);
    }

    private void selectSecondTab(View view) {
        selectTab(1);//设置item图标
    }

    /**
     * Wires the four tab containers to indexes 0 to 3 in order.
     */
    private void tabClick() {
        viewBinding.llTab1.setOnClickListener(view -> {
            selectFirstTab(view);
        });
        viewBinding.llTab2.setOnClickListener(view -> {
            selectSecondTab(view);
        });
        viewBinding.llTab3.setOnClickListener(view -> {
            selectThirdTab(view);
        });
        viewBinding.llTab4.setOnClickListener(view -> {
            selectFourthTab(view);
        });
    }

    private void selectThirdTab(View view) {
        selectTab(2);//设置item图标
    }

    /**
     * The list order defines the tab order used by selectTab: 0 map, 1 street tab, 2 RadNsFragment, 3
     * mine.
     */
    private void viewPagerSet() {
        mapFragment = MapFragment.newInstance();
        mineFragment = MineFragment.newInstance();
        mFragments.add(mapFragment);
        mFragments.add(MainStreetTabFragment.newInstance());
        mFragments.add(new RadNsFragment());
        mFragments.add(mineFragment);
        MyPagerAdapter myPagerAdapter = new MyPagerAdapter(this);
        myPagerAdapter.setFragments(mFragments);
        viewBinding.viewPager.setAdapter(myPagerAdapter);
        // With four pages, a limit of 4 keeps every page created, so switching tabs doesn't
        // rebuild them.
        viewBinding.viewPager.setOffscreenPageLimit(4);
        // Swiping is off, so the tab bar is the only way to change pages and the tab highlight
        // stays in step with the page.
        viewBinding.viewPager.setUserInputEnabled(false);
        viewBinding.viewPager.setCurrentItem(0);
    }

    /**
     * Serves the prebuilt instances from the list by position instead of creating fresh ones, and
     * reports zero pages until setFragments is called.
     */
    public static class MyPagerAdapter extends FragmentStateAdapter {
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

    private void selectFourthTab(View view) {
        selectTab(3);//设置item图标
    }

    @Override
    public void init() {
        // Closing asks for confirmation first; only on ok does it hide the bar, stop the tick and
        // stop and release the shared player.
        viewBinding.ivMusicClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PublicDialog publicDialog = PublicDialog.newInstance(16);
                publicDialog.setCallBack(new IDialogCallBack() {
                    @Override
                    public void ok(String msg) {
                        viewBinding.llMusic.setVisibility(View.GONE);
                        handler.removeMessages(1);
                        MyApplication.getInstance().stopMusic();
                        MyApplication.getInstance().releaseMusic();
                    }
                });
                publicDialog.show(MainActivity.this.getSupportFragmentManager(), "PublicDialog");
            }
        });

        viewBinding.ivMusicList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this,LocalMusicActivity.class));
            }
        });
        viewBinding.ivMusicPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // First case: something is playing, so pause, stop polling and show the start
                // icon.
                if (null!= MyApplication.getInstance().mediaPlayer && null != MyApplication.getInstance().currentMusic && MyApplication.getInstance().mediaPlayer.isPlaying()){
                    handler.removeMessages(1);
                    MyApplication.getInstance().mediaPlayer.pause();
                    viewBinding.ivMusicPlay.setImageResource(R.mipmap.main_music_start);
                }else if (null!= MyApplication.getInstance().mediaPlayer && null != MyApplication.getInstance().currentMusic && 0!= MyApplication.getInstance().mediaPlayer.getCurrentPosition() && 0!= MyApplication.getInstance().mediaPlayer.getDuration() ){
                    // Second case: a nonzero position and duration mean a track was paused
                    // mid-way, so it resumes from there and polling restarts.
                    MyApplication.getInstance().mediaPlayer.start();
                    viewBinding.ivMusicPlay.setImageResource(R.mipmap.main_music_pause);
                    handler.removeMessages(1);
                    handler.sendEmptyMessageDelayed(1, 1000);
                }else {
                    // Last case: nothing to resume, so the first track of musicList is played; a
                    // null or empty list leaves everything unchanged.
                    if (null != MyApplication.getInstance().musicList && MyApplication.getInstance().musicList.size()>0){
                        MyApplication.getInstance().playMusic(MyApplication.getInstance().musicList.get(0));
                        viewBinding.ivMusicPlay.setImageResource(R.mipmap.main_music_pause);
                        handler.removeMessages(1);
                        handler.sendEmptyMessageDelayed(1, 1000);
                    }
                }
            }
        });
        viewBinding.ivMusicPrevious.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon and polling change only when playPrevious reports that it switched
                // tracks; playNext below works the same way.
                if(MyApplication.getInstance().playPrevious()){
                    viewBinding.ivMusicPlay.setImageResource(R.mipmap.main_music_pause);
                    handler.removeMessages(1);
                    handler.sendEmptyMessageDelayed(1, 1000);
                }
            }
        });
        viewBinding.ivMusicNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(MyApplication.getInstance().playNext()){
                    viewBinding.ivMusicPlay.setImageResource(R.mipmap.main_music_pause);
                    handler.removeMessages(1);
                    handler.sendEmptyMessageDelayed(1, 1000);
                }
            }
        });
        tabClick();
        viewPagerSet();
    }

    /**
     * Hides or shows the four tab items only; the pager itself stays visible.
     */
    public void isHide(boolean isHide){
        viewBinding.llTab1.setVisibility(isHide ? View.GONE : View.VISIBLE);
        viewBinding.llTab2.setVisibility(isHide ? View.GONE : View.VISIBLE);
        viewBinding.llTab3.setVisibility(isHide ? View.GONE : View.VISIBLE);
        viewBinding.llTab4.setVisibility(isHide ? View.GONE : View.VISIBLE);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_main;
    }


    @Override
    public void onBackPressed() {
        // Back never exits directly; the exit dialog's callback calls exitApp.
        DialogExit dialogExit = DialogExit.newInstance();
        dialogExit.setCallBack(msg -> exitApp(msg));
        dialogExit.show(getSupportFragmentManager(), "DialogExit");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the tick first, then stops and releases the shared player, so music doesn't
        // outlive this activity.
        handler.removeMessages(1);
        MyApplication.getInstance().stopMusic();
        MyApplication.getInstance().releaseMusic();
    }

    @Override
    public void onPause() {
        super.onPause();

        // No ticks run while the activity is not in the foreground; onResume posts a new one.
        handler.removeMessages(1);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The bar shows only when a player and a current track both exist. The icon follows
        // isPlaying. A paused player gets one tick, which re-posts nothing, so polling stops after
        // it.
        if (null != MyApplication.getInstance().mediaPlayer && null != MyApplication.getInstance().currentMusic) {
            handler.removeMessages(1);
            handler.sendEmptyMessageDelayed(1, 1000);
            viewBinding.llMusic.setVisibility(View.VISIBLE);
            viewBinding.ivMusicPlay.setImageResource(MyApplication.getInstance().mediaPlayer.isPlaying()?R.mipmap.main_music_pause:R.mipmap.main_music_start);
            viewBinding.tvMusicName.setText(MyApplication.getInstance().currentMusic.getName());
            if (MyApplication.getInstance().mediaPlayer.getCurrentPosition() != 0){
                viewBinding.musicProgress.setProgress( MyApplication.getInstance().mediaPlayer.getCurrentPosition(), MyApplication.getInstance().mediaPlayer.getDuration());//设置进度条
            }
        } else {
            viewBinding.llMusic.setVisibility(View.GONE);
        }
    }

}
