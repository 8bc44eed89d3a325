/*
 * Click listener that holds one material row's detail, holder, text view and edit field. On a
 * click it passes them, with the clicked view, to the static
 * MateriaDetailAdapter.showDistributionPicker, which takes the adapter as its first argument.
 */
package net.meldarix.app.inventory.mvp.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;

import net.meldarix.app.inventory.entity.MateriaDetail;
import net.meldarix.app.inventory.mvp.ui.widget.EditTextEx;

public final class MateriaDetailAdapterDistributionClickListener
        implements View.OnClickListener {
    private final MateriaDetailAdapter adapter;
    private final MateriaDetail detail;
    private final BaseViewHolder holder;
    private final TextView textView;
    private final EditTextEx editText;

    public MateriaDetailAdapterDistributionClickListener(MateriaDetailAdapter adapter,
                                                  MateriaDetail detail,
                                                  BaseViewHolder holder,
                                                  TextView textView,
                                                  EditTextEx editText) {
        this.adapter = adapter;
        this.detail = detail;
        this.holder = holder;
        this.textView = textView;
        this.editText = editText;
    }

    @Override
    public final void onClick(View view) {
        // The same captured TextView and EditTextEx are passed on every click, so the picker acts
        // on the views of the row this listener was built for.
        MateriaDetailAdapter.showDistributionPicker(this.adapter, this.detail, this.holder, this.textView, this.editText, view);
    }
}
