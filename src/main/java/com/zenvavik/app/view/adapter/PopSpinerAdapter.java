/*
 * Supplies one text row per string to an AdapterView, with the strings set through setStringArray.
 * getView reuses a recycled row when one is passed in, and finds its TextView through the holder
 * stored as the view's tag instead of searching the layout again.
 */
package com.zenvavik.app.view.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenvavik.app.R;
import com.zenvavik.app.utils.AppHelper;

public class PopSpinerAdapter extends BaseAdapter {
    
    String[] stringArray;
    
    /**
     * Replaces the backing array without notifying observers, so a list on screen keeps its old
     * rows until notifyDataSetChanged is called.
     */
    public void setStringArray(String[] stringArray) {
        this.stringArray = stringArray;
    }

    @Override
    public int getCount() {
        // A null array counts as an empty list.
        return stringArray == null ? 0 : stringArray.length;
    }

    @Override
    public Object getItem(int position) {
        return stringArray[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PopSpinerHolder holder;
        if(convertView == null){
            convertView = AppHelper.inflateView(R.layout.holder_popspiner);
            holder = new PopSpinerHolder();
            holder.textView = convertView.findViewById(R.id.tv_holder_popspiner_title);
            convertView.setTag(holder);
        }else {
            holder  = (PopSpinerHolder) convertView.getTag();
        }
        holder.textView.setText(stringArray[position]);
        return convertView;
    }
    
    public static class PopSpinerHolder {
        TextView textView; 
    }
    
}
