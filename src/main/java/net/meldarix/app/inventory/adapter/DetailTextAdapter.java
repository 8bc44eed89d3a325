/*
 * Shows a list of key/value text pairs, each drawn from a DetailTextBean with optional text size,
 * colour, alignment and single-line settings. The adapter keeps its own list, which the
 * constructor and setData fill through replaceItems; setData also refreshes the view. Each view
 * holder records the layout's own text sizes and colours when it is created, and onBindViewHolder
 * returns to those whenever a bean leaves a setting at -1.
 */
package net.meldarix.app.inventory.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.entity.DetailTextBean;
import net.meldarix.app.inventory.mvp.ui.utils.InventoryUtils;

/**
 * 详情键值对
 */
public class DetailTextAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Holds its own copy. Later changes to the caller's list only show after setData.
     */
    private List<DetailTextBean> items = new ArrayList<>();

    public DetailTextAdapter(Context context, List<DetailTextBean> items) {
        this.context = context;
        replaceItems(items);
    }

    /**
     * Replaces the copy and redraws all rows; call this after changing the source list.
     */
    public void setData(List<DetailTextBean> items) {
        replaceItems(items);
        notifyDataSetChanged();
    }

    private void replaceItems(List<DetailTextBean> items) {
        this.items.clear();
        // Null or empty input leaves the list empty rather than failing.
        if (items != null && items.size() > 0) {
            this.items.addAll(items);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_detail_text, parent, false);
        return new DetailViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final DetailViewHolder viewHolder = (DetailViewHolder) holder;
        final DetailTextBean bean = items.get(position);

        viewHolder.keyTv.setText(bean.getKeyStr());
        viewHolder.valueTv.setText(bean.getValueStr());

        // -1 means keep the layout default. A recycled view gets the layout default back instead
        // of a size or colour set for an earlier bean.
        if (bean.getKeySize() > -1) {
            // Bean sizes are in dp and converted to pixels, so they are set in pixel units, the
            // same units as the defaults recorded from getTextSize.
            viewHolder.keyTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, InventoryUtils.dpToPx(context, bean.getKeySize()));
        } else {
            viewHolder.keyTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, viewHolder.defaultKeySize);
        }
        if (bean.getValueSize() > -1) {
            viewHolder.valueTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, InventoryUtils.dpToPx(context, bean.getValueSize()));
        } else {
            viewHolder.valueTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, viewHolder.defaultValueSize);
        }

        if (bean.getKeyColor() > -1) {
            // Bean colours are colour resource ids resolved through getResources, while the
            // fallback is the full ColorStateList from the layout, keeping any state-dependent
            // colours.
            viewHolder.keyTv.setTextColor(context.getResources().getColor(bean.getKeyColor()));
        } else {
            viewHolder.keyTv.setTextColor(viewHolder.defaultKeyColors);
        }
        if (bean.getValueColor() > -1) {
            viewHolder.valueTv.setTextColor(context.getResources().getColor(bean.getValueColor()));
        } else {
            viewHolder.valueTv.setTextColor(viewHolder.defaultValueColors);
        }

        // Alignment and single-line mode are set in both branches, so a recycled view does not
        // keep the previous bean's setting.
        if (bean.isRight()) {
            viewHolder.valueTv.setGravity(Gravity.RIGHT);
        } else {
            viewHolder.valueTv.setGravity(Gravity.LEFT);
        }

        if (bean.isOnlyOneLine())
            viewHolder.valueTv.setSingleLine();
        else
            viewHolder.valueTv.setSingleLine(false);

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    private static class DetailViewHolder extends RecyclerView.ViewHolder {

        private TextView keyTv;
        private TextView valueTv;
        private float defaultKeySize;
        private float defaultValueSize;
        private ColorStateList defaultKeyColors;
        private ColorStateList defaultValueColors;

        public DetailViewHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        private void bindViews(View view) {
            keyTv = (TextView) view.findViewById(R.id.key_tv);
            valueTv = (TextView) view.findViewById(R.id.value_tv);
            // Read right after lookup and before any bind changes them, so these are the layout's
            // own values.
            defaultKeySize = keyTv.getTextSize();
            defaultValueSize = valueTv.getTextSize();
            defaultKeyColors = keyTv.getTextColors();
            defaultValueColors = valueTv.getTextColors();
        }
    }
}
