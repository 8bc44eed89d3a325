/*
 * Declares the Retrofit endpoints for categories, application templates, applications, item
 * matching, dispatch, distribution rules and purchase orders. Every method returns an RxJava
 * Observable of BaseResponse, and with Retrofit's RxJava adapter no request is sent until
 * something subscribes. Each method carries the header "urlname:baichuan", which Retrofit sends as
 * an ordinary request header, so any choice of host based on it happens in code outside this
 * interface. POST methods are form-encoded and turn each map entry into a form field, while GET
 * methods append each entry as a query parameter. Retrofit refuses a null map, or a null key or
 * value, when it builds the request. Every path starts with a slash, so Retrofit resolves it
 * against the root of the base URL and drops any path the base URL has.
 */
package net.meldarix.app.inventory.mvp.model.api;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import net.meldarix.app.inventory.mvp.model.entity.ApplyPurchaseDetailEntity;
import net.meldarix.app.inventory.mvp.model.entity.BaseResponse;
import net.meldarix.app.inventory.mvp.model.entity.BatchDispatch;
import net.meldarix.app.inventory.mvp.model.entity.BatchDispatchResponse;
import net.meldarix.app.inventory.mvp.model.entity.CategoryListEntity;
import net.meldarix.app.inventory.mvp.model.entity.DistributionConfig;
import net.meldarix.app.inventory.mvp.model.entity.MatchItem;
import net.meldarix.app.inventory.mvp.model.entity.PriceDistributionConfig;
import net.meldarix.app.inventory.mvp.model.entity.QuickResponse;
import net.meldarix.app.inventory.mvp.model.entity.TemplateInfo;

/**
 * 类目Api
 */

public interface CategoryApi {

    /**
     * 获取类目树
     *
     * @return 列表
     */
    @GET(value = "/Api/Material/getCategoryList")
    @Headers(value = {"urlname:baichuan"})
    Observable<BaseResponse<List<CategoryListEntity>>> getCategoryList();

    /**
     * 保存申请模板
     *
     * @param requestMap 参数
     * @return 成功或失败
     */
    @FormUrlEncoded
    @Headers(value = {"urlname:baichuan"})
    @POST(value = "/api/dispatch/addApplicationTemplate")
    Observable<BaseResponse<String>> addApplicationTemplate(@FieldMap Map<String, String> requestMap);

    @FormUrlEncoded
    @Headers(value = {"urlname:baichuan"})
    @POST(value = "/api/dispatch/editApplicationTemplate")
    Observable<BaseResponse<String>> editApplicationTemplate(@FieldMap Map<String, String> requestMap);

    /**
     * Sends an application as form fields built from the map, and editApplication below posts the
     * same shape to a separate path; both return BaseResponse of String. Retrofit iterates the map
     * to write the fields, so they go out in the map's own iteration order: a LinkedHashMap keeps
     * the caller's order, while a HashMap does not.
     */
    @FormUrlEncoded
    @Headers(value = {"urlname:baichuan"})
    @POST(value = "/api/dispatch/submitApplication")
    Observable<BaseResponse<String>> submitApplication(@FieldMap Map<String, String> requestMap);


    /**
     * 编辑申请单
     *
     * @param requestMap 参数
     * @return 成功或失败
     */
    @FormUrlEncoded
    @Headers(value = {"urlname:baichuan"})
    @POST(value = "/api/dispatch/editApplication")
    Observable<BaseResponse<String>> editApplication(@FieldMap Map<String, String> requestMap);

    /************************* 下发商品 /原料部分 *************************************/

    /**
     * 获取申请匹配出的商品/成品 总数出库数
     *
     * @param requestMap 参数
     * @return 匹配结果
     */
    @FormUrlEncoded
    @Headers(value = {"urlname:baichuan"})
    @POST(value = "/api/dispatchrecord/matchItemListWithOutgoingNum")
    Observable<BaseResponse<MatchItem>> matchItemListWithOutgoingNum(@FieldMap Map<String, String> requestMap);

    /**
     * 获取申请匹配出的商品
     *
     * @param requestMap 参数
     * @return 匹配结果
     */
    @FormUrlEncoded
    @Headers(value = {"urlname:baichuan"})
    @POST(value = "/api/dispatchrecord/matchItemList")
    Observable<BaseResponse<MatchItem>> matchItemList(@FieldMap Map<String, String> requestMap);

    /**
     * 商品直接下发
     *
     * @param requestMap 参数
     * @return 成功或失败
     */
    @FormUrlEncoded
    @Headers(value = {"urlname:baichuan"})
    @POST(value = "/Api/Dispatchrecord/addDispatchOrder")
    Observable<BaseResponse<QuickResponse>> addDispatchOrder(@FieldMap Map<String, String> requestMap);

    /**
     * 获取申请模板
     *
     * @param requestMap 参数
     * @return 模板
     */
    @GET(value = "/Api/dispatch/getApplicationTemplate")
    @Headers(value = {"urlname:baichuan"})
    Observable<BaseResponse<TemplateInfo>> getApplicationTemplate(@QueryMap Map<String, String> requestMap);

    /**
     * 获取采购模板内容
     *
     * @return 内容
     */
    @GET(value = "/Api/template/getPurchaseTemplateContent")
    @Headers(value = {"urlname:baichuan"})
    Observable<BaseResponse<ApplyPurchaseDetailEntity.ContentBean>> getPurchaseTemplateContent(@QueryMap Map<String, String> requestMap);

    /************************* 原料下发部分 *************************************/

    /**
     * 获取原料配送规则列表
     *
     * @return 列表
     */
    @GET(value = "/api/invoicing/getDistributionConfig")
    @Headers(value = {"urlname:baichuan"})
    Observable<BaseResponse<List<DistributionConfig>>> getDistributionConfig(@QueryMap Map<String, String> requestMap);

    /**
     * 根据原料ids查询配送规则列表
     *
     * @return 列表
     */
    @GET(value = "/api/material/getDistributionByMids")
    @Headers(value = {"urlname:baichuan"})
    Observable<BaseResponse<List<PriceDistributionConfig>>> getDistributionByMids(@QueryMap Map<String, String> requestMap);

    /**
     * 快速下发
     *
     * @param requestMap 参数
     * @return 成功或失败
     */
    @FormUrlEncoded
    @Headers(value = {"urlname:baichuan"})
    @POST(value = "/Api/Dispatchrecord/addQuickDispatch")
    Observable<BaseResponse<QuickResponse>> addQuickDispatch(@FieldMap Map<String, String> requestMap);

    /**
     * 批量通过申请
     *
     * @param requestMap 参数
     * @return 成功或失败
     */
    @FormUrlEncoded
    @Headers(value = {"urlname:baichuan"})
    @POST(value = "/api/dispatch/approveApplications")
    Observable<BaseResponse<Boolean>> approveApplications(@FieldMap Map<String, String> requestMap);

    /**
     * 根据申请id获取原料批量下发的列表
     *
     * @param requestMap 参数
     * @return 列表
     */
    @GET(value = "/Api/Dispatch/getMultiApplicationMatchList")
    @Headers(value = {"urlname:baichuan"})
    Observable<BaseResponse<BatchDispatch>> getMultiApplicationMatchList(@QueryMap Map<String, String> requestMap);

    /**
     * 原料批量下发
     *
     * @param requestMap 参数
     * @return 下发结果
     */
    @FormUrlEncoded
    @Headers(value = {"urlname:baichuan"})
    @POST(value = "/api/Dispatchrecord/addMultDispatchRecord")
    Observable<BaseResponse<BatchDispatchResponse>> addMultDispatchRecord(@FieldMap Map<String, String> requestMap);

    /**
     * 创建采购订单
     *
     * @param requestMap 参数
     * @return 成功或失败
     */
    @FormUrlEncoded
    @Headers(value = {"urlname:baichuan"})
    @POST(value = "/api/purchaseorder/add")
    Observable<BaseResponse<String>> addPurchaseOrder(@FieldMap Map<String, String> requestMap);

    /**
     * 保存采购单模板
     *
     * @param requestMap 参数
     * @return 成功或失败
     */
    @FormUrlEncoded
    @Headers(value = {"urlname:baichuan"})
    @POST(value = "/api/template/savePurchaseTemplate")
    Observable<BaseResponse<String>> savePurchaseTemplate(@FieldMap Map<String, String> requestMap);


}
