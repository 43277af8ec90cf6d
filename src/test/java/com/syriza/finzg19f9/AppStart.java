/*
 * Runs the app from a test. It starts StubBackend on its port, finds the activity the manifest
 * marks MAIN and LAUNCHER, drives it through Robolectric's setup lifecycle and runs
 * TestSupport.idleFor(1). It then prints the activity's class name and every TextView text shown
 * on screen, walking the view tree depth first.
 */
package com.syriza.finzg19f9;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.StubBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (mvn -q test -Dtest=AppStart): the stub backend, then the MAIN/LAUNCHER
 * activity under Robolectric; prints the texts that the home screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        StubBackend.start(StubBackend.PORT);
        MyApplication app = MyApplication.getInstance();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // Takes the first match; with no launcher activity, get(0) throws and the run fails.
        String name = app.getPackageManager().queryIntentActivities(launcher, 0).get(0).activityInfo.name;
        Activity activity = Robolectric.buildActivity((Class<Activity>) Class.forName(name), launcher.setClassName(app, name)).setup().get();
        TestSupport.idleFor(1);
        System.out.println("== " + name);
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        // getGlobalVisibleRect is false for views that are hidden or off screen, so only texts
        // actually shown are printed; children are still visited.
        if (view instanceof TextView && view.getGlobalVisibleRect(new Rect())) {
            System.out.println(((TextView) view).getText());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i));
        }
    }
}
