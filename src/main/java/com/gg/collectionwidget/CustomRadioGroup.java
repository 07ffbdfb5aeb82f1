/*
 * Passes RadioGroup's checked-change events to a listener that receives the CustomRadioGroup
 * itself.
 */
package com.gg.collectionwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

/**
 * A RadioGroup whose listener is handed the CustomRadioGroup itself.
 */
public class CustomRadioGroup extends RadioGroup {

    public CustomRadioGroup(Context context) {
        super(context);
    }

    public CustomRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * This overloads rather than overrides, because the parameter is the nested interface.
     * RadioGroup's own setOnCheckedChangeListener can still be called, and it replaces the
     * wrapper.
     */
    public void setOnCheckedChangeListener(final OnCheckedChangeListener listener) {
        // Passing null clears the listener instead of wrapping it.
        super.setOnCheckedChangeListener(listener == null ? null : new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                listener.onCheckedChanged(CustomRadioGroup.this, checkedId);
            }
        });
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(CustomRadioGroup group, int checkedId);
    }
}
