/*
 * Fills one comment row with the avatar, nickname, time, praise count and text, and lets the user
 * toggle praise on it. updateView keeps the bound entity in commentEntity, and the praise click
 * listener later reads and changes that same object. The click flips the flag and the count
 * locally, repaints through updatePraisedState, then posts the change with praiseNet. When the
 * comment quotes a reply, showContentWithReply builds the text as three colored spans. updateView
 * must run before any click, because the listener relies on commentEntity being set.
 */
package com.zenvavik.app.view.holder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.gg.okhttphelper.OkHttpUtils;
import com.zenvavik.app.R;
import com.zenvavik.app.callback.ZenvavikCallback4JsonObj;
import com.zenvavik.app.entities.CommentEntity;
import com.zenvavik.app.entities.ReplyEntity;
import com.zenvavik.app.entities.UserEntity;
import com.zenvavik.app.model.UserModel;
import com.zenvavik.app.utils.AppHelper;
import com.zenvavik.app.utils.DateUtil;
import com.zenvavik.app.utils.ParamUtil;
import com.zenvavik.app.utils.StringUtil;
import com.zenvavik.app.view.widget.GlideCircleTransform;

import java.util.HashMap;

public class CommentDetailHolder extends RecyclerViewBaseHolder {

    @Bind(R.id.sdv_holder_work_detail_comment_icon)
    ImageView sdvIcon;

    @Bind(R.id.tv_holder_work_detail_comment_nickname)
    TextView tvNickname;

    @Bind(R.id.tv_holder_work_detail_comment_time)
    TextView tvTime;

    @Bind(R.id.tv_holder_work_detail_comment_praise)
    TextView tvPraise;

    @Bind(R.id.tv_holder_work_detail_comment_content)
    TextView tvContent;

    /**
     * Same object the caller passed to updateView, so the praise toggle changes the caller's
     * entity in place.
     */
    CommentEntity commentEntity;

    /**
     * Supplies the current user whose id praiseNet sends; each holder creates its own instance.
     */
    UserModel model = new UserModel();

    public CommentDetailHolder(View itemView) {
        super(itemView);
    }

    public void updateView(CommentEntity data) {
        commentEntity = data;

        Context context = itemView.getContext();

        // The default user icon is shown while the image loads and if loading fails, and the
        // result is cropped to a circle.
        Glide.with(context)
                .load(data.icon)
                .placeholder(R.drawable.list_icon_user)
                .error(R.drawable.list_icon_user)
                .transform(new GlideCircleTransform(context))
                .into(sdvIcon);

        tvNickname.setText(data.nickName);
        tvTime.setText(DateUtil.getTime(data.addTime));
        // isApproval is held as a string and turned into a boolean by StringUtil before the praise
        // look is applied.
        boolean isPraise = StringUtil.getBoolean(data.isApproval);
        updatePraisedState(isPraise);
        // Appending "" turns the count into text; passing a bare int to setText would be read as a
        // string resource id.
        tvPraise.setText(data.approvalNums + "");
        // The listener reads commentEntity rather than data, so it always acts on the entity from
        // the latest bind.
        tvPraise.setOnClickListener(new PraiseOnClickListener());

        ReplyEntity replys = data.replyEntity;
        // The quoted reply is shown only when a reply exists and its id is non-empty; otherwise
        // the plain text is used.
        if(replys == null || StringUtil.isEmpty(replys.id)){
            tvContent.setText(data.content);
        } else {
            showContentWithReply(tvContent, data.content, replys);
        }

    }

    private void showContentWithReply(TextView tvContent, String content, ReplyEntity replys) {
        String nickName = replys.nickName;
        String replyContent = replys.content;

        int black = AppHelper.getColor(R.color.black_text);
        int darkBlue = AppHelper.getColor(R.color.dark_blue);
        int gray = AppHelper.getColor(R.color.text_pre_gray);


        // Example: content "Nice" (length 4) and nickname "Ann" give nickNameStart 6, the '@', and
        // nickNameEnd 10. In "Nice//@Annok" that spans "Nice//" as 0 to 6, "@Ann" as 6 to 10, and
        // "ok" as 10 to 12.
        int nickNameStart = content.length() + 2;
        int nickNameEnd = nickNameStart + nickName.length() + 1;

        // No separator is put between the nickname and the reply text; only the colors tell them
        // apart.
        String notice = content + "//@" + nickName + replyContent;
        SpannableString span = new SpannableString(notice);

        ForegroundColorSpan contentSpan = new ForegroundColorSpan(black);
        span.setSpan(contentSpan, 0, nickNameStart, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ForegroundColorSpan nickNameSpan = new ForegroundColorSpan(darkBlue);
        span.setSpan(nickNameSpan, nickNameStart, nickNameEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ForegroundColorSpan replySpan = new ForegroundColorSpan(gray);
        span.setSpan(replySpan, nickNameEnd,notice.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvContent.setText(span);
    }

    /**
     * Handles only the praise view's id; any other view id falls through to default and does
     * nothing.
     */
    public class PraiseOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            int vId = v.getId();

            switch (vId) {
                case R.id.tv_holder_work_detail_comment_praise:
                    //state
                    boolean isPraise = StringUtil.getBoolean(commentEntity.isApproval);
                    // Flips the flag through getYesNo, then reads it back so the rest of the
                    // handler works from the stored string form.
                    commentEntity.isApproval = StringUtil.getYesNo(!isPraise);

                    //net
                    boolean targetIsCollect = StringUtil.getBoolean(commentEntity.isApproval);
                    String op = "";
                    if (targetIsCollect) {
                        op = "confirm";
                    } else {
                        op = "cancel";
                    }
                    // The icon, color and count change before the request is sent, so the UI
                    // updates without waiting for the server.
                    updatePraisedState(targetIsCollect);

                    int approvalNums = -1;
                    if (targetIsCollect) {
                        // Pre-increment and pre-decrement change the entity and give the new value
                        // in one step, so the entity and the label stay equal.
                        approvalNums = ++commentEntity.approvalNums;
                    } else {
                        approvalNums = --commentEntity.approvalNums;
                    }
                    //ui
                    tvPraise.setText("" + approvalNums);
                    // Sends "confirm" or "cancel" with the comment's id.
                    praiseNet(op, commentEntity.id + "");

                    break;

                default:
                    break;
            }
        }
    }

    /**
     * The first argument is sent as "op" and the second as "keyId", with tagType fixed to
     * "comment" and the current user's id as userId.
     */
    public void praiseNet(String targetIsCollect, String uId) {
        UserEntity user = model.getUser();

        HashMap<String, String> params = new ParamUtil.Builder()
                .add("op", targetIsCollect)
                .add("userId", user.id + "")
                .add("tagType", "comment")
                .add("keyId", uId)
                .build();

        // Both callbacks are empty, so the local toggle stays as it is whatever the server
        // answers.
        OkHttpUtils.post()
                .url("https://api.sketchapp.example/v1/sns/approval")
                .params(params)
                .build()
                .execute(new ZenvavikCallback4JsonObj<String>() {
                    @Override
                    protected void handleData(String entity) {
                    }

                    @Override
                    protected void handleErrorMsgWithErrorCode(int errorCode, String msg) {
                    }
                });

    }

    /**
     * Blue text with the highlighted icon means praised; the other color and the normal icon mean
     * not praised.
     */
    public void updatePraisedState(boolean isPraised) {
        int textColor = isPraised ? AppHelper.getColor(R.color.blue_bg)
                : AppHelper.getColor(R.color.production_praise_no);

        Drawable drawUp = isPraised ? AppHelper.getDrawable(R.drawable.list_buttom_up_hig)
                : AppHelper.getDrawable(R.drawable.list_buttom_up_nor);

        // setCompoundDrawables draws using the drawable's own bounds, so they are set to its
        // minimum size first; with empty bounds the icon would not show.
        drawUp.setBounds(0, 0, drawUp.getMinimumWidth(), drawUp.getMinimumHeight());

        tvPraise.setTextColor(textColor);
        tvPraise.setCompoundDrawables(drawUp, null, null, null);
    }

}
