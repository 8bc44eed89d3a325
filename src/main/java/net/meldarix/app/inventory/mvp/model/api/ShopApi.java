/*
 * Declares Retrofit endpoints for shop-level data: the picker list, login, the user list,
 * weigh-goods configs and the invoicing menu. Each method returns an RxJava Observable of a
 * BaseResponse wrapper. Each also carries a fixed urlname header whose value differs from the one
 * used by ProcessBomApi.
 */
package net.meldarix.app.inventory.mvp.model.api;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import net.meldarix.app.inventory.entity.Picking;
import net.meldarix.app.inventory.entity.WeightGoodsConfig;
import net.meldarix.app.inventory.mvp.model.entity.BaseResponse;
import net.meldarix.app.inventory.mvp.model.entity.MenuInfoEntity;
import net.meldarix.app.inventory.mvp.model.entity.PrimaryInfo;
import net.meldarix.app.inventory.mvp.model.entity.UserInfoEntity;

public interface ShopApi {
    @GET("/shop/picker/getPickerList")
    @Headers("urlname:shouwang")
    Observable<BaseResponse<List<Picking>>> getPickerList();

    /**
     * Credentials go as form fields in the request body, not the URL. Retrofit rejects a null key
     * or value in the map.
     */
    @POST("/shop/entry/login")
    @Headers("urlname:shouwang")
    @FormUrlEncoded
    Observable<BaseResponse<PrimaryInfo>> login(@FieldMap Map<String,String> params);

    @GET("/shop/User/getList")
    @Headers("urlname:shouwang")
    Observable<BaseResponse<List<UserInfoEntity>>> getUserList();

    /**
     * Filters are posted as form fields rather than sent as query parameters, even though the path
     * reads like a list lookup.
     */
    @POST("/shop/Weighgoods/getList")
    @Headers("urlname:shouwang")
    @FormUrlEncoded
    Observable<BaseResponse<List<WeightGoodsConfig>>> getWeighGoodsList(@FieldMap Map<String,String> params);

    @GET("/shop/chooseshop/getInvoicingMenu")
    @Headers("urlname:shouwang")
    Observable<BaseResponse<List<MenuInfoEntity>>> getInvoicingMenu();
}
