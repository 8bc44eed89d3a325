package net.meldarix.app.inventory.material;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.mvp.ui.activity.MainActivity;
import net.meldarix.app.inventory.testutil.AppTestCase;

import org.robolectric.shadows.ShadowDialog;

/** Area 04's test helpers: the home menu, lists and texts of the material screens. */
abstract class MaterialTestCase extends AppTestCase {

    /** Signs in, opens the home menu and taps the entry with this title; returns the screen it starts. */
    protected Activity openFromMenu(String title) {
        signIn();
        MainActivity main = launch(MainActivity.class);
        RecyclerView menu = main.findViewById(R.id.rvMenuList);
        View[] entry = new View[1];
        waitFor("menu entry " + title, () -> (entry[0] = menuEntry(menu, title)) != null);
        entry[0].performClick();
        return follow();
    }

    private static View menuEntry(RecyclerView menu, String title) {
        for (int i = 0; menu.getAdapter() != null && i < menu.getAdapter().getItemCount(); i++) {
            View row = row(menu, i);
            TextView entry = row == null ? null : row.findViewById(R.id.txvMenuTitle);
            if (entry != null && title.equals(entry.getText().toString())) {
                return row;
            }
        }
        return null;
    }

    /** The row at this adapter position, scrolled into view. */
    protected static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /** The first shown TextView under root after the view given (in layout order) whose text is this, or null. */
    protected static TextView withText(View root, String text, View after) {
        List<View> all = new ArrayList<>();
        shown(root, all);
        for (int i = after == null ? 0 : all.indexOf(after) + 1; i < all.size(); i++) {
            if (all.get(i) instanceof TextView && text.equals(((TextView) all.get(i)).getText().toString())) {
                return (TextView) all.get(i);
            }
        }
        return null;
    }

    private static void shown(View view, List<View> out) {
        if (view.getVisibility() == View.VISIBLE) {
            out.add(view);
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                shown(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /**
     * Taps the innermost list row that shows this text (the last one shown) under root: a screen,
     * or a list, which is scrolled to the row.
     */
    protected static void tapRow(View root, String text) {
        idle();
        if (root instanceof RecyclerView) {
            root = rowWithText((RecyclerView) root, text);
            assertNotNull("no row shows " + text, root);
        }
        View view = null;
        for (View found = withText(root, text); found != null; found = withText(root, text, found)) {
            view = found;
        }
        assertNotNull("no row shows " + text, view);
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    /** The dialog (or picker) shown last. */
    protected static Dialog dialog() {
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog shown", dialog);
        return dialog;
    }
}
