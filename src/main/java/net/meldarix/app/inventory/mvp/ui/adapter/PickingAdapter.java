/*
 * Binds Picking entries to item_picking rows through the arms DefaultAdapter. getLayoutId returns
 * the same layout for every view type, and getHolder wraps each inflated view in a
 * MaterialManagerHolder.
 */
package net.meldarix.app.inventory.mvp.ui.adapter;

import android.view.View;

import java.util.List;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.entity.Picking;
import net.meldarix.app.inventory.mvp.ui.holder.MaterialManagerHolder;
import net.shandian.arms.base.BaseHolder;
import net.shandian.arms.base.DefaultAdapter;

public class PickingAdapter extends DefaultAdapter<Picking>{

    public PickingAdapter(List<Picking> mInfos) {
        super(mInfos);
    }

    @Override
    public BaseHolder<Picking> getHolder(View view, int viewType) {
        return new MaterialManagerHolder(view);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_picking;
    }

}
