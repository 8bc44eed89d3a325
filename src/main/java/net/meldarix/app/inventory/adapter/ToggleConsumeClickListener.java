/*
 * A click listener for a picking row that stores the adapter, the detail, the holder, a layout,
 * four edit fields and two units when it is built. On each click it passes all of them, with the
 * clicked view, to PickingAdapter.toggleConsume, so the click handling itself lives in the
 * adapter.
 */
package net.meldarix.app.inventory.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseViewHolder;

import net.meldarix.app.inventory.entity.PickingDetail;
import net.meldarix.app.inventory.entity.UnitBean;

public final class ToggleConsumeClickListener
    implements View.OnClickListener
{
    /**
     * Every field is final, so each click acts on the same references that were captured when the
     * listener was created for that row.
     */
    private final PickingAdapter adapter;
    private final PickingDetail detail;
    private final BaseViewHolder holder;
    private final LinearLayout layout;
    private final EditText editText1;
    private final EditText editText2;
    private final EditText editText3;
    private final EditText editText4;
    private final UnitBean unit1;
    private final UnitBean unit2;

    public ToggleConsumeClickListener(PickingAdapter adapter, PickingDetail detail, BaseViewHolder holder, LinearLayout layout, EditText editText1, EditText editText2, EditText editText3, EditText editText4, UnitBean unit1, UnitBean unit2)
    {
        this.adapter = adapter;
        this.detail = detail;
        this.holder = holder;
        this.layout = layout;
        this.editText1 = editText1;
        this.editText2 = editText2;
        this.editText3 = editText3;
        this.editText4 = editText4;
        this.unit1 = unit1;
        this.unit2 = unit2;
    }

    public final void onClick(View view) {
        // The arguments follow the constructor's order, with the clicked view added last.
        adapter.toggleConsume(detail, holder, layout, editText1, editText2, editText3, editText4, unit1, unit2, view);
    }
}
