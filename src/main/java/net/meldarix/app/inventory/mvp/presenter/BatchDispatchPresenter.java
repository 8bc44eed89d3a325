/*
 * Loads a proposed batch dispatch for chosen application data and a warehouse, loads price
 * distribution settings, and submits the final dispatch. Each call passes a string parameter map
 * to the model, and the result or failure comes back through an ErrorSubscriber built on the
 * injected error handler. On load, goods and materials go to the view as two separate lists. On
 * submit, the view's goods and material entities, with their per-application details, are copied
 * into request objects and sent as JSON. The returned application ids are then posted over
 * EventBus and the screen is closed.
 */
package net.meldarix.app.inventory.mvp.presenter;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import net.meldarix.app.inventory.app.errorhandle.ErrorSubscriber;
import net.meldarix.app.inventory.app.rx.RxUtils;
import net.meldarix.app.inventory.entity.UnitBean;
import net.meldarix.app.inventory.mvp.contract.BatchDispatchContract.BatchDispatchModel;
import net.meldarix.app.inventory.mvp.contract.BatchDispatchContract.BatchDispatchView;
import net.meldarix.app.inventory.mvp.model.entity.AuditListEntity;
import net.meldarix.app.inventory.mvp.model.entity.BatchDispatch;
import net.meldarix.app.inventory.mvp.model.entity.BatchDispatchData;
import net.meldarix.app.inventory.mvp.model.entity.BatchDispatchDetail;
import net.meldarix.app.inventory.mvp.model.entity.BatchDispatchEntity;
import net.meldarix.app.inventory.mvp.model.entity.BatchDispatchRequest;
import net.meldarix.app.inventory.mvp.model.entity.BatchDispatchRequestDetail;
import net.meldarix.app.inventory.mvp.model.entity.BatchDispatchResponse;
import net.meldarix.app.inventory.mvp.model.entity.PriceDistributionConfig;
import net.meldarix.app.inventory.mvp.ui.utils.GsonUtils;
import net.meldarix.app.inventory.mvp.ui.utils.NumberUtils;
import net.meldarix.app.inventory.mvp.ui.utils.StringUtils;
import net.meldarix.app.inventory.mvp.ui.utils.ToastUtils;
import net.shandian.arms.errorhandler.core.RxErrorHandler;
import net.shandian.arms.mvp.BasePresenter;

import org.simple.eventbus.EventBus;

public class BatchDispatchPresenter extends BasePresenter<BatchDispatchModel, BatchDispatchView> {
    /**
     * Every ErrorSubscriber in this presenter is built with this handler, so failed requests go to
     * it and never reach the toNext handlers.
     */
    @Inject
    RxErrorHandler errorHandler;

    @Inject
    public BatchDispatchPresenter(BatchDispatchModel model, BatchDispatchView rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Sends the whole list as one JSON string under "param", next to the warehouse id "wid", and
     * hands the parts of the reply to the view.
     */
    public void loadBatchDispatch(List<BatchDispatchData> list, String wid) {
        Map<String, String> params = new HashMap<>(2);
        String param = GsonUtils.toJson(list);
        params.put("param", param);
        params.put("wid", wid);
        // The request is composed with RxUtils.bindLoading on the view, unlike loadPriceConfigs,
        // which uses bindSchedulers.
        mModel.getBatchDispatch(params)
                .compose(RxUtils.<BatchDispatch>bindLoading(mRootView))
                .subscribe(new ErrorSubscriber<BatchDispatch>(errorHandler) {
                    @Override
                    public void toNext(BatchDispatch dispatch) {
                        handleDispatch(dispatch);
                    }

                    public void handleDispatch(BatchDispatch dispatch) {
                        // A null reply is dropped, so neither list is shown and no dialog appears.
                        if (dispatch != null) {
                            List<BatchDispatchEntity> goods = dispatch.getGoodsList();
                            // The goods list and the material list from one reply feed two
                            // different view methods.
                            mRootView.showBatchDispatch(goods);

                            List<BatchDispatchEntity> materials = dispatch.getMaterialList();
                            mRootView.showBatchDispatchResult(materials);
                            // The notice dialog appears only when the text form of isFilter is
                            // exactly "1"; any other value, including empty, shows nothing.
                            boolean showMsg = "1".equals(StringUtils.toText(dispatch.getIsFilter()));
                            if (showMsg) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(mRootView.getActivity());
                                builder.setTitle("操作提示");
                                builder.setMessage("出入货仓库相同的申请单已被剔除。");
                                // The only button just closes the dialog, so the notice is
                                // informational and triggers no further request.
                                DialogInterface.OnClickListener positive = (dialog, which) -> dismissDialog(dialog, which);
                                builder.setPositiveButton("确定", positive)
                                        .show();
                            }
                        }
                    }

                    private void dismissDialog(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
    }

    /**
     * The material ids go through as the single string the caller gives, and the config list is
     * passed to the view unchanged.
     */
    public void loadPriceConfigs(String mids) {
        Map<String, String> params = new HashMap<>(1);
        params.put("mids", mids);
        mModel.getPriceDistributionConfigs(params)
                .compose(RxUtils.<List<PriceDistributionConfig>>bindSchedulers(mRootView))
                .subscribe(new ErrorSubscriber<List<PriceDistributionConfig>>(errorHandler) {
                    @Override
                    public void toNext(List<PriceDistributionConfig> configs) {
                        handlePriceConfigs(configs);
                    }

                    public void handlePriceConfigs(List<PriceDistributionConfig> configs) {
                        mRootView.showPriceDistributionConfigs(configs);
                    }
                });
    }

    /**
     * Copies the screen's goods and material entities into request objects and submits them with
     * the source warehouse.
     */
    public void submitDispatch(String outWarehouse, List<BatchDispatchEntity> goods, List<BatchDispatchEntity> materials) {
        // When both lists are empty, a short toast is shown and no request is sent.
        if (goods.isEmpty() && materials.isEmpty()) {
            ToastUtils.showShort("请先选择申请单，再进行批量调度！");
            return;
        }
        // Both request lists are created even when one side has no entries, so the goodsDetail and
        // materialDetail parameters are always sent.
        List<BatchDispatchRequest> giodRequest = new ArrayList<>();
        List<BatchDispatchRequest> materialRequest = new ArrayList<>();
        if (goods != null && !goods.isEmpty()) {
            for (BatchDispatchEntity goodsEntity : goods) {
                BatchDispatchRequest request = new BatchDispatchRequest();
                request.id = StringUtils.toText(goodsEntity.getId());
                request.name = StringUtils.toText(goodsEntity.getItemName());
                request.invenNum = StringUtils.toText(goodsEntity.getCount());
                // The dispatch type is boxed and sent as text, like every other field in the
                // request.
                request.allocationType = StringUtils.toText(Integer.valueOf(goodsEntity.getDispatchType()));
                // Goods take their unit name from getUnit, while materials use getUnitName.
                request.selectUnitName = StringUtils.toText(goodsEntity.getUnit());
                List<BatchDispatchRequestDetail> detailReq = new ArrayList<>();
                List<BatchDispatchDetail> details = goodsEntity.getList();
                // An entity with a null or empty detail list still gets an empty detail list in
                // the request, not null.
                if (details != null && !details.isEmpty()) {
                    for (BatchDispatchDetail detail : details) {
                        BatchDispatchRequestDetail detailRequest = new BatchDispatchRequestDetail();
                        detailRequest.applyId = StringUtils.toText(detail.getApplyId());
                        detailRequest.num = StringUtils.toText(detail.getCount());
                        detailRequest.intoWarehouse = StringUtils.toText(detail.getWid());
                        detailRequest.intoItemId = StringUtils.toText(detail.getItemId());
                        detailRequest.selectUnitName = StringUtils.toText(detail.getUnitName());

                        detailRequest.intoWarehouseName = StringUtils.toText(detail.getWarehouse());
                        detailRequest.intoWarehouseOwner = StringUtils.toText(detail.getShopId());
                        detailRequest.applyNum = StringUtils.toText(detail.getApplyCount());
                        // isSuccess is converted from a primitive in the same way as
                        // allocationType.
                        detailRequest.isSuccess = StringUtils.toText(Integer.valueOf(detail.getIsSuccess()));
                        detailReq.add(detailRequest);
                    }
                }
                request.detail = detailReq;
                giodRequest.add(request);
            }
        }

        if (materials != null && !materials.isEmpty()) {
            for (BatchDispatchEntity materialEntity : materials) {
                BatchDispatchRequest request = new BatchDispatchRequest();
                request.id = StringUtils.toText(materialEntity.getId());
                request.name = StringUtils.toText(materialEntity.getItemName());
                request.invenNum = StringUtils.toText(materialEntity.getCount());
                request.allocationType = StringUtils.toText(Integer.valueOf(materialEntity.getDispatchType()));
                // Material requests also carry a type field, which goods requests leave unset.
                request.type = StringUtils.toText(materialEntity.getType());
                request.selectUnitName = StringUtils.toText(materialEntity.getUnitName());
                List<BatchDispatchRequestDetail> detailReq = new ArrayList<>();
                List<BatchDispatchDetail> details = materialEntity.getList();
                if (details != null && !details.isEmpty()) {
                    for (BatchDispatchDetail detail : details) {
                        BatchDispatchRequestDetail detailRequest = new BatchDispatchRequestDetail();
                        detailRequest.applyId = StringUtils.toText(detail.getApplyId());
                        detailRequest.num = StringUtils.toText(detail.getCount());
                        detailRequest.intoWarehouse = StringUtils.toText(detail.getWid());
                        detailRequest.intoItemId = StringUtils.toText(detail.getItemId());

                        detailRequest.selectUnitName = StringUtils.toText(detail.getUnitName());
                        detailRequest.intoWarehouseName = StringUtils.toText(detail.getWarehouse());
                        detailRequest.intoWarehouseOwner = StringUtils.toText(detail.getShopId());
                        detailRequest.applyNum = StringUtils.toText(detail.getApplyCount());
                        // Only material details carry a distribution price, and it is formatted
                        // through NumberUtils.formatPrice before sending.
                        detailRequest.distributionPrice = NumberUtils.formatPrice(detail.getDistributionPrice());

                        // The distribution unit is the muId of the unit picked on screen when
                        // there is one; otherwise it is the detail's own unit. For example, a
                        // picked unit with muId 7 sends "7" whatever getUnit returns.
                        UnitBean bean = detail.getSelectedUnit();
                        Object unit;
                        if (bean != null) {
                            unit = bean.getMuId();
                        } else {
                            unit = detail.getUnit();
                        }
                        detailRequest.distributionUnit = StringUtils.toText(unit);
                        // The purchase flag is also sent only for materials.
                        detailRequest.isPurchase = StringUtils.toText(detail.getIsPurchase());
                        detailRequest.isSuccess = StringUtils.toText(Integer.valueOf(detail.getIsSuccess()));

                        detailReq.add(detailRequest);
                    }
                }
                request.detail = detailReq;
                materialRequest.add(request);
            }
        }
        // outWarehouse is sent exactly as passed, and the two lists are serialized separately.
        Map<String, String> params = new HashMap<>(3);
        params.put("outWarehouse", outWarehouse);
        params.put("goodsDetail", GsonUtils.toJson(giodRequest));
        params.put("materialDetail", GsonUtils.toJson(materialRequest));
        mModel.getBatchDispatchResponse(params).compose(RxUtils.<BatchDispatchResponse>bindLoading(mRootView))
                .subscribe(new ErrorSubscriber<BatchDispatchResponse>(errorHandler) {
                    @Override
                    public void toNext(BatchDispatchResponse response) {
                        handleResponse(response);
                    }

                    // The ids of the returned applications are joined with commas, and the
                    // trailing comma is cut off. Ids 12 and 15 give "12,15"; an empty or null list
                    // gives "". The result is posted under the tag "AUDIT_LIST" before the screen
                    // closes.
                    public void handleResponse(BatchDispatchResponse response) {
                        StringBuilder sb = new StringBuilder();
                        List<AuditListEntity.ListBean> applies = response.getApplyList();
                        if (applies != null && !applies.isEmpty()) {
                            for (AuditListEntity.ListBean bean : applies) {
                                sb.append(StringUtils.toText(bean.getId())).append(",");
                            }
                        }
                        String value = sb.toString();
                        if (value.endsWith(",")) {
                            value = value.substring(0, value.length() - 1);
                        }
                        EventBus.getDefault().post(value, "AUDIT_LIST");

                        mRootView.killMyself();

                    }
                });
    }
}
