/*
 * Drives a password-reset screen where the user enters a phone number, requests a verification
 * code, then submits that code with a new password. Requesting a code checks the phone, locks the
 * code button, points the shared AppConfig base URL at another host for the call, and stores the
 * response's "data" as a token before starting a 60-second countdown. A Timer thread posts tick
 * and reset messages to a Handler, which redraws the code button and unlocks it when the count
 * ends. Submitting checks all fields and sends them together with the stored token, and both
 * request callbacks switch the base URL back.
 */
package net.meldarix.app.inventory.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.base.BaseActivity;
import net.meldarix.app.inventory.mvp.ui.utils.PhoneUtils;
import net.meldarix.app.inventory.mvp.ui.utils.InventoryUtils;
import net.meldarix.app.inventory.mvp.ui.utils.StringUtils;
import net.meldarix.app.inventory.mvp.ui.utils.ToastUtils;
import net.meldarix.app.inventory.mvp.ui.utils.http.AppConfig;
import net.meldarix.app.inventory.mvp.ui.utils.http.HttpCallback;
import net.meldarix.app.inventory.mvp.ui.widget.BaseTitleView;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgetPwdActivity extends BaseActivity {
    private BaseTitleView titleView;
    private EditText phoneEdit;
    private TextView codeTextView;
    private EditText codeEdit;
    private EditText pwdEdit;
    private TextView confirmTextView;

    /**
     * Holds the "data" value from the last code response and is sent as "token" on submit; it
     * stays empty if no code response carried "data".
     */
    private String token = "";

    private final int totalSeconds = 60;
    private int remainingSeconds = totalSeconds;
    /**
     * Gates sendCode: false while a code request or countdown is in progress, so taps on the code
     * button are ignored.
     */
    private boolean codeSendable = true;

    private Timer timer;
    /**
     * Message codes the Timer thread posts to mHandler; tick shows one fewer second, reset ends
     * the countdown.
     */
    private final int tickMessage = 1;
    private final int resetMessage = 2;

    /**
     * The no-argument Handler binds to the looper of the thread building the activity, so view
     * updates from the Timer thread's messages run there and not on the Timer thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case tickMessage:
                    // The count only drops here, not in the TimerTask, so the first tick shows 59
                    // and the 60th shows 0.
                    remainingSeconds = remainingSeconds - 1;
                    codeTextView.setText(getString(R.string.forget_code_later, remainingSeconds));
                    codeTextView.setBackgroundResource(R.color.light_grey);
                    codeTextView.setTextColor(Color.parseColor("#FFFFFF"));
                    break;
                case resetMessage:
                    // Cancelling stops further ticks; the next startCountdown creates a fresh
                    // Timer, because a cancelled Timer cannot schedule again.
                    timer.cancel();
                    timer = null;
                    remainingSeconds = totalSeconds;

                    codeSendable = true;
                    codeTextView.setText(getString(R.string.forget_getcode));
                    codeTextView.setBackgroundResource(R.drawable.bg_border_blue);
                    codeTextView.setTextColor(Color.parseColor("#2B78E9"));
                    break;
            }
        }
    };

    /**
     * Fires immediately and then every 1000 ms until a reset message cancels the timer.
     */
    private void startCountdown() {
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Once the Handler has counted down to 0, the next run asks for a reset instead of
                // another tick.
                if (remainingSeconds > 0) {
                    mHandler.sendEmptyMessage(tickMessage);
                } else if (remainingSeconds <= 0) {
                    mHandler.sendEmptyMessage(resetMessage);
                }
            }
        }, 0, 1000);
    }

    private void bindListeners() {
        titleView.setBackOnClick((new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }));

        codeTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps while a request or countdown is pending do nothing.
                if (codeSendable)
                    sendCode();
            }
        });

        confirmTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitResetPassword();
            }
        });
    }

    private void initViews() {
        titleView = (BaseTitleView) findViewById(R.id.titleView);
        phoneEdit = (EditText) findViewById(R.id.forget_phone_et);
        codeTextView = (TextView) findViewById(R.id.forget_code_tv);
        codeEdit = (EditText) findViewById(R.id.forget_phone_code);
        pwdEdit = (EditText) findViewById(R.id.forget_phone_pwd);
        confirmTextView = (TextView) findViewById(R.id.forget_confirm_tv);

        titleView.setTitleText(getString(R.string.forget_pwd));
        titleView.isShowBackImage(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pwd);

        // Views must be looked up before listeners are attached, since bindListeners uses the
        // fields initViews sets.
        initViews();
        bindListeners();
    }

    /**
     * Rejects an empty or malformed phone with a toast and leaves the button usable; only a
     * response containing "data" starts the countdown.
     */
    private void sendCode() {
        String phone = phoneEdit.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast(getString(R.string.login_phone_null));
            return;
        }
        if (!PhoneUtils.isPhoneNumber(phone)) {
            ToastUtils.showToastRes(R.string.login_phone_err);
            return;
        }

        // Clearing first means a failed request never leaves an older token in place for submit.
        token = "";
        // Cleared before the request so repeated taps cannot send twice. It is set back to true on
        // error, on a null response, on a response without data, on a parse failure, or when the
        // countdown resets.
        codeSendable = false;
        // Switch to the shop host for this request; the callbacks restore the default host.
        AppConfig.getInstance().setBaseUrl("https://v5.api.example/shop/");

        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", phone);

        InventoryUtils.sendRequestWithExtras(new HttpCallback() {
            @Override
            public void onError(String msg) {
                codeSendable = true;
                AppConfig.getInstance().setBaseUrl("https://bc.api.example/Api/");
            }

            @Override
            public void onSuccess(JSONObject entries) {
                // Restored before parsing, so the base URL is reset even if reading "data" throws.
                AppConfig.getInstance().setBaseUrl("https://bc.api.example/Api/");

                try {
                    if (entries != null) {
                        if (entries.has("data")) {
                            // The countdown begins only after the token is saved, and codeSendable
                            // stays false until the countdown resets it.
                            token = entries.getString("data");
                            startCountdown();
                        } else {
                            codeSendable = true;
                        }
                    } else {
                        codeSendable = true;
                    }
                } catch (Exception e) {
                    codeSendable = true;
                }
            }
        }, this, "entry/sendCode", params);
    }

    /**
     * Checks the phone, the code and the password in order, stopping at the first failure with its
     * toast, then posts all three plus the token.
     */
    private void submitResetPassword() {

        String phone = phoneEdit.getText().toString().trim();
        if (StringUtils.isEmpty((CharSequence) phone)) {
            ToastUtils.showToast(getString(R.string.login_phone_null));
            return;
        }

        if (!PhoneUtils.isPhoneNumber(phone)) {
            ToastUtils.showToastRes(R.string.login_phone_err);
            return;
        }

        String code = codeEdit.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showToast(getString(R.string.forget_code_null));
            return;
        }

        String pwd = pwdEdit.getText().toString().trim();
        if (TextUtils.isEmpty(pwd)) {
            ToastUtils.showToast(getString(R.string.forget_pwd_null));
            return;
        }

        // Length is measured after trimming, so 6 to 20 characters pass: "abc12" (5) is rejected,
        // a 20-character password is accepted.
        if (pwd.length() < 6) {
            ToastUtils.showToast(getString(R.string.pwd_no_small_6));
            return;
        }

        if (pwd.length() > 20) {
            ToastUtils.showToast(getString(R.string.pwd_no_big_20));
            return;
        }

        // Same host switch as sendCode; both callbacks below undo it.
        AppConfig.getInstance().setBaseUrl("https://v5.api.example/shop/");

        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", phone);
        params.put("code", code);
        params.put("newPassword", pwd);
        // An empty string is sent if no code was successfully requested in this activity.
        params.put("token", token);

        InventoryUtils.sendRequestWithExtras(new HttpCallback() {
            @Override
            public void onError(String msg) {
                AppConfig.getInstance().setBaseUrl("https://bc.api.example/Api/");
            }

            @Override
            public void onSuccess(JSONObject entries) {
                AppConfig.getInstance().setBaseUrl("https://bc.api.example/Api/");

                if (entries != null) {
                    try {
                        // Success needs "data" present and readable as true; a false value or a
                        // missing key shows the failure toast and keeps the screen open.
                        if (entries.has("data") && entries.getBoolean("data")) {
                            ToastUtils.showToast(getString(R.string.forget_change_success));
                            finish();
                        } else {
                            ToastUtils.showToast(getString(R.string.forget_change_fauilter));
                        }
                    } catch (JSONException e) {

                    }
                }
            }
        }, this, "entry/doForgot", params);
    }
}
