/*
 * Renders each category as a card holding a three-column grid of selectable sub-items, shown by a
 * nested AreaCategoryAdapter created on each bind. Sub-items come from the entity's area list.
 * When that list is empty they are generated from its category list, preselected from
 * selectedIdMap, and stored back on the entity. With select mode off, a tap toggles the sub-item's
 * selection in place; with it on, the tap is reported through OnAreaCheckListener with the card
 * and sub-item positions.
 */
package net.meldarix.app.inventory.mvp.ui.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.entity.WareHouseEntity;
import net.meldarix.app.inventory.mvp.model.entity.CategoryListEntity;
import net.meldarix.app.inventory.mvp.ui.utils.StringUtils;
import net.shandian.arms.utils.ArmsUtils;

public class CategoryAreaAdapter extends BaseQuickAdapter<CategoryListEntity, BaseViewHolder> {

    private OnAreaCheckListener checkListener;

    private boolean isSelectMode = false;

    /**
     * Maps item id to a marker value; an id whose value is non-empty is marked selected when
     * sub-items are generated. setSelectedMap replaces the whole map.
     */
    HashMap<String, String> selectedIdMap = new HashMap<>(10);

    public CategoryAreaAdapter(List data) {
        super(R.layout.item_add_inventory_material, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryListEntity categoryListEntity) {
        fillItem(helper, categoryListEntity);
    }

    protected void fillItem(BaseViewHolder helper, CategoryListEntity areaBean) {
        helper.setGone(R.id.tv_select_all, !isSelectMode);
        helper.setText(R.id.cate_one_name, areaBean.getName());
        List<WareHouseEntity.AreaBean> areaList = areaBean.getAreaBeans();
        // A null list is replaced by a new one. The nested adapter is created before the list is
        // filled, which works because it holds the same list object that is filled in place below.
        if (areaList == null) {
            areaList = new ArrayList<>();
        }
        AreaCategoryAdapter areaAdapter = new AreaCategoryAdapter(areaList);
        // Generation runs only while the stored list is empty. Once a non-empty list is stored,
        // later binds reuse it and keep the toggled flags, and changes to selectedIdMap no longer
        // affect that card.
        if (areaList.isEmpty()) {
            for (int i = 0; i < areaBean.getCategoryList().size(); i++) {
                WareHouseEntity.AreaBean bean = new WareHouseEntity.AreaBean();
                bean.setAreaName(areaBean.getCategoryList().get(i).getName());
                bean.setId(areaBean.getCategoryList().get(i).getId());
                if (!StringUtils.isEmpty(selectedIdMap.get(bean.getId()))) {
                    bean.setSelect(true);
                }
                areaList.add(bean);
            }

            areaBean.setAreaBeans(areaList);
        }
        RecyclerView rvClassification = helper.getView(R.id.rv_classification);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
        ArmsUtils.configRecyclerView(rvClassification, gridLayoutManager);
        rvClassification.setAdapter(areaAdapter);
        areaAdapter.notifyDataSetChanged();

        // position indexes the nested grid, which matches areaBean.getAreaBeans() because that
        // same list backs the nested adapter.
        areaAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (!isSelectMode) {
                if (areaBean.getAreaBeans().get(position).isSelect()) {
                    areaBean.getAreaBeans().get(position).setSelect(false);
                } else {
                    areaBean.getAreaBeans().get(position).setSelect(true);
                }
                areaAdapter.notifyItemChanged(position);
            } else {
                // In select mode nothing is toggled here; the listener gets the card's adapter
                // position and the tapped index and is left to change state.
                if (checkListener != null) {
                    checkListener.onItemCheck(helper.getAdapterPosition(), position);
                }
            }
        });

        // Select all only sets flags to true, never clears them, and refreshes just this card's
        // nested grid.
        helper.getView(R.id.tv_select_all).setOnClickListener(v -> {
            for (int i = 0; i < areaBean.getAreaBeans().size(); i++) {
                areaBean.getAreaBeans().get(i).setSelect(true);
            }
            areaAdapter.notifyDataSetChanged();
        });
    }

    /**
     * The map is kept by reference, so later caller edits are seen only by cards whose sub-items
     * are generated afterwards.
     */
    public void setSelectedMap(HashMap<String, String> selectedIdMap) {
        this.selectedIdMap = selectedIdMap;
    }

    public interface OnAreaCheckListener {
        void onItemCheck(int cPosition, int aPosition);
    }
}
