/*
 * Fills one user search-result row from an OtherUserEntity: avatar, nickname, a tab-separated info
 * line, popularity, work count and up to three work covers. viewInitData sets the text, hides all
 * three covers, then passes the image list to showCover. showCover's three helpers chain, so each
 * shows its own cover and then every lower one. The three cover fields are shared by these
 * methods, and their visibility depends on that hide-then-show order.
 */
package com.zenvavik.app.view.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.gg.collectionwidget.CircleImageView;
import com.zenvavik.app.R;
import com.zenvavik.app.entities.OtherUserEntity;
import com.zenvavik.app.utils.StringUtil;

import java.util.ArrayList;

public class SearchUserHolder extends RecyclerViewBaseHolder {
    @Bind(R.id.sdv_holder_search_icon)
    CircleImageView sdvIcon;
    @Bind(R.id.tv_holder_search_name)
    TextView tvName;
    @Bind(R.id.tv_holder_search_info)
    TextView tvInfo;
    @Bind(R.id.tv_holder_work_num)
    TextView tvNums;
    @Bind(R.id.tv_holder_search_popularity)
    TextView tvPop;
    @Bind(R.id.sdv_holder_search_work_cover_1)
    ImageView sdvOne;
    @Bind(R.id.sdv_holder_search_work_cover_2)
    ImageView sdvTwo;
    @Bind(R.id.sdv_holder_search_work_cover_3)
    ImageView sdvThr;

    public SearchUserHolder(View itemView) {
        super(itemView);
    }

    public void viewInitData(OtherUserEntity data) {
        Context context = itemView.getContext();

        Glide.with(context)
                .load(data.icon)
                .into(sdvIcon);
        tvName.setText(data.nickName);

        // Gender 1 or 2 adds a word and a tab; other values add nothing. An empty job or location
        // is left out, so a user with sex 1, job designer and no location gets 男, a tab, designer
        // and a trailing tab.
        StringBuilder builder = new StringBuilder();
        int gender = data.sex;
        switch (gender) {
            case 1:
                builder.append("男").append("\t");
                break;
            case 2:
                builder.append("女").append("\t");
                break;
        }

        String job = data.job;
        if (!StringUtil.isEmpty(job)) {
            builder.append(job).append("\t");
        }

        String location = data.location;
        if (!StringUtil.isEmpty(location)) {
            builder.append(location);
        }

        String info = builder.toString();
        tvInfo.setText(info);


        OtherUserEntity.WorkListEntity workList = data.workList;

        tvPop.setText("人气" + "\t" + data.allFlows);
        int nums = workList.nums;
        // A count of 3 reads 3作品, while zero or below shows 暂无作品. This count is separate from the
        // image list size that decides the covers.
        tvNums.setText(nums > 0 ? nums + "作品" : "暂无作品");

        // The covers a reused row showed are hidden first, so a null image list shows none.
        sdvOne.setVisibility(View.GONE);
        sdvTwo.setVisibility(View.GONE);
        sdvThr.setVisibility(View.GONE);
        ArrayList<OtherUserEntity.WorkImageEntity> entities = workList.imgs;
        if (entities != null) {
            int size = entities.size();
            showCover(size, entities);
        }
    }

    /**
     * Only lists of 1 to 3 images show covers. Sizes 0 or above 3 show none, and covers are
     * only ever made visible here.
     */
    private void showCover(int size, ArrayList<OtherUserEntity.WorkImageEntity> entities) {
        // For example, a list of 2 enters showTwo, which shows cover two from index 1 and then
        // calls showOne for index 0, leaving cover three hidden.
        switch (size) {
            case 1:
                showOne(entities);
                break;
            case 2:
                showTwo(entities);
                break;
            case 3:
                showThr(entities);
                break;
        }
    }

    /**
     * Needs at least three entries; it shows index 2 in the third view, then leaves the rest to
     * showTwo.
     */
    private void showThr(ArrayList<OtherUserEntity.WorkImageEntity> entities) {
        sdvThr.setVisibility(View.VISIBLE);
        Glide.with(itemView.getContext())
                .load(entities.get(2).path)
                .into(sdvThr);
        showTwo(entities);
    }

    private void showTwo(ArrayList<OtherUserEntity.WorkImageEntity> entities) {
        sdvTwo.setVisibility(View.VISIBLE);
        Glide.with(itemView.getContext())
                .load(entities.get(1).path)
                .into(sdvTwo);
        showOne(entities);
    }

    private void showOne(ArrayList<OtherUserEntity.WorkImageEntity> entities) {
        sdvOne.setVisibility(View.VISIBLE);
        Glide.with(itemView.getContext())
                .load(entities.get(0).path)
                .into(sdvOne);
    }

}
