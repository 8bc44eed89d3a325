/*
 * Retrofit callback that parses each response body as JSON and passes it to onSuccess, or passes a
 * message string to onError, optionally showing a toast and dismissing the loading dialog.
 * HttpManager calls init before it enqueues a call, passing its dialog and flags. The context
 * comes from AppConfig when the callback is constructed. A top-level error key in a successful
 * HTTP response is handled as a failure.
 */
package net.meldarix.app.inventory.mvp.ui.utils.http;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import retrofit2.Response;

import java.io.IOException;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.mvp.ui.activity.LoginActivity;
import net.meldarix.app.inventory.mvp.ui.utils.log.Logger;
import net.shandian.arms.utils.ArmsUtils;
import net.shandian.arms.widget.dialog.LoadingDialog;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class HttpCallback implements retrofit2.Callback<ResponseBody> {

    private boolean showToast;
    private Context context;

    /**
     * 是否展示加载进度条
     */
    private boolean showDialog;
    /**
     * Starts as err_back_data, set by init, and is replaced by the error object's message when it
     * has one.
     */
    private String message;
    private LoadingDialog dialog;


    public HttpCallback() {
        // init and the catch branches call context.getString, so AppConfig's context must be set
        // before any callback is made.
        context = AppConfig.getInstance().getContext();
    }

    @Override
    public void onFailure(retrofit2.Call<ResponseBody> call, Throwable t) {
        // A network failure passes the throwable's message, or an empty string when it has none.
        onError(t.getMessage() != null ? t.getMessage().toString() : "");
        if (t != null && t.getMessage() != null && context != null && showToast) {
            Toast.makeText(context, "" + t.getMessage().toString(), Toast.LENGTH_SHORT).show();
        }
        dismissDialog();

    }

    @Override
    public void onResponse(retrofit2.Call<ResponseBody> call, Response<ResponseBody> response) {
        try {
            if (response.isSuccessful()) {
                // string() reads the whole body at once; a null body makes this line throw
                // NullPointerException, which is handled below.
                String responseData = response.body().string();
                JSONObject json = new JSONObject(responseData);
                Logger.debug(json);
                // Example: {"error":{"message":"x"}} calls onError("x"), {"error":{}} calls
                // onError with the default message, and {"data":1} calls onSuccess.
                if (json.has("error")) {
                    JSONObject errorJson = json.getJSONObject("error");
                    if (errorJson.has("message")) {
                        message = errorJson.getString("message");
                    }
                    onError(message);
                    if (context != null && showToast) {
                        Toast.makeText(context, "" + message, Toast.LENGTH_SHORT).show();

                        // The re-login path runs only when toasts are on. A message of "未登录" or a
                        // code of "1002" opens LoginActivity and closes the other activities. A
                        // missing key here counts as no match.
                        if ("未登录".equals(errorJson.optString("message")) || "1002".equals(errorJson.optString("code"))) {
                            ArmsUtils.startActivity(new Intent(context, LoginActivity.class));
                            ArmsUtils.killAll(new Class[]{LoginActivity.class});
                        }
                    }
                } else {
                    onSuccess(json);
                }
            } else {
                // For a non-2xx status, the response's status message goes to onError.
                String errorResponse = response.message();
                onError(errorResponse);
                if (context != null && showToast) {
                    Toast.makeText(context, "" + errorResponse, Toast.LENGTH_SHORT).show();

                }

            }
        } catch (JSONException e) {
            onError(context.getString(R.string.tip_json_err));
            if (context != null && showToast) {
                Toast.makeText(context, context.getString(R.string.tip_json_err), Toast.LENGTH_SHORT).show();
            }
        } catch (IOException e) {
            onError(context.getString(R.string.tip_io_err));
            if (context != null && showToast) {
                Toast.makeText(context, context.getString(R.string.tip_io_err), Toast.LENGTH_SHORT).show();
            }
        } catch (NullPointerException e) {
            // This branch also catches a NullPointerException thrown from onSuccess or onError,
            // since both run inside the try.
            onError(context.getString(R.string.tip_return_data_null));
            if (context != null && showToast) {
                Toast.makeText(context, context.getString(R.string.tip_return_data_null), Toast.LENGTH_SHORT).show();
            }

        }
        dismissDialog();


    }

    private void dismissDialog() {
        if (showDialog && dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Resets message on every call, so a reused callback starts again from the default text.
     */
    public void init(LoadingDialog dialog, boolean showDialog, boolean showToast) {
        this.dialog = dialog;
        this.showDialog = showDialog;
        this.showToast = showToast;
        this.message = context.getString(R.string.err_back_data);
    }

    /**
     * When used through HttpManager, both hooks run on the main thread, because its Retrofit
     * callback executor posts to the main Looper.
     */
    public abstract void onSuccess(JSONObject json);

    public abstract void onError(String message);
}
