/*
 * Acts as an entry screen that routes by login state. Each onStart asks StartPresenter to check
 * the login, and the answer arrives as jump2Welcome or jump2Main, each of which starts its screen
 * and then closes this one.
 */
package com.zenvavik.app.view.activity;

import android.content.Intent;

import com.zenvavik.app.R;
import com.zenvavik.app.inter.view.IStartView;
import com.zenvavik.app.presenter.Presenter;
import com.zenvavik.app.presenter.StartPresenter;

public class StartActivity extends BaseActivity implements IStartView {

    StartPresenter presenter;

    @Override
    protected void initialize() {

    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs each time the screen becomes visible, so the check repeats if the user
        // comes back here.
        presenter.isLogin();
    }

    @Override
    protected int setContentViewID() {
        return R.layout.activity_start;
    }


    @Override
    protected Presenter createPresenter() {
        presenter = new StartPresenter(this);
        return presenter;
    }

    @Override
    public void jump2Welcome() {
        // The intent is built from the application context, and this screen is closed once the
        // next one has been started.
        Intent intent = new Intent(this.getApplicationContext(), WelcomeActivity.class);
        startActivity(intent);
        exitActivity();
    }

    @Override
    public void jump2Main() {
        Intent intent = new Intent(this.getApplicationContext(), MainActivity.class);
        startActivity(intent);
        exitActivity();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
