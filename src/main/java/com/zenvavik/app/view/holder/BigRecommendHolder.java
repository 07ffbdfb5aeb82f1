/*
 * Shows one recommended work as a large card and lets the user like or unlike it in place.
 * viewInitData copies the entity into the views and keeps a reference to it. The like listener
 * then changes that same entity's count and state, redraws the like view through
 * populatePraiseWithState, and sends the change with praiseNet. The views update locally before
 * the request is sent.
 */
package com.zenvavik.app.view.holder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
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

/**
 * 推荐作品使用的ViewHolder
 */
public class BigRecommendHolder extends RecyclerViewBaseHolder {
    @Bind(R.id.sdv_holder_home_production_big_show)
    ImageView sdvShow;
    @Bind(R.id.tv_holder_home_production_big_name)
    TextView tvName;
    @Bind(R.id.tv_holder_home_production_big_title)
    TextView tvTitle;
    @Bind(R.id.tv_holder_home_production_big_location)
    TextView tvLocation;
    @Bind(R.id.tv_holder_home_production_big_praise)
    TextView tvPri;
    @Bind(R.id.sdv_holder_home_production_big_icon)
    ImageView sdvIcon;
    /* 作品的实体类 */
    WorkSimpleEntity workSimpleEntity;
    /* 用户Model */
    UserModel model=new UserModel();

    public BigRecommendHolder(View itemView) {
        super(itemView);

    }

    /**
     * Must run before any tap on the like count, because the listener reads the entity stored
     * here. Each call attaches a fresh listener to tvPri.
     */
    public void viewInitData(WorkSimpleEntity entity) {
        Context context = itemView.getContext();
        workSimpleEntity=entity;
        tvName.setText(entity.authorName);
        tvTitle.setText(entity.productionName);
        String location =entity.location;
        // A null or empty location hides the field with GONE, so it takes no space in the card.
        if (!TextUtils.isEmpty(location)) {
            tvLocation.setVisibility(View.VISIBLE);
            tvLocation.setText(location);
        } else {
            tvLocation.setVisibility(View.GONE);
        }
        // The "" prefix makes the count a string; setText with a plain int would treat the number
        // as a resource id.
        tvPri.setText(""+entity.optInNum);
        // optInState is stored as a string flag, and StringUtil.getBoolean turns it into the liked
        // or not-liked state.
        boolean optInState = StringUtil.getBoolean(entity.optInState);
        populatePraiseWithState(optInState);
        // The same loading image is the placeholder and the error image, and DiskCacheStrategy.ALL
        // keeps both the source image and the resized result on disk.
        Glide.with(context).load(entity.coverPath).diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.loading_img)
                .error(R.drawable.loading_img)
                .centerCrop().into(sdvShow);
        Glide.with(context).load(entity.authorIcon).placeholder(R.drawable.list_icon_user)
                .error(R.drawable.list_icon_user)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new GlideCircleTransform(context)).into(sdvIcon);
        tvPri.setOnClickListener(new PraiseOnClickListener());
    }

    /**
     * The text colour and the thumb icon both follow the state: the highlighted pair when liked
     * and the normal pair when not.
     */
    private void populatePraiseWithState(boolean optInState){
        int textColor;
        if(optInState){
            textColor=AppHelper.getColor(R.color.production_praise_yes);
        }else{
            textColor=AppHelper.getColor(R.color.production_praise_no);
        }
        tvPri.setTextColor(textColor);
        Drawable drawable;
        if(optInState){
            drawable=AppHelper.getDrawable( R.drawable.list_buttom_up_hig);
        }else{
            drawable=AppHelper.getDrawable( R.drawable.list_buttom_up_nor);
        }
        // setCompoundDrawables draws nothing unless the drawable has bounds, so they are set to
        // the drawable's minimum size starting at 0,0.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvPri.setCompoundDrawables(drawable,null,null,null);
    }

    /**
     * 功能 点赞请求网络并处理数据
     * cancel 取消  confirm 赞
     * @param type
     * @param commentId
     */
    public void praiseNet(String type,String commentId){
        UserEntity user = model.getUser();
        // op carries "cancel" or "confirm" from the listener, keyId carries the work id, and
        // tagType marks the target as a work.
        HashMap<String,String> params=new ParamUtil.Builder()
                .add("op",type)
                .add("userId",""+user.id)
                .add("tagType","work")
                .add("keyId",commentId)
                .build();
        OkHttpUtils.post().url("https://api.service-host.example/v1/sns/approval").params(params).build()
                .execute(new ZenvavikCallback4JsonObj<String>() {
                    @Override
                    protected void handleData(String entity) {

                    }

                    @Override
                    protected void handleErrorMsgWithErrorCode(int errorCode, String errorMsg) {

                    }
                });
    }




    /**
     * An inner, non-static class, so it can reach this holder's workSimpleEntity and tvPri.
     */
    public class PraiseOnClickListener implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            // Only the praise view's id is acted on; clicks with any other id fall through.
            switch (v.getId()){
                case R.id.tv_holder_home_production_big_praise: {
                    boolean isOptedIn = StringUtil.getBoolean(workSimpleEntity.optInState);
                    String type;
                    // Example: a liked work with count 10 sends "cancel" and drops to 9; an
                    // unliked one with 10 sends "confirm" and rises to 11.
                    if(isOptedIn){
                        type="cancel";
                        workSimpleEntity.optInNum--;
                    }else{
                        type="confirm";
                        workSimpleEntity.optInNum++;
                    }
                    tvPri.setText(""+workSimpleEntity.optInNum);
                    // The new state is written back as a string, so the next tap reads the flipped
                    // value and a later rebind shows it.
                    workSimpleEntity.optInState=StringUtil.getYesNo(!isOptedIn);
                    populatePraiseWithState(!isOptedIn);
                    // The request is sent after the views have already changed.
                    praiseNet(type, "" + workSimpleEntity.id);
                }
            }
        }
    }
}
