/*
 * Pages material records from the model into the shared materials list shown by the adapter,
 * marking any whose id matches a previously selected material and keeping a running selected count
 * on the view. loadMaterials fetches one page per call, toggleSelect flips single rows, and
 * getSelectedDetails collects the checked rows with their minimum and default units set. The
 * errorHandler, adapter and materials fields are never assigned in this class and must be set
 * before loadMaterials runs.
 */
package net.meldarix.app.inventory.mvp.presenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import net.meldarix.app.inventory.app.errorhandle.ErrorSubscriber;
import net.meldarix.app.inventory.entity.MateriaDetail;
import net.meldarix.app.inventory.entity.MaterialListEntity;
import net.meldarix.app.inventory.entity.UnitBean;
import net.meldarix.app.inventory.mvp.contract.MaterialContract;
import net.meldarix.app.inventory.mvp.ui.adapter.MaterialSelectAdapter;
import net.shandian.arms.errorhandler.core.RxErrorHandler;
import net.shandian.arms.mvp.BasePresenter;
import net.shandian.arms.utils.RxLifecycleUtils;

public class MaterialPresenter extends BasePresenter<MaterialContract.Model, MaterialContract.MaterialView> {

    RxErrorHandler errorHandler;
    MaterialSelectAdapter adapter;
    List<MateriaDetail> materials;

    /**
     * Next page to request; starts at 1, is reset on refresh and is advanced after every
     * successful response.
     */
    private int page = 1;
    // ids of materials that were already selected, used to restore their selection
    private HashMap<String, String> selectedIds = null;
    /**
     * Number of rows in materials currently marked selected, shown through showSelectedCount after
     * each change.
     */
    private int selectedCount = 0;


    public MaterialPresenter(MaterialContract.Model m, MaterialContract.MaterialView v) {
        super(m, v);
    }

    public void loadMaterials(Boolean isRefresh, String cid, String name, String type, String barCode) {
        loadMaterials(isRefresh, cid, name, type, barCode, null);
    }

    /**
     * A null selectedMaterials keeps whatever selectedIds an earlier call built, so restored
     * selection carries over to later pages.
     */
    public void loadMaterials(Boolean isRefresh, String cid, String name, String type, String barCode, ArrayList<MateriaDetail> selectedMaterials) {
        if(selectedMaterials != null) {
            selectedIds = new HashMap<>();
            for (MateriaDetail detail : selectedMaterials) {
                selectedIds.put(detail.getId(), detail.getId());
            }
        }

        // A refresh restarts paging and empties the list and count before the request, so rows
        // from the first page are not appended to stale ones.
        if(isRefresh){
            page = 1;
            selectedCount = 0;
            mRootView.showSelectedCount(selectedCount);
            materials.clear();
            adapter.notifyDataSetChanged();
        }

        // The page size sent as num is fixed at 10.
        HashMap<String, String> params = new HashMap<>(10);
        params.put("page", String.valueOf(page));
        params.put("num", "10");
        params.put("name", name);
        params.put("cid", cid);
        params.put("type", type);
        params.put("barCode", barCode);

        // The fetch runs on the io scheduler, while the second subscribeOn makes doOnSubscribe,
        // and so showLoading, run on the main thread; results and doFinally are delivered on the
        // main thread.
        mModel.getMaterialListWithBatch(params)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe((Disposable disposable) -> showLoading(isRefresh, disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> hideLoading(isRefresh))
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorSubscriber(errorHandler) {

                    @Override
                    public void toNext(Object o) {
                        handleResult((MaterialListEntity)o);
                    }

                    public void handleResult(MaterialListEntity result) {
                        // The page advances even when the list comes back empty, which feeds the
                        // end check below.
                        page++;
                        if (result.getList() != null && !result.getList().isEmpty()) {
                            if(selectedIds != null) {
                                // Each incoming row is matched against the restored ids; for
                                // example, if two of ten rows have ids in selectedIds,
                                // selectedCount rises by 2 and both are flagged before being
                                // appended.
                                for(MateriaDetail detail: result.getList()) {
                                    if (selectedIds.get(detail.getId()) != null) {
                                        selectedCount++;
                                        detail.setSelected(true);
                                    }
                                    materials.add(detail);
                                }
                            }else {
                                materials.addAll(result.getList());
                            }
                            mRootView.showSelectedCount(selectedCount);
                            adapter.setNewData(materials);
                        }
                        // Compared after the increment: with total "3", the third successful load
                        // moves page to 4, 3 < 4 holds, and the adapter stops offering more loads.
                        if (Integer.parseInt(result.getTotal()) < page) {
                            adapter.loadMoreEnd();
                        }
                    }
                });
    }

    /**
     * Only a refresh shows the blocking loading view; load-more pages rely on the adapter.
     */
    private void showLoading(Boolean isRefresh, Disposable disposable) {
        if (isRefresh) {
            mRootView.showLoading();
        }
    }

    private void hideLoading(Boolean isRefresh) {
        if (isRefresh) {
            mRootView.hideLoading();
        }
    }

    /**
     * Flips one row and moves the count by one in the matching direction; position indexes
     * materials, which the adapter also displays.
     */
    public void toggleSelect(int position) {
        MateriaDetail materiaDetail = materials.get(position);
        if(!materiaDetail.isSelected()) {
            materiaDetail.setSelected(true);
            selectedCount ++;
        }else {
            selectedCount --;
            materiaDetail.setSelected(false);
        }
        mRootView.showSelectedCount(selectedCount);
        adapter.notifyItemChanged(position);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * When several units carry a "1" flag, the last one in the list wins for both the minimum and
     * the selected unit; rows with no units are returned without either being set.
     */
    public ArrayList<MateriaDetail> getSelectedDetails() {
        ArrayList<MateriaDetail> arrayList = new ArrayList<>();
        for (MateriaDetail detail : materials ) {
            if(detail.isSelected()) {
                if(detail.getUnit() != null && detail.getUnit().size() > 0) {
                    for (UnitBean unitBean : detail.getUnit()) {
                        if(unitBean.getIsMin().equals("1")) {
                            detail.setMinUnitBean(unitBean);
                        }
                        if(unitBean.getIsDefault().equals("1")) {
                            detail.setSelectUnitBean(unitBean);
                        }
                    }
                }

                arrayList.add(detail);
            }
        }

        return arrayList;
    }
}
