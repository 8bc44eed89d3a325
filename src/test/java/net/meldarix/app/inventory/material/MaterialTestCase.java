package net.meldarix.app.inventory.material;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.mvp.ui.activity.MainActivity;
import net.meldarix.app.inventory.testutil.AppTestCase;

import org.robolectric.shadows.ShadowActivity;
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

    /** The row of a list that shows this text (the list scrolled to it), or null. */
    protected static View rowWithText(RecyclerView list, String text) {
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            if (row != null && withText(row, text) != null) {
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

    /** The first shown view under root whose text is this text, or null. */
    protected static TextView withText(View root, String text) {
        return withText(root, text, null);
    }

    /** The first such view after the view given (in layout order), or null. */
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

    /** Turns the (first) wheel of the picker shown last to this option and confirms it. */
    protected static void pick(int option) {
        View root = dialog().getWindow().getDecorView();
        List<View> views = new ArrayList<>();
        shown(root, views);
        for (View view : views) {
            if (view instanceof NumberPicker) {
                ((NumberPicker) view).setValue(option);
                break;
            }
        }
        root.findViewById(R.id.tv_finish).performClick();
        idle();
    }

    /** Sets the date of the date dialog shown last and confirms it. */
    protected static void pickDate(int year, int month, int day) {
        DatePickerDialog picker = (DatePickerDialog) dialog();
        picker.updateDate(year, month - 1, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Types into a field as a user does: it takes the focus first (some screens watch a field only while focused). */
    protected static void type(Activity activity, int id, String text) {
        EditText field = activity.findViewById(id);
        field.requestFocus();
        field.setText(text);
        idle();
    }

    /** Hands the result that the called screen set back to its caller, as the system does when it finishes. */
    protected static void returnResult(Activity caller, Intent started, Activity called) {
        ShadowActivity result = shadowOf(called);
        assertTrue(called.isFinishing());
        shadowOf(caller).receiveResult(started, result.getResultCode(), result.getResultIntent());
        idle();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static List<String> texts(Activity activity) {
        return shownTexts(activity.getWindow().getDecorView());
    }
}
