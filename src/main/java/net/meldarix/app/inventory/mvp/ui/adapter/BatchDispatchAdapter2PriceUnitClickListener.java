/*
 * Click listener that stores one row's selected unit, minimum unit, unit list, detail and view
 * holder when it is built. On a tap it forwards all of them, plus the tapped view, to the
 * adapter's onPriceUnitClick.
 */
package net.meldarix.app.inventory.mvp.ui.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.meldarix.app.inventory.entity.UnitBean;
import net.meldarix.app.inventory.mvp.model.entity.BatchDispatchDetail;

public final class BatchDispatchAdapter2PriceUnitClickListener
        implements View.OnClickListener {
    private final BatchDispatchAdapter2 adapter;
    private final UnitBean selectedUnit;
    private final UnitBean minUnit;
    private final List units;
    private final BatchDispatchDetail detail;
    private final BaseViewHolder holder;

    public BatchDispatchAdapter2PriceUnitClickListener(BatchDispatchAdapter2 adapter, UnitBean selectedUnit, UnitBean minUnit, List units, BatchDispatchDetail detail, BaseViewHolder holder) {
        this.adapter = adapter;
        this.selectedUnit = selectedUnit;
        this.minUnit = minUnit;
        this.units = units;
        this.detail = detail;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // The fields are final, so the adapter receives exactly the values given at construction,
        // even if the holder has since been bound to another row.
        this.adapter.onPriceUnitClick(this.selectedUnit, this.minUnit, this.units, this.detail, this.holder, view);
    }
}
