/*
 * Backs a material search filter with three selectable groups: a category tree built from a flat
 * server list, four fixed status options, and a warehouse's areas. Each loader marks earlier
 * chosen ids as selected and refreshes its adapter. The getters walk the same lists and turn the
 * selection flags back into comma-separated id strings or a single status id. clearSelection
 * resets every flag. The lists and adapters are fields that these methods use but never create.
 */
package net.meldarix.app.inventory.mvp.presenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.meldarix.app.inventory.app.errorhandle.ErrorSubscriber;
import net.meldarix.app.inventory.app.rx.RxUtils;
import net.meldarix.app.inventory.entity.WareHouseEntity;
import net.meldarix.app.inventory.mvp.contract.AddMaterialSearchContract;
import net.meldarix.app.inventory.mvp.contract.AddMaterialSearchContract.AddMaterialSearchView;
import net.meldarix.app.inventory.mvp.model.entity.CategoryListEntity;
import net.meldarix.app.inventory.mvp.ui.adapter.AreaCategoryAdapter;
import net.meldarix.app.inventory.mvp.ui.adapter.CategoryAreaAdapter;
import net.meldarix.app.inventory.mvp.ui.utils.StringUtils;
import net.shandian.arms.errorhandler.core.RxErrorHandler;
import net.shandian.arms.mvp.BasePresenter;

public class AddMaterialSearchPresenter extends BasePresenter<AddMaterialSearchContract.AddMaterialSearchModel, AddMaterialSearchView> {

    RxErrorHandler errorHandler;

    /**
     * Top-level categories collected by buildCategoryTree; each entry's category list holds itself
     * and its direct children, and clearSelection and getSelectedAreaIds read their area beans.
     */
    List<CategoryListEntity> rootCategories;

    CategoryAreaAdapter categoryAdapter;

    AreaCategoryAdapter statusAdapter;

    /**
     * Options filled by initStatusList in the order -1, 2, 0, 1; selection lives in each bean's
     * flag.
     */
    List<WareHouseEntity.AreaBean> statusList;

    AreaCategoryAdapter areaAdapter;

    /**
     * Holds every area appended by loadAreas, selected or not; getCheckedAreaIds reads each bean's
     * selection flag.
     */
    List<WareHouseEntity.AreaBean> selectedAreas = new ArrayList<>();

    public AddMaterialSearchPresenter(AddMaterialSearchContract.AddMaterialSearchModel model, AddMaterialSearchView rootView) {
        super(model, rootView);
    }

    /**
     * 加载商品分类
     */
    public void loadCategories(String productCategoryIds) {
        // The comma-separated ids become keys of a map used as a set, so duplicates collapse:
        // "4,9,4" yields keys 4 and 9. The adapter gets this map before the request starts.
        if (!StringUtils.isEmpty(productCategoryIds)) {
            HashMap<String, String> selectedIdMap = new HashMap<>(10);
            String[] array = productCategoryIds.split(",");
            for (String id : array) {
                selectedIdMap.put(id, id);
            }
            categoryAdapter.setSelectedMap(selectedIdMap);
        }
        // Fetches the flat category list; on success buildCategoryTree links parents and children
        // in place on the same entities.
        mModel.getCategoryList()
                .compose(RxUtils.bindLoading(mRootView))
                .subscribe(new ErrorSubscriber(errorHandler) {
                    @Override
                    public void toNext(Object t) {
                        List<CategoryListEntity> categories = (List<CategoryListEntity>) t;
                        buildCategoryTree(categories);
                    }

                    /**
                     * 将分类数据转换为树形结构
                     */
                    public void buildCategoryTree(List<CategoryListEntity> categories) {
                        // Maps each child's id to its parent; any category with no entry here is a
                        // root.
                        Map<String, CategoryListEntity> parentGoodsMap = new HashMap<>();
                        //构建树形列表
                        for (int outIndex = 0; outIndex < categories.size(); outIndex++) {
                            // Pairwise scan: for category outIndex, every category whose pid
                            // equals its id is appended to its list. Example: A(id 1, pid 0) and
                            // B(id 2, pid 1) give A the list [A, B], B the list [B], and the map 2
                            // -> A, so only A becomes a root.
                            for (int inIndex = 0; inIndex < categories.size(); inIndex++) {
                                if (categories.get(outIndex).getId().equals(categories.get(inIndex).getPid())) {
                                    categories.get(outIndex).getCategoryList().add(categories.get(inIndex));
                                    parentGoodsMap.put(categories.get(inIndex).getId(), categories.get(outIndex));
                                }
                                // Each category also lists itself; the contains check stops it
                                // being added again on every inner pass.
                                if (!categories.get(outIndex).getCategoryList().contains(categories.get(outIndex))) {
                                    categories.get(outIndex).getCategoryList().add(categories.get(outIndex));
                                }
                            }
                        }
                        // Roots are appended to rootCategories in server order, without clearing
                        // it first.
                        for (int outIndex = 0; outIndex < categories.size(); outIndex++) {
                            if (parentGoodsMap.get(categories.get(outIndex).getId()) == null) {
                                rootCategories.add(categories.get(outIndex));
                            }
                        }
                        //更新列表
                        categoryAdapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Resets every selection flag in the three groups and refreshes each adapter; nothing is
     * removed from the lists.
     */
    public void clearSelection() {
        for (int outIndex = 0; outIndex < statusList.size(); outIndex++) {
            statusList.get(outIndex).setSelect(false);
        }
        statusAdapter.notifyDataSetChanged();
        for (int inIndex = 0; inIndex < selectedAreas.size(); inIndex++) {
            selectedAreas.get(inIndex).setSelect(false);
        }
        areaAdapter.notifyDataSetChanged();

        // Category selection is stored on the area beans of each root category, not on the
        // categories themselves.
        for (int outIndex = 0; outIndex < rootCategories.size(); outIndex++) {
            for (int categoryIndex = 0; categoryIndex < rootCategories.get(outIndex).getAreaBeans().size(); categoryIndex++) {
                rootCategories.get(outIndex).getAreaBeans().get(categoryIndex).setSelect(false);
            }
        }
        categoryAdapter.notifyDataSetChanged();
    }

    /**
     * Joins the ids of selected area beans under every root category with commas in list order and
     * drops the trailing comma: selected ids 3 and 7 give "3,7"; with nothing selected it returns
     * an empty string.
     */
    public String getSelectedAreaIds() {
        StringBuilder areaIdsBuild = new StringBuilder();
        for (int outIndex = 0; outIndex < rootCategories.size(); outIndex++) {
            for (int categoryIndex = 0; categoryIndex < rootCategories.get(outIndex).getAreaBeans().size(); categoryIndex++) {
                if (rootCategories.get(outIndex).getAreaBeans().get(categoryIndex).isSelect()) {
                    areaIdsBuild.append(rootCategories.get(outIndex).getAreaBeans().get(categoryIndex).getId());
                    areaIdsBuild.append(",");
                }
            }
        }
        String areaIds = "";
        if (areaIdsBuild.length() > 0) {
            areaIdsBuild = areaIdsBuild.deleteCharAt(areaIdsBuild.length() - 1);
            areaIds = areaIdsBuild.toString();
        }
        return areaIds;
    }

    /**
     * 转换商品状态显示
     */
    public void initStatusList(String currentStatus) {
        // Appends four new options to statusList; only the one whose id equals currentStatus is
        // selected, and a null or unmatched value leaves all four unselected. Calling it again
        // appends four more.
        WareHouseEntity.AreaBean all = new WareHouseEntity.AreaBean();
        WareHouseEntity.AreaBean raw = new WareHouseEntity.AreaBean();
        WareHouseEntity.AreaBean main = new WareHouseEntity.AreaBean();
        WareHouseEntity.AreaBean half = new WareHouseEntity.AreaBean();
        all.setSelect(false);
        all.setId("-1");
        all.setAreaName("全部");
        statusList.add(all);
        raw.setSelect(false);
        raw.setId("2");
        raw.setAreaName("普通物料");
        statusList.add(raw);
        main.setSelect(false);
        main.setId("0");
        main.setAreaName("成品");
        statusList.add(main);
        half.setSelect(false);
        half.setId("1");
        half.setAreaName("半成品");
        statusList.add(half);
        // equals is called on the literal, so a null currentStatus matches nothing instead of
        // throwing.
        if ("2".equals(currentStatus)) {
            raw.setSelect(true);
        }
        if ("0".equals(currentStatus)) {
            main.setSelect(true);
        }
        if ("1".equals(currentStatus)) {
            half.setSelect(true);
        }
        if ("-1".equals(currentStatus)) {
            all.setSelect(true);
        }
        statusAdapter.notifyDataSetChanged();
    }

    /**
     * 加载仓库管理
     */
    public void loadAreas(WareHouseEntity warehouseEntity, String areaIds) {
        // A null warehouse changes nothing; a warehouse without an area list still hands the
        // current selectedAreas to the adapter.
        if (warehouseEntity != null) {
            List<WareHouseEntity.AreaBean> areaBeans = warehouseEntity.getArea();
            if (areaBeans != null) {
                //默认选择之前的内容
                if (!StringUtils.isEmpty(areaIds)) {
                    Map<String, String> selectedIdMap = new HashMap<>();
                    String[] array = areaIds.split(",");
                    for (String id : array) {
                        selectedIdMap.put(id, id);
                    }
                    for (WareHouseEntity.AreaBean area : areaBeans) {
                        // An area is marked when its id is a key in the map; areas not named keep
                        // whatever flag they already had.
                        if (!StringUtils.isEmpty(selectedIdMap.get(area.getId()))) {
                            area.setSelect(true);
                        }
                    }
                }
                // Areas are appended, so calling loadAreas twice lists them twice.
                selectedAreas.addAll(areaBeans);
            }
            areaAdapter.setNewData(selectedAreas);
        }
    }

    /**
     * Same joining rule as getSelectedAreaIds but over selectedAreas: areas 5 and 8 selected give
     * "5,8", none gives an empty string.
     */
    public String getCheckedAreaIds() {
        StringBuilder selectedAreaBuilder = new StringBuilder();
        for (int index = 0; index < selectedAreas.size(); index++) {
            if (selectedAreas.get(index).isSelect()) {
                selectedAreaBuilder.append(selectedAreas.get(index).getId());
                selectedAreaBuilder.append(",");
            }
        }
        String selectedAreaIds = "";
        if (selectedAreaBuilder.length() > 0) {
            selectedAreaBuilder.deleteCharAt(selectedAreaBuilder.length() - 1);
            selectedAreaIds = selectedAreaBuilder.toString();
        }
        return selectedAreaIds;
    }

    /**
     * Keeps the id of the last selected option in list order, so if several are flagged the later
     * one wins; with none selected it returns an empty string.
     */
    public String getSelectedStatus() {
        String status = "";
        for (int outIndex = 0; outIndex < statusList.size(); outIndex++) {
            if (statusList.get(outIndex).isSelect()) {
                status = statusList.get(outIndex).getId();
            }
        }
        String selectedStatus = "";
        if (status.length() > 0) {
            selectedStatus = status;
        }
        return selectedStatus;
    }
}
