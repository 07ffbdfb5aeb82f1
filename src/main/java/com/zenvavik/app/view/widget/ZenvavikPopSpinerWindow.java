/*
 * A 90 dp wide PopupWindow with a list of strings that drops down from an anchor view with their
 * right edges aligned. setDatas fills the PopSpinerAdapter and show toggles the popup. A tap on a
 * row dismisses the popup and passes the row position to the OnPopSpinerItemClickListener, if one
 * is set.
 */
package com.zenvavik.app.view.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.zenvavik.app.R;
import com.zenvavik.app.inter.OnPopSpinerItemClickListener;
import com.zenvavik.app.utils.AppHelper;
import com.zenvavik.app.view.adapter.PopSpinerAdapter;

public class ZenvavikPopSpinerWindow extends PopupWindow implements AdapterView.OnItemClickListener{
    private Context mContext;
    private ListView mListView;
    private PopSpinerAdapter adapter;
    private OnPopSpinerItemClickListener itemClickListener;

    public void setItemClickListener(OnPopSpinerItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public ZenvavikPopSpinerWindow(Activity context) {
        mContext = context;
        initView();
    }
    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_spiner_window, null);

        setContentView(view);
        // The width is fixed in pixels here, and show reads it back to work out the horizontal
        // offset.
        setWidth(AppHelper.dip2px(90));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        setFocusable(true);

        ColorDrawable dw = new ColorDrawable(0x00000000);
        setBackgroundDrawable(dw);

        mListView = (ListView) view.findViewById(R.id.lv_view_spiner_window);
        mListView.setOnItemClickListener(this);

        adapter = new PopSpinerAdapter();
        mListView.setAdapter(adapter);
    }

    public void setDatas(String[] arr) {
        if(adapter == null) {
            adapter = new PopSpinerAdapter();
        }
        adapter.setStringArray(arr);
        adapter.notifyDataSetChanged();
    }

    public void show(View view) {
        if(!isShowing()) {
            int bWidth = this.getWidth();
            int spWidth = view.getWidth();
            // Shifting left by the popup width minus the anchor width lines up the right edges;
            // for example, a 270 px popup under a 200 px anchor is drawn 70 px to the left.
            int xoffSet = bWidth - spWidth;

            showAsDropDown(view,- xoffSet,0);
        } else {
            dismiss();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The popup closes before the listener runs, so the listener may open it again or replace
        // it.
        dismiss();

        if(itemClickListener != null) {
            itemClickListener.onItemClick(position);
        }
    }
}
