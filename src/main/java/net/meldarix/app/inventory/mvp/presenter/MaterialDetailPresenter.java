/*
 * Drives a material detail screen: it loads a category tree and a warehouse's picking rows through
 * the model, filters those rows in memory, and keeps the single-choice area filter state for the
 * view. Loaded rows stay in pickingDetails, while filterPickingDetails gives the adapter only a
 * filtered copy, so each filter pass starts from the full set. loadPickingDetails can run that
 * filter itself once its request ends. The list fields and adapters are not created here, so they
 * must be set before any method that reads them runs, and initAreaFilter must run before area
 * clicks can select anything.
 */
package net.meldarix.app.inventory.mvp.presenter;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.OnLifecycleEvent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import net.meldarix.app.inventory.app.errorhandle.ErrorSubscriber;
import net.meldarix.app.inventory.app.rx.RxUtils;
import net.meldarix.app.inventory.entity.PickingDetail;
import net.meldarix.app.inventory.entity.WareHouseEntity;
import net.meldarix.app.inventory.mvp.contract.MaterialDetailContract;
import net.meldarix.app.inventory.mvp.model.entity.CategoryListEntity;
import net.meldarix.app.inventory.mvp.ui.adapter.AreaCategoryAdapter;
import net.meldarix.app.inventory.mvp.ui.adapter.CategoryAreaAdapter;
import net.meldarix.app.inventory.mvp.ui.adapter.PickingDetailAdapter;
import net.meldarix.app.inventory.mvp.ui.utils.StringUtils;
import net.shandian.arms.errorhandler.core.RxErrorHandler;
import net.shandian.arms.mvp.BasePresenter;
import net.shandian.arms.utils.RxLifecycleUtils;

public class MaterialDetailPresenter extends BasePresenter<MaterialDetailContract.Model, MaterialDetailContract.View> {

    RxErrorHandler errorHandler;
    /**
     * Shows whichever list last went to setNewData: the whole pickingDetails after a load, or a
     * filtered copy after filterPickingDetails.
     */
    PickingDetailAdapter adapter;
    /**
     * Holds every loaded picking row across loads; a pull-to-refresh clears it first, and other
     * loads append to it.
     */
    ArrayList<PickingDetail> pickingDetails;

    /**
     * Holds only top-level categories, those whose parent id matches no loaded entry;
     * handleCategories appends to it without clearing it first.
     */
    List<CategoryListEntity> categories;
    CategoryAreaAdapter categoryAdapter;

    AreaCategoryAdapter areaAdapter;
    /**
     * Options built by initAreaFilter; onAreaItemClick keeps at most one of them selected.
     */
    List<WareHouseEntity.AreaBean> areaBeans;

    public MaterialDetailPresenter(MaterialDetailContract.Model model, MaterialDetailContract.View rootView) {
        super(model, rootView);
    }

    /**
     * Runs when the observed lifecycle reaches ON_CREATE, so categories start loading as soon as
     * the screen is created.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    private void onCreate() {
        loadCategories();

    }

    public void loadCategories() {
        // The request is composed with RxUtils.bindSchedulers(mRootView), and the reply list is
        // turned into a tree by handleCategories.
        mModel.getCategoryList()
                .compose(RxUtils.bindSchedulers(mRootView))
                .subscribe(new ErrorSubscriber(errorHandler) {
                    @Override
                    public void toNext(Object data) {
                        handleCategories((List<CategoryListEntity>) data);
                    }

                    /**
                     * 处理分类
                     */
                    public void handleCategories(List<CategoryListEntity> data) {
                        Map<String, CategoryListEntity> categoryMap = new HashMap<>();

                        // Pairwise scan: when entry j's pid equals entry i's id, j joins i's
                        // categoryList and is mapped to i under j's own id. Each entry also adds
                        // itself to its own list once. With A and B where B's pid is A's id, A's
                        // list gains A then B, and B's list gains only B.
                        for (int i = 0; i < data.size(); i++) {
                            for (int j = 0; j < data.size(); j++) {

                                if (data.get(i).getId().equals(data.get(j).getPid())) {
                                    data.get(i).getCategoryList().add(data.get(j));
                                    categoryMap.put(data.get(j).getId(), data.get(i));
                                }
                                if (!data.get(i).getCategoryList().contains(data.get(i))) {
                                    data.get(i).getCategoryList().add(data.get(i));
                                }
                            }
                        }
                        // Every parent has been scanned by now. An entry is kept out of categories
                        // whenever its parent is anywhere in data.
                        for (int i = 0; i < data.size(); i++) {
                            if (categoryMap.get(data.get(i).getId()) == null) {
                                categories.add(data.get(i));
                            }
                        }
                        // Notified even when nothing was added, for example after an empty reply.
                        categoryAdapter.notifyDataSetChanged();
                    }
                });


    }

    /**
     * A plain reload with no filter afterwards, so the adapter ends up showing the full list.
     */
    public void reloadPickingDetails(boolean pullToRefresh, String warehouseId) {
        loadPickingDetails(pullToRefresh, warehouseId, null);
    }

    /**
     * 加载领料列表
     */
    public void loadPickingDetails(final boolean pullToRefresh, String warehouseId, Hashtable<String,String> params) {
        // Only the warehouse id is sent, under the key owner; params is not sent and is applied
        // locally once the request ends.
        Map<String, String> formMap = new HashMap<>(1);
        formMap.put("owner",warehouseId);
        // The first subscribeOn puts the request on the io scheduler; the later one makes
        // doOnSubscribe, and so showLoading, run on the main thread. The spinner shows only for
        // pull-to-refresh.
        mModel.getPickingDetails(formMap)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe((Consumer<? super Disposable>) disposable -> {
                    if (pullToRefresh) {
                        mRootView.showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    if (pullToRefresh) {
                        mRootView.hideLoading();
                    }
                    if(params != null) {
                        filterPickingDetails(params);
                    }
                }).compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorSubscriber(errorHandler) {
                    @Override
                    public void toNext(Object data) {
                        handlePickingDetails((List<PickingDetail>) data);
                    }

                    /**
                     * 加载领料商品列表
                     */
                    public void handlePickingDetails(List<PickingDetail> data) {
                        if (pullToRefresh) {
                            pickingDetails.clear();
                        }
                        // An empty response leaves setNewData uncalled unless the list was cleared.
                        if (pullToRefresh || !data.isEmpty()) {
                            pickingDetails.addAll(data);
                            // Hands the adapter the full list, replacing any filtered copy shown
                            // before.
                            adapter.setNewData(pickingDetails);
                        }
                    }
                });
    }

    /**
     * 过滤数据
     */
    public void filterPickingDetails(Hashtable<String,String> params) {
        // Four filters run in order (name, bar code, type, category), each narrowing the previous
        // stage's list; an empty value lets its stage pass everything through. pickingDetails
        // itself is never changed.
        String nameStr = params.get("name");
        String barCode = params.get("barCode");
        String type = params.get("type");
        String cid = params.get("cid");
        ArrayList<PickingDetail> nameList = new ArrayList<>();
        if (StringUtils.isEmpty(nameStr)) {
            nameList.addAll(pickingDetails);
        } else {
            for (PickingDetail detail : pickingDetails) {
                // Case-sensitive substring match through String.contains.
                if (detail.getMaterialName().contains(nameStr)) {
                    nameList.add(detail);
                }
            }
        }
        ArrayList<PickingDetail> barCodeList = new ArrayList<>();
        if (!StringUtils.isEmpty(barCode)) {
            for (PickingDetail detail : nameList) {
                if (detail.getBarCode().contains(barCode)) {
                    barCodeList.add(detail);
                }
            }
        }else {
            barCodeList.addAll(nameList);
        }

        ArrayList<PickingDetail> typeList = new ArrayList<>();
        // "-1" is the 全选 option and keeps every type.
        if (!StringUtils.isEmpty(type) && !"-1".equals(type)) {
            for (PickingDetail detail : barCodeList) {
                // Tested as the row's type being a substring of type, so type "2" keeps rows whose
                // type is "2".
                if (type.contains(detail.getMaterialType())) {
                    typeList.add(detail);
                }
            }
        }else {
            typeList.addAll(barCodeList);
        }
        ArrayList<PickingDetail> categoryList = new ArrayList<>();
        if (!StringUtils.isEmpty(cid)) {
            // cid is a comma-separated list of ids, and so is a row's materialCategory. A row is
            // added once if any of its categories equals a listed id.
            String[] cArray = cid.split(",");
            for (PickingDetail detail : typeList) {
                for (String cidStr:cArray){
                    // Padding both sides with commas stops partial matches: cid "3,7" and a row
                    // category "5,7" give ",5,7,", which contains ",7,", while a row category "17"
                    // gives ",17," and is skipped.
                    if (("," + detail.getMaterialCategory() + ",").contains("," + cidStr + ",")) {
                        categoryList.add(detail);
                        break;
                    }
                }
            }
        }else {
            categoryList.addAll(typeList);
        }
        // Only the adapter sees the filtered list, so calling again with empty params shows every
        // row again.
        adapter.setNewData(categoryList);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
    }

    /**
     * Returns the live list, not a copy, so a caller's changes reach the next setNewData.
     */
    public ArrayList<PickingDetail> getPickingDetails() {
        return pickingDetails;
    }

    /**
     * Deselects every area both in the categories' area lists and in areaBeans, including 全选, so
     * getSelectedAreaIds returns an empty string until the next click.
     */
    public void clearAreaSelection() {
        for (int i = 0; i < categories.size(); i++) {

            // Each element of getAreaBeans is cast to WareHouseEntity.AreaBean, so any other
            // element type fails here.
            for (int j = 0; j < categories.get(i).getAreaBeans().size(); j++) {
                ((WareHouseEntity.AreaBean) categories.get(i).getAreaBeans().get(j)).setSelect(false);
            }

        }
        categoryAdapter.notifyDataSetChanged();
        for (int i = 0; i < areaBeans.size(); i++) {
            areaBeans.get(i).setSelect(false);
        }
        areaAdapter.notifyDataSetChanged();
    }

    /**
     * Joins the ids of selected areas across all categories with commas and drops the trailing
     * comma: selected ids 4 and 9 give "4,9", and no selection gives "".
     */
    public String getSelectedWarehouseAreaIds() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < categories.size(); i++) {

            for (int j = 0; j < categories.get(i).getAreaBeans().size(); j++) {
                if (((WareHouseEntity.AreaBean) categories.get(i).getAreaBeans().get(j)).isSelect()) {
                    builder.append(((WareHouseEntity.AreaBean) categories.get(i).getAreaBeans().get(j)).getId());
                    builder.append(",");
                }
            }
        }
        return builder.length() > 0 ? builder.deleteCharAt(builder.length() - 1).toString() : "";
    }

    public void initAreaFilter() {
        // Appends four fixed options, with 全选 (id "-1") preselected; a second call appends them
        // again.
        WareHouseEntity.AreaBean allArea = new WareHouseEntity.AreaBean();
        allArea.setSelect(true);
        allArea.setId("-1");
        allArea.setAreaName("全选");
        areaBeans.add(allArea);

        WareHouseEntity.AreaBean normalArea = new WareHouseEntity.AreaBean();
        normalArea.setSelect(false);
        normalArea.setId("2");
        normalArea.setAreaName("普通物料");
        areaBeans.add(normalArea);

        WareHouseEntity.AreaBean productArea = new WareHouseEntity.AreaBean();
        productArea.setSelect(false);
        productArea.setId("0");
        productArea.setAreaName("成品");
        areaBeans.add(productArea);

        WareHouseEntity.AreaBean semiProductArea = new WareHouseEntity.AreaBean();
        semiProductArea.setSelect(false);
        semiProductArea.setId("1");
        semiProductArea.setAreaName("半成品");
        areaBeans.add(semiProductArea);
        areaAdapter.notifyDataSetChanged();

        // Clicks go to onAreaItemClick; the lambda's adapter parameter shadows the field of the
        // same name.
        areaAdapter.setOnItemClickListener((adapter, view, position) -> onAreaItemClick(adapter, view, position));
    }

    /**
     * item点击事件
     */
    private void onAreaItemClick(BaseQuickAdapter adapter, View view, int position) {

        // Clearing every flag first makes the list single-choice, so the clicked position ends up
        // as the only selected entry.
        for (WareHouseEntity.AreaBean bean : areaBeans) {
            if (bean.isSelect()) {
                bean.setSelect(false);
            }
        }
        areaBeans.get(position).setSelect(true);
        areaAdapter.notifyDataSetChanged();
    }

    /**
     * Same comma join as getSelectedWarehouseAreaIds but over areaBeans, with a null guard. Right
     * after initAreaFilter it returns "-1", the value filterPickingDetails treats as keeping every
     * type.
     */
    public String getSelectedAreaIds() {
        StringBuilder builder = new StringBuilder();

        if (areaBeans != null) {
            for (int i = 0; i < areaBeans.size(); i++) {
                if (areaBeans.get(i).isSelect()) {
                    builder.append(areaBeans.get(i).getId());
                    builder.append(",");
                }
            }
        }
        return builder.length() > 0 ? builder.deleteCharAt(builder.length() - 1).toString() : "";
    }
}
