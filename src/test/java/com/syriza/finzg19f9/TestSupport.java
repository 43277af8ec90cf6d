/*
 * Shared helpers for the Robolectric tests. Every UI action is followed by running the main
 * looper's due tasks, so clicks, dialog confirmations and permission answers take effect before
 * the next assertion. Started activities are read from the shadow activity's queue, and started
 * peeks first so that a permission request, which has no component, stays queued for
 * answerPermission.
 */
package com.syriza.finzg19f9;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Function;
import java.util.function.BooleanSupplier;

public final class TestSupport {

    /**
     * This extra holds the permission names in the request intent, and the result intent must echo
     * them.
     */
    private static final String NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";

    public static void idleFor(int seconds) {
        // A value of 0 runs only the tasks already due without moving the clock, while a positive
        // value also runs tasks posted up to that many seconds ahead.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    public static void click(View view) {
        view.performClick();
        idleFor(0);
    }

    public static void tap(RecyclerView list, int position) {
        // The holder is null until the list is laid out, which ends in a NullPointerException, so
        // callers wait first.
        click(list.findViewHolderForAdapterPosition(position).itemView);
    }

    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // The wait lasts at most 100 rounds of 50 ms of real time, about 5 seconds, idling the
        // looper each round so results posted from worker threads are delivered.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            idleFor(0);
        }
        assertTrue(condition.getAsBoolean());
    }

    public static void confirm(FragmentManager fragments, String tag) {
        // This throws if no fragment has the tag or its dialog is not a framework AlertDialog.
        click(((AlertDialog) ((DialogFragment) fragments.findFragmentByTag(tag)).getDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
    }

    /** The activity started next; null for none or a permission request. */
    public static String started(Activity activity) {
        Intent intent = shadowOf(activity).peekNextStartedActivity();
        // A component-less intent is left in the queue. Otherwise the peeked intent is taken off,
        // so two calls never report the same start.
        return intent == null || intent.getComponent() == null ? null : shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    public static void answerPermission(Activity activity, boolean granted) {
        // The next started intent must be the permission request, or names is null and the length
        // read throws.
        Intent request = shadowOf(activity).getNextStartedActivity();
        String[] names = request.getStringArrayExtra(NAMES);
        int[] results = new int[names.length];
        // 0 and -1 are PackageManager's PERMISSION_GRANTED and PERMISSION_DENIED.
        Arrays.fill(results, granted ? 0 : -1);
        if (granted) {
            // Granting on the application lets later permission checks see the permission as held.
            shadowOf(activity.getApplication()).grantPermissions(names);
        }
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK,
                new Intent().putExtra(NAMES, names).putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
        idleFor(0);
    }

    public static <T> List<String> texts(List<T> items, Function<T, String> text) {
        List<String> texts = new ArrayList<>();
        items.forEach(item -> texts.add(text.apply(item)));
        return texts;
    }

    public static String playable(String path) {
        // A path is playable only with media info registered: here 180 000 ms long and prepared
        // with no delay. The path is returned for use inline.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(180_000, 0));
        return path;
    }
}
