package net.meldarix.app.inventory.warehouse;

import static org.junit.Assert.fail;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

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
        waitFor("the menu", () -> menu.getAdapter() != null && menu.getAdapter().getItemCount() > 0);
        View entry = null;
        for (int i = 0; entry == null && i < menu.getAdapter().getItemCount(); i++) {
            menu.scrollToPosition(i);
            idle();
            entry = find(menu, title);
        }
        if (entry == null) {
            fail("no menu entry " + title);
        }
        while (!entry.hasOnClickListeners()) {
            entry = (View) entry.getParent();
        }
        entry.performClick();
        return follow();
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

    /** Taps the row that shows this text. */
    static void clickRow(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (find(row, text) != null) {
                row.performClick();
                idle();
                return;
            }
        }
        fail("no row shows " + text);
    }
}
