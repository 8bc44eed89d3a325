/*
 * Shows a list of named entries grouped by their sort letters, with a letter header on the first
 * row of each group. The header decision scans the list through getPositionForLetter, and
 * getLetterAt gives a row's letter, so callers can map between letters and positions. A tapped
 * row's bean goes to the listener set with setOnSortClickListener. setSelectedPosition highlights
 * one row by redrawing the list.
 */
package net.meldarix.app.inventory.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.entity.SortModel;

public class SortAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<SortModel> models;
    /**
     * -1 matches no row, so nothing is highlighted until setSelectedPosition is called.
     */
    private int selectedPosition = -1;//选中的position，默认没有选中

    /**
     * The click handler calls this directly, so it must be set before any row is tapped.
     */
    private OnSortClickListener listener;

    public void setOnSortClickListener(OnSortClickListener listener) {
        this.listener = listener;
    }

    public interface OnSortClickListener {
        void onSortClick(Object bean);
    }


    @Override
    public int getItemCount() {
        return models == null ? 0 : models.size();
    }

    public SortAdapter(Context context, List<SortModel> models) {
        this.context = context;
        this.models = models;
    }


    /**
     * Scans linearly, comparing each model's upper-cased first sort letter with the given char
     * code, and returns the first match or -1. With sort letters 'a', 'A', 'B', asking for 'A'
     * (65) returns 0. Each model needs a non-empty sort-letter string, because charAt(0) is read.
     */
    public int getPositionForLetter(int letter) {
        for (int i=0; i < getItemCount(); i++) {
            char firstLetter = models.get(i).getSortLetters().toUpperCase().charAt(0);
            if (firstLetter == letter) return i;
        }
        return -1;
    }

    /**
     * Returns the first char as stored, without the upper-casing that getPositionForLetter
     * applies.
     */
    public int getLetterAt(int position) {
        char firstLetter = models.get(position).getSortLetters().charAt(0);
        return firstLetter;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        LetterViewHolder letterViewHolder = (LetterViewHolder) holder;
        int firstLetter = models.get(position).getSortLetters().toUpperCase().charAt(0);
        letterViewHolder.letterTv.setVisibility(View.GONE);
        // The header shows only on the first row with this upper-cased letter, so rows sharing a
        // letter must sit together for each group to get one header; every bind rescans from the
        // top.
        if (position == getPositionForLetter(firstLetter)) {
            letterViewHolder.letterTv.setVisibility(View.VISIBLE);
            letterViewHolder.letterTv.setText(models.get(position).getSortLetters());
        } else {
            letterViewHolder.letterTv.setVisibility(View.GONE);
        }

        letterViewHolder.nameTv.setText(models.get(position).getName());

        // Every bind sets one of the two backgrounds, so a recycled row drops an old highlight.
        if (selectedPosition != position) {
            letterViewHolder.nameTv.setBackgroundResource(R.drawable.touch_bg);
        } else {
            letterViewHolder.nameTv.setBackgroundColor(context.getResources().getColor(R.color.color_f1f6f9));
        }

        letterViewHolder.nameTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSortClick(models.get(position).getBean());
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.index_acitivity_rv_item, parent, false);
        // 设置水波纹效果
        TypedValue typedValue = new TypedValue();
        // The item root gets the theme's selectableItemBackground, resolved to a resource id with
        // references followed.
        context.getTheme().resolveAttribute(R.attr.selectableItemBackground, typedValue, true);
        view.setBackgroundResource(typedValue.resourceId);
        return new LetterViewHolder(view);
    }

    /**
     * 设置选中的item并刷新背景色
     * @param selectedPosition
     */
    public void setSelectedPosition(int selectedPosition) {
        // Redraws all rows so both the old and the new selection update.
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    class LetterViewHolder extends RecyclerView.ViewHolder{

        private TextView letterTv;
        private TextView nameTv;

        public LetterViewHolder(View itemView) {
            super(itemView);
            letterTv = (TextView) itemView.findViewById(R.id.indext_activity_rv_item_letter);
            nameTv = (TextView) itemView.findViewById(R.id.indext_activity_rv_item_name);
        }
    }


}
