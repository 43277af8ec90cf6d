/*
 * The letters are spread evenly over the view's height, and a touch maps back to a cell by the
 * same division. choose remembers the current cell, so the hint and the listener change only when
 * the finger enters a different cell.
 */
package com.syriza.finzg19f9.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.rqenergy.jjdt.R;

/**
 * A column of the letters A-Z and #. Touching a letter shows it in the hint view and tells the
 * listener; lifting the finger hides the hint.
 */
public class SideBar extends View {

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String letter);
    }

    private static final String LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ#";

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTouchingLetterChangedListener listener;
    private TextView textView;
    /**
     * -1 means no cell is held, so the first touch of a gesture always reports its letter.
     */
    private int choose = -1;

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(context.getColor(R.color.main_blue));
        paint.setTextAlign(Paint.Align.CENTER);
        // The size is 12 scaled pixels, so the letters follow the user's font-size setting.
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    public void setOnListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cell = getHeight() / (float) LETTERS.length();
        for (int i = 0; i < LETTERS.length(); i++) {
            // Each letter is centred in its cell, and adding a third of the text size lowers the
            // baseline to centre the glyph roughly: at height 540 each cell is 20, so A's baseline
            // is 10 plus that offset.
            canvas.drawText(LETTERS.substring(i, i + 1), getWidth() / 2f, cell * (i + 0.5f) + paint.getTextSize() / 3, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // Resetting choose lets a new touch on the same letter report it again.
            choose = -1;
            if (textView != null) {
                textView.setVisibility(View.GONE);
            }
            return true;
        }
        // For y = height * 25.5 / 27 this gives 25, the letter Z; the check below ignores indices
        // beyond the last letter.
        int index = (int) (event.getY() / getHeight() * LETTERS.length());
        if (index != choose && index >= 0 && index < LETTERS.length()) {
            choose = index;
            String letter = LETTERS.substring(index, index + 1);
            if (textView != null) {
                textView.setText(letter);
                textView.setVisibility(View.VISIBLE);
            }
            if (listener != null) {
                listener.onTouchingLetterChanged(letter);
            }
        }
        // Returning true for every event keeps the rest of the gesture's move events coming to
        // this view.
        return true;
    }
}
