/*
 * Displays one work in a list row and lets the user praise or unpraise it. updateData stores the
 * entity, shows a review-status overlay, the cover, relative time, title, labels, location and
 * praise count, and installs a click listener on the count. A click on an approved work flips the
 * praise state on the stored entity, updates the count and styling at once, then posts the change
 * through praiseNet with the current user's id. Because the listener mutates the stored entity, a
 * click's changes persist in that object when the row is rebound.
 */
package com.zenvavik.app.view.holder;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.gg.okhttphelper.OkHttpUtils;
import com.zenvavik.app.R;
import com.zenvavik.app.callback.ZenvavikCallback4JsonObj;
import com.zenvavik.app.entities.UserEntity;
import com.zenvavik.app.entities.WorkSimpleEntity;
import com.zenvavik.app.model.UserModel;
import com.zenvavik.app.utils.AppHelper;
import com.zenvavik.app.utils.DateUtil;
import com.zenvavik.app.utils.ParamUtil;
import com.zenvavik.app.utils.StringUtil;
import com.zenvavik.app.utils.ToastUtil;

import java.util.HashMap;

public class WorkHolder extends RecyclerViewBaseHolder {
    @Bind(R.id.sdv_holder_homepage_show)
    ImageView sdvShow;
    @Bind(R.id.tv_holder_homepage_time)
    TextView tvTime;
    @Bind(R.id.tv_holder_homepage_title)
    TextView tvTitle;
    @Bind(R.id.tv_holder_homepage_production_lab)
    TextView tvLab;
    @Bind(R.id.tv_holder_homepage_production_location)
    TextView tvLocation;
    @Bind(R.id.tv_holder_homepage_production_praise)
    TextView tvPraise;

    @Bind(R.id.tv_work_avatar_alph)
    TextView tvAlph;

    /**
     * The entity last passed to updateData; the praise listener reads and mutates it, so it must
     * be set before any click.
     */
    WorkSimpleEntity workSimpleEntity;
    /**
     * Supplies the current user whose id goes into each praise request.
     */
    UserModel model = new UserModel();

    public WorkHolder(View itemView) {
        super(itemView);
    }

    /**
     * Sets the text colour and left icon of the praise count from one praised-or-not flag; it is
     * called on bind and after each click, so colour and icon always agree.
     */
    private void populatePraiseWithState(boolean optInState) {
        int textColor = 0;

        if (optInState) {
            textColor = AppHelper.getColor(R.color.production_praise_yes);
        } else {
            textColor = AppHelper.getColor(R.color.production_praise_no);
        }
        tvPraise.setTextColor(textColor);


        Drawable drawable = null;
        if (optInState) {
            drawable = AppHelper.getDrawable(R.drawable.list_buttom_up_hig);
        } else {
            drawable = AppHelper.getDrawable(R.drawable.list_buttom_up_nor);
        }
        // Compound drawables need explicit bounds; here they are the drawable's own minimum size,
        // anchored at the top left.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvPraise.setCompoundDrawables(drawable, null, null, null);
    }

    public void updateData(WorkSimpleEntity entity) {
        this.workSimpleEntity = entity;
        String workStatus = entity.workStatus;
        // Status "0" shows the pending-review text and "2" the rejected text; any other value,
        // null included, hides the overlay.
        if ("0".equals(workStatus)) {
            tvAlph.setVisibility(View.VISIBLE);
            tvAlph.setText("等待审核中...");
        } else if ("2".equals(workStatus)) {
            tvAlph.setVisibility(View.VISIBLE);
            tvAlph.setText("审核未通过...");
        } else {
            tvAlph.setVisibility(View.GONE);
        }
        Glide.with(itemView.getContext()).load(entity.coverPath).placeholder(R.drawable.loading_img)
                .error(R.drawable.loading_img).centerCrop().into(sdvShow);

        tvTime.setText(DateUtil.getApartTime(entity.createTime));

        tvTitle.setText(entity.productionName);
        // Labels are stored joined by '|', which must be escaped in the regex. For example, a|b
        // becomes a, then a tab and a space, then b, then a tab and a space.
        String[] labStr = entity.productionLab.split("\\|");
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < labStr.length; i++) {
            builder.append(labStr[i]).append("\t ");
        }
        String labs = builder.toString();
        tvLab.setText(labs);
        tvLocation.setText(entity.location);
        // Concatenating with an empty string turns the count into text; setText given a plain int
        // would instead look up a string resource.
        tvPraise.setText(entity.optInNum + "");


        // optInState is a string flag read through StringUtil.getBoolean; the click handler writes
        // it back with getYesNo, keeping the same format.
        boolean optInState = StringUtil.getBoolean(entity.optInState);

        populatePraiseWithState(optInState);

        // A fresh listener is made per bind; it reads the work status when created, so it reflects
        // the entity just stored.
        tvPraise.setOnClickListener(new PraiseOnClickListener());
    }

    /**
     * Sends the praise change: op is the action type passed in, userId is the current user's id,
     * tagType is fixed to work, and keyId is the work id.
     */
    public void praiseNet(String type, String workId) {

        UserEntity user = model.getUser();


        HashMap<String, String> params = new ParamUtil.Builder().add("op", type).add("userId", user.id + "")
                .add("tagType", "work").add("keyId", workId).build();
        OkHttpUtils.post().url("https://api.service.example/v1/sns/approval")
                .params(params)
                .build().execute(new ZenvavikCallback4JsonObj<String>() {
            @Override
            protected void handleData(String entity) {


            }

            @Override
            protected void handleErrorMsgWithErrorCode(int errorCode, String msg) {

            }
        });
    }

    /**
     * Handles taps on the praise count. A work pending review or rejected only shows a toast; any
     * other work toggles the praise locally and then reports it.
     */
    class PraiseOnClickListener implements View.OnClickListener {

        /**
         * Captured when the listener is built during updateData, so this listener does not see a
         * later status change on the entity.
         */
        String status = workSimpleEntity.workStatus;

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.tv_holder_homepage_production_praise) {
                if ("0".equals(status)) {
                    ToastUtil.show("等待审核中...");
                } else if ("2".equals(status)) {
                    ToastUtil.show("审核未通过...");
                } else {
                    boolean isOptedIn = StringUtil.getBoolean(workSimpleEntity.optInState);
                    String type ;
                    if(isOptedIn){
                        type ="cancel";
                        // The count changes before the request is sent. With optInNum 7 and the
                        // work not yet praised, type becomes confirm and the count shows 8.
                        workSimpleEntity.optInNum--;
                    }else{
                        type = "confirm";
                        workSimpleEntity.optInNum++;
                    }

                    // The flipped flag is what gets stored and drawn, so a second tap sends cancel
                    // and returns the count to 7.
                    isOptedIn = !isOptedIn;
                    tvPraise.setText(workSimpleEntity.optInNum + "");


                    workSimpleEntity.optInState = StringUtil.getYesNo(isOptedIn);
                    populatePraiseWithState(isOptedIn);
                    // The request goes out only after the local state has already changed.
                    praiseNet(type, workSimpleEntity.id + "");
                }
            }
        }
    }
}
