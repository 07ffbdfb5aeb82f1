/*
 * Fills a BaseAdapter for list-style views with lab labels; each row shows an icon, the label text
 * and a checkbox. Rows are recycled through convertView. A ViewHolder is kept in the view's tag,
 * so child lookups happen only when a row is first inflated.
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

public class ChooseLabAdapter extends BaseAdapter {
    ArrayList<String> labs;
    Context mContext;
    LayoutInflater inflater;
    /**
     * Icons are matched to labels by position: index 0 gets icon_paint, index 1 gets icon_design,
     * and so on in array order.
     */
    int[] imgs = new int[]{R.drawable.icon_paint, R.drawable.icon_design,R.drawable.icon_manual,R.drawable.icon_photo,R.drawable.icon_calligra};
    public ChooseLabAdapter(ArrayList<String> arrayList, Context context){
        this.labs = arrayList;
        this.mContext = context;
        inflater = LayoutInflater.from(context);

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
        // A null convertView means there is no row to reuse, so a new one is inflated and its
        // child views are cached. Otherwise the cached holder is read back from the tag.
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
        // Every row is shown checked, whatever its label.
        holder.cbLab.setChecked(true);
        return convertView;
    }

    public static class ViewHolder{
        public ImageView ivLabLogo;
        public TextView tvLabName;
        public CheckBox cbLab;

    }
}
