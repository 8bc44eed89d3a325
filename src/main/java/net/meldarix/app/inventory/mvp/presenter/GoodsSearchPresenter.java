/*
 * Holds the filter state of a goods search screen. The goods-type choice list lives in areas and
 * the warehouse-area multi-choice list in searchAreas, each redrawn through its own injected
 * adapter. initGoodsType fills areas with three options and marks the one matching the given id.
 * initWarehouseArea copies the warehouse's areas into searchAreas and pre-selects those named in a
 * comma-separated id string. getSelectedType and getSelectedAreaId read the selections back as
 * strings. resetFilter clears both lists and reselects the first type option.
 */
package net.meldarix.app.inventory.mvp.presenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import net.meldarix.app.inventory.entity.WareHouseEntity;
import net.meldarix.app.inventory.mvp.contract.GoodsSearchContract;
import net.meldarix.app.inventory.mvp.ui.adapter.AreaCategoryAdapter;
import net.meldarix.app.inventory.mvp.ui.utils.StringUtils;
import net.shandian.arms.errorhandler.core.RxErrorHandler;
import net.shandian.arms.mvp.BasePresenter;

public class GoodsSearchPresenter extends BasePresenter<GoodsSearchContract.Model, GoodsSearchContract.View> {

    @Inject
    List<WareHouseEntity.AreaBean> areas;
    @Inject
    AreaCategoryAdapter areaAdapter;
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    AreaCategoryAdapter searchAdapter;

    /**
     * The area options currently offered. It is only appended to here, never cleared.
     */
    List<WareHouseEntity.AreaBean> searchAreas = new ArrayList<>();

    @Inject
    public GoodsSearchPresenter(GoodsSearchContract.Model model, GoodsSearchContract.View rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
    }

    public void initGoodsType(String categoryId) {
        // The options are appended without clearing areas, so a second call adds three more.
        WareHouseEntity.AreaBean all = new WareHouseEntity.AreaBean();
        WareHouseEntity.AreaBean common = new WareHouseEntity.AreaBean();
        WareHouseEntity.AreaBean sp = new WareHouseEntity.AreaBean();
        all.setSelect(false);
        all.setId("-1");
        all.setAreaName("全部");
        areas.add(all);
        common.setSelect(false);
        common.setId("0");
        common.setAreaName("普通商品");
        areas.add(common);
        sp.setSelect(false);
        sp.setId("1");
        sp.setAreaName("称重商品");
        areas.add(sp);
        // An id matching none of "-1", "0" or "1" leaves every option unselected, and
        // getSelectedType then returns "".
        if ("-1".equals(categoryId)) {
            all.setSelect(true);
        }
        if ("0".equals(categoryId)) {
            common.setSelect(true);
        }
        if ("1".equals(categoryId)) {
            sp.setSelect(true);
        }
        areaAdapter.notifyDataSetChanged();
    }

    public void resetFilter() {
        for (int index = 0; index < areas.size(); index++) {
            areas.get(index).setSelect(false);
        }
        // Falls back to the first option, "-1" after initGoodsType. If areas is empty, get(0) throws.
        areas.get(0).setSelect(true);
        areaAdapter.notifyDataSetChanged();
        /**
         * 重置分区信息
         */
        for (int index = 0; index < searchAreas.size(); index++) {
            searchAreas.get(index).setSelect(false);
        }
        searchAdapter.notifyDataSetChanged();
    }

    /**
     * Returns the id of the last selected option, or "" when none is selected.
     */
    public String getSelectedType() {
        String categoryId = "";
        for (int index = 0; index < areas.size(); index++) {
            if (areas.get(index).isSelect()) {
                categoryId = areas.get(index).getId();
            }
        }
        return categoryId.length() <= 0 ? "" : categoryId;
    }

    public void initWarehouseArea(WareHouseEntity wareHouse, String areaId) {

        if (wareHouse == null) {
            return;
        }
        // This local list shadows the field areas, so the goods-type options are not touched here.
        List<WareHouseEntity.AreaBean> areas = wareHouse.getArea();
        if (areas != null) {

            /**
             * 如果存在已选的分区
             */
            if (!StringUtils.isEmpty(areaId)) {
                // Example: areaId "3,7" puts keys 3 and 7 in the map, and areas with those ids get
                // selected. Other areas keep whatever flag they already had.
                Map<String, String> selected = new HashMap<>(10);
                String[] ids = areaId.split(",");
                for (String item : ids) {
                    selected.put(item, item);
                }
                for (WareHouseEntity.AreaBean area : areas) {
                    if (!StringUtils.isEmpty(selected.get(area.getId()))) {
                        area.setSelect(true);
                    }
                }
            }
            // Appends rather than replaces, so calling this twice shows each area twice.
            searchAreas.addAll(areas);
        }
        // A null warehouse returns early, so the adapter is not refreshed in that case.
        searchAdapter.setNewData(searchAreas);
    }

    public String getSelectedAreaId() {
        StringBuilder areaIds = new StringBuilder();
        for (int index = 0; index < searchAreas.size(); index++) {
            if (searchAreas.get(index).isSelect()) {
                areaIds.append(searchAreas.get(index).getId()).append(",");
            }
        }
        // Example: selected ids 3 and 7 build "3,7,", and removing the last character gives "3,7".
        if (areaIds.length() > 0) {
            areaIds.deleteCharAt(areaIds.length() - 1);
        }
        return areaIds.length() > 0 ? areaIds.toString() : "";
    }
}
