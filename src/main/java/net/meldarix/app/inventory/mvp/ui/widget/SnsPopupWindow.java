/*
 * Builds its whole menu in the constructor: two ActionItem objects from string resources, and a
 * horizontal row of TextViews. Each TextView's tag is its item's index in actionItems.
 * showPopupWindow measures that row to place it left of the anchor, or closes the menu if it is
 * already open. onClick maps a tapped view back through its tag to the item it reports.
 */
package net.meldarix.app.inventory.mvp.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.meldarix.app.inventory.R;

/**
 * A row's "more" menu: the actions 清空 (index 0) and 删除 (index 1) side by side, shown to the
 * left of the view that was tapped. A tap on an action closes the menu and reports the action
 * and its index.
 */
public class SnsPopupWindow extends PopupWindow implements View.OnClickListener {

    public interface OnItemClickListener {
        void onItemClick(ActionItem item, int position);
    }

    /**
     * Order here defines each action's index, which is also stored as each view's tag.
     */
    private final List<ActionItem> actionItems = new ArrayList<>();
    private OnItemClickListener mItemClickListener;

    public SnsPopupWindow(Context context) {
        super(context);
        actionItems.add(new ActionItem(context.getText(R.string.sns_popup_clear)));
        actionItems.add(new ActionItem(context.getText(R.string.sns_popup_delete)));

        // 12dp in pixels. Each action gets 12dp of padding at top and bottom and 24dp at left and
        // right.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        LinearLayout menu = new LinearLayout(context);
        menu.setOrientation(LinearLayout.HORIZONTAL);
        menu.setBackgroundColor(context.getResources().getColor(R.color.sns_popup_background));
        for (int i = 0; i < actionItems.size(); i++) {
            ActionItem item = actionItems.get(i);
            TextView itemView = new TextView(context);
            itemView.setText(item.mTitle);
            itemView.setTextColor(context.getResources().getColor(R.color.sns_popup_text));
            itemView.setGravity(Gravity.CENTER);
            itemView.setPadding(2 * padding, padding, 2 * padding, padding);
            // The item's drawable goes left of its label; a null drawable leaves text only.
            itemView.setCompoundDrawablesWithIntrinsicBounds(item.mDrawable, null, null, null);
            // onClick reads this index back, so the views and actionItems must stay in the same
            // order.
            itemView.setTag(i);
            itemView.setOnClickListener(this);
            menu.addView(itemView);
        }
        setContentView(menu);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable plus outside-touchable, with a background set, lets a touch outside or the
        // back key close the menu.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setmItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    /**
     * Shows the menu to the left of anchor, centred on it vertically; a second call while it is
     * showing closes it.
     */
    public void showPopupWindow(View anchor) {
        if (isShowing()) {
            dismiss();
            return;
        }
        View content = getContentView();
        // The menu is not laid out before it first shows, so it is measured here with no limits to
        // learn its natural size.
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        // For an anchor at (600, 400) that is 80 tall and a 300x60 menu, the menu goes to (300,
        // 410). Its right edge then meets the anchor's left edge.
        showAtLocation(anchor, Gravity.NO_GRAVITY, location[0] - content.getMeasuredWidth(),
                location[1] + (anchor.getHeight() - content.getMeasuredHeight()) / 2);
    }

    @Override
    public void onClick(View v) {
        // Dismisses before reporting, so the listener runs after this menu has been told to close.
        dismiss();
        int position = (Integer) v.getTag();
        if (mItemClickListener != null) {
            mItemClickListener.onItemClick(actionItems.get(position), position);
        }
    }
}
