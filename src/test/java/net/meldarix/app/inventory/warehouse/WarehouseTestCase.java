package net.meldarix.app.inventory.warehouse;

import static org.junit.Assert.fail;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.mvp.ui.activity.MainActivity;
import net.meldarix.app.inventory.testutil.AppTestCase;

import org.robolectric.annotation.Config;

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
                entry[0] = withText(menu, title);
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
        waitFor("warehouse " + name, () -> withText(picker.getWindow().getDecorView(), name) != null);
        clickRow(picker.findViewById(R.id.rv_warehouse), name);
        returnResult(caller, request, picker);
        return picker;
    }

    /** Taps the row that shows this text, once the list has laid out its latest data. */
    static void clickRow(RecyclerView list, String text) {
        for (int tries = 0; tries < 20; tries++) {
            idle();
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                if (withText(row, text) != null && list.getChildAdapterPosition(row) != RecyclerView.NO_POSITION) {
                    row.performClick();
                    idle();
                    return;
                }
            }
        }
        fail("no row shows " + text);
    }
}
