/*
 * A ProgressBar whose start switches to indeterminate mode and shows the bar; stop turns
 * indeterminate mode off and leaves visibility as it was.
 */
package com.syriza.finzg19f9.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class LoadingView extends ProgressBar {

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        setIndeterminate(true);
        setVisibility(VISIBLE);
    }

    public void stop() {
        setIndeterminate(false);
    }
}
