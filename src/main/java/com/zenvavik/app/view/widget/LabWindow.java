/*
 * A full-screen PopupWindow that holds a radio group. Picking a radio button reports its trimmed
 * label to the OnLabItemSelectedListener, if one is set, and closes the popup. show toggles the
 * popup below an anchor view.
 */
package com.zenvavik.app.view.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.zenvavik.app.R;
import com.zenvavik.app.inter.OnLabItemSelectedListener;

public class LabWindow extends PopupWindow{
    private Context mContext;
    RadioButton seleRadioButton;

    OnLabItemSelectedListener listener;
    public void setListener(OnLabItemSelectedListener listener) {
        this.listener = listener;
    }

    public LabWindow(Context context) {
        mContext = context;
        initView();
    }
    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_lab_window, null);

        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        // Being focusable and outside-touchable lets the back key or a touch outside the content
        // close it; the transparent background set below lets the content's own look show through.
        setFocusable(true);
        setOutsideTouchable(true);

        update();
        ColorDrawable dw = new ColorDrawable(0x00000000);
        setBackgroundDrawable(dw);
        RadioGroup rg = (RadioGroup) view.findViewById(R.id.rg_activity_addwork);

        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // This fires only when the checked button changes, so picking the already checked
                // label again reports nothing. The popup is dismissed whether or not a listener is
                // set.
                if(listener != null) {
                    seleRadioButton = (RadioButton) group.findViewById(checkedId);
                    String labName = seleRadioButton.getText().toString().trim();
                    listener.selectedName(labName);
                }

                dismiss();
            }
        });



    }

    public void show(View view) {
        // A second call while the popup is showing closes it instead of reopening it.
        if(!isShowing()) {
            showAsDropDown(view );
        } else {
            dismiss();
        }
    }
}
