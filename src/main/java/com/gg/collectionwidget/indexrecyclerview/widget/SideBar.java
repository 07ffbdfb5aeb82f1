/*
 * Splits its height into one equal slot per entry of LETTERS and draws each letter centred in its
 * slot, with the touched one highlighted. onTouchEvent maps the finger's y to a slot, tells the
 * listener and updates the dialog only when the slot changes, and tints the background while
 * touched. Lifting or cancelling clears the choice, the tint and the dialog.
 */
package com.gg.collectionwidget.indexrecyclerview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * The column of index letters A to Z and # beside a list. Touching or sliding over it reports
 * the letter under the finger, and shows it in the TextView given to setTextView while touched.
 */
public class SideBar extends View {

    public static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N",
            "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float maxTextSize;
    private OnTouchingLetterChangedListener onTouchingLetterChangedListener;
    private TextView mTextDialog;
    /** Index of the letter touched now, -1 when untouched. */
    private int choose = -1;

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Letters never grow past 14 sp, converted to px for the screen's density.
        maxTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setTextView(TextView mTextDialog) {
        this.mTextDialog = mTextDialog;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
        this.onTouchingLetterChangedListener = onTouchingLetterChangedListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float singleHeight = (float) getHeight() / LETTERS.length;
        // Text takes 80% of a slot unless that passes the cap. A 540 px bar has 27 slots of 20 px,
        // so the text is 16 px whenever 14 sp is larger than that.
        paint.setTextSize(Math.min(maxTextSize, singleHeight * 0.8f));
        // ascent is negative, so half of descent plus ascent is the offset from the baseline up to
        // the text's middle. Subtracting it lowers the baseline so the glyphs centre on the slot's
        // middle.
        float textOffset = (paint.descent() + paint.ascent()) / 2;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == choose ? Color.parseColor("#3399FF") : Color.parseColor("#666666"));
            canvas.drawText(LETTERS[i], getWidth() / 2f, singleHeight * i + singleHeight / 2 - textOffset, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        // Finds the slot under the finger: y = 310 on a 540 px bar gives 310 / 540 * 27 = 15.5,
        // cut to 15, the letter P.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        // The index is computed for every event but used only while the finger is down.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            setBackgroundColor(Color.TRANSPARENT);
            choose = -1;
            if (mTextDialog != null) {
                mTextDialog.setVisibility(View.INVISIBLE);
            }
        } else {
            setBackgroundColor(Color.parseColor("#22000000"));
            // A repeat of the same slot is skipped, so the listener fires once for each letter
            // entered, not for each move event. Indexes outside the letters are ignored.
            if (index != choose && index >= 0 && index < LETTERS.length) {
                if (onTouchingLetterChangedListener != null) {
                    onTouchingLetterChangedListener.onTouchingLetterChanged(LETTERS[index]);
                }
                if (mTextDialog != null) {
                    mTextDialog.setText(LETTERS[index]);
                    mTextDialog.setVisibility(View.VISIBLE);
                }
                choose = index;
            }
        }
        // Redraws both the highlight and the tint.
        invalidate();
        // Returning true keeps the rest of the gesture's events coming to this view.
        return true;
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }
}
