package net.meldarix.app.inventory.mvp.model.api;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.meldarix.app.inventory.entity.PurchaseTemplatesEntity;
import net.meldarix.app.inventory.mvp.model.entity.BaseResponse;
import net.meldarix.app.inventory.mvp.model.entity.ProcessBomEntity;
import net.meldarix.app.inventory.mvp.model.entity.ProcessBomListEntity;
import net.meldarix.app.inventory.mvp.model.entity.ProcessBomLogDetailEntity;
import net.meldarix.app.inventory.mvp.model.entity.ProcessMaterialListEntity;
import net.meldarix.app.inventory.mvp.model.entity.ProcessTemplate;
import net.meldarix.app.inventory.mvp.model.entity.PurchaseOrderListEntity;
import net.meldarix.app.inventory.mvp.model.entity.SelectBom;

/**
 * 加工价格单
 */
public interface ProcessBomApi {

    // 获取加工商列表
    @Headers("urlname:baichuan")
    @GET("/api/template/getListTemplates")
    Observable<BaseResponse<List<ProcessMaterialListEntity.ListBean>>> getTemplateList();

    /**
     * 交易审核原材料加工列表
     * @param params
     * begin	string	N	开始时间
     * end	string	N	结束时间
     * pagesize	int	Y	每页显示条数
     * page	int	Y	页码
     * @return
     */
    //    原材料加工查看列表
    @Headers("urlname:baichuan")
    @GET("/api/Processbom/getProcessBomLogList")
    Observable<BaseResponse<ProcessMaterialListEntity>> getProcessBomLogList(@QueryMap HashMap<String, String> params);

    /**
     * 加工价格单列表接口
     * @param params
     * tempId	string	Y 模板id
     * @return
     */
    @Headers("urlname:baichuan")
    @GET("/Api/Processbom/getProcessBomList")
    Observable<BaseResponse<ProcessBomListEntity>> getProcessBomList(@QueryMap Map<String,String> params);

    /**
     * 获取采购点货模版列表，编辑基础信息页面点击添加商品
     * @return
     */
    @Headers("urlname:baichuan")
    @GET("/api/template/getPurchaseTemplates")
    Observable<BaseResponse<List<PurchaseTemplatesEntity>>> getPurchaseTemplates();

    /**
     * 获取采购订单列表，编辑基础信息页面点击添加商品，调用
     * @param params
     * begin	string	N	开始时间
     * end	string	N	结束时间
     * pagesize	string	N	分页大小
     * page	string	N	页码
     * status	string	N	订单状态 0待审核;1待入库; 2完成入库;3作废
     * code	string	N	单据编号
     * @return
     */
    //获取采购点货单列表
    @Headers("urlname:baichuan")
    @GET("/api/purchaseorder/getPurchaseOrderList")
    Observable<BaseResponse<PurchaseOrderListEntity>> getPurchaseOrderList(@QueryMap HashMap<String,String> params);

    /**
     * 加工价格单编辑列表接口
     * @param params
     * tempId	string	Y	模板Id
     * page	string	Y	页码
     * pagesize	string	Y	每页大小
     * @return
     */
    @Headers("urlname:baichuan")
    @GET("/Api/Processbom/getProcessBomDetail")
    Observable<BaseResponse<ProcessBomEntity>> getProcessBomDetail(@QueryMap Map<String,String> params);

    /**
     *
     * @param params
     * begin	string	N	开始时间
     * end	string	N	结束时间
     * pagesize	string	N	分页大小
     * page	string	N	页码
     * status	string	N	订单状态 0待审核;1待入库; 2完成入库;3作废
     * code	string	N	单据编号
     * @return
     */
//    审核订单列表(待审核状态)
    @Headers("urlname:baichuan")
    @GET("/api/purchaseorder/getPurchaseOrderReviewList")
    Observable<BaseResponse<PurchaseOrderListEntity>> getPurchaseOrderReviewList(@QueryMap HashMap<String,String> params);

    /**
     * 删除原材料加工模版接口
     * @param params
     * tempId
     * @return
     */
    @POST("/Api/Processbom/deleteProcessBom")
    @Headers("urlname:baichuan")
    @FormUrlEncoded
    Observable<BaseResponse<Boolean>> deleteProcessBom(@FieldMap Map<String,String> params);

    /**
     * 原材料加工添加模版接口
     * @param params
     * name	string	Y	加工模板名
     * provider	string	Y	加工商
     * method	string	N	加工方式：返加工，买加工，其它
     * points	string	Y	加工点数
     * remark	string	Y	加工模板备注
     * @return
     */
    @POST("/Api/Processbom/addProcessBom")
    @Headers("urlname:baichuan")
    @FormUrlEncoded
    Observable<BaseResponse<Boolean>> addProcessBom(@FieldMap Map<String,String> params);

    /**
     * 保存更新基础信息
     * @param params
     * tempId	string	Y	模板Id，保存更新必填
     * data  array 商品基础数据 POST方式
     * @return
     */
    @POST("/Api/Processbom/editProcessBom")
    @Headers("urlname:baichuan")
    @FormUrlEncoded
    Observable<BaseResponse<Boolean>> editProcessBom(@FieldMap Map<String,String> params);

    /**
     * 原料加工检验护版名称是否存在接口
     * @param params
     * tempId	string	N	模板Id，编辑可以传，新增的时候要传
     * name	string	Y	加工模板名称
     * @return
     */
    @Headers("urlname:baichuan")
    @GET("/Api/Processbom/checkProcessBomExits")
    Observable<BaseResponse<Boolean>> checkProcessBomExists(@QueryMap Map<String,String> params);

    /**
     * 加工价格单编辑列表接口
     * @param params
     * tempId	string	Y
     * @return
     */
    @Headers("urlname:baichuan")
    @GET("/Api/Processbom/getProcessBomDetailList")
    Observable<BaseResponse<List<ProcessBomEntity>>> getProcessBomDetailList(@QueryMap Map<String,String> params);

    /**
     * 开始加工接口
     * @param params
     * isSuccess	string	Y
     * num	string	Y
     * intoItemId	string	N
     * intoWarehouse	string	Y
     * @return
     */
    @POST("/api/MaterIalMachining/MachiningBegin")
    @Headers("urlname:baichuan")
    @FormUrlEncoded
    Observable<BaseResponse<String>> beginMachining(@FieldMap Map<String,String> params);

    /**
     * 获取加工模版接口
     * @param params
     * itemId	string	Y	商品id
     * @return
     */
    @Headers("urlname:baichuan")
    @GET("/api/template/getListTemplate")
    Observable<BaseResponse<ProcessTemplate>> getListTemplate(@QueryMap Map<String,String> params);

    /**
     * 获取加工半成品列表
     * @param params
     * wid	string	Y	商品id
     * @return
     */
    @Headers("urlname:baichuan")
    @GET("/Api/Processbom/getProcessList")
    Observable<BaseResponse<SelectBom>> getProcessList(@QueryMap Map<String,String> params);

    /**
     * 原料加工添加加工模版接口
     * @param params
     * templateData	array	Y
     * itemId	string	Y
     * name	string	Y
     * @return
     */
    @POST("/api/template/addListTemplate")
    @Headers("urlname:baichuan")
    @FormUrlEncoded
    Observable<BaseResponse<String>> addListTemplate(@FieldMap Map<String,String> params);

    @POST("/api/template/editListTemplate")
    @Headers("urlname:baichuan")
    @FormUrlEncoded
    Observable<BaseResponse<String>> editListTemplate(@FieldMap Map<String,String> params);

    @POST("/api/template/deleteTemplate")
    @Headers("urlname:baichuan")
    @FormUrlEncoded
    Observable<BaseResponse<Boolean>> deleteTemplate(@FieldMap Map<String,String> params);

    /**
     * 交易审核原材料加工详情
     * @param params
     * intoOrderNum	string	Y	入库订单号
     * @return
     */
    @Headers("urlname:baichuan")
    @GET("/api/Processbom/getProcessBomLogDetail")
    Observable<BaseResponse<ProcessBomLogDetailEntity>> getProcessBomLogDetail(@QueryMap Map<String,String> params);
}
