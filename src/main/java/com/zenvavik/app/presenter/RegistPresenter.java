/*
 * Drives phone-number registration by SMS code: `getVerificationCode` asks the server to send a
 * code for a number, and `clickNext` verifies the entered code and moves on. A successful send
 * starts a 60-second `TimeCount`; each tick disables the resend control and shows the remaining
 * seconds, and the finish re-enables it. `destroyTimeTask` cancels a running countdown so that it
 * stops calling into the view.
 */
package com.zenvavik.app.presenter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.gg.collectionwidget.common.NoBugCountDownTimer;
import com.gg.okhttphelper.OkHttpUtils;
import com.zenvavik.app.R;
import com.zenvavik.app.callback.ZenvavikCallback4JsonObj;
import com.zenvavik.app.exceptions.ViewNoMatchException;
import com.zenvavik.app.inter.view.IBaseView;
import com.zenvavik.app.inter.view.IRegistView;
import com.zenvavik.app.utils.AppHelper;
import com.zenvavik.app.utils.ParamUtil;

import java.util.HashMap;

public class RegistPresenter extends Presenter {

    IRegistView view;
    /**
     * Null until the first successful send; each successful send creates and starts a new
     * countdown.
     */
    TimeCount timeCount;

    public RegistPresenter(IBaseView view) {
        if (view instanceof IRegistView) {
            this.view = (IRegistView) view;
        } else {
            throw new ViewNoMatchException(getClass().getName());
        }
    }

    /**
     * Both requests use tagType "reg". The countdown starts only after the server reports success,
     * so a failed send leaves the control usable and shows the server's message.
     */
    public void getVerificationCode(String num) {
        HashMap<String, String> params = new ParamUtil.Builder()
                .add("tel", num)
                .add("tagType", "reg")
                .build();
        OkHttpUtils.post()
                .url("https://api.service.example/v1/user/smsCodeSend")

                .params(params)
                .tag(this.getClass().getName())
                .build()
                .execute(new ZenvavikCallback4JsonObj<String>() {

                    @Override
                    protected void handleData(String entity) {
                        // 60000 ms in total with a tick every 1000 ms, so the label counts down
                        // from about 59s.
                        timeCount = new TimeCount(60000, 1000);
                        timeCount.start();
                    }

                    @Override
                    protected void handleErrorMsgWithErrorCode(int errorCode, String msg) {
                        view.handleErrorMsg(msg);
                    }
                });
    }

    /**
     * Verifies the code against the same phone number and tagType. Only a success moves the view
     * to the next step.
     */
    public void clickNext(String num, String code) {
        HashMap<String, String> params = new ParamUtil.Builder()
                .add("tel", num)
                .add("tagType", "reg")
                .add("code", code)
                .build();
        OkHttpUtils.post()
                .url("https://api.service.example/v1/user/smsCodeVerify")
                .params(params)
                .tag(this.getClass().getName())
                .build()
                .execute(new ZenvavikCallback4JsonObj<String>() {
                    @Override
                    protected void handleData(String entity) {
                        view.jump2Next();

                    }

                    @Override
                    protected void handleErrorMsgWithErrorCode(int errorCode, String msg) {
                        view.handleErrorMsg(msg);
                    }
                });
    }

    public void jump2agreement() {
        view.jump2AgreementDetail();
    }

    /**
     * Nulling the field after cancelling makes repeated calls no-ops.
     */
    public void destroyTimeTask() {
        if (timeCount != null) {
            timeCount.cancel();
            timeCount = null;
        }
    }

    class TimeCount extends NoBugCountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * The label is whole seconds plus "s", with integer division truncating. For example,
         * 42500 ms gives "42s" (length 3), where characters 0–2 ("42") get `light_blue_color` and
         * character 2–3 ("s") gets `time_color`.
         */
        @Override
        public void onTick(long millisUntilFinished) {
            view.canVerify(false);
            String str = millisUntilFinished / 1000 + "s";
            int len = str.length();
            SpannableString ss = new SpannableString(str);
            ss.setSpan(new ForegroundColorSpan(AppHelper.getColor(R.color.light_blue_color)), 0, len - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new ForegroundColorSpan(AppHelper.getColor(R.color.time_color)), len - 1, len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            view.setVerifyStyle(ss, AppHelper.getColor(R.color.light_blue_color));
        }

        /**
         * Restores the enabled state, the fixed prompt text and the iron-gray color.
         */
        @Override
        public void onFinish() {
            view.canVerify(true);
            view.setVerifyStyle("获取验证码", AppHelper.getColor(R.color.iron_gray));
        }
    }

}
