package com.zenvavik.app.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gg.collectionwidget.indexrecyclerview.adapter.expandRecyclerviewadapter.StickyRecyclerHeadersAdapter;
import com.zenvavik.app.R;
import com.zenvavik.app.entities.ContactEntity;
import com.zenvavik.app.view.holder.ContactsViewHolder;
import com.zenvavik.app.view.holder.RecyclerViewBaseHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Phone contacts sorted by their sortLetters, each row a ContactsViewHolder. Contacts sharing a
 * first letter share one sticky header showing that letter.
 */
public class ContactsAdapter extends RecyclerviewBaseAdapter<ContactEntity>
        implements StickyRecyclerHeadersAdapter<ContactsAdapter.HeaderHolder> {

    public ContactsAdapter(ArrayList<ContactEntity> entities) {
        super(entities);
    }

    @Override
    public RecyclerViewBaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_contact, parent, false);
        return new ContactsViewHolder(view);
    }

    @Override
    public void onRefreshViewHolder(RecyclerViewBaseHolder holder, int position) {
        ((ContactsViewHolder) holder).updateView(getData(position));
    }

    /**
     * The header id is the first letter, so rows with the same letter fall under one header.
     */
    @Override
    public long getHeaderId(int position) {
        return getData(position).sortLetters.charAt(0);
    }

    @Override
    public HeaderHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_contact_header, parent, false);
        return new HeaderHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(HeaderHolder holder, int position) {
        holder.tvLetter.setText(getData(position).sortLetters);
    }

    /**
     * Position of the first contact whose letter is section, or -1 when no contact has it.
     */
    public int getPositionForSection(char section) {
        List<ContactEntity> datas = getDatas();
        for (int i = 0; i < getItemCount(); i++) {
            if (datas.get(i).sortLetters.charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    public static class HeaderHolder extends RecyclerView.ViewHolder {
        TextView tvLetter;

        public HeaderHolder(View itemView) {
            super(itemView);
            tvLetter = (TextView) itemView.findViewById(R.id.tv_item_contact_header);
        }
    }
}
