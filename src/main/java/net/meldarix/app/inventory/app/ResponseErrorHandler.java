/*
 * Turns any error from a network call into a short Chinese message and shows it through
 * ArmsUtils.showMessage. The checks run in order and the first matching type sets the text.
 * Anything that matches none of them keeps the generic network-error default. A ReloginException
 * also opens LoginActivity.
 */
package net.meldarix.app.inventory.app;

import android.content.Context;
import android.content.Intent;
import android.net.ParseException;

import retrofit2.HttpException;

import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import net.meldarix.app.inventory.app.errorhandle.ReloginException;
import net.meldarix.app.inventory.app.errorhandle.ServerException;
import net.meldarix.app.inventory.mvp.ui.activity.LoginActivity;
import net.shandian.arms.utils.ArmsUtils;

import org.json.JSONException;

public class ResponseErrorHandler implements net.shandian.arms.errorhandler.handler.listener.ResponseErrorListener {
  @Override
  public void handleResponseError(Context context, Throwable t) {
    timber.log.Timber.tag("Catch-Error").w(t.getMessage());
    String message = "网络异常";
    // Server errors show the backend's own text from getMsg.
    if (t instanceof ServerException) {
      message = ((ServerException) t).getMsg();
    }
    else if (t instanceof UnknownHostException) {
      message = "网络不可用";
    } else if (t instanceof SocketTimeoutException) {
      message = "请求网络超时";
    } else if (t instanceof HttpException) {
      message = httpErrorMessage((HttpException) t);
    } else if (t instanceof JsonParseException
            || t instanceof ParseException
            || t instanceof JSONException
            || t instanceof JsonIOException) {
      message = "数据解析错误";
    } else if (t instanceof ReloginException) {
      message = "请重新登录";
      // The login screen is started before the message is shown.
      Intent intent = new Intent(context, LoginActivity.class);
      ArmsUtils.startActivity(intent);
      ArmsUtils.killActivity(new Class[]{LoginActivity.class});
    }
    ArmsUtils.showMessage(message);
  }

  /**
   * Maps the HTTP status of a failed response to a user-facing message.
   *
   * @return error message
   */
  private String httpErrorMessage(HttpException e) {
    String httpErrorMessage;
    // Only 500, 404, 403 and 307 have fixed texts.
    if (e.code() == 500) {
      httpErrorMessage = "服务器发生错误";
    } else if (e.code() == 404) {
      httpErrorMessage = "请求地址不存在";
    } else if (e.code() == 403) {
      httpErrorMessage = "请求被服务器拒绝";
    } else if (e.code() == 307) {
      httpErrorMessage = "请求被重定向到其他页面";
    } else {
      // Other statuses show the code followed directly by the reason text, so 502 with "Bad
      // Gateway" gives "502Bad Gateway".
      httpErrorMessage = e.code() + e.message();
    }
    return httpErrorMessage;
  }
}
