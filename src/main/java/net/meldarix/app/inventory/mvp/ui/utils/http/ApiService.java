/*
 * Retrofit interface with one generic GET and one form POST. In both, urlMethod fills the relative
 * path and params become query parameters.
 */
package net.meldarix.app.inventory.mvp.ui.utils.http;

import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

import java.util.Map;

import okhttp3.ResponseBody;

public interface ApiService {


    /**
     * formMap is sent as the form-encoded body, while params stay in the query string.
     */
    @FormUrlEncoded
    @POST("{urlMethod}?")
    retrofit2.Call<ResponseBody> post(@Path("urlMethod") String urlMethod, @QueryMap Map<String, String> params, @retrofit2.http.FieldMap Map<String, String> formMap);

    @GET("{urlMethod}?")
    retrofit2.Call<ResponseBody> get(@Path("urlMethod") String urlMethod, @QueryMap Map<String, String> params);
}
