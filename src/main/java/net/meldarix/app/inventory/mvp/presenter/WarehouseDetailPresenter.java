/*
 * Backs a warehouse detail screen with two paged, selectable lists, materials and goods, loaded
 * ten rows at a time through the model. Each load either refreshes, which resets to page 1, clears
 * the list and shows loading, or appends the next page, marking rows whose ids are in selectedIds.
 * Both lists share one selectedIds map and one selectedCount. Refreshes, arriving preselected rows
 * and the toggle methods adjust that count, which is pushed to the view through selectTab.
 * getSelectedMaterials and getSelectedGoods read the selection back from the row flags.
 */
package net.meldarix.app.inventory.mvp.presenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.meldarix.app.inventory.app.errorhandle.ErrorSubscriber;
import net.meldarix.app.inventory.entity.GoodInfoEntity;
import net.meldarix.app.inventory.entity.GoodsListEntity;
import net.meldarix.app.inventory.entity.MateriaDetail;
import net.meldarix.app.inventory.entity.MaterialListEntity;
import net.meldarix.app.inventory.entity.UnitBean;
import net.meldarix.app.inventory.mvp.contract.GoodsListContract;
import net.meldarix.app.inventory.mvp.ui.adapter.MaterielAdapter;
import net.meldarix.app.inventory.mvp.ui.adapter.WarehouseGoodsAdapter;
import net.shandian.arms.errorhandler.core.RxErrorHandler;
import net.shandian.arms.mvp.BasePresenter;
import net.shandian.arms.utils.RxLifecycleUtils;

public class WarehouseDetailPresenter extends BasePresenter<GoodsListContract.GoodsListModel, GoodsListContract.GoodsListView> {
    RxErrorHandler errorHandler;
    List<MateriaDetail> materials;
    List<GoodInfoEntity> goods;
    MaterielAdapter materialAdapter;
    WarehouseGoodsAdapter goodsAdapter;
    /**
     * Next page to request. It is reset to 1 on refresh and advanced on each response, so it runs
     * one ahead of the pages received.
     */
    private int materialPage = 1;
    private int goodsPage = 1;
    /**
     * Ids of rows to mark as selected when they arrive. The map is shared by both lists and
     * replaced only when a non-null selection list is passed.
     */
    private HashMap<String, String> selectedIds = null;
    /**
     * Running count of selected rows across both lists together.
     */
    private int selectedCount = 0;

    public WarehouseDetailPresenter(GoodsListContract.GoodsListModel model, GoodsListContract.GoodsListView rootView) {
        super(model, rootView);
    }

    public void loadMaterials(Boolean refresh, String wareHouseId, String key, String materialName, String materialType, String materialId) {
        // Passes null, so any selectedIds from an earlier call stays in effect.
        loadMaterialsSelected(refresh, wareHouseId, key, materialName, materialType, materialId, null);
    }

    /**
     * 查询物料
     *
     * @param refresh
     * @param wareHouseId
     * @param key
     * @param materialName
     * @param materialType   物料类型
     * @param materialId     物料编号
     * @param selectMaterial 已选择同步
     */
    public void loadMaterialsSelected(Boolean refresh, String wareHouseId, String key, String materialName,
                                      String materialType, String materialId, ArrayList<MateriaDetail> selectMaterial) {
        if (selectMaterial != null) {
            // A new map replaces the previous selection; duplicate ids collapse to one key.
            selectedIds = new HashMap<>();
            for (MateriaDetail detail : selectMaterial) {
                selectedIds.put(detail.getId(), detail.getId());
            }
        }
        // Refresh resets to page 1 and empties the list before requesting. Selected rows being
        // removed are taken off selectedCount.
        if (refresh) {
            materialPage = 1;
            for (MateriaDetail d : materials) {
                if (d.isSelected()) {
                    selectedCount--;
                }
            }
            materials.clear();
            materialAdapter.notifyDataSetChanged();
        }
        HashMap<String, String> params = new HashMap<>(10);
        // Each request asks for ten rows of materialPage with the given filters.
        params.put("page", String.valueOf(materialPage));
        params.put("num", "10");
        params.put("name", materialName);
        params.put("cid", key);
        params.put("wid", wareHouseId);
        params.put("type", materialType);
        params.put("barcode", materialId);
        // The io subscribeOn nearest the source decides where getMaterialList is subscribed. The
        // main-thread subscribeOn below doOnSubscribe makes that step, and so showLoading, run on
        // the main thread. observeOn then delivers results on the main thread.
        mModel.getMaterialList(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .doOnSubscribe((io.reactivex.functions.Consumer<io.reactivex.disposables.Disposable>) disposable -> {
                    // Loading is shown only for a refresh, so appending the next page shows no
                    // loading.
                    showMaterialLoading(refresh, disposable);
                })
                .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())//在mode层已完成为io线程需要切换到主线程
                .doFinally(() -> {
                    // Runs on completion, error or disposal, and hides loading only for a refresh,
                    // matching the show step.
                    hideMaterialLoading(refresh);
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorSubscriber<MaterialListEntity>(errorHandler) {
                    @Override
                    public void toNext(MaterialListEntity materialListEntity) {
                        handleMaterials(materialListEntity);
                    }

                    public void handleMaterials(MaterialListEntity materialListEntity) {
                        // Advanced even when the page comes back empty.
                        materialPage++;
                        if (materialListEntity.getList() != null && !materialListEntity.getList().isEmpty()) {
                            if (selectedIds != null) {
                                for (MateriaDetail d : materialListEntity.getList()) {
                                    // Each preselected row adds one to selectedCount as it arrives;
                                    // a refresh has already taken the cleared rows off the count.
                                    if (selectedIds.get(d.getId()) != null) {
                                        selectedCount++;
                                        d.setSelected(true);
                                    }
                                    materials.add(d);
                                }

                            } else {
                                materials.addAll(materialListEntity.getList());
                            }
                            // setNewData and selectTab run only when the page had rows.
                            materialAdapter.setNewData(materials);
                            mRootView.selectTab(selectedCount);
                        }
                        // total must be a numeric string, or parseInt throws
                        // NumberFormatException. It is compared with the already advanced page:
                        // with total "3", the third response moves the page to 4, and 3 < 4 ends
                        // loading more.
                        if (Integer.parseInt(materialListEntity.getTotal()) < materialPage) {
                            materialAdapter.loadMoreEnd();
                        }
                    }
                });

    }

    private void showMaterialLoading(Boolean refresh, io.reactivex.disposables.Disposable disposable) {
        if (refresh) {
            mRootView.showLoading();
        }
    }

    private void hideMaterialLoading(Boolean refresh) {
        if (refresh) {
            mRootView.hideLoading();
        }
    }

    /**
     * 查找商品
     *
     * @param refresh     是否刷新列表
     * @param wareHouseId 仓库编号
     * @param tab         类型
     * @param name        商品名称
     * @param goodsId     商品编号
     * @param barcoder    商品条形码
     */
    public void loadGoods(boolean refresh, String wareHouseId, String tab, String name, String goodsId, String barcoder) {
        loadGoodsSelected(refresh, wareHouseId, tab, name, goodsId, barcoder, null);
    }

    /**
     * Same flow as loadMaterialsSelected, applied to goods and goodsPage. It filters by type,
     * goods name, second barcode and barcode, and uses the same shared selectedIds and
     * selectedCount.
     */
    public void loadGoodsSelected(boolean refresh, String wareHouseId, String tab, String name, String goodsId, String barcoder, ArrayList<GoodInfoEntity> selectList) {
        if (selectList != null) {
            selectedIds = new HashMap<>();
            for (GoodInfoEntity info : selectList) {
                selectedIds.put(info.getId(), info.getId());
            }
        }


        // Same reset as a material refresh: selected goods being cleared are taken off
        // selectedCount before the list is emptied.
        if (refresh) {
            goodsPage = 1;
            for (GoodInfoEntity d : goods) {
                if (d.isSelected()) {
                    selectedCount--;
                }
            }
            goods.clear();
            goodsAdapter.notifyDataSetChanged();
        }

        HashMap<String, String> params = new HashMap<>(10);
        params.put("page", String.valueOf(goodsPage));
        params.put("num", "10");
        params.put("wid", wareHouseId);
        params.put("goodsName", name);
        params.put("secBarCode", goodsId);
        params.put("barCode", barcoder);

        // The tab argument is sent as the goods type filter.
        params.put("type", tab);
        mModel.getGoodsList(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .doOnSubscribe((io.reactivex.functions.Consumer<io.reactivex.disposables.Disposable>) disposable -> {
                    showGoodsLoading(refresh, disposable);
                })
                .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())//在mode层已完成为io线程需要切换到主线程
                .doFinally(() -> {
                    hideGoodsLoading(refresh);
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorSubscriber<GoodsListEntity>(errorHandler) {
                    @Override
                    public void toNext(GoodsListEntity goodsListEntity) {
                        handleGoods(goodsListEntity);
                    }

                    public void handleGoods(GoodsListEntity goodsListEntity) {
                        goodsPage++;
                        if (goodsListEntity.getList() != null && !goodsListEntity.getList().isEmpty()) {

                            if (selectedIds != null) {
                                for (GoodInfoEntity d : goodsListEntity.getList()) {
                                    // Each preselected good adds one to selectedCount as it
                                    // arrives.
                                    if (selectedIds.get(d.getId()) != null) {
                                        selectedCount++;
                                        d.setSelected(true);
                                    }
                                    goods.add(d);
                                }
                            } else {
                                goods.addAll(goodsListEntity.getList());
                            }


                            // Here the count is pushed before the adapter gets the list, the
                            // reverse of the material path.
                            mRootView.selectTab(selectedCount);
                            goodsAdapter.setNewData(goods);
                        }
                        // Same end-of-paging rule as materials, comparing total with the already
                        // advanced goodsPage.
                        if (Integer.parseInt(goodsListEntity.getTotal()) < goodsPage) {
                            goodsAdapter.loadMoreEnd();
                        }
                    }
                });
    }

    private void showGoodsLoading(boolean refresh, io.reactivex.disposables.Disposable disposable) {
        if (refresh) {
            mRootView.showLoading();
        }
    }

    private void hideGoodsLoading(boolean refresh) {
        if (refresh) {
            mRootView.hideLoading();
        }
    }

    /**
     * Flips one material's flag and moves selectedCount by one to match, then redraws only that
     * row. position must be a valid index into materials, or get throws IndexOutOfBoundsException.
     */
    public void toggleMaterialSelection(int position) {
        MateriaDetail detail = materials.get(position);
        if (!detail.isSelected()) {
            detail.setSelected(true);
            selectedCount++;
        } else {
            selectedCount--;
            detail.setSelected(false);
        }

        mRootView.selectTab(selectedCount);
        materialAdapter.notifyItemChanged(position);
    }


    /**
     * Goods counterpart of toggleMaterialSelection; it moves the same shared selectedCount.
     */
    public void toggleGoodSelection(int position) {
        GoodInfoEntity detail = goods.get(position);
        if (!detail.isSelected()) {
            detail.setSelected(true);
            selectedCount++;
        } else {
            selectedCount--;
            detail.setSelected(false);
        }

        mRootView.selectTab(selectedCount);
        goodsAdapter.notifyItemChanged(position);
    }

    /**
     * Overwrites the shared counter outright; later refreshes, arrivals and toggles adjust from
     * this value.
     */
    public void setSelectedCount(int count) {
        this.selectedCount = count;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
    }


    /**
     * Collects flagged goods from the loaded list only. Rows never loaded are left out even if
     * their ids are in selectedIds.
     */
    public ArrayList<GoodInfoEntity> getSelectedGoods() {
        ArrayList<GoodInfoEntity> list = new ArrayList<>();
        for (GoodInfoEntity goodInfoEntity : goods) {
            if (goodInfoEntity.isSelected()) {
                list.add(goodInfoEntity);
            }
        }
        return list;
    }

    /**
     * Besides filtering, it sets each selected material's minimum unit and selected unit from its
     * own unit list. Materials with a null or empty unit list are returned unchanged.
     */
    public ArrayList<MateriaDetail> getSelectedMaterials() {
        ArrayList<MateriaDetail> list = new ArrayList<>();
        for (MateriaDetail materielDetail : materials) {
            if (materielDetail.isSelected()) {
                if (materielDetail.getUnit() != null && materielDetail.getUnit().size() > 0) {
                    // A unit with isMin "1" becomes the minimum unit and one with isDefault "1"
                    // the selected unit; when several match, the last one wins. getIsMin and
                    // getIsDefault must be non-null, as equals is called on them.
                    for (UnitBean unitBean : materielDetail.getUnit()) {
                        if (unitBean.getIsMin().equals("1")) {
                            materielDetail.setMinUnitBean(unitBean);
                        }
                        if (unitBean.getIsDefault().equals("1")) {
                            materielDetail.setSelectUnitBean(unitBean);
                        }
                    }
                }
                list.add(materielDetail);
            }
        }
        return list;
    }
}
