/*
 * Keeps a single selection among RadioButtons nested at any depth under this LinearLayout. When a
 * child is added, onViewAdded walks that child's subtree, gives each RadioButton an id if it has
 * none, and hooks the shared listener to it. Either a button becoming checked or a call to check()
 * runs setCheckedId. setCheckedId sets each RadioButton in the tree to checked only when its id
 * matches, records that id, and then notifies the group listener.
 */
package com.gg.collectionwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * A radio group whose RadioButtons may sit at any depth inside other layouts: checking one
 * unchecks all the others.
 */
public class BindViewRadioGroup extends LinearLayout {

    /**
     * Stays NO_ID until a checked button is bound or a selection is made.
     */
    private int mCheckedId = View.NO_ID;
    /**
     * True only while setChecked walks the tree, so the checked changes it causes do not feed back
     * into setCheckedId.
     */
    private boolean mProtectFromCheckedChange;
    private OnCheckedChangeListener mOnCheckedChangeListener;

    private final CompoundButton.OnCheckedChangeListener mChildOnCheckedChangeListener =
            new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Unchecking events are ignored; only a button turning on selects it.
                    if (!mProtectFromCheckedChange && isChecked) {
                        setCheckedId(buttonView.getId());
                    }
                }
            };

    public BindViewRadioGroup(Context context) {
        super(context);
    }

    public BindViewRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // Only the subtree present at the moment the child is added is scanned.
        bindRadioButtons(child);
    }

    private void bindRadioButtons(View view) {
        if (view instanceof RadioButton) {
            if (view.getId() == View.NO_ID) {
                // A generated id lets setChecked tell buttons apart by comparing ids.
                view.setId(View.generateViewId());
            }
            RadioButton button = (RadioButton) view;
            button.setOnCheckedChangeListener(mChildOnCheckedChangeListener);
            if (button.isChecked()) {
                // A button that is already checked in the layout becomes the recorded selection.
                // The other buttons are not unchecked and the listener is not called.
                mCheckedId = button.getId();
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                bindRadioButtons(group.getChildAt(i));
            }
        }
    }

    /**
     * Checks the button with this id, unchecks the others and tells the listener.
     */
    public void check(int id) {
        // An id that matches no button leaves every button unchecked, but it is still recorded and
        // passed to the listener.
        setCheckedId(id);
    }

    public int getCheckedRadioButtonId() {
        return mCheckedId;
    }

    private void setCheckedId(int id) {
        // The flag is set before the cascade and cleared after it. The id is recorded next, and
        // the listener runs last, so it sees the new value from getCheckedRadioButtonId.
        mProtectFromCheckedChange = true;
        setChecked(this, id);
        mProtectFromCheckedChange = false;
        mCheckedId = id;
        if (mOnCheckedChangeListener != null) {
            // The listener fires even when the id is the same as the previous one.
            mOnCheckedChangeListener.onCheckedChanged(this, id);
        }
    }

    private void setChecked(ViewGroup group, int id) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RadioButton) {
                ((RadioButton) child).setChecked(child.getId() == id);
            } else if (child instanceof ViewGroup) {
                setChecked((ViewGroup) child, id);
            }
        }
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mOnCheckedChangeListener = listener;
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(BindViewRadioGroup group, int checkedId);
    }
}
