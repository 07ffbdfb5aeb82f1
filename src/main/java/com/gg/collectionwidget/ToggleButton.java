/*
 * Keeps an on/off state that only setToggle changes; setToggle redraws the view and calls the
 * listener. performClick flips the state on each tap. onDraw reads the state to choose the track
 * colour and which end the knob sits at.
 */
package com.gg.collectionwidget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * An on/off switch: a rounded track, green when on and grey when off, with a white knob at the
 * right or left end. A tap flips it; every change is told to the {@link OnToggleChanged}.
 */
public class ToggleButton extends View {

    private static final int COLOR_ON = 0xFF4CD964;
    private static final int COLOR_OFF = 0xFFD5D5D5;
    private static final int COLOR_KNOB = 0xFFFFFFFF;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private boolean toggleOn;
    private OnToggleChanged listener;

    public ToggleButton(Context context) {
        this(context, null);
    }

    public ToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Making the view clickable lets taps reach performClick.
        setClickable(true);
    }

    @Override
    public boolean performClick() {
        // The state flips before super.performClick, so any OnClickListener sees the new state.
        if (toggleOn) {
            setToggleOff();
        } else {
            setToggleOn();
        }
        return super.performClick();
    }

    public void setToggleOn() {
        setToggle(true);
    }

    public void setToggleOff() {
        setToggle(false);
    }

    private void setToggle(boolean on) {
        toggleOn = on;
        invalidate();
        // The listener is called on every set, even when the state does not change, such as
        // setToggleOn on a switch that is already on.
        if (listener != null) {
            listener.onToggle(on);
        }
    }

    public boolean getToggleState() {
        return toggleOn;
    }

    public void setOnToggleChanged(OnToggleChanged onToggleChanged) {
        listener = onToggleChanged;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // The default size is 50 x 30 dp; resolveSize honours an exact or at-most size from the
        // parent.
        setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec),
                resolveSize((int) (30 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mRect.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        // A corner radius of half the height gives the track fully round ends.
        float radius = mRect.height() / 2;
        mPaint.setColor(toggleOn ? COLOR_ON : COLOR_OFF);
        canvas.drawRoundRect(mRect, radius, radius, mPaint);

        float inset = 2 * getResources().getDisplayMetrics().density;
        float knobRadius = radius - inset;
        // The knob centre sits one track radius from the chosen end, and the knob is 2 dp smaller
        // than the track. For example, at density 2 with a 100 x 60 px track and no padding:
        // radius 30, knob radius 26, cx 70 when on and 30 when off.
        float cx = toggleOn ? mRect.right - radius : mRect.left + radius;
        mPaint.setColor(COLOR_KNOB);
        canvas.drawCircle(cx, mRect.centerY(), knobRadius, mPaint);
    }

    public interface OnToggleChanged {
        void onToggle(boolean on);
    }
}
