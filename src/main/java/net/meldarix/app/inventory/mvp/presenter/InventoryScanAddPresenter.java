/*
 * Presenter for adding goods by scanning. queryByBarcode looks up one good by barcode and shows it
 * with an out count chosen by its type. queryWarehouseList asks for the first page of warehouse
 * goods matching a barcode and stamps the given count on the first result. After a barcode
 * response, whether success or error, scanning is restarted on any device whose model string lacks
 * "SUNMI", so the next scan can follow.
 */
package net.meldarix.app.inventory.mvp.presenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.meldarix.app.inventory.app.errorhandle.ErrorSubscriber;
import net.meldarix.app.inventory.app.rx.RxUtils;
import net.meldarix.app.inventory.entity.GoodInfoEntity;
import net.meldarix.app.inventory.mvp.contract.InventoryScanAddContract;
import net.meldarix.app.inventory.mvp.model.entity.SingleWarehouseBean;
import net.meldarix.app.inventory.mvp.ui.utils.StringUtils;
import net.shandian.arms.errorhandler.core.RxErrorHandler;
import net.shandian.arms.mvp.BasePresenter;
import net.shandian.arms.utils.DeviceUtils;

public class InventoryScanAddPresenter extends BasePresenter<InventoryScanAddContract.InventoryScanAddModel, InventoryScanAddContract.InventoryScanAddView> {

    RxErrorHandler errorHandler;

    public InventoryScanAddPresenter(InventoryScanAddContract.InventoryScanAddModel model, InventoryScanAddContract.InventoryScanAddView rootView) {
        super(model, rootView);
    }

    /**
     * Shows the found good as a one-element list, or a not-found message when nothing usable comes
     * back.
     */
    public void queryByBarcode(final String barcode) {

        HashMap<String, String> map = new HashMap<>(5);
        map.put("barcode", barcode);
        mModel.getGoodInfo(map)
                .compose(RxUtils.bindLoading(rootView))
                .subscribe(new ErrorSubscriber(errorHandler) {
                    @Override
                    public void toNext(Object data) {
                        handleGoodInfo((GoodInfoEntity) data);
                    }

                    private void handleGoodInfo(GoodInfoEntity data) {
                        // The restart happens before the result is checked, so a not-found answer
                        // still restarts scanning for the next code.
                        if (!DeviceUtils.getModel().contains("SUNMI")) {
                            rootView.restartScan();
                        }

                        if (data != null) {
                            List<GoodInfoEntity> goodInfoEntityList = new ArrayList<>();
                            // Type "0" always counts 1. Type "1" takes its count from the barcode
                            // through StringUtils.toOutCount. Any other type, like null data,
                            // shows the not-found message.
                            if ("0".equals(data.getType())) {
                                data.setOutCount(String.valueOf(1));
                                goodInfoEntityList.add(data);
                                rootView.showGoods(goodInfoEntityList);
                            } else if ("1".equals(data.getType())) {
                                String outCount = StringUtils.toOutCount(barcode);
                                data.setOutCount(outCount);
                                goodInfoEntityList.add(data);
                                rootView.showGoods(goodInfoEntityList);
                            } else {
                                rootView.showMessage("没有检索到该商品，请重新扫描");
                            }

                        } else {
                            rootView.showMessage("没有检索到该商品，请重新扫描");
                        }

                    }

                    // Keeps the base error handling, then restarts scanning so a failed lookup
                    // behaves like a finished one on non-SUNMI devices.
                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        if (!DeviceUtils.getModel().contains("SUNMI")) {
                            rootView.restartScan();
                        }
                    }
                });

    }

    /**
     * Sends fixed paging (page 1, 10 rows), type -1 and an empty goodsName, so only the barcode
     * narrows the query.
     */
    public void queryWarehouseList(String barCode, final String outCount) {

        HashMap<String, String> map = new HashMap<>(5);
        map.put("page", "1");
        map.put("num", "10");
        map.put("type", "-1");
        map.put("barCode", barCode);
        map.put("goodsName", "");
        mModel.getSingleWarehouse(map)
                .compose(RxUtils.bindLoading(rootView))
                .subscribe(new ErrorSubscriber(errorHandler) {
                    @Override
                    public void toNext(Object data) {
                        handleWarehouseList((SingleWarehouseBean) data);
                    }

                    private void handleWarehouseList(SingleWarehouseBean data) {
                        // Only the first returned good gets outCount; any further entries keep the
                        // count the server sent.
                        if (data.getList() != null && data.getList().size() > 0) {
                            GoodInfoEntity goodInfoEntity = data.getList().get(0);
                            goodInfoEntity.setOutCount(outCount);
                        }
                        // showGoods is called even when the list is null or empty.
                        rootView.showGoods(data.getList());
                    }

                    // Only delegates to the base handler; unlike queryByBarcode, no scan restart
                    // happens here.
                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                    }
                });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
