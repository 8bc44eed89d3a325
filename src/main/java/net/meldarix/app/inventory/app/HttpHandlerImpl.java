/*
 * Rewrites every outgoing request to add shared query parameters and, when a urlname header is
 * present, to point it at another backend host. The token and shop id are read from
 * ShopDataManager with the stored context on each request. They are skipped when the URL already
 * carries them. The rebuilt request keeps the original method and body.
 */
package net.meldarix.app.inventory.app;

import android.content.Context;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.meldarix.app.inventory.mvp.ui.utils.StringUtils;
import net.meldarix.app.inventory.mvp.ui.utils.data.ShopDataManager;
import net.shandian.arms.http.GlobalHttpHandler;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HttpHandlerImpl implements GlobalHttpHandler {

  private Context context;

  public HttpHandlerImpl(Context context) {
    this.context = context;
  }

  @Override
  public Request beforeRequest(Interceptor.Chain chain, Request request) {
    String httpMethod = request.method();
    Request requestMsg = chain.request();
    Request.Builder oldBuilder = requestMsg.newBuilder();
    HttpUrl httpUrl = request.url();
    List<String> urlName = requestMsg.headers("urlname");
    HttpUrl.Builder urlBuilder = httpUrl.newBuilder();
    Map<String, String> urlPublicParamsMap = new HashMap<>();
    urlPublicParamsMap.put("format", "json");
    urlPublicParamsMap.put("platform", "android");
    urlPublicParamsMap.put("token", (ShopDataManager.getInstance().getAccessToken(context)));
    urlPublicParamsMap.put("shopId", (ShopDataManager.getInstance().getShopId(context)));
    if (StringUtils.decodeUrl(httpUrl).contains("shopId=")) {
      urlPublicParamsMap.remove("shopId");
    }
    if (StringUtils.decodeUrl(httpUrl).contains("token=")) {
      urlPublicParamsMap.remove("token");
    }
    // The "urlname" header selects the backend host the request goes to
    if (urlName != null && urlName.size() > 0) {
      oldBuilder.removeHeader("urlname");
      String realUrlName = urlName.get(0);

      // A branch matches when the header value appears inside its literal, so both "baichuan" and
      // "urlname:baichuan" select the first host. A value that matches no branch keeps the
      // original URL.
      if ("urlname:baichuan".contains(realUrlName)) {
        httpUrl = HttpUrl.parse("https://bc.inventory-api.example/Api/");

      } else if ("urlname:shouwang".contains(realUrlName)) {
        httpUrl = HttpUrl.parse("https://v5.inventory-api.example/shop/");

      } else if ("urlname:pgyer".contains(realUrlName)) {
        httpUrl = HttpUrl.parse("https://www.pgyer.com/apiv2/app/");
        // For this host only platform=android is left as a shared parameter.
        urlPublicParamsMap.remove("shopId");
        urlPublicParamsMap.remove("token");
        urlPublicParamsMap.remove("format");
      }
    }
    //添加公共参数
    for (Map.Entry<String, String> param : urlPublicParamsMap.entrySet()) {
      urlBuilder.addQueryParameter(param.getKey(), param.getValue().toString());
    }

    if (httpUrl.url().toString().contains("https://")) {
      urlBuilder.scheme("https");
    } else {
      urlBuilder.scheme("http");
    }

    // urlBuilder was created from the original URL, so its path and query stay. Only the scheme,
    // host and port come from the selected base, and that base's own path is not used.
    httpUrl = urlBuilder
            .host(httpUrl.host())
            .port(httpUrl.port())
            .build();
    // If building fails, the exception is printed and the unmodified request is returned.
    try {
      request = request.newBuilder()
              .method(httpMethod, request.body())
              .url(httpUrl)
              .build();
    } catch (Exception e) {
      e.printStackTrace();
    }
    return request;
  }

  @Override
  public Response afterResponse(String s, Interceptor.Chain chain, Response response) {
    // Responses pass through unchanged.
    return response;
  }
}
