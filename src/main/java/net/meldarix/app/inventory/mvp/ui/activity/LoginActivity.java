/*
 * Runs the login screen. setupActivityComponent builds a Dagger component whose LoginModule is
 * given this view, and that injection supplies mPresenter. initData prefills the account field
 * from the stored "user_mobile" value, wires the password field's right button to toggle
 * visibility, and shows the app version. The login button trims both fields and hands them to the
 * presenter. Forget-password and register open other screens, and back exits the whole app.
 */
package net.meldarix.app.inventory.mvp.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.activity.ForgetPwdActivity;
import net.meldarix.app.inventory.component.DaggerLoginComponent;
import net.meldarix.app.inventory.di.LoginModule;
import net.meldarix.app.inventory.mvp.contract.LoginContract;
import net.meldarix.app.inventory.mvp.presenter.LoginPresenter;
import net.meldarix.app.inventory.mvp.ui.utils.InventoryUtils;
import net.meldarix.app.inventory.mvp.ui.utils.StringUtils;
import net.meldarix.app.inventory.mvp.ui.widget.CleanEditText;
import net.shandian.arms.di.component.AppComponent;
import net.shandian.arms.base.BaseActivity;
import net.shandian.arms.utils.ArmsUtils;
import net.shandian.arms.utils.DataHelper;

public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginContract.LoginView {

    @BindView(R.id.login_forget)
    TextView loginForget;
    @BindView(R.id.txv_register)
    TextView txvRegister;
    @BindView(R.id.login_tv)
    TextView loginTv;
    @BindView(R.id.txv_version)
    TextView txvVersion;
    @BindView(R.id.edt_account)
    CleanEditText edtAccount;
    @BindView(R.id.edt_password)
    CleanEditText edtPassword;

    /**
     * Tracks whether the password is currently shown as plain text; it starts false, so the first
     * tap on the eye reveals the password.
     */
    private boolean passwordVisible = false;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // This injection sets mPresenter, which the login click needs; the view passed to
        // LoginModule is this activity.
        DaggerLoginComponent
                .builder()
                .setAppComponent(appComponent)
                .setLoginModule(new LoginModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initView();
    }

    private void initView() {
        // nullToEmpty turns a missing stored value into an empty string, so the prefill is skipped
        // and no null reaches the field.
        final String userMobile = StringUtils.nullToEmpty(DataHelper.getString(this, "user_mobile"));
        if (!StringUtils.isEmpty(userMobile)) {
            edtAccount.setInputText(userMobile);
        }
        edtPassword.getRightBtn().setOnClickListener(v -> onEyeIconClicked(v));
        // The version name is substituted into the label_version_info format string.
        txvVersion.setText(String.format(getString(R.string.label_version_info), InventoryUtils.getVersionName()));
    }

    private void onEyeIconClicked(View view) {
        togglePasswordVisibility();
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_login;
    }

    @OnClick({R.id.login_forget, R.id.txv_register, R.id.login_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_forget:
                launchActivity(new Intent(this, ForgetPwdActivity.class));
                break;
            case R.id.txv_register:
                launchActivity(new Intent(this, WebActivity.class));
                break;
            case R.id.login_tv:
                // Both values are trimmed but not checked here, so empty strings go straight to
                // the presenter.
                String strMobile = edtAccount.getEditTextContent().trim();
                String passWord = edtPassword.getEditTextContent().trim();
                mPresenter.login(strMobile, passWord);
                break;
        }
    }

    @Override
    public Context getContext() {
        // This returns the activity itself through getActivity.
        return this.getActivity();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void onBackPressed() {
        // The default back handling finishes the screen first, and then ArmsUtils.exitApp closes
        // the rest of the app.
        super.onBackPressed();
        ArmsUtils.exitApp();
    }

    private void togglePasswordVisibility() {
        // The flag selects the branch: when it is true the text is masked and the closed-eye icon
        // is set, and otherwise the text is plain and the open-eye icon is set. The flag is then
        // flipped to match.
        if (passwordVisible) {
            edtPassword.setsInputTextType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
            edtPassword.setsRightImageSrc(R.mipmap.ic_eyes_close);
            passwordVisible = false;
        } else {
            edtPassword.setsInputTextType(InputType.TYPE_CLASS_TEXT);
            edtPassword.setsRightImageSrc(R.mipmap.ic_eyes_open);
            passwordVisible = true;
        }
        // The cursor is placed after the last character; for example, with 6 characters entered
        // the selection index becomes 6, so typing continues at the end.
        edtPassword.getEditText().setSelection(edtPassword.getEditTextContent().length());
    }
}
