/*
 * Robolectric tests of the home and local music screens, checked through the shared
 * MyApplication's musicList, currentMusic and mediaPlayer. openLocalMusic fills AudioProvider's
 * cursor and passes each path to TestSupport.playable. It then registers the provider under
 * MediaStore.AUTHORITY, launches LocalMusicActivity and waits until the loading view is gone. The
 * TestSupport helpers click, tap, confirm, started, idleFor and waitUntil drive the screens.
 */
package com.syriza.finzg19f9;

import static com.syriza.finzg19f9.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.database.*;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.*;
import android.widget.*;

import com.rqenergy.jjdt.R;
import com.syriza.finzg19f9.databinding.*;
import com.syriza.finzg19f9.entity.MusicInfo;
import com.syriza.finzg19f9.ui.*;

import org.junit.*;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.*;

import java.io.File;
import java.nio.file.Files;
import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class HomeAndMusicTest {

    /** MediaStore's audio table, answering with the rows a test sets. */
    public static class AudioProvider extends ContentProvider {
        /**
         * Static because Robolectric builds the provider itself; a test sets the cursor before the
         * provider is created.
         */
        static MatrixCursor rows;

        public boolean onCreate() { return true; }

        /**
         * Returns the same cursor for every query whatever the selection and order, so any
         * filtering or sorting the tests see is done by the app.
         */
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) { return rows; }

        public String getType(Uri uri) { return null; }

        public Uri insert(Uri uri, ContentValues values) { return null; }

        public int delete(Uri uri, String selection, String[] args) { return 0; }

        public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /**
     * Columns are title, artist, album, duration in ms and path. The rows cover a 4999 ms track,
     * an .avi file, an "<unknown>" artist, a title that starts with a digit and a dot in a
     * directory name.
     */
    private static final String[][] TRACKS = {
            {"Zebra", "歌手", "专辑", "200000", "/music/zebra.mp3"},
            {"北京", "<unknown>", "<unknown>", "200000", "/music/beijing.flac"},
            {"短曲", "歌手", "专辑", "4999", "/music/short.mp3"},
            {"视频", "歌手", "专辑", "200000", "/music/clip.avi"},
            {"123", "歌手", "专辑", "200000", "/music/123.wav"},
            {"apple", "歌手", "专辑", "200000", "/my.music/apple.mp3"},
    };

    private final MyApplication app = MyApplication.getInstance();

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Each call builds a new cursor and provider, so a second call in one test sees only its own
     * rows.
     */
    private ActivityLocalMusicBinding openLocalMusic(String[]... tracks) throws InterruptedException {
        AudioProvider.rows = new MatrixCursor(new String[]{"title", "artist", "album", "duration", "_data"});
        for (String[] track : tracks) {
            AudioProvider.rows.addRow(track);
            playable(track[4]);
        }
        Robolectric.buildContentProvider(AudioProvider.class).create(MediaStore.AUTHORITY);
        ActivityLocalMusicBinding b = Robolectric.buildActivity(LocalMusicActivity.class).setup().get().viewBinding;
        waitUntil(() -> b.loadingView.getVisibility() == View.GONE);
        return b;
    }

    private List<String> names() {
        return texts(app.musicList, MusicInfo::getName);
    }

    @Test
    public void launcherOpensHomeWhoseTabsSwitchPageAndHighlight() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), app.getPackageManager().queryIntentActivities(launcher, 0).get(0).activityInfo.name);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ActivityMainBinding b = activity.viewBinding;
        View[] tabs = {b.llTab1, b.llTab2, b.llTab3, b.llTab4};
        ImageView[] icons = {b.ivTab1, b.ivTab2, b.ivTab3, b.ivTab4};
        TextView[] texts = {b.tvTab1, b.tvTab2, b.tvTab3, b.tvTab4};
        int[] selected = {R.mipmap.main199_1_s, R.mipmap.main199_2_s, R.mipmap.main199_3_s, R.mipmap.main199_4_s};
        // Visiting the tabs out of order checks each switch from a different page; "f" + i is the
        // tag a FragmentStateAdapter gives page i.
        for (int i : new int[]{2, 1, 3, 0}) {
            click(tabs[i]);
            assertEquals(i, b.viewPager.getCurrentItem());
            assertTrue(activity.getSupportFragmentManager().findFragmentByTag("f" + i).isResumed());
            for (int j = 0; j < 4; j++) {
                // Exactly the selected tab has the 0xFF389BFF text and its _s icon; the others
                // have neither.
                assertEquals(i == j ? 0xFF389BFF : 0xFFB4B5B8, texts[j].getCurrentTextColor());
                assertEquals(i == j, shadowOf(icons[j].getDrawable()).getCreatedFromResId() == selected[j]);
            }
        }

        // Back does not finish at once: it shows "DialogExit", and only confirming that dialog
        // finishes the activity.
        activity.onBackPressed();
        idleFor(0);
        assertFalse(activity.isFinishing());
        confirm(activity.getSupportFragmentManager(), "DialogExit");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void musicBarDrivesTheLoadedTrackUntilClosed() {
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
        // After two idle seconds the progress is at least 2000 ms, and pausing then resuming must
        // keep that position.
        assertTrue(b.musicProgress.getProgress() >= 2000);
        click(b.ivMusicPlay);
        assertFalse(app.mediaPlayer.isPlaying());
        click(b.ivMusicPlay);
        assertTrue(app.mediaPlayer.isPlaying() && app.mediaPlayer.getCurrentPosition() >= 2000);

        // Previous on the first track stays on 一, so the list does not wrap backwards.
        click(b.ivMusicPrevious);
        assertEquals("一", app.currentMusic.getName());
        click(b.ivMusicNext);
        assertEquals("二", app.currentMusic.getName());
        // Seeking to 179 s and idling three seconds must end the track and move the bar on to 三.
        app.mediaPlayer.seekTo(179_000);
        idleFor(3);
        assertEquals("三", b.tvMusicName.getText().toString());

        click(b.ivMusicList);
        assertEquals(LocalMusicActivity.class.getName(), started(activity));
        // Closing asks through "PublicDialog"; confirming hides the bar and leaves app.mediaPlayer
        // null.
        click(b.ivMusicClose);
        confirm(activity.getSupportFragmentManager(), "PublicDialog");
        assertEquals(View.GONE, b.llMusic.getVisibility());
        assertNull(app.mediaPlayer);
    }

    @Test
    public void scanKeepsFixesAndSortsTracksOrShowsTheEmptyView() throws InterruptedException {
        ActivityLocalMusicBinding b = openLocalMusic(TRACKS);
        // Four of the six rows stay, in the order apple, 北京, Zebra, 123; the "<unknown>" singer
        // becomes 未知, and the 4999 ms track and the .avi file are dropped.
        assertEquals(Arrays.asList("apple", "北京", "Zebra", "123"), names());
        assertEquals("未知", app.musicList.get(1).getSinger());
        assertEquals(4, b.recyclerView.getAdapter().getItemCount());
        assertEquals(1, b.adContainer.getChildCount());

        // A short track, an .avi file and a row of nulls: none is kept, so the empty view replaces
        // the list.
        b = openLocalMusic(TRACKS[2], TRACKS[3], new String[5]);
        assertEquals(View.VISIBLE, b.emptyView.getVisibility());
        assertEquals(View.GONE, b.recyclerView.getVisibility());
    }

    @Test
    public void rowsControlsAndSideBarDriveThePlayer() throws InterruptedException {
        // copyOf pads the array with nulls to 26 rows, and indices 6 to 25 then get Melody tracks,
        // making the list long enough that Zebra's row starts off screen.
        String[][] tracks = Arrays.copyOf(TRACKS, 26);
        for (int i = TRACKS.length; i < tracks.length; i++) {
            tracks[i] = new String[]{"Melody " + i, "歌手", "专辑", "200000", "/music/m" + i + ".mp3"};
        }
        ActivityLocalMusicBinding b = openLocalMusic(tracks);
        tap(b.recyclerView, 1);
        assertTrue(app.mediaPlayer.isPlaying());
        idleFor(1);
        assertEquals("北京", b.titleText.getText().toString());
        // Row 1 is 北京; with no .lrc beside it, the lyric view shows elapsed and total time.
        assertEquals("00:01 / 03:00", b.lyricView.getText().toString());
        click(b.playButton);
        assertFalse(app.mediaPlayer.isPlaying());
        click(b.playButton);
        assertTrue(app.mediaPlayer.isPlaying());
        // Two previous steps from index 1 stop at apple, index 0; two next steps reach index 2,
        // Melody 10, which sorts before Melody 6 because text comparison puts 1 before 6.
        click(b.prevButton);
        click(b.prevButton);
        assertEquals("apple", app.currentMusic.getName());
        click(b.nextButton);
        click(b.nextButton);
        assertEquals("Melody 10", app.currentMusic.getName());
        b.seekBar.setProgress(60_000);
        // The seek is triggered by calling onStopTrackingTouch, the finger-release event, after
        // the progress is set.
        shadowOf(b.seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(b.seekBar);
        idleFor(0);
        assertEquals(60_000, app.mediaPlayer.getCurrentPosition());

        int zebra = names().indexOf("Zebra");
        assertNull(b.recyclerView.findViewHolderForAdapterPosition(zebra));
        // y = height * 25.5 / 27 falls in cell 25 of 27, the letter Z, which must show in the hint
        // and bring Zebra's row into the laid-out list.
        b.sideBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, b.sideBar.getHeight() * 25.5f / 27, 0));
        idleFor(1);
        assertEquals("Z", b.letterHint.getText().toString());
        assertNotNull(b.recyclerView.findViewHolderForAdapterPosition(zebra));
    }

    @Test
    public void lyricViewShowsTheLrcLineAtThePosition() throws Exception {
        File track = folder.newFile("song.mp3");
        Files.write(new File(folder.getRoot(), "song.lrc").toPath(), "[00:00.00]第一句\n[00:01.50]第二句\n".getBytes("UTF-8"));
        ActivityLocalMusicBinding b = openLocalMusic(new String[]{"song", "歌手", "专辑", "200000", track.getPath()});
        tap(b.recyclerView, 0);
        idleFor(1);
        // At about 1000 ms the last line at or before the position is the 0 ms one; a second later
        // the 1500 ms line takes over.
        assertEquals("第一句", b.lyricView.getText().toString());
        idleFor(1);
        assertEquals("第二句", b.lyricView.getText().toString());
    }
}
