package com.zenvavik.app.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenvavik.app.R;
import com.zenvavik.app.entities.LabEntity;
import com.zenvavik.app.inter.view.ILabHolderView;
import com.zenvavik.app.view.holder.LabHolder;
import com.zenvavik.app.view.holder.RecyclerViewBaseHolder;

import java.util.ArrayList;

/**
 * Lists LabEntity items and records the current pick both in each entity's pickUp flag and in
 * selePosition. On every bind the adapter passes itself to the LabHolder as its ILabHolderView.
 * This gives the holder a way to call resetOtherItem, which rewrites the flags and redraws the
 * list.
 */
public class LabAdapter extends RecyclerviewBaseAdapter<LabEntity> implements ILabHolderView {
    private ArrayList<LabEntity> labEntities;
    private int selePosition = -1;
    public LabAdapter(ArrayList<LabEntity> labEntities) {
        super(labEntities);
        this.labEntities = labEntities;
    }

    @Override
    public RecyclerViewBaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_lab,null);
        LabHolder holder = new LabHolder(view);
        return holder;
    }

    @Override
    public void onRefreshViewHolder(RecyclerViewBaseHolder holder, int position) {
        super.onRefreshViewHolder(holder, position);
        LabHolder labHolder = (LabHolder) holder;
        labHolder.setView(this);
        LabEntity labEntity = labEntities.get(position);
        labHolder.initWithData(labEntity);
    }

    @Override
    public void pickUpItem() {

    }

    @Override
    public void resetOtherItem(int position) {
        // Picking the index that is already picked does nothing, not even a redraw. selePosition
        // starts at -1, so the first pick of any valid index goes through.
        if (selePosition != position){
            int size = labEntities.size();
            LabEntity labEntity;
            // Example with three entities and position 1: the flags become false, true, false and
            // selePosition becomes 1.
            for (int i = 0; i < size; i++) {
                labEntity = labEntities.get(i);
                if (i == position) {
                    labEntity.pickUp = true;
                }
                else
                    labEntity.pickUp = false;
            }
            selePosition = position;
            notifyDataSetChanged();
        }
    }
}
