/*
 * Shows EMMessage objects as rows. It inflates the same holder_conversation layout as the
 * conversation list but binds it through a DynamicHolder.
 */
package com.zenvavik.app.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hyphenate.chat.EMMessage;
import com.zenvavik.app.R;
import com.zenvavik.app.view.holder.DynamicHolder;
import com.zenvavik.app.view.holder.RecyclerViewBaseHolder;

import java.util.List;

public class DynamicAdapter extends RecyclerviewBaseAdapter<EMMessage> {

    public DynamicAdapter(List<EMMessage> messages){
        super(messages);
    }

    /**
     * Returns the narrower DynamicHolder type, which Java allows in an overriding method. Callers
     * going through the base class still see a RecyclerViewBaseHolder.
     */
    @Override
    public DynamicHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_conversation,null);
        DynamicHolder dynamicHolder = new DynamicHolder(view);
        return dynamicHolder;
    }

    @Override
    public void onRefreshViewHolder(RecyclerViewBaseHolder holder, int position) {
        EMMessage message = getData(position);
        DynamicHolder dynamicHolder = (DynamicHolder) holder;
        dynamicHolder.updateView(message);
    }
}
