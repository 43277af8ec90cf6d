package com.syriza.finzg19f9;

import static com.syriza.finzg19f9.TestSupport.confirm;
import static com.syriza.finzg19f9.TestSupport.idle;
import static com.syriza.finzg19f9.TestSupport.idleFor;
import static com.syriza.finzg19f9.TestSupport.playable;
import static com.syriza.finzg19f9.TestSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.rqenergy.jjdt.R;
import com.syriza.finzg19f9.databinding.ActivityMainBinding;
import com.syriza.finzg19f9.entity.MusicInfo;
import com.syriza.finzg19f9.ui.LocalMusicActivity;
import com.syriza.finzg19f9.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherOpensHomeWhoseTabsSwitchPageAndHighlight() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), app.getPackageManager().queryIntentActivities(launcher, 0).get(0).activityInfo.name);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ActivityMainBinding b = activity.viewBinding;
        View[] tabs = {b.llTab1, b.llTab2, b.llTab3, b.llTab4};
        ImageView[] icons = {b.ivTab1, b.ivTab2, b.ivTab3, b.ivTab4};
        TextView[] texts = {b.tvTab1, b.tvTab2, b.tvTab3, b.tvTab4};
        int[] selected = {R.mipmap.main199_1_s, R.mipmap.main199_2_s, R.mipmap.main199_3_s, R.mipmap.main199_4_s};
        for (int i : new int[]{2, 1, 3, 0}) {
            tabs[i].performClick();
            idle();
            assertEquals(i, b.viewPager.getCurrentItem());
            assertTrue(activity.getSupportFragmentManager().findFragmentByTag("f" + i).isResumed());
            for (int j = 0; j < 4; j++) {
                assertEquals(i == j ? 0xFF389BFF : 0xFFB4B5B8, texts[j].getCurrentTextColor());
                assertEquals(i == j, shadowOf(icons[j].getDrawable()).getCreatedFromResId() == selected[j]);
            }
        }
    }

    @Test
    public void backAsksThroughDialogExitAndConfirmingCloses() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.onBackPressed();
        idle();
        assertFalse(activity.isFinishing());
        confirm((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("MainDIAlog"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void musicBarDrivesTheLoadedTrackUntilClosed() {
        MyApplication app = MyApplication.getInstance();
        app.musicList = new ArrayList<>();
        for (String name : new String[]{"一", "二", "三"}) {
            MusicInfo music = new MusicInfo();
            music.setName(name);
            music.setPath(playable("/music/" + name + ".mp3"));
            app.musicList.add(music);
        }
        app.play(app.musicList.get(0));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ActivityMainBinding b = activity.viewBinding;
        assertEquals(View.VISIBLE, b.llMusic.getVisibility());
        assertEquals("一", b.tvMusicName.getText().toString());

        idleFor(2);
        assertTrue(b.musicProgress.getProgress() >= 2000);
        b.ivMusicPlay.performClick();
        assertFalse(app.mediaPlayer.isPlaying());
        b.ivMusicPlay.performClick();
        assertTrue(app.mediaPlayer.isPlaying());
        assertTrue(app.mediaPlayer.getCurrentPosition() >= 2000);

        b.ivMusicPrevious.performClick();
        assertEquals("一", app.currentMusic.getName());
        b.ivMusicNext.performClick();
        assertEquals("二", app.currentMusic.getName());
        app.mediaPlayer.seekTo(179_000);
        idleFor(3);
        assertEquals("三", b.tvMusicName.getText().toString());

        b.ivMusicList.performClick();
        assertEquals(LocalMusicActivity.class.getName(), started(activity));
        b.ivMusicClose.performClick();
        idle();
        confirm((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("PublicDialog"));
        assertEquals(View.GONE, b.llMusic.getVisibility());
        assertNull(app.mediaPlayer);
    }
}
