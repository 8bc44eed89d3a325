/*
 * Builds a dialog from a title and a map of rows. create inflates the layout and turns each map
 * entry into a BaseKeyValue, in the map's iteration order. It hands that list to
 * DialogKeyValueAdapter on a vertical RecyclerView. The dialog closes from its commit button or a
 * touch outside it. It is returned unshown, so the caller must call show().
 */
package net.meldarix.app.inventory.mvp.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.mvp.model.entity.BaseKeyValue;
import net.meldarix.app.inventory.mvp.ui.adapter.DialogKeyValueAdapter;

/**
 * A read-only dialog listing label/value rows under a title, in the map's iteration order; its
 * button closes it.
 */
public class CommonListDialog extends Dialog {

    public CommonListDialog(Context context) {
        super(context, R.style.custom_dialog);
    }

    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public CommonListDialog create(@NonNull String title, @NonNull Map<String, String> rows) {
            final CommonListDialog dialog = new CommonListDialog(context);
            // Inflated with a null parent, so the layout_width and layout_height on the layout's
            // root are not applied at inflation.
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_common_list, null);
            TextView txvTitle = layout.findViewById(R.id.txv_title);
            txvTitle.setText(title);
            List<BaseKeyValue> items = new ArrayList<>();
            // An empty map gives an empty list and a dialog with only its title and button.
            for (Map.Entry<String, String> row : rows.entrySet()) {
                items.add(new BaseKeyValue(row.getKey(), row.getValue(), false));
            }
            RecyclerView recyclerView = layout.findViewById(R.id.recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setAdapter(new DialogKeyValueAdapter(items));
            // The lambda captures the final dialog created above, so the button dismisses this
            // same instance.
            layout.findViewById(R.id.txv_commit).setOnClickListener(v -> dialog.dismiss());
            dialog.setContentView(layout);
            dialog.setCanceledOnTouchOutside(true);
            return dialog;
        }
    }
}
