/*
 * Runs the phone-number step of registration. The user enters a number, asks for a verification
 * code and, with the agreement box ticked, moves on with the number and the code. The fragment
 * passes the raw field text to a RegistPresenter, and the code label's text, colour and
 * clickability are set through canVerify and setVerifyStyle. All clicks go through one
 * RegistOnClickListener that switches on the view id, and a TextWatcher shows the clear button
 * only while the number field holds text. Moving on opens RegistSetPwdActivity with the number,
 * and the agreement link opens AdvertDetailActivity on the agreement URL.
 */
package com.zenvavik.app.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;

import com.zenvavik.app.R;
import com.zenvavik.app.entities.AdvertEntity;
import com.zenvavik.app.inter.view.IRegistView;
import com.zenvavik.app.presenter.Presenter;
import com.zenvavik.app.presenter.RegistPresenter;
import com.zenvavik.app.utils.AppHelper;
import com.zenvavik.app.utils.Constants;
import com.zenvavik.app.utils.ToastUtil;
import com.zenvavik.app.view.activity.AdvertDetailActivity;
import com.zenvavik.app.view.activity.RegistSetPwdActivity;

public class RegistFragment extends BaseFragment implements IRegistView {

    @Bind(R.id.et_fragment_regist_phonenum)
    EditText etPhoneNum;

    @Bind(R.id.et_fragment_regist_code)
    EditText etCode;

    @Bind(R.id.tv_fragment_regist_verification)
    TextView tvVerification;

    @Bind(R.id.btn_fragment_regist_next)
    Button btnNext;

    @Bind(R.id.cb_regist_agreement)
    CheckBox cbAgreement;

    @Bind(R.id.tv_regist_agreement)
    TextView tvAgreement;

    @Bind(R.id.ib_reg_phonenum_delete)
    ImageButton ibNumDelete;

    RegistPresenter presenter;

    /**
     * Fragments need a public no-argument constructor so the system can recreate them.
     */
    public RegistFragment() {

    }


    @Override
    protected View getRootView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_regist, null);
    }

    @Override
    protected Presenter createPresenter() {
        presenter = new RegistPresenter(this);
        return presenter;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        setListener();
    }

    private void setListener() {
        RegistOnClickListener onClickListener = new RegistOnClickListener();
        tvVerification.setOnClickListener(onClickListener);
        btnNext.setOnClickListener(onClickListener);
        tvAgreement.setOnClickListener(onClickListener);
        ibNumDelete.setOnClickListener(onClickListener);
        // On each edit the button is hidden, then shown, then hidden again if the field ends up
        // empty. For example, typing a first digit leaves it visible, while deleting the only
        // digit of "1" leaves it hidden.
        etPhoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                ibNumDelete.setVisibility(View.GONE);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                ibNumDelete.setVisibility(View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {
                String editTextStr = AppHelper.getEditTextStr(etPhoneNum);
                if (TextUtils.isEmpty(editTextStr)) {
                    ibNumDelete.setVisibility(View.GONE);
                }
            }
        });
    }

    private void initViews() {
        // The agreement box starts ticked, so Next goes through unless the user unticks it.
        cbAgreement.setChecked(true);
    }


    @Override
    public void jump2Next() {
        Intent intent = new Intent(getContext(), RegistSetPwdActivity.class);
        // The number is read again from the field at the moment of the jump, and the key must
        // match the one RegistSetPwdActivity reads.
        intent.putExtra("params_phone_num", AppHelper.getEditTextStr(etPhoneNum));
        startActivity(intent);
    }

    @Override
    public void jump2AgreementDetail() {
        //启动广告详情页
        AdvertEntity advertEntity = new AdvertEntity();
        // Only imgUrl carries data, and the other fields are set to empty strings instead of being
        // left null.
        advertEntity.id = "";
        advertEntity.imgSrc = "";
        advertEntity.imgUrl = Constants.URL_REGIST_AGREEMENT;
        advertEntity.title = "";
        Intent intent = new Intent(getContext(), AdvertDetailActivity.class);

        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        // The entity travels as a Serializable extra under "advertEntity", so the receiving
        // activity must read it with that same key.
        bundle.putSerializable("advertEntity", advertEntity);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void canVerify(boolean enable) {
        // Only clickability changes here, while the label's look is set separately through
        // setVerifyStyle.
        tvVerification.setClickable(enable);
    }

    /**
     * The SpannableString overload allows mixed styling within the label text, and both overloads
     * apply a single text colour.
     */
    @Override
    public void setVerifyStyle(SpannableString msg, int color) {
        tvVerification.setText(msg);
        tvVerification.setTextColor(color);
    }

    @Override
    public void setVerifyStyle(String msg, int color) {
        tvVerification.setText(msg);
        tvVerification.setTextColor(color);
    }

    class RegistOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_fragment_regist_verification:
                    // The number is passed exactly as typed, and the fragment itself does no
                    // format check.
                    presenter.getVerificationCode(AppHelper.getEditTextStr(etPhoneNum));
                    break;
                case R.id.btn_fragment_regist_next:
                    // Without the tick nothing is sent, and a toast only asks the user to accept
                    // the agreement.
                    if (cbAgreement.isChecked()) {
                        presenter.clickNext(AppHelper.getEditTextStr(etPhoneNum), AppHelper.getEditTextStr(etCode));
                    } else {
                        ToastUtil.show("请阅读并接受《蓝铅笔协议");
                    }
                    break;
                case R.id.tv_regist_agreement:
                    presenter.jump2agreement();
                    break;
                case R.id.ib_reg_phonenum_delete:
                    // Clearing the text also fires the watcher, which hides the button because the
                    // field is now empty, and hiding it here as well sets the state directly.
                    etPhoneNum.setText("");
                    ibNumDelete.setVisibility(View.GONE);
                    break;
            }
        }
    }

    @Override
    public void onPause() {
        // Stops the presenter's timer task each time the fragment pauses, so it does not keep
        // running while the screen is paused.
        super.onPause();
        presenter.destroyTimeTask();
    }

}
