/*
 * A ProgressBar fed position and duration together; setting the maximum first keeps the new
 * position from being clamped to an older, smaller maximum.
 */
package com.syriza.finzg19f9.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class MusicProgressBar extends ProgressBar {

    public MusicProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgress(int position, int duration) {
        setMax(duration);
        setProgress(position);
    }
}
