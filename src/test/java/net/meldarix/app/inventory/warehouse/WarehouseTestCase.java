package net.meldarix.app.inventory.warehouse;

import static org.junit.Assert.fail;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.List;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.mvp.ui.activity.MainActivity;
import net.meldarix.app.inventory.testutil.AppTestCase;

import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Area 05's steps: the home menu's entries, the rows of a list, the texts of a screen (a tall screen shows whole lists). */
@Config(qualifiers = "w400dp-h3000dp")
abstract class WarehouseTestCase extends AppTestCase {

    /** Signs in, opens the home menu and taps the entry with this title; returns the screen it opens. */
    Activity openFromMenu(String title) {
        signIn();
        MainActivity main = launch(MainActivity.class);
        RecyclerView menu = main.findViewById(R.id.rvMenuList);
        View[] entry = new View[1];
        waitFor("menu entry " + title, () -> {
            for (int i = 0; entry[0] == null && menu.getAdapter() != null && i < menu.getAdapter().getItemCount(); i++) {
                menu.scrollToPosition(i);
                idle();
                entry[0] = find(menu, title);
            }
            return entry[0] != null;
        });
        View view = entry[0];
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        return follow();
    }

    /**
     * Answers the picker the caller just opened: taps the warehouse row with this name and hands
     * the picker's result back to the caller, as the system does. Returns the picker.
     */
    Activity pickWarehouse(Activity caller, String name) {
        Intent request = waitForStarted("the warehouse picker");
        Activity picker = follow(request);
        waitFor("warehouse " + name, () -> find(picker.getWindow().getDecorView(), name) != null);
        clickRow(picker.findViewById(R.id.rv_warehouse), name);
        shadowOf(caller).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();
        return picker;
    }

    /** Taps a view and lets the main looper run (ButterKnife takes the next tap only after that). */
    static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** Turns the open picker's first wheel to this position and confirms it. */
    static void choose(int position) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        NumberPicker wheel = first(dialog.getWindow().getDecorView(), NumberPicker.class);
        wheel.setValue(wheel.getMinValue() + position);
        View finish = dialog.findViewById(R.id.tv_finish);
        if (finish == null) {
            finish = find(dialog.getWindow().getDecorView(), "确定");
        }
        finish.performClick();
        idle();
    }

    static <V extends View> V first(View root, Class<V> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                V found = first(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The shown TextView with exactly this text, or null. */
    static TextView find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static List<String> texts(Activity activity) {
        return shownTexts(activity.getWindow().getDecorView());
    }

    /** Taps the row that shows this text, once the list has laid out its latest data. */
    static void clickRow(RecyclerView list, String text) {
        for (int tries = 0; tries < 20; tries++) {
            idle();
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                if (find(row, text) != null && list.getChildAdapterPosition(row) != RecyclerView.NO_POSITION) {
                    row.performClick();
                    idle();
                    return;
                }
            }
        }
        fail("no row shows " + text);
    }
}
