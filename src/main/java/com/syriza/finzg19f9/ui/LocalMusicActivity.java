/*
 * Scans the device's audio MediaStore on a background thread, filters the rows into MusicInfo
 * entries, then on the main thread sorts them and stores them as the application-wide musicList
 * before binding the list, side-bar letter index and seek bar. Playback itself lives in the
 * MediaPlayer held by MyApplication; this activity drives it through play, playNext, playPrevious,
 * start, pause and seekTo. A main-looper handler repeats message 1 every second while playing,
 * refreshing lyrics, title and seek bar. When playback has stopped within two seconds of the end,
 * it advances to the next track. Each control that starts playback removes message 1 and posts it
 * again, so a single tick stays queued.
 */
package com.syriza.finzg19f9.ui;

import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.namegen.NameIndexUtils;

import com.rqenergy.jjdt.R;
import com.syriza.finzg19f9.MyApplication;
import com.syriza.finzg19f9.databinding.ActivityLocalMusicBinding;
import com.syriza.finzg19f9.entity.MusicInfo;
import com.syriza.finzg19f9.ui.adapter.RecyclerViewAdapter;
import com.syriza.finzg19f9.view.SideBar;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LocalMusicActivity extends BaseActivity<ActivityLocalMusicBinding> {

    /**
     * Last progress reported by the seek bar; it reaches the player only through seekTo when the
     * user releases the thumb.
     */
    private int mProgress;
    public List<MusicInfo> musicInfoList;
    public RecyclerViewAdapter recyclerViewAdapter;

    /**
     * Each message 1 is one refresh tick. It schedules the next tick only while playing or after
     * auto-advancing; when paused, stopped early or with nothing loaded, ticking stops until a
     * button or list tap posts message 1 again.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            Log.e("url", "  ====" + MyApplication.getInstance().mediaPlayer.isPlaying() + "   " +
                    MyApplication.getInstance().mediaPlayer.getCurrentPosition() + "   " +
                    MyApplication.getInstance().mediaPlayer.getDuration());
            //如果当前确实正在播放
            if (MyApplication.getInstance().mediaPlayer != null && MyApplication.getInstance().mediaPlayer.isPlaying()) {
                // Lyrics move only when both position and duration are non-zero, so a track at its
                // very start or with no known duration leaves them as they are.
                if (MyApplication.getInstance().mediaPlayer.getCurrentPosition() != 0 && MyApplication.getInstance().mediaPlayer.getDuration() != 0) {
                    viewBinding.lyricView.updateProgress(MyApplication.getInstance().mediaPlayer.getCurrentPosition(), MyApplication.getInstance().mediaPlayer.getDuration());
                }
                if (MyApplication.getInstance().currentMusic != null) {
                    viewBinding.titleText.setText(MyApplication.getInstance().currentMusic.getName());
                }
                viewBinding.seekBar.setMax(MyApplication.getInstance().mediaPlayer.getDuration());
                viewBinding.seekBar.setProgress(MyApplication.getInstance().mediaPlayer.getCurrentPosition());
                handler.removeMessages(1);
                handler.sendEmptyMessageDelayed(1, 1000);
            } else {//停止或者完毕，下一个播放
                if (MyApplication.getInstance().mediaPlayer != null && MyApplication.getInstance().currentMusic != null) {
                    // Both values are cut to whole seconds by integer division. With duration
                    // 185400 ms and position 184000 ms, 185 - 184 = 1 < 2, so the track counts as
                    // finished and the next one plays. A pause at 120000 ms gives 65, and ticking
                    // simply stops.
                    if (MyApplication.getInstance().mediaPlayer.getDuration() != 0 && ((MyApplication.getInstance().mediaPlayer.getDuration() / 1000) - (MyApplication.getInstance().mediaPlayer.getCurrentPosition() / 1000)) < 2) {//播放完毕
                        MyApplication.getInstance().playNext();
                        handler.removeMessages(1);
                        handler.sendEmptyMessageDelayed(1, 1000);
                    }
                }
            }

        }
    };

    public static String replaceUnknown(String content) {
        // Only a value exactly equal to "<unknown>" is replaced with the substitute text. Null and
        // strings that merely contain it come back unchanged.
        try {
            if (content != null && content.equals("<unknown>")) {
                content = content.replaceAll("<unknown>", "未知");
            }
        } catch (Exception e) {
            Log.e("TAG_MUSIC", "replaceUnknown: error = ", e);
        }
        return content;
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_local_music;
    }

    @Override
    public boolean isUseAdControl() {
        return true;
    }

    private void setData() {
        // Runs on the main thread only after musicList has been replaced. The adapter and every
        // tapped position index into MyApplication's musicList, so both must refer to the same
        // list.
        viewBinding.contentLayout.setVisibility(View.VISIBLE);
        recyclerViewAdapter = new RecyclerViewAdapter(this, MyApplication.getInstance().musicList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        viewBinding.recyclerView.setLayoutManager(linearLayoutManager);
        viewBinding.recyclerView.setAdapter(recyclerViewAdapter);
        recyclerViewAdapter.setOnItemClickListener(position -> {
            viewBinding.seekBar.setVisibility(View.VISIBLE);
            viewBinding.lyricView.lyricShown = true;
            MyApplication.getInstance().play(MyApplication.getInstance().musicList.get(position));
            //更新当前标题
            viewBinding.titleText.setText(MyApplication.getInstance().musicList.get(position).getName());
            //更新播放按钮
            viewBinding.playButton.setImageResource(R.mipmap.main_music_pause);
            //更新进度条
            viewBinding.seekBar.setMax(MyApplication.getInstance().mediaPlayer.getDuration());
            // The seek bar restarts at 0 for the new track; the next tick corrects the max and
            // progress from the player.
            viewBinding.seekBar.setProgress(0);
            handler.removeMessages(1);
            handler.sendEmptyMessageDelayed(1, 1000);
        });

        viewBinding.modeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        viewBinding.sideBar.setTextView(viewBinding.letterHint);

        viewBinding.sideBar.setOnListener(letter -> {
            //该字母首次出现的位置
            int position = recyclerViewAdapter.getPositionForSection(letter.charAt(0));
            if (position != -1) {
                viewBinding.recyclerView.smoothScrollToPosition(position);
            }
        });

        viewBinding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // This fires for every change, including the setProgress calls made by ticks. Only
                // onStopTrackingTouch applies the value, so only a user drag leads to seekTo.
                mProgress = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                MyApplication.getInstance().mediaPlayer.seekTo(mProgress);
            }
        });

        // When a track is already loaded in the shared player, for example on returning to this
        // screen, the title, seek bar, play icon and lyrics are restored and ticking resumes.
        if (MyApplication.getInstance().mediaPlayer != null && MyApplication.getInstance().currentMusic != null) {
            viewBinding.titleText.setText(MyApplication.getInstance().currentMusic.getName());
            viewBinding.seekBar.setMax(MyApplication.getInstance().mediaPlayer.getDuration());
            viewBinding.seekBar.setProgress(MyApplication.getInstance().mediaPlayer.getCurrentPosition());
            viewBinding.seekBar.setVisibility(View.VISIBLE);
            viewBinding.playButton.setImageResource(MyApplication.getInstance().mediaPlayer.isPlaying() ? R.mipmap.main_music_pause : R.mipmap.main_music_start);
            // Lyrics are moved only for a non-zero position, so a loaded track that has not
            // advanced keeps its current lyric state.
            if (MyApplication.getInstance().mediaPlayer.getCurrentPosition() != 0) {
                viewBinding.lyricView.updateProgress(MyApplication.getInstance().mediaPlayer.getCurrentPosition(), MyApplication.getInstance().mediaPlayer.getDuration());
            }
            handler.removeMessages(1);
            handler.sendEmptyMessageDelayed(1, 1000);
        }
    }

    @Override
    public void init() {
        viewBinding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The loading view runs until the scan's main-thread handler stops and hides it, whether
        // or not any music was found.
        viewBinding.loadingView.start();

        startScanLocalMusic();
        viewBinding.playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Three cases: playing pauses and stops ticking; paused with a non-zero position
                // resumes from there; otherwise the first track plays if the list is non-empty.
                // With nothing played yet, currentMusic is null, so the third branch plays
                // musicList.get(0).
                if (MyApplication.getInstance().mediaPlayer != null && MyApplication.getInstance().currentMusic != null && MyApplication.getInstance().mediaPlayer.isPlaying()) {//如果是播放状态
                    handler.removeMessages(1);
                    MyApplication.getInstance().mediaPlayer.pause();
                    //更新播放按钮
                    viewBinding.playButton.setImageResource(R.mipmap.main_music_start);
                } else if (MyApplication.getInstance().mediaPlayer != null && MyApplication.getInstance().currentMusic != null && MyApplication.getInstance().mediaPlayer.getCurrentPosition() != 0) {//如果是暂停但是还有播放过的记录，那么继续从这里开始播放
                    MyApplication.getInstance().mediaPlayer.start();
                    //更新播放按钮
                    viewBinding.playButton.setImageResource(R.mipmap.main_music_pause);
                    handler.removeMessages(1);
                    handler.sendEmptyMessageDelayed(1, 1000);
                } else {//停止或者完毕，从第一个播放
                    if (MyApplication.getInstance().musicList != null && MyApplication.getInstance().musicList.size() > 0) {
                        viewBinding.lyricView.lyricShown = true;
                        MyApplication.getInstance().play(MyApplication.getInstance().musicList.get(0));
                        //更新播放按钮
                        viewBinding.playButton.setImageResource(R.mipmap.main_music_pause);
                        handler.removeMessages(1);
                        handler.sendEmptyMessageDelayed(1, 1000);
                    }

                }

            }
        });

        viewBinding.prevButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The play icon and ticking change only when playPrevious reports true; otherwise
                // the screen stays as it was.
                if (MyApplication.getInstance().playPrevious()) {
                    //更新播放按钮
                    viewBinding.playButton.setImageResource(R.mipmap.main_music_pause);
                    handler.removeMessages(1);
                    handler.sendEmptyMessageDelayed(1, 1000);
                }
            }
        });

        viewBinding.nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // As with previous, nothing on screen changes unless playNext reports true.
                if (MyApplication.getInstance().playNext()) {
                    //更新播放按钮
                    viewBinding.playButton.setImageResource(R.mipmap.main_music_pause);
                    handler.removeMessages(1);
                    handler.sendEmptyMessageDelayed(1, 1000);
                }
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending ticks are dropped so the handler does not keep updating this activity's views
        // after it is destroyed.
        handler.removeMessages(1);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        adControl.showBanner(viewBinding.adContainer, this);
    }

    public void startScanLocalMusic() {
        new Thread() {
            @Override
            public void run() {
                super.run();
                Cursor cursor = null;
                try {
                    String[] projection = {MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.ALBUM, MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.DATA};
                    // Rows come back ordered by TITLE_KEY, but the list is sorted again with
                    // Collections.sort before use.
                    cursor = getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection, null, null, MediaStore.Audio.Media.TITLE_KEY);
                    // musicInfoList is replaced only when the cursor has rows; with none, it keeps
                    // its previous value, which is null on a first scan, so the empty view is
                    // shown.
                    if (cursor != null && cursor.getCount() != 0) {
                        musicInfoList = new ArrayList<>();
                        while (cursor.moveToNext()) {
                            String musicName = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.TITLE));
                            String singerName = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST));
                            String musicAlbum = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM));
                            String musicPath = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA));
                            String timeLong = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DURATION));
                            // Only the piece after the file name's last dot is checked, and a name
                            // with no dot is kept. For example, "/sdcard/song.mp3" yields "mp3" and
                            // passes. Because contains() is used, a piece like "mp3x" also passes.
                            String[] split = musicPath.split("\\.(?=[^./]*$)");
                            if (split != null && split.length > 1) {
                                if (!split[1].contains("mp4")
                                        && !split[1].contains("3gp")
                                        && !split[1].contains("mp3")
                                        && !split[1].contains("wav")
                                        && !split[1].contains("flac")) {
                                    continue;//只保留这些格式
                                }
                            }
                            // DURATION is compared in milliseconds: a 4200 ms clip is dropped and
                            // a 5000 ms one is kept. A null duration skips the check, so the row
                            // is kept.
                            if (timeLong != null && Long.parseLong(timeLong) < 5 * 1000) {//小于五s不要
                                continue;
                            }
                            // The parent folder comes from the raw path, before replaceUnknown
                            // runs on it.
                            String parentPath = new File(musicPath).getParentFile().getPath();

                            musicName = replaceUnknown(musicName);
                            singerName = replaceUnknown(singerName);
                            musicAlbum = replaceUnknown(musicAlbum);
                            musicPath = replaceUnknown(musicPath);

                            MusicInfo musicInfo = new MusicInfo();
                            musicInfo.setName(musicName);
                            musicInfo.setSinger(singerName);
                            musicInfo.setAlbum(musicAlbum);
                            musicInfo.setPath(musicPath);
                            Log.e("TAG_MUSIC", "run: parentPath = " + parentPath);
                            musicInfo.setParentPath(parentPath);
                            // The first letter is the upper-cased first character of
                            // NameIndexUtils.getIndex applied to the already-replaced name, stored
                            // as a one-character string.
                            musicInfo.setFirstLetter("" + NameIndexUtils.getIndex(musicName).toUpperCase().charAt(0));
                            musicInfoList.add(musicInfo);
                        }
                    }
                } catch (Exception e) {
                    // Any exception, such as a non-numeric duration in Long.parseLong, ends the
                    // whole scan. Entries added before it stay in musicInfoList and are still
                    // shown.
                    e.printStackTrace();
                    Log.e("TAG_MUSIC", "run: error = ", e);
                } finally {
                    // Posted after the loop, even one that failed, so the sort and the shared
                    // musicList's replacement both happen on the main thread.
                    new Handler(Looper.getMainLooper()) {
                        @Override
                        public void handleMessage(@NonNull Message msg) {
                            super.handleMessage(msg);
                            if (musicInfoList != null && musicInfoList.size() > 0) {
                                Collections.sort(musicInfoList);
                                MyApplication.getInstance().musicList = musicInfoList;
                                setData();
                            } else {
                                viewBinding.recyclerView.setVisibility(View.GONE);
                                viewBinding.sideBar.setVisibility(View.GONE);
                                viewBinding.emptyView.setVisibility(View.VISIBLE);
                            }
                            viewBinding.loadingView.stop();
                            viewBinding.loadingView.setVisibility(View.GONE);
                        }
                    }.sendEmptyMessage(1);

                    // The cursor is closed after the message is posted; the posted handler reads
                    // only musicInfoList, never the cursor.
                    if (cursor != null) {
                        cursor.close();
                    }
                }

            }
        }.start();

    }

}
