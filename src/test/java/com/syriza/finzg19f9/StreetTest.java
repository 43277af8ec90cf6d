/*
 * Drives the street tab of MainActivity and the screens it opens under Robolectric, against a
 * StubBackend HTTP server that is started on a fixed port before each test and stopped after it.
 * Each test builds activities, clicks views through TestSupport, and reads what was started from
 * the shadow activity's queue of started intents. List data arrives asynchronously, so tests poll
 * with waitUntil before asserting. Access gates are steered by writing keys with
 * SharePreferenceUtils between clicks, so the order of the puts and clicks inside a test matters.
 */
package com.syriza.finzg19f9;

import static com.syriza.finzg19f9.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.*;
import android.provider.Contacts;
import android.view.View;


import com.sun.net.httpserver.HttpServer;
import com.syriza.finzg19f9.databinding.FragmentMainStreetBinding;
import com.syriza.finzg19f9.net.CacheUtils;
import com.syriza.finzg19f9.net.common.vo.ScenicSpotVO;
import com.syriza.finzg19f9.net.util.*;
import com.syriza.finzg19f9.ui.*;
import com.syriza.finzg19f9.ui.adapter.DataListAdapter;

import backend.StubBackend;
import common.main.base.dialog.KyLoading;
import common.main.base.util.PermissionUtils;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.time.Duration;
import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class StreetTest {

    private final MyApplication app = MyApplication.getInstance();
    private HttpServer server;
    private MainActivity activity;
    private MainStreetTabFragment tab;

    @Before
    public void startBackend() throws Exception {
        // The tab is built only after the server is listening, so the list requests the tab makes
        // on creation can reach it.
        server = StubBackend.start(StubBackend.PORT);
        openStreetTab();
    }

    @After
    public void stopBackend() {
        // The port is fixed, so each test's server must be released before the next test binds the
        // same port; a delay of 0 stops it at once.
        server.stop(0);
    }

    private void openStreetTab() {
        // setup() takes the activity through create, start and resume and makes it visible, so its
        // views can be clicked.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(activity.viewBinding.llTab2);
        // The cast fails if the fragment under tag f1 has another class, and the lookup gives null
        // if the click on llTab2 never added it.
        tab = (MainStreetTabFragment) activity.getSupportFragmentManager().findFragmentByTag("f1");
    }

    private static List<String> titles(DataListAdapter adapter) {
        // The titles keep adapter order, so list assertions check order as well as content.
        return texts(adapter.data, ScenicSpotVO::getTitle);
    }

    /** Clicks a second after the last click; answers the activity started. */
    private String later(View view) {
        // The final plain click in measureEntryOpensOnlyWithPermission, made without this advance,
        // is expected to start nothing.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        click(view);
        return started(activity);
    }

    private Intent next(String className) {
        // The intent is consumed, so each call checks the next start in order; if nothing was
        // started, the intent is null and this throws a NullPointerException.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(className, intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void streetListsShowTheirTagsAndTheBanner() throws InterruptedException {
        // The three lists fill from HTTP answers that arrive off the main thread, so the test
        // polls until all of them have items.
        waitUntil(() -> tab.baiduAdapter.getItemCount() > 0 && tab.yunAdapter.getItemCount() > 0 && tab.googleAdapter.getItemCount() > 0);
        assertEquals(Arrays.asList("故宫全景", "西湖断桥", "黄山云海"), titles(tab.googleAdapter));
        assertEquals(Arrays.asList("天安门广场", "外滩夜景", "西湖苏堤"), titles(tab.yunAdapter));
        assertEquals(Arrays.asList("富士山", "东京塔"), titles(tab.baiduAdapter));
        // The banner container holds exactly one child, so a banner shown twice would still leave
        // a single view.
        assertSame(tab.googleAdapter, tab.mBinding.googleRecycler.getAdapter());
        assertEquals(1, tab.mBinding.bannerContainer.getChildCount());
    }

    @Test
    public void spotsOpenFreeAndGateVip() throws InterruptedException {
        waitUntil(() -> tab.googleAdapter.getItemCount() == 3);
        tap(tab.mBinding.googleRecycler, 0);
        assertEquals(WebActivity.class.getName(), started(activity));
        ScenicSpotVO vip = tab.googleAdapter.data.get(1);
        // Item 1 needs membership. openScenicSpot is called directly, and idleFor(0) lets the
        // DialogVipHint fragment be added before confirm looks it up.
        tab.openScenicSpot(vip);
        idleFor(0);
        confirm(tab.getChildFragmentManager(), "DialogVipHint");
        // With no user saved, confirming the hint leads to LoginActivity.
        assertEquals(LoginActivity.class.getName(), started(activity));
        // With a USER_NAME saved but no VIP feature, confirming shows a KyLoading dialog and
        // starts no activity.
        SharePreferenceUtils.put("USER_NAME", "小明");
        tab.openScenicSpot(vip);
        idleFor(0);
        confirm(tab.getChildFragmentManager(), "DialogVipHint");
        assertTrue(ShadowDialog.getLatestDialog() instanceof KyLoading);
        // Once VIP_FEATURES holds MAP_VR, the spot opens at once with no hint to confirm.
        SharePreferenceUtils.put("VIP_FEATURES", "MAP_VR");
        tab.openScenicSpot(vip);
        assertEquals(WebActivity.class.getName(), started(activity));
    }

    @Test
    public void shortcutsOpenTheirScreens() {
        View[] searches = {tab.mBinding.addressSearchFirst, tab.mBinding.addressSearchSecond, tab.mBinding.addressSearchThird};
        View[] streets = {tab.mBinding.mainStreetFirst, tab.mBinding.mainStreetSecond, tab.mBinding.mainStreetThird};
        // For i = 0, the first search shortcut must carry type 1 and the first street shortcut
        // type 0, so search types run from 1 to 3 while street types run from 0 to 2.
        for (int i = 0; i < 3; i++) {
            click(searches[i]);
            assertEquals(i + 1, next(AddressSearchActivity.class.getName()).getIntExtra("type", -1));
            click(streets[i]);
            assertEquals(i, next(MainStreetActivity.class.getName()).getIntExtra("type", -1));
        }
        assertEquals(LiveActivity.class.getName(), later(tab.mBinding.liveView));
        assertEquals(NorthActivity.class.getName(), later(tab.mBinding.northView));
        // The flag is written before openStreetTab builds a fresh activity and tab, and that new
        // tab is the one expected to hide the second search shortcut.
        SharePreferenceUtils.put("IS_NEED_PAY", false);
        openStreetTab();
        assertEquals(View.GONE, tab.mBinding.addressSearchSecond.getVisibility());
    }

    @Test
    public void phoneEntryOpensContactsOrThePicker() {
        click(tab.mBinding.phoneView);
        confirm(tab.getChildFragmentManager(), "DialogPhone");
        // The contacts screen is started by explicit class name, and started reports that class.
        assertEquals("com.android.contacts.activities.PeopleActivity", started(activity));

        // With checking on, Robolectric throws for intents no registered activity resolves, so the
        // explicit PeopleActivity start no longer succeeds and the test expects the pick intent
        // instead.
        shadowOf(app).checkActivities(true);
        ComponentName picker = new ComponentName("com.android.contacts", "Picker");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(picker);
        // An implicit intent resolves only to filters with CATEGORY_DEFAULT, and a content URI
        // matches only filters naming the content scheme, so the picker needs both.
        IntentFilter pick = new IntentFilter(Intent.ACTION_PICK);
        pick.addDataScheme("content");
        pick.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(picker, pick);
        click(tab.mBinding.phoneView);
        confirm(tab.getChildFragmentManager(), "DialogPhone");
        assertEquals(Contacts.People.CONTENT_URI, shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void localMusicEntryAsksStoragePermission() {
        // The first round denies the storage request and the second grants it. Each round asks
        // through a CircleDialog that must be confirmed first.
        for (boolean granted : new boolean[]{false, true}) {
            click(tab.mBinding.localMusicView);
            // This dialog is on the activity's fragment manager, not the tab's child manager.
            confirm(activity.getSupportFragmentManager(), "CircleDialog");
            assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
            answerPermission(activity, granted);
        }
        // The denial toast is still the latest, so the granted round showed none. Its
        // LocalMusicActivity start is the next intent in the queue.
        assertEquals("请检查手机存储权限是否开启！", ShadowToast.getTextOfLatestToast());
        assertEquals(LocalMusicActivity.class.getName(), started(activity));
        // answerPermission granted the permission to the application, so a further click starts
        // the screen with no request ahead of it.
        assertEquals(LocalMusicActivity.class.getName(), later(tab.mBinding.localMusicView));
    }

    @Test
    public void measureEntryOpensOnlyWithPermission() {
        // later returns null because the queued intent is a permission request, which has no
        // component.
        assertNull(later(tab.mBinding.measureView));
        assertArrayEquals(PermissionUtils.PERMISSION, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        answerPermission(activity, false);
        assertNull(started(activity));
        // later only peeks, so this second request stays queued for answerPermission.
        later(tab.mBinding.measureView);
        answerPermission(activity, true);
        assertEquals(0, next(MeasureActivity.class.getName()).getIntExtra("type", -1));
        // This plain click comes with no clock advance and is expected to start nothing, even
        // though the permissions are now held.
        click(tab.mBinding.measureView);
        assertNull(started(activity));
    }

    @Test
    public void satelliteEntryCountsFreeOpensThenAsksLogin() {
        // Granting up front keeps permission requests out of the start queue, so later reads the
        // screens directly.
        shadowOf(app).grantPermissions(PermissionUtils.PERMISSION);
        String weiXing = WeiXingInfoActivity.class.getName();
        // Opens 1 to 3 are free, and each raises IS_FIRST_NAVIGATION_ADD to the open's number: 1,
        // 2, then 3.
        for (int opens = 1; opens <= 3; opens++) {
            assertEquals(weiXing, later(tab.mBinding.weiXingView));
            assertEquals(opens, SharePreferenceUtils.get("IS_FIRST_NAVIGATION_ADD", 0));
        }
        assertEquals(false, SharePreferenceUtils.get("IS_FIRST_NAVIGATION", true));
        // The fourth attempt with no user goes to LoginActivity and leaves the counter at 3.
        assertEquals(LoginActivity.class.getName(), later(tab.mBinding.weiXingView));
        assertEquals(3, SharePreferenceUtils.get("IS_FIRST_NAVIGATION_ADD", 0));
        SharePreferenceUtils.put("USER_ID", "小明");
        // With a USER_ID saved, the attempt shows KyLoading instead of a screen and raises the
        // counter to 4.
        assertNull(later(tab.mBinding.weiXingView));
        assertTrue(ShadowDialog.getLatestDialog() instanceof KyLoading);
        assertEquals(4, SharePreferenceUtils.get("IS_FIRST_NAVIGATION_ADD", 0));

        // With no free numbers and the user cleared, the gate sends the user to login again.
        SharePreferenceUtils.put("FREE_NUMBERS", 0);
        SharePreferenceUtils.put("USER_ID", "");
        assertEquals(LoginActivity.class.getName(), later(tab.mBinding.weiXingView));
        SharePreferenceUtils.put("VIP_FEATURES", "MAP_VR");
        assertEquals(weiXing, later(tab.mBinding.weiXingView));
        SharePreferenceUtils.put("VIP_FEATURES", "");
        // With VIP cleared, turning both IS_CHARGE_OPEN and IS_NEED_PAY off opens the screen
        // freely.
        SharePreferenceUtils.put("IS_CHARGE_OPEN", false);
        SharePreferenceUtils.put("IS_NEED_PAY", false);
        assertEquals(weiXing, later(tab.mBinding.weiXingView));
        // None of the last three attempts moved the counter.
        assertEquals(4, SharePreferenceUtils.get("IS_FIRST_NAVIGATION_ADD", 0));
    }

    @Test
    public void liveListPlaysFreeSourcesAndGatesVip() throws Exception {
        LiveActivity live = Robolectric.buildActivity(LiveActivity.class).setup().get();
        // A holder at position 1 exists only once the list has loaded and been laid out, which tap
        // needs.
        waitUntil(() -> live.viewBinding.recyclerView.findViewHolderForAdapterPosition(1) != null);
        assertNull(live.getSupportFragmentManager().findFragmentByTag("LoadingDialog"));
        tap(live.viewBinding.recyclerView, 0);
        Intent play = shadowOf(live).getNextStartedActivity();
        // The player is built from the intent the list started, so the source URL travels in that
        // intent.
        PlayLiveActivity player = Robolectric.buildActivity(PlayLiveActivity.class, play).setup().get();
        assertEquals("https://example.com/live/1", shadowOf(player.viewBinding.videoView).getVideoURIString());
        tap(live.viewBinding.recyclerView, 1);
        assertEquals(LoginActivity.class.getName(), started(live));

        // With the server down, the request fails and a fresh LiveActivity is expected to toast an
        // empty-data message.
        server.stop(0);
        Robolectric.buildActivity(LiveActivity.class).setup();
        waitUntil(() -> "暂无数据".equals(ShadowToast.getTextOfLatestToast()));
        // Restarting leaves the field holding a running server for stopBackend.
        server = StubBackend.start(StubBackend.PORT);
    }

    @Test
    public void streetCategoriesSwitchPagesAndSearchThePageCategory() throws InterruptedException {
        MainStreetActivity street = Robolectric.buildActivity(MainStreetActivity.class,
                new Intent(app, MainStreetActivity.class).putExtra("type", 1)).setup().get();
        FragmentMainStreetBinding b = street.viewBinding;
        View[] indicators = {b.indicator1, b.indicator2, b.indicator3};
        // The order 1, 2, 0 ends on page 0, so the f0 list tapped below is the page on screen.
        for (int page : new int[]{1, 2, 0}) {
            if (page != 1) {
                click(new View[]{b.tab1, b.tab2, b.tab3}[page]);
            }
            assertEquals(page, b.viewPager.getCurrentItem());
            for (int i = 0; i < 3; i++) {
                assertEquals(i == page ? View.VISIBLE : View.INVISIBLE, indicators[i].getVisibility());
            }
            click(b.ivSearch);
            Intent search = shadowOf(street).getNextStartedActivity();
            assertEquals(AddressSearchActivity.class.getName(), search.getComponent().getClassName());
            // For page 2, the search must carry type 3: the pager index plus one.
            assertEquals(page + 1, search.getIntExtra("type", -1));
        }

        DataListFragment first = (DataListFragment) street.getSupportFragmentManager().findFragmentByTag("f0");
        waitUntil(() -> first.adapter.getItemCount() == 3);
        tap(first.mBinding.recyclerView, 0);
        WebActivity web = Robolectric.buildActivity(WebActivity.class, shadowOf(street).getNextStartedActivity()).setup().get();
        // The free first spot opens its URL in a WebActivity built from the started intent.
        assertEquals("https://example.com/1", shadowOf(web.viewBinding.webView).getLastLoadedUrl());
        tap(first.mBinding.recyclerView, 1);
        // The second spot is gated and leads to login.
        assertEquals(LoginActivity.class.getName(), started(street));
        click(b.ivBack);
        assertTrue(street.isFinishing());
    }

    @Test
    public void searchFindsSpotsOfItsCategoryByKeyword() throws InterruptedException {
        AddressSearchActivity search = Robolectric.buildActivity(AddressSearchActivity.class,
                new Intent(app, AddressSearchActivity.class).putExtra("type", 2)).setup().get();
        click(search.viewBinding.btnSearch);
        // An empty keyword is refused with a toast before any request.
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        search.viewBinding.etKeyword.setText("西湖");
        click(search.viewBinding.btnSearch);
        waitUntil(() -> search.adapter.getItemCount() > 0);
        // The keyword occurs in one title of the Google list and one of the yun list, and type 2
        // keeps only the latter.
        assertEquals(Arrays.asList("西湖苏堤"), titles(search.adapter));
    }

    @Test
    public void loginSavesTheUserThatTheGatesRead() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.viewBinding.btnLogin);
        assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());
        login.viewBinding.etUserName.setText("小明");
        click(login.viewBinding.btnLogin);
        assertTrue(login.isFinishing());
        // The saved name comes back through CacheUtils as both the login user id and the user
        // name.
        assertEquals("小明", CacheUtils.getLoginData().getUserId());
        assertEquals("小明", CacheUtils.getUserPassword().getUserName());
    }
}
