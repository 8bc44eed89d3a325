/*
 * Holds GoodInfoEntity items for a material picker and inflates the same item_select_material row
 * layout that MaterialQuantityAdapter uses for each entry.
 */
package net.meldarix.app.inventory.mvp.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.entity.GoodInfoEntity;

//选择物料
public class SelectMaterialAdapter extends BaseQuickAdapter<GoodInfoEntity,BaseViewHolder> {
    public SelectMaterialAdapter(List<GoodInfoEntity> data){
        super(R.layout.item_select_material,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodInfoEntity item) {
    }
}
