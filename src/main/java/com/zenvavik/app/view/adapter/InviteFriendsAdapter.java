/*
 * Binds InviteFriendsEntity items to rows inflated from holder_invite_friends_list_item through
 * AppHelper and held by InviteFriendsHolder. The base class creates rows through
 * onCreateViewHolder and fills them through onRefreshViewHolder.
 */
package com.zenvavik.app.view.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.zenvavik.app.R;
import com.zenvavik.app.entities.InviteFriendsEntity;
import com.zenvavik.app.utils.AppHelper;
import com.zenvavik.app.view.holder.InviteFriendsHolder;
import com.zenvavik.app.view.holder.RecyclerViewBaseHolder;

import java.util.ArrayList;
import java.util.List;

public class InviteFriendsAdapter extends RecyclerviewBaseAdapter<InviteFriendsEntity> {
    public InviteFriendsAdapter(ArrayList<InviteFriendsEntity> entities){
        super(entities);
    }
    @Override
    public RecyclerViewBaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = AppHelper.inflateView(R.layout.holder_invite_friends_list_item);
        InviteFriendsHolder inviteFriendsHolder = new InviteFriendsHolder(view);
        return inviteFriendsHolder;
    }

    @Override
    public void onRefreshViewHolder(RecyclerViewBaseHolder holder, int position) {
        // The base refresh step runs first. Then the entity at this position, taken from the full
        // list returned by getDatas, goes to the holder's update.
        super.onRefreshViewHolder(holder, position);
        List<InviteFriendsEntity> datas = getDatas();
        InviteFriendsHolder friendsHolder = (InviteFriendsHolder) holder;
        friendsHolder.update(datas.get(position));
    }
}
