/*
 * Shows lab labels with icons and checkboxes. A label is checked when it appears in the
 * pipe-separated string given to setLabStr, and each match is collected in labsMap, keyed by row
 * position. Every getView call sets the row's check state, adds any match to the map and hands the
 * whole map to the CheckDataSaveListener. setLabStr and setLabsSaveCallBack must both run before
 * rows are drawn, because getView reads labStr and the listener directly.
 */
package com.zenvavik.app.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvavik.app.R;

import java.util.ArrayList;
import java.util.HashMap;

public class MyLabAdapter extends BaseAdapter {
    ArrayList<String> labs;
    Context mContext;
    LayoutInflater inflater;
    String labStr;
    CheckDataSaveListener listener;
    /**
     * Icons go by position: row 0 gets icon_paint, row 1 gets icon_design, and so on.
     */
    int[] imgs = new int[]{R.drawable.icon_paint, R.drawable.icon_design,R.drawable.icon_manual,R.drawable.icon_photo,R.drawable.icon_calligra};
    /**
     * Entries are added as rows are drawn, and none are removed in this class, so the map only
     * grows.
     */
    HashMap<Integer,String> labsMap;
    public MyLabAdapter(ArrayList<String> arrayList, Context context) {
        this.labs = arrayList;
        this.mContext = context;
        inflater = LayoutInflater.from(context);
        labsMap = new HashMap<>();
    }

    public void setLabsSaveCallBack(CheckDataSaveListener listenr){
        this.listener = listenr;
    }

    public void setLabStr(String labStr) {
        this.labStr = labStr;
    }

    @Override
    public int getCount() {
        return labs == null ? 0 : labs.size();
    }

    @Override
    public Object getItem(int position) {
        return labs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup  parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.holder_my_lab_item, null);
            holder.ivLabLogo = (ImageView) convertView.findViewById(R.id.iv_lab_logo);
            holder.tvLabName = (TextView) convertView.findViewById(R.id.tv_lab_name);
            holder.cbLab = (CheckBox) convertView.findViewById(R.id.cb_lab);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.ivLabLogo.setBackgroundResource(imgs[position]);
        holder.tvLabName.setText(labs.get(position));
        // A reused row shows this row's choice, not the one it showed before.
        holder.cbLab.setChecked(labsMap.containsKey(position));
        // split takes a regular expression, so the pipe is escaped to match a literal '|'. For
        // example, "design|photo" gives [design, photo]; if design is the label at position 1,
        // that row is checked and the map gains 1=design.
        String[] laborStrs = labStr.split("\\|");
        for (String label : laborStrs) {
            if (labs.get(position).equals(label)) {
                holder.cbLab.setChecked(true);
                labsMap.put(position, label);
            }
        }
        // This runs once per row drawn, so the listener receives the same map many times as the
        // list scrolls.
        listener.savaCheckData(labsMap);
        return convertView;
    }

    public static class ViewHolder{
        public ImageView ivLabLogo;
        public TextView tvLabName;
        public CheckBox cbLab;
    }

    public interface CheckDataSaveListener{
        void savaCheckData(HashMap<Integer, String> check);

    }
}
