package com.gg.collectionwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A {@link FlowView} that shows its children in the reverse of the order they were added: the
 * newest first, the first child last.
 */
public class ReverseFlowView extends FlowView {

    public ReverseFlowView(Context context) {
        super(context);
    }

    public ReverseFlowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected View getChildInOrder(int index) {
        return getChildAt(getChildCount() - 1 - index);
    }
}
