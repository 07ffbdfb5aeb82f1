/*
 * Sends feedback text from the cached user to the suggestion box endpoint. On success it shows a
 * toast and closes the screen; server errors are passed to the view.
 */
package com.zenvavik.app.presenter;

import android.text.TextUtils;

import com.gg.okhttphelper.OkHttpUtils;
import com.zenvavik.app.callback.ZenvavikCallback4JsonObj;
import com.zenvavik.app.entities.UserEntity;
import com.zenvavik.app.exceptions.ViewNoMatchException;
import com.zenvavik.app.inter.view.IBaseView;
import com.zenvavik.app.inter.view.IFeedbackView;
import com.zenvavik.app.model.UserModel;
import com.zenvavik.app.utils.ParamUtil;
import com.zenvavik.app.utils.ToastUtil;

import java.util.HashMap;

public class FeedbackPresenter extends Presenter {
    IFeedbackView view;
    UserModel model;

    /**
     * Accepts only an IFeedbackView; anything else throws ViewNoMatchException.
     */
    public FeedbackPresenter(IBaseView view) {
        if (view instanceof IFeedbackView) {
            this.view = (IFeedbackView) view;
            model = new UserModel();
        } else {
            throw new ViewNoMatchException(getClass().getName());
        }
    }

    /**
     * Null or empty text is rejected before any request is made. Otherwise the cached user's id
     * and the text are posted together.
     */
    public void commitFeedbackContent(String feedbackText) {
        if (TextUtils.isEmpty(feedbackText)) {
            view.handleErrorMsg("内容不能为空");
        } else {
            UserEntity user = model.getUser();
            HashMap<String, String> params = new ParamUtil.Builder().add("userId", user.id + "")
                    .add("content", feedbackText).build();
            OkHttpUtils.post().url("https://api.app.example/v1/Addons/suggestionBoxAdd")
                    .tag(getClass().getName())
                    .params(params).build().execute(new ZenvavikCallback4JsonObj<String>() {


                @Override
                protected void handleData(String o) {
                    ToastUtil.show("提交成功");
                    view.closeCurrentUI();
                }

                @Override
                protected void handleErrorMsgWithErrorCode(int code, String msg) {
                    view.handleErrorMsg(msg);
                }
            });
        }

    }
}
