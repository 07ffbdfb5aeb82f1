/*
 * Fills one recommended-work card from a WorkSimpleEntity and lets the user toggle praise on it.
 * viewInitData stores the entity in workSimpleEntity, sets the texts and images, and draws the
 * praise state. The click listener then reads and changes that same stored entity, redraws through
 * populatePraiseWithState, and sends the toggle through praiseNet. Because the field holds a
 * reference, count and state changes made on click are written into the object that was passed in.
 */
package com.zenvavik.app.view.holder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.gg.okhttphelper.OkHttpUtils;
import com.zenvavik.app.R;
import com.zenvavik.app.callback.ZenvavikCallback4JsonObj;
import com.zenvavik.app.entities.UserEntity;
import com.zenvavik.app.entities.WorkSimpleEntity;
import com.zenvavik.app.model.UserModel;
import com.zenvavik.app.utils.AppHelper;
import com.zenvavik.app.utils.ParamUtil;
import com.zenvavik.app.utils.StringUtil;
import com.zenvavik.app.view.widget.GlideCircleTransform;

import java.util.HashMap;

public class SmallRecommendHolder extends RecyclerViewBaseHolder {
    @Bind(R.id.sdv_holder_home_production_show)
    ImageView sdvShow;
    @Bind(R.id.tv_holder_home_production_name)
    TextView tvName;
    @Bind(R.id.tv_holder_home_production_title)
    TextView tvTitle;
    @Bind(R.id.tv_holder_home_production_lab)
    TextView tvLab;
    @Bind(R.id.tv_holder_home_production_location)
    TextView tvLocation;
    @Bind(R.id.tv_holder_home_production_praise)
    TextView tvPri;
    @Bind(R.id.sdv_holder_home_production_icon)
    ImageView sdvIcon;

    /**
     * Set on each viewInitData call, so the click listener acts on whichever entity was bound
     * last.
     */
    WorkSimpleEntity workSimpleEntity;
    /**
     * Created once per holder; praiseNet reads the current user from it for each request.
     */
    UserModel model = new UserModel();

    public SmallRecommendHolder(View itemView) {
        super(itemView);
    }

    public void viewInitData(WorkSimpleEntity entity) {

        workSimpleEntity = entity;

        tvName.setText(entity.authorName);
        tvTitle.setText(entity.productionName);

        // Only the first label is shown. A null or empty array writes an empty string, so a reused
        // card does not keep the old label.
        String[] strArray = StringUtil.getStrArray(entity.productionLab);
        if (strArray != null && strArray.length > 0) {
            tvLab.setText(strArray[0]);
        } else {
            tvLab.setText("");
        }

        tvLocation.setText(entity.location);
        tvPri.setText("" + entity.optInNum);
        // The praise flag is read through StringUtil.getBoolean, and the click listener writes it
        // back with StringUtil.getYesNo, so the two must stay matched.
        boolean optInState = StringUtil.getBoolean(entity.optInState);
        populatePraiseWithState(optInState);
        Context context = itemView.getContext();

        Glide.with(context)
                .load(entity.coverPath)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.loading_img)
                .error(R.drawable.loading_img)
                .centerCrop()
                .into(sdvShow);


        Glide.with(context)
                .load(entity.authorIcon)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.list_icon_user)
                .error(R.drawable.list_icon_user)
                .transform(new GlideCircleTransform(context))
                .into(sdvIcon);

        /*
        点赞注册
         */
        tvPri.setOnClickListener(new PraiseOnClickListener());
    }

    /**
     * 显示是否点赞
     *
     * @param optInState
     */
    private void populatePraiseWithState(boolean optInState) {
        int textColor = optInState ? AppHelper.getColor(R.color.production_praise_yes) : AppHelper.getColor(R.color.production_praise_no);
        tvPri.setTextColor(textColor);
        Drawable drawable = optInState ? AppHelper.getDrawable(R.drawable.list_buttom_up_hig) : AppHelper.getDrawable(R.drawable.list_buttom_up_nor);
        // setCompoundDrawables draws with the drawable's existing bounds, so they are set here to
        // its minimum size; without them the icon would not appear.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvPri.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * 点赞
     * 网络请求
     */
    private void praiseNet(String type, String commentId) {
        // op is confirm or cancel, chosen by the listener, and keyId carries the work id passed in
        // as commentId. tagType is always work from this method.
        UserEntity user = model.getUser();
        HashMap<String, String> params = new ParamUtil.Builder()
                .add("op", type)
                .add("userId", user.id + "")
                .add("tagType", "work")
                .add("keyId", commentId)
                .build();

        OkHttpUtils
                .post()
                .url("https://api.example/v1/sns/approval")
                .params(params)
                .build()
                .execute(new ZenvavikCallback4JsonObj<String>() {
                    @Override
                    protected void handleErrorMsgWithErrorCode(int errorCode, String errorMsg) {

                    }

                    @Override
                    protected void handleData(String entity) {

                    }
                });
    }

    class PraiseOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The listener is set only on tvPri in viewInitData, so this id check matches.
            int id = v.getId();
            String type;
            if (id == R.id.tv_holder_home_production_praise) {
                boolean opt = StringUtil.getBoolean(workSimpleEntity.optInState);
                // For example, state yes with 10 praises becomes cancel and 9, while state no with
                // 10 becomes confirm and 11. The count, flag and look all change before the
                // request is sent.
                if (opt) {
                    type = "cancel";
                    workSimpleEntity.optInNum -= 1;
                } else {
                    type = "confirm";
                    workSimpleEntity.optInNum += 1;
                }
                tvPri.setText("" + workSimpleEntity.optInNum);
                workSimpleEntity.optInState = StringUtil.getYesNo(!opt);
                populatePraiseWithState(!opt);
                praiseNet(type, "" + workSimpleEntity.id);
            }
        }
    }
}
