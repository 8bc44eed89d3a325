package net.meldarix.app.inventory.purchase;

import static org.junit.Assert.fail;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.List;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.adapter.MenuAdapter;
import net.meldarix.app.inventory.mvp.model.entity.MenuInfoEntity;
import net.meldarix.app.inventory.mvp.ui.activity.MainActivity;
import net.meldarix.app.inventory.testutil.AppTestCase;

import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Helpers of the purchase, BOM and processing tests; a tall screen shows a whole page of rows. */
@Config(qualifiers = "w400dp-h1600dp")
abstract class AreaTestCase extends AppTestCase {

    /** Signs in to the shop, opens the home menu and taps the entry with the title; returns the screen it starts. */
    protected Activity openMenu(String shopId, String title) {
        signIn(MOBILE, PASSWORD, shopId);
        MainActivity main = launch(MainActivity.class);
        View root = main.getWindow().getDecorView();
        RecyclerView menu = main.findViewById(R.id.rvMenuList);
        waitFor("menu entry " + title, () -> {
            List<MenuInfoEntity> entries = ((MenuAdapter) menu.getAdapter()).getData();
            for (int i = 0; i < entries.size(); i++) {
                if (title.equals(entries.get(i).getTitle()) && entries.get(i).getTargetIntent() != null) {
                    menu.scrollToPosition(i);
                }
            }
            return withText(root, title) != null;
        });
        View entry = withText(root, title);
        while (!entry.hasOnClickListeners()) {
            entry = (View) entry.getParent();
        }
        entry.performClick();
        return follow();
    }

    static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Hands the result that a screen opened for a result finished with back to the screen that opened it. */
    static void returnResult(Activity caller, Activity called) {
        waitForFinish(called);
        returnResult(caller, called.getIntent(), called);
    }

    static void waitForFinish(Activity activity) {
        idle();
        if (!activity.isFinishing()) {
            fail(activity.getClass().getSimpleName() + " is still open: " + screenText(activity));
        }
    }

    /** Taps the positive button of the alert shown last. */
    static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** The row of the list that shows the text (and fails when none does). */
    static View row(Activity activity, int listId, String text) {
        return row(activity.getWindow().getDecorView(), listId, text);
    }

    static View row(View root, int listId, String text) {
        RecyclerView list = root.findViewById(listId);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (withText(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text + ": " + shownTexts(list));
    }

    /** Scrolls the list to its last row, as a user's swipe does (which asks for the next page). */
    static void scrollToEnd(Activity activity, int listId) {
        RecyclerView list = activity.findViewById(listId);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idle();
    }
}
