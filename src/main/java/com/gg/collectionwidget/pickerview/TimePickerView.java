/*
 * Shows a year/month/day picker that slides up over the activity's content view and hands the
 * chosen date to a listener. The constructor inflates the layout unattached and wires the wheels.
 * Year and month selections rebuild the day wheel so it always has the month's length. show() adds
 * the root view to the content view and plays the in-animation. dismiss() plays the out-animation
 * and removes the view once it ends, and confirm reads the three wheels through getTime() before
 * dismissing.
 */
package com.gg.collectionwidget.pickerview;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.gg.collectionwidget.R;
import com.gg.collectionwidget.pickerview.adapter.NumericWheelAdapter;
import com.gg.collectionwidget.pickerview.lib.WheelView;
import com.gg.collectionwidget.pickerview.listener.OnItemSelectedListener;
import com.gg.collectionwidget.pickerview.utils.PickerViewAnimateUtil;

import java.util.Calendar;
import java.util.Date;

/**
 * A date picker that slides up over the bottom of the activity: year, month and day wheels, with
 * a cancel and a confirm button. Confirm hands the chosen date to the OnTimeSelectListener.
 * The context must be an Activity.
 */
public class TimePickerView {

    /** The wheels the picker shows. */
    public enum Type {
        YEAR_MONTH_DAY
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    private static final int START_YEAR = 1900;
    private static final int END_YEAR = 2100;

    private final ViewGroup decorView;
    private final ViewGroup rootView;
    private final View contentContainer;
    private final WheelView wvYear;
    private final WheelView wvMonth;
    private final WheelView wvDay;
    private final Animation inAnim;
    private final Animation outAnim;
    private boolean cancelable;
    private boolean dismissing;
    private OnTimeSelectListener timeSelectListener;

    public TimePickerView(Context context, Type type) {
        // The cast needs an Activity context, and android.R.id.content is the window's content
        // frame the picker is laid over.
        decorView = (ViewGroup) ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content);
        // Passing decorView with attachToRoot false gives the root layout params that suit the
        // content frame, but it joins the frame only in show().
        rootView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.cw_pickerview_time, decorView, false);
        contentContainer = rootView.findViewById(R.id.cw_pickerview_content);
        inAnim = AnimationUtils.loadAnimation(context, PickerViewAnimateUtil.getAnimationResource(Gravity.BOTTOM, true));
        outAnim = AnimationUtils.loadAnimation(context, PickerViewAnimateUtil.getAnimationResource(Gravity.BOTTOM, false));

        wvYear = (WheelView) rootView.findViewById(R.id.cw_pickerview_year);
        wvMonth = (WheelView) rootView.findViewById(R.id.cw_pickerview_month);
        wvDay = (WheelView) rootView.findViewById(R.id.cw_pickerview_day);
        // Year index 0 is 1900 and index 200 is 2100, so index = year - START_YEAR; 2024 is index
        // 124.
        wvYear.setAdapter(new NumericWheelAdapter(START_YEAR, END_YEAR));
        wvYear.setLabel("年");
        // Indices 0..11 match Calendar.MONTH, which counts January as 0, so month indices pass to
        // and from Calendar unchanged.
        wvMonth.setAdapter(new NumericWheelAdapter(1, 12));
        wvMonth.setLabel("月");
        // The day wheel has no adapter yet; setTime() at the end of the constructor gives it one
        // through updateDays().
        wvDay.setLabel("日");
        // the number of days follows the year and the month
        OnItemSelectedListener updateDays = new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                updateDays();
            }
        };
        wvYear.setOnItemSelectedListener(updateDays);
        wvMonth.setOnItemSelectedListener(updateDays);

        // Clicks that reach the backdrop close the picker only after setCancelable(true); the
        // cancel button below closes it either way.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelable) {
                    dismiss();
                }
            }
        });
        rootView.findViewById(R.id.cw_pickerview_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        rootView.findViewById(R.id.cw_pickerview_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (timeSelectListener != null) {
                    // The date is read before dismiss() starts, while the wheels still hold the
                    // selection.
                    timeSelectListener.onTimeSelect(getTime());
                }
                dismiss();
            }
        });
        // Opens on today's date and gives the day wheel its first adapter.
        setTime(new Date());
    }

    /** Turns the wheels to the given date (today when null). */
    public void setTime(Date date) {
        Calendar calendar = Calendar.getInstance();
        if (date != null) {
            calendar.setTime(date);
        }
        // For 2024-03-15 the year wheel goes to 124 and the month wheel to 2.
        wvYear.setCurrentItem(calendar.get(Calendar.YEAR) - START_YEAR);
        wvMonth.setCurrentItem(calendar.get(Calendar.MONTH));
        // The day adapter is rebuilt for the new year and month before the day is set, so a day
        // such as the 31st has an item to land on.
        updateDays();
        wvDay.setCurrentItem(calendar.get(Calendar.DAY_OF_MONTH) - 1);
    }

    /** Whether the wheels wrap round past their ends. */
    public void setCyclic(boolean cyclic) {
        wvYear.setCyclic(cyclic);
        wvMonth.setCyclic(cyclic);
        wvDay.setCyclic(cyclic);
    }

    /** Whether a touch outside the picker closes it. */
    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void setOnTimeSelectListener(OnTimeSelectListener timeSelectListener) {
        this.timeSelectListener = timeSelectListener;
    }

    public void show() {
        // A shown picker already has a parent; adding it twice would make addView throw.
        if (rootView.getParent() != null) {
            return;
        }
        decorView.addView(rootView);
        contentContainer.startAnimation(inAnim);
    }

    private void dismiss() {
        // The flag stops a second click from starting another out-animation while the delayed
        // removal is pending.
        if (dismissing || rootView.getParent() == null) {
            return;
        }
        dismissing = true;
        contentContainer.startAnimation(outAnim);
        // Removal waits the out-animation's duration so the slide-out is seen before the view
        // leaves the frame.
        decorView.postDelayed(new Runnable() {
            @Override
            public void run() {
                contentContainer.clearAnimation();
                decorView.removeView(rootView);
                dismissing = false;
            }
        }, outAnim.getDuration());
    }

    private Date getTime() {
        Calendar calendar = Calendar.getInstance();
        // clear() zeroes the time fields, so the result is midnight, local time, of the chosen
        // day.
        calendar.clear();
        // Year index 124, month index 1 and day index 28 give 29 February 2024.
        calendar.set(wvYear.getCurrentItem() + START_YEAR, wvMonth.getCurrentItem(), wvDay.getCurrentItem() + 1);
        return calendar.getTime();
    }

    private void updateDays() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        // Day 1 keeps the lenient Calendar from rolling into the next month before the month's
        // length is read.
        calendar.set(wvYear.getCurrentItem() + START_YEAR, wvMonth.getCurrentItem(), 1);
        // For February this gives 28 in 2023 and 29 in 2024.
        int maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        // The old day index is read before the adapter is swapped and is then clamped: the 31st
        // (index 30) moving to February 2023 becomes min(30, 27) = 27, the 28th.
        int day = wvDay.getCurrentItem();
        wvDay.setAdapter(new NumericWheelAdapter(1, maxDay));
        wvDay.setCurrentItem(Math.min(day, maxDay - 1));
    }
}
