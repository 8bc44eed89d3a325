/*
 * Adapts the detail adapter's price-change callback to the static
 * BatchDispatchAdapter.updateDetailCount. The entity, detail adapter, total and holder are bound
 * once at construction, so each text change arrives with that context.
 */
package net.meldarix.app.inventory.mvp.ui.adapter;

import com.chad.library.adapter.base.BaseViewHolder;

import net.meldarix.app.inventory.mvp.model.entity.BatchDispatchDetail;
import net.meldarix.app.inventory.mvp.model.entity.BatchDispatchEntity;

public final class BatchDispatchAdapterPriceChangeListener
        implements BatchDispatchAdapter2.OnPriceChangedListener {
    private final BatchDispatchEntity entity;
    private final BatchDispatchAdapter2 detailAdapter;
    private final double total;
    private final BaseViewHolder holder;

    public BatchDispatchAdapterPriceChangeListener(BatchDispatchEntity entity, BatchDispatchAdapter2 detailAdapter, double total, BaseViewHolder holder) {
        this.entity = entity;
        this.detailAdapter = detailAdapter;
        this.total = total;
        this.holder = holder;
    }

    @Override
    public final void onTextChanged(String text, BatchDispatchDetail detail) {
        // The total passed on is the value captured when the listener was made and is not
        // recomputed here; only the new text and the changed detail vary per call.
        BatchDispatchAdapter.updateDetailCount(this.entity, this.detailAdapter, this.total, this.holder, text, detail);
    }
}
