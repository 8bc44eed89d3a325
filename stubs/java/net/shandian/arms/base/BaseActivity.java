// Stand-in for the MVP framework net.shandian.arms (not served by Maven Central): the screens' base activity. onCreate
// runs setupActivityComponent (the presenter is injected) -> setContentView(getLayoutId) -> ButterKnife.bind ->
// EventBus registration -> initData -> initView; onDestroy unregisters and destroys the presenter. Back goes through
// onBackClick and handleBack, which screens override to unwind their panels first.
package net.shandian.arms.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import butterknife.ButterKnife;

import net.shandian.arms.di.component.AppComponent;
import net.shandian.arms.mvp.BasePresenter;
import net.shandian.arms.mvp.IView;
import net.shandian.arms.utils.ArmsUtils;
import net.shandian.arms.utils.PermissionUtil;
import net.shandian.arms.widget.dialog.LoadingDialog;

import org.simple.eventbus.EventBus;

public abstract class BaseActivity<P> extends AppCompatActivity implements IView {
    /** Log tag. */
    protected String context = getClass().getSimpleName();
    /** The injected presenter, under both names the screens use; null on screens without one. */
    protected P mPresenter;
    protected P presenter;
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupActivityComponent(ArmsUtils.obtainAppComponentFromContext(this));
        int layoutId = getLayoutId(savedInstanceState);
        if (layoutId != 0) {
            setContentView(layoutId);
        }
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initData(savedInstanceState);
        initView(savedInstanceState);
    }

    public void setupActivityComponent(AppComponent appComponent) {
    }

    public int getLayoutId(Bundle savedInstanceState) {
        return 0;
    }

    public void initData(Bundle savedInstanceState) {
    }

    public void initView(Bundle savedInstanceState) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (mPresenter instanceof BasePresenter) {
            ((BasePresenter<?, ?>) mPresenter).onDestroy();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionUtil.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        if (!isFinishing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /** Shows the message; the screen stays so that the user can do what it asks. */
    public void goBackWithMessage(String message) {
        showMessage(message);
    }

    public void launchActivity(Class<?> activityClass) {
        startActivity(new Intent(this, activityClass));
    }

    public void launchActivityForResult(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    public void finishActivity() {
        finish();
    }

    public void closePage() {
        finish();
    }

    public void closeActivity() {
        finish();
    }

    public void back() {
        finish();
    }

    /** Back and the title's back button (AppActivityLifecycle) lead here. */
    @Override
    public void onBackPressed() {
        onBackClick();
    }

    public void onBackClick() {
        handleBack();
    }

    public void handleBack() {
        super.onBackPressed();
    }

    /** Overridden by screens that reset their inputs. */
    public void resetViews() {
    }

    public void hideSoftKeyboard() {
        hideSoftInput();
    }

    public void hideSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
