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

import net.meldarix.app.inventory.entity.BatchInfoResponse;
import net.meldarix.app.inventory.entity.GoodInfoEntity;
import net.meldarix.app.inventory.entity.GoodsListEntity;
import net.meldarix.app.inventory.entity.InventoryLogDetail;
import net.meldarix.app.inventory.entity.InventoryLogEntity;
import net.meldarix.app.inventory.entity.MateriaDetail;
import net.meldarix.app.inventory.entity.MaterialListBatchEntity;
import net.meldarix.app.inventory.entity.MaterialListEntity;
import net.meldarix.app.inventory.entity.PickingDetail;
import net.meldarix.app.inventory.entity.ShopFilterEntity;
import net.meldarix.app.inventory.entity.Suppier;
import net.meldarix.app.inventory.entity.Ware;
import net.meldarix.app.inventory.entity.WareHouseEntity;
import net.meldarix.app.inventory.mvp.model.entity.ApplyDetailEntity;
import net.meldarix.app.inventory.mvp.model.entity.ApplyDispatchEntity;
import net.meldarix.app.inventory.mvp.model.entity.ApplyGoodsEntity;
import net.meldarix.app.inventory.mvp.model.entity.ApplyListEntity;
import net.meldarix.app.inventory.mvp.model.entity.ApplyMaterialEntity;
import net.meldarix.app.inventory.mvp.model.entity.ApplyPurchaseDetailEntity;
import net.meldarix.app.inventory.mvp.model.entity.AuditListEntity;
import net.meldarix.app.inventory.mvp.model.entity.BaseResponse;
import net.meldarix.app.inventory.mvp.model.entity.CheckInventoryResult;
import net.meldarix.app.inventory.mvp.model.entity.DispatchDetailEntity;
import net.meldarix.app.inventory.mvp.model.entity.DispatchListEntity;
import net.meldarix.app.inventory.mvp.model.entity.GoodNumBean;
import net.meldarix.app.inventory.mvp.model.entity.IncomingEntity;
import net.meldarix.app.inventory.mvp.model.entity.IncomingGoodsEntity;
import net.meldarix.app.inventory.mvp.model.entity.InventorGoods;
import net.meldarix.app.inventory.mvp.model.entity.InventoryDetailEntity;
import net.meldarix.app.inventory.mvp.model.entity.InventoryGoodsEntity;
import net.meldarix.app.inventory.mvp.model.entity.InventoryList;
import net.meldarix.app.inventory.mvp.model.entity.LossResultBean;
import net.meldarix.app.inventory.mvp.model.entity.PickMaterialResponse;
import net.meldarix.app.inventory.mvp.model.entity.ShopArea;
import net.meldarix.app.inventory.mvp.model.entity.SingleWarehouseBean;
import net.meldarix.app.inventory.mvp.model.entity.TemplateInfo;
import net.meldarix.app.inventory.mvp.model.entity.UpdateInfo;
import net.meldarix.app.inventory.mvp.model.entity.WarehouseDetailEntity;

/**
 * 盘点Api
 */

public interface InventoryApiService {

    /**
     * 根据原料名或拼音码获取原料信息
     *
     * @param requestMap 参数
     * @return 原料列表
     */
    @GET("/Api/Dispatchrecord/getMaterialList")
    @Headers({"urlname:baichuan"})
    Observable<BaseResponse<IncomingGoodsEntity>> getDispatchMaterialList(@QueryMap Map<String, String> requestMap);



    /**
     * 根据类目获取原料列表
     *
     * @param requestMap 参数
     * @return 列表
     */
    @GET("/Api/Material/getMaterialList")
    @Headers({"urlname:baichuan"})
    Observable<BaseResponse<MaterialListEntity>> getMaterialList(@QueryMap Map<String, String> requestMap);

    /**
     * 获取原料库存信息
     *
     * @param requestMap 参数
     * @return 原料列表
     */
    @GET("/Api/Material/getInventoryMaterialList")
    @Headers({"urlname:baichuan"})
    Observable<BaseResponse<MaterialListEntity>> getInventoryMaterialList(@QueryMap Map<String, String> requestMap);

    /**
     * 根据商品名或拼音码获取商品信息
     *
     * @param requestMap 参数
     * @return 商品列表
     */
    @GET("/Api/invoicing/getInventoryGoodsList")
    @Headers({"urlname:baichuan"})
    Observable<BaseResponse<GoodsListEntity>> getInventoryGoodsList(@QueryMap Map<String, String> requestMap);

    /**
     * 根据条形码获取商品信息
     *
     * @param requestMap 参数
     * @return 商品列表
     */
    @GET("/Api/invoicing/getGoodsExactly")
    @Headers({"urlname:baichuan"})
    Observable<BaseResponse<List<GoodInfoEntity>>> getGoodsExactly(@QueryMap Map<String, String> requestMap);

    /**
     * 根据商品名或拼音码获取指定商品
     *
     * @param requestMap 参数
     * @return 商品列表
     */
    @GET("/Api/Dispatchrecord/getGoodsList")
    @Headers({"urlname:baichuan"})
    Observable<BaseResponse<IncomingGoodsEntity>> getDispatchGoodsList(@QueryMap Map<String, String> requestMap);

    /**
     * 商品下发提交
     *
     * @param requestMap 参数
     * @return 列表
     */
    @FormUrlEncoded
    @POST("/Api/Dispatchrecord/ItemSubmit")
    @Headers({"urlname:baichuan"})
    Observable<BaseResponse<IncomingEntity>> submitDispatchItem(@FieldMap Map<String, String> requestMap);

    /**
     * 获取待审核申请列表
     *
     * @param requestMap 参数
     * @return 列表
     */
    @GET(value = "/api/dispatch/searchApplications")
    @Headers(value = {"urlname:baichuan"})
    Observable<BaseResponse<AuditListEntity>> searchAuditApplications(@QueryMap Map<String, String> requestMap);

    /**
     * 重新审核
     *
     * @param requestMap 参数
     * @return 成功或失败
     */
    @FormUrlEncoded
    @Headers(value = "urlname:baichuan")
    @POST(value = "/api/dispatch/reAudit")
    Observable<BaseResponse<Boolean>> reAudit(@FieldMap Map<String, String> requestMap);

    /**
     * 删除商品下发
     *
     * @param requestMap 参数
     * @return 成功或失败
     */
    @GET(value = "/Api/Dispatchrecord/deleteDispatchOrder")
    @Headers(value = {"urlname:baichuan"})
    Observable<BaseResponse<Boolean>> deleteDispatchOrder(@QueryMap Map<String, String> requestMap);

    /**
     * 驳回申请
     *
     * @param requestMap 参数
     * @return 成功或失败
     */
    @FormUrlEncoded
    @Headers(value = {"urlname:baichuan"})
    @POST(value = "/api/dispatch/disapproveApplication")
    Observable<BaseResponse<Boolean>> disapproveApplication(@FieldMap Map<String, String> requestMap);

    /**
     * 通过申请
     *
     * @param requestMap 参数
     * @return  成功或失败
     */
    @FormUrlEncoded
    @Headers(value = {"urlname:baichuan"})
    @POST(value = "/api/dispatch/approveApplication")
    Observable<BaseResponse<Boolean>> approveApplication(@FieldMap Map<String, String> requestMap);

    /**
     * 商品库存信息
     *
     * @param requestMap 参数
     * @return 商品库存列表
     */
    @GET("/Api/Goodsinventory/getGoodsInventoryList")
    @Headers({"urlname:baichuan"})
    Observable<BaseResponse<InventorGoods>> getGoodsInventoryList(@QueryMap Map<String, String> requestMap);

    /**
     * 获取商品盘点记录列表
     *
     * @param requestMap 参数
     * @return 列表
     */
    @GET("/api/invoicing/getCheckInventoryLogList")
    @Headers({"urlname:baichuan"})
    Observable<BaseResponse<InventoryLogEntity>> getCheckInventoryLogList(@QueryMap Map<String, String> requestMap);

    /**
     * 根据区域获取原料列表
     *
     * @param requestMap 参数
     * @return 列表
     */
    @GET("/api/material/getListByArea")
    @Headers({"urlname:baichuan"})
    Observable<BaseResponse<MaterialListEntity>> getListByArea(@QueryMap Map<String, String> requestMap);

    /**
     * 获取原料批次列表
     *
     * @param requestMap 参数
     * @return 列表
     */
    @GET(value = "/api/Invoicing/getMaterialBatch")
    @Headers(value = {"urlname:baichuan"})
    Observable<BaseResponse<MaterialListBatchEntity>> getMaterialBatch(@QueryMap Map<String, String> requestMap);

    /**
     * 保存商品盘点模板
     *
     * @param requestMap 参数
     * @return 成功或失败
     */
    @FormUrlEncoded
    @Headers(value = {"urlname:baichuan"})
    @POST(value = "/api/Template/addInventoryGoodsTemplate")
    Observable<BaseResponse<String>> addInventoryGoodsTemplate(@FieldMap Map<String, String> requestMap);

    /**
     * 编辑商品盘点模板
     *
     * @param requestMap 参数
     * @return 成功或失败
     */
    @FormUrlEncoded
    @Headers(value = {"urlname:baichuan"})
    @POST(value = "/api/Template/editInventoryGoodsTemplate")
    Observable<BaseResponse<String>> editInventoryGoodsTemplate(@FieldMap Map<String, String> requestMap);

    /**
     * 批量编辑商品盘点
     *
     * @param requestMap 参数
     * @return 成功或失败
     */
    @FormUrlEncoded
    @Headers(value = {"urlname:baichuan"})
    @POST(value = "/Api/Goodsinventory/batchSetGoodsInventory")
    Observable<BaseResponse<String>> batchSetGoodsInventory(@FieldMap Map<String, String> requestMap);

    /**
     * 批量编辑原料盘点
     *
     * @param requestMap 参数
     * @return 成功或失败
     */
    @FormUrlEncoded
    @Headers(value = {"urlname:baichuan"})
    @POST(value = "/Api/Goodsinventory/batchSetMaterialInventory")
    Observable<BaseResponse<String>> batchSetMaterialInventory(@FieldMap Map<String, String> requestMap);

    /**
     * 根据商品id列表获取商品库存信息
     *
     * @param requestMap 参数
     * @return 列表
     */
    @GET(value = "/Api/GoodsInventory/getGoodsInventoryListByGids")
    @Headers(value = {"urlname:baichuan"})
    Observable<BaseResponse<List<InventoryGoodsEntity>>> getGoodsInventoryListByGids(@QueryMap Map<String, String> requestMap);

    /**
     * 根据模板id获取模板详情
     *
     * @param requestMap 参数
     * @return 列表
     */
    @GET(value = "/api/template/getInventoryGoodsTemplate")
    @Headers(value = {"urlname:baichuan"})
    Observable<BaseResponse<InventoryLogEntity>> getInventoryGoodsTemplate(@QueryMap Map<String, String> requestMap);

    /**
     * 获取商品盘点模板列表
     *
     * @param requestMap 参数
     * @return 列表
     */
    @GET(value = "/api/template/getInventoryGoodsTemplates")
    @Headers(value = {"urlname:baichuan"})
    Observable<BaseResponse<List<InventoryLogEntity>>> getInventoryGoodsTemplates(@QueryMap Map<String, String> requestMap);

    /**
     * 获取原料盘点模板列表
     *
     * @param requestMap 参数
     * @return 列表
     */
    @GET(value = "/api/template/getInventoryMaterialTemplates")
    @Headers(value = {"urlname:baichuan"})
    Observable<BaseResponse<List<InventoryLogEntity>>> getInventoryMaterialTemplates(@QueryMap Map<String, String> requestMap);

    /**
     * 获取商品盘点记录详情
     *
     * @param requestMap 参数
     * @return 列表
     */
    @GET(value = "/api/invoicing/getCheckInventoryLogDetail")
    @Headers(value = {"urlname:baichuan"})
    Observable<BaseResponse<InventoryLogDetail>> getCheckInventoryLogDetail(@QueryMap Map<String, String> requestMap);

    /**
     * 删除模板
     *
     * @param requestMap 参数
     * @return 成功或失败
     */
    @Headers({"urlname:baichuan"})
    @POST("/api/Template/deleteTemplate")
    @FormUrlEncoded
    Observable<BaseResponse<Boolean>> deleteTemplate(@FieldMap Map<String, String> requestMap);



    /**
     * 获取仓库列表
     *
     * @return 列表
     */
    @GET("/api/Warehouse/warehouseList")
    @Headers({"urlname:baichuan"})
    Observable<BaseResponse<List<Ware>>> getWarehouseList();

    /**
     * 获取进销存商品
     *
     * @return 列表
     */
    @GET("/shop/Goods/getInvoicingGoods")
    @Headers({"urlname:shouwang"})
    Observable<BaseResponse<SingleWarehouseBean>> getInvoicingGoods(@QueryMap Map<String, String> requestMap);
    /**
     * 编辑原料盘点模板
     *
     * @param requestMap 参数
     * @return 成功或失败
     */
    @FormUrlEncoded
    @Headers(value = {"urlname:baichuan"})
    @POST(value = "/api/Template/editInventoryMaterialTemplate")
    Observable<BaseResponse<String>> editInventoryMaterialTemplate(@FieldMap Map<String, String> requestMap);

    /**
     * 保存原料盘点模板
     *
     * @param requestMap 参数
     * @return 成功或失败
     */
    @FormUrlEncoded
    @Headers(value = {"urlname:baichuan"})
    @POST(value = "/api/Template/addInventoryMaterialTemplate")
    Observable<BaseResponse<String>> addInventoryMaterialTemplate(@FieldMap Map<String, String> requestMap);

    /**
     * 获取原料盘点模板详情
     *
     * @param requestMap 参数
     * @return 列表
     */
    @GET(value = "/api/template/getInventoryMaterialTemplate")
    @Headers(value = {"urlname:baichuan"})
    Observable<BaseResponse<InventoryLogEntity>> getInventoryMaterialTemplate(@QueryMap Map<String, String> requestMap);

    /**
     * 根据原料id列表和区域查询原料盘点列表
     *
     * @param requestMap 参数
     * @return 列表
     */
    @GET(value = "/api/material/getListByMidsAndAreaId")
    @Headers(value = {"urlname:baichuan"})
    Observable<BaseResponse<List<MateriaDetail>>> getListByMidsAndAreaId(@QueryMap Map<String, String> requestMap);

    /**
     *采购单详情
     *
     * @param requestMap 参数
     * @return 详情
     */
    @GET(value = "/api/purchaseorder/getDetail")
    @Headers(value = {"urlname:baichuan"})
    Observable<BaseResponse<ApplyPurchaseDetailEntity>> getPurchaseOrderDetail(@QueryMap Map<String, String> requestMap);

    /**
     *修改采购单状态
     *
     * @param requestMap 参数
     * @return 成功或失败
     */
    @GET(value = "/api/purchaseorder/editPurchaseOrderStatus")
    @Headers(value = {"urlname:baichuan"})
    Observable<BaseResponse<Boolean>> editPurchaseOrderStatus(@QueryMap Map<String, String> requestMap);

    /**
     *入库采购单
     *
     * @param requestMap 参数
     * @return 成功或失败
     */
    @GET(value = "/api/purchaseorder/putPurchaseOrderStorage")
    @Headers(value = {"urlname:baichuan"})
    Observable<BaseResponse<Boolean>> putPurchaseOrderStorage(@QueryMap Map<String, String> requestMap);

    /**
     * 版本更新
     *
     * @param requestMap 参数
     * @return 更新信息
     */
    @FormUrlEncoded
    @Headers(value = {"urlname:pgyer"})
    @POST("/apiv2/app/check")
    Observable<UpdateInfo> checkAppUpdate(@FieldMap Map<String, String> requestMap);

    /**
     * 获取原料领出明细
     *
     * @param requestMap 参数
     * @return 明细列表
     */
    @GET("/api/Materialreceive/getDetailByOwner")
    @Headers(value = {"urlname:baichuan"})
    Observable<BaseResponse<List<PickingDetail>>> getDetailByOwner(@QueryMap Map<String, String> requestMap);

    /**
     * 获取所有区域
     *
     * @return 列表
     */
    @GET(value = "/shop/Entry/getAllArea")
    @Headers(value = {"urlname:shouwang"})
    Observable<BaseResponse<List<ShopArea>>> getAllArea(@QueryMap Map<String, String> requestMap);

    /**
     * 原料领取
     *
     * @param requestMap 参数
     * @return 领取结果
     */
    @Headers(value = "urlname:baichuan")
    @POST(value = "/Api/Materialreceive/receive")
    @FormUrlEncoded
    Observable<BaseResponse<PickMaterialResponse>> receiveMaterial(@FieldMap Map<String, String> requestMap);

    /**
     * 盘点任务信息
     *
     * @param requestMap 参数
     * @return 返回详情
     */
    @Headers(value = "urlname:shouwang")
    @GET("/shop/Report/taskInfo")
    Observable<BaseResponse<CheckInventoryResult>> getTaskInfo(@QueryMap Map<String, String> requestMap);

    /**
     * 获取商品批次
     *
     * @param requestMap 参数
     * @return 批次信息
     */
    @GET(value = "/api/invoicing/getGoodsBatch")
    @Headers(value = "urlname:baichuan")
    Observable<BaseResponse<BatchInfoResponse>> getGoodsBatch(@QueryMap Map<String, String> requestMap);

    /**
     * 获取仓库列表
     *
     * @return 列表
     */
    @GET("/api/Warehouse/warehouseList")
    @Headers({"urlname:baichuan"})
    Observable<BaseResponse<List<WareHouseEntity>>> getWarehouseListForApply();

    /**
     * 根据条形码获取商品信息
     *
     * @return 商品信息
     */
    @FormUrlEncoded
    @Headers(value = "urlname:shouwang")
    @POST("/shop/goods/getGoodsByBarcode")
    Observable<BaseResponse<GoodInfoEntity>> getGoodsByBarcode(@FieldMap Map<String, String> requestMap);

    /**
     * 获取仓库门店列表
     *
     * @return 列表
     */
    @GET("/shop/Brandconfig/getWasehouseShop")
    @Headers({"urlname:shouwang"})
    Observable<BaseResponse<List<ShopFilterEntity>>> getWasehouseShop();


    /**
     * 获取盘点数量
     *
     * @param requestMap 参数
     * @return 盘点数量列表
     */
    @GET("/api/invoicing/getGoodsNum")
    @Headers({"urlname:baichuan"})
    Observable<BaseResponse<List<GoodNumBean>>> getGoodsNum(@QueryMap Map<String, String> requestMap);

    /**
     * 获取供应商列表
     *
     * @return 供应商列表
     */
    @GET("/api/supplier/suppierList")
    @Headers({"urlname:baichuan"})
    Observable<BaseResponse<List<Suppier>>> getSupplierList();

    /**
     * 获取盘点上架记录
     *
     * @param requestMap 参数
     * @return 盘点上架记录列表
     */
    @GET("/api/goodsinventory/getCheckShelfLogList")
    Observable<BaseResponse<InventoryList>> getCheckShelfLogList(@QueryMap Map<String, String> requestMap);

    /**
     * 获取入库及上架记录
     *
     * @param requestMap 参数
     * @return 入库及上架记录列表
     */
    @POST("/Api/goodsinventory/getStorageNShelveLogList")
    @FormUrlEncoded
    Observable<BaseResponse<InventoryList>> getStorageNShelveLogList(@FieldMap Map<String, String> requestMap);

    /**
     * 获取盘点上架记录详情
     *
     * @param requestMap 参数
     * @return 盘点上架记录详情
     */
    @GET("/api/goodsinventory/getCheckShelfLogDetailList")
    Observable<BaseResponse<InventoryDetailEntity>> getCheckShelfLogDetailList(@QueryMap Map<String, String> requestMap);

    /**
     * 获取入库上架记录详情
     *
     * @param requestMap 参数
     * @return 入库上架记录详情
     */
    @GET("/Api/goodsinventory/getStorageNShelveLogDetailList")
    Observable<BaseResponse<InventoryDetailEntity>> getStorageNShelveLogDetailList(@QueryMap Map<String, String> requestMap);

    /**
     * 商品入库上架
     *
     * @param requestMap 参数
     * @return 成功或失败
     */
    @POST(value = "/Api/Goodsinventory/storageAndShelve")
    @FormUrlEncoded
    Observable<BaseResponse<Boolean>> storageAndShelve(@FieldMap Map<String, String> requestMap);

    /**
     * 新增盘点上架记录
     *
     * @param requestMap 参数
     * @return 成功或失败
     */
    @POST(value = "/api/Goodsinventory/addShelvesInventory")
    @FormUrlEncoded
    Observable<BaseResponse<Boolean>> addShelvesInventory(@FieldMap Map<String, String> requestMap);

    /**
     * 获取商品信息
     *
     * @param requestMap 参数
     * @return 返回商品信息
     */
    @FormUrlEncoded
    @Headers(value = {"urlname:baichuan"})
    @POST(value = "/api/Invoicing/getGoodsDetail")
    Observable<BaseResponse<GoodInfoEntity>> getGoodsDetail(@FieldMap Map<String, String> requestMap);

    /**
     * 报损
     *
     * @param requestMap 参数
     * @return 报损结果
     */
    @FormUrlEncoded
    @Headers(value = {"urlname:baichuan"})
    @POST(value = "/Api/Invoicing/loss")
    Observable<BaseResponse<LossResultBean>> loss(@FieldMap Map<String, String> requestMap);

    /**
     * 下架新批次
     *
     * @param requestMap 参数
     * @return 执行结果
     */
    @FormUrlEncoded
    @Headers(value = {"urlname:baichuan"})
    @POST(value = "/api/invoicing/unShelveNewBatch")
    Observable<BaseResponse<LossResultBean>> unShelveNewBatch(@FieldMap Map<String, String> requestMap);


    /**
     * 分页获取申请列表
     *
     * @param requestMap 参数
     * @return List
     */
    @GET(value = "/api/dispatch/searchApplications")
    @Headers(value = {"urlname:baichuan"})
    Observable<BaseResponse<ApplyListEntity>> searchApplicationsList(@QueryMap Map<String, String> requestMap);

    /**
     * 获取模板列表
     *
     * @param requestMap 参数
     * @return list
     */
    @FormUrlEncoded
    @Headers(value = {"urlname:baichuan"})
    @POST(value = "/api/dispatch/getApplicationTemplates")
    Observable<BaseResponse<List<TemplateInfo>>> getApplicationTemplates(@FieldMap Map<String, String> requestMap);

    /**
     * 删除申请模板
     *
     * @param requestMap 参数
     * @return 成功或失败
     */
    @FormUrlEncoded
    @Headers(value = {"urlname:baichuan"})
    @POST(value = "/api/dispatch/deleteApplicationTemplate")
    Observable<BaseResponse<Boolean>> deleteApplicationTemplate(@FieldMap Map<String, String> requestMap);

    /**
     * 获取申请详情
     *
     * @param requestMap 参数
     * @return 详情
     */
    @GET(value = "/api/dispatch/getApplication")
    @Headers(value = {"urlname:baichuan"})
    Observable<BaseResponse<ApplyDetailEntity>> getApplication(@QueryMap Map<String, String> requestMap);

    /**
     * 根据申请单id获取申请单下发记录
     *
     * @param  requestMap 参数
     * @return list
     */
    @GET(value = "/api/Dispatchrecord/getApplyDispatchRecord")
    @Headers(value = {"urlname:baichuan"})
    Observable<BaseResponse<ApplyDispatchEntity>> getApplyDispatchRecord(@QueryMap Map<String, String> requestMap);

    /**
     * 取消申请
     *
     * @return 成功或失败
     */
    @FormUrlEncoded
    @Headers(value = {"urlname:baichuan"})
    @POST(value = "/api/dispatch/cancelApplication")
    Observable<BaseResponse<Boolean>> cancelApplication(@FieldMap Map<String, String> requestMap);

    /**
     * 获取申请单的商品明细
     *
     * @param  requestMap 参数
     * @return 列表
     */
    @GET(value = "/api/dispatch/getApplicationDetail")
    @Headers(value = {"urlname:baichuan"})
    Observable<BaseResponse<ApplyGoodsEntity>> getApplicationDetailGoods(@QueryMap Map<String, String> requestMap);

    /**
     * 获取申请单的原料明细
     *
     * @param  requestMap 参数
     * @return 列表
     */
    @GET(value = "/api/dispatch/getApplicationDetail")
    @Headers(value = {"urlname:baichuan"})
    Observable<BaseResponse<ApplyMaterialEntity>> getApplicationDetailMaterial(@QueryMap Map<String, String> requestMap);

    /**
     * 获取仓库详情
     *
     * @param  requestMap 参数
     * @return entity
     */
    @GET(value = "/api/warehouse/getWarehouse")
    @Headers(value = {"urlname:baichuan"})
    Observable<BaseResponse<WarehouseDetailEntity>> getWarehouse(@QueryMap Map<String, String> requestMap);

    /**
     * 获取下发记录列表
     *
     * @param  requestMap 参数
     * @return entity
     */
    @FormUrlEncoded
    @Headers(value = {"urlname:baichuan"})
    @POST(value = "/api/Dispatchrecord/getDispatchRecordList")
    Observable<BaseResponse<DispatchListEntity>> getDispatchRecordList(@FieldMap Map<String, String> requestMap);

    /**
     * 获取下发明细详情
     *
     * @param requestMap 参数
     * @return entity
     */
    @FormUrlEncoded
    @Headers(value = {"urlname:baichuan"})
    @POST(value = "/api/Dispatchrecord/getDispatchRecordDetailList")
    Observable<BaseResponse<DispatchDetailEntity>> getDispatchRecordDetailList(@FieldMap Map<String, String> requestMap);

    /**
     * 取消下发
     *
     * @param requestMap 参数
     * @return 成功或失败
     */
    @FormUrlEncoded
    @Headers(value = {"urlname:baichuan"})
    @POST(value = "/Api/Dispatchrecord/cancelShipment")
    Observable<BaseResponse<Boolean>> cancelShipment(@FieldMap Map<String, String> requestMap);

    /**
     * 确定下发
     *
     * @param requestMap 参数
     * @return 成功或失败
     */
    @FormUrlEncoded
    @Headers(value = {"urlname:baichuan"})
    @POST(value = "/Api/Dispatchrecord/confirmShipment")
    Observable<BaseResponse<Boolean>> confirmShipment(@FieldMap Map<String, String> requestMap);

    /**
     * 获取原料盘点数量
     *
     * @param requestMap 参数
     * @return entity
     */
    @GET(value = "/api/Material/getMaterialNum")
    @Headers(value = {"urlname:baichuan"})
    Observable<BaseResponse<List<GoodNumBean>>> getMaterialNum(@QueryMap Map<String, String> requestMap);
}
