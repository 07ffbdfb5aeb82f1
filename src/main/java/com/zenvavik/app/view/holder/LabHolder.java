/*
 * Shows one label group: a title colored by whether the group is picked, and a nested grid with a
 * checkbox for each child label. initWithData builds a fresh LabChildAdapter over the group's
 * children on every bind. Each checkbox gets a listener tied to its child entity, which writes the
 * checked state back to that entity. On checking, the listener also reports this row's layout
 * position to the ILabHolderView given by setView, so setView must be called before any box can be
 * checked.
 */
package com.zenvavik.app.view.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Bind;

import com.gg.collectionwidget.NestGridView;
import com.zenvavik.app.R;
import com.zenvavik.app.entities.ChildLabEntity;
import com.zenvavik.app.entities.LabEntity;
import com.zenvavik.app.inter.view.ILabHolderView;
import com.zenvavik.app.utils.AppHelper;

import java.util.ArrayList;

public class LabHolder extends RecyclerViewBaseHolder{

    @Bind(R.id.tv_holder_lab_title)
    TextView tvTitle;
    @Bind(R.id.ngv_holder_lab)
    NestGridView ngvLabs;
    LabChildAdapter adapter;
    ILabHolderView view;
    public LabHolder(View itemView) {
        super(itemView);
    }

    /**
     * 接口交互
     */
    public void setView(ILabHolderView view){
        this.view = view;
    }
    public void initWithData(LabEntity labEntity) {
        // A picked group's title is dark blue; any other group's title is black text.
        int color = labEntity.pickUp? R.color.dark_blue:R.color.black_text;
        tvTitle.setTextColor(AppHelper.getColor(color));
        tvTitle.setText(labEntity.title);
        // The adapter keeps the list object it is given, so the listeners' pickUp writes land in
        // the entities of labEntity.childLabs.
        adapter = new LabChildAdapter(labEntity.childLabs);
        ngvLabs.setAdapter(adapter);

    }
    //CheckBox的选择监听
    class LabChildOnCheckedChangeListener implements CompoundButton.OnCheckedChangeListener{
        ChildLabEntity child;

        LabChildOnCheckedChangeListener(ChildLabEntity child) {
            this.child = child;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // The child keeps the box's state, so a rebind shows it; only checking picks the row.
            child.pickUp = isChecked;
            if (!isChecked) {
                return;
            }
            // The position is that of the outer RecyclerView row, not of the checkbox within the
            // grid. resetOtherItem receives it before pickUpItem is called.
            int layoutPosition = getLayoutPosition();
            view.resetOtherItem(layoutPosition);//重置为取消选择状态
            view.pickUpItem();//设置当前为选择状态
        }
    }

   class LabChildAdapter extends BaseAdapter{
       ArrayList<ChildLabEntity> labs;

       public LabChildAdapter(ArrayList<ChildLabEntity> child) {
           labs = child;
       }

       @Override
       public int getCount() {
           // A null child list shows an empty grid instead of failing.
           return labs == null?0:labs.size();
       }

       @Override
       public Object getItem(int position) {
           return null;
       }

       @Override
       public long getItemId(int position) {
           return 0;
       }

       @Override
       public View getView(int position, View convertView, ViewGroup parent) {
           LabChildHolder childHolder = null;
           if(convertView == null){
               // The view is inflated with a null parent, so the layout parameters of the child
               // layout's root are not applied.
               convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_labchild,null);
               childHolder = new LabChildHolder();
               convertView.setTag(childHolder);
           }else{
               childHolder = (LabChildHolder) convertView.getTag();
           }
           // The listener is detached while update() sets the box, so setChecked there doesn't
           // fire it when a recycled box's state differs from the entity.
           childHolder.cbLab = (CheckBox) convertView.findViewById(R.id.cb_holder_labchild);
           // A new listener is made on every getView, because a recycled box may now show a
           // different child.
           LabChildOnCheckedChangeListener onCheckedChangeListener = new LabChildOnCheckedChangeListener(labs.get(position));
           childHolder.cbLab.setOnCheckedChangeListener(null);
           childHolder.update(labs.get(position));
           childHolder.cbLab.setOnCheckedChangeListener(onCheckedChangeListener);
           return convertView;
       }
       final class LabChildHolder {
           CheckBox cbLab;
           void update(ChildLabEntity labEntity){
               cbLab.setText(labEntity.name);
               cbLab.setChecked(labEntity.pickUp);
           }
       }
   }
}
