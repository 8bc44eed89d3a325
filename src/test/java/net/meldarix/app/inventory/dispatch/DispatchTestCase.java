package net.meldarix.app.inventory.dispatch;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.util.List;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.mvp.ui.activity.MainActivity;
import net.meldarix.app.inventory.testutil.AppTestCase;

import org.junit.Before;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Area 06 steps (on a phone-sized screen): open a menu entry, tap views and rows, read what a screen or dialog shows. */
@Config(qualifiers = "w360dp-h780dp")
public abstract class DispatchTestCase extends AppTestCase {

    /** ButterKnife lets a click through only after the last one's queued re-enable ran; a test may end first. */
    @Before
    public void enableClicks() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    /**
     * Starts a screen with the server held until the screen is up: on a device the answers to its
     * first requests come after its window is attached, and some screens click their own views then
     * (ButterKnife lets such a click through only once the window has run its queued work).
     */
    @Override
    protected <T extends Activity> T launch(Class<T> type, Intent intent) {
        synchronized (server) {
            return super.launch(type, intent);
        }
    }

    /** Signs in and taps the home menu entry with this title; returns the screen it starts. */
    protected Activity openMenu(String title) {
        signIn();
        MainActivity main = launch(MainActivity.class);
        RecyclerView menu = main.findViewById(R.id.rvMenuList);
        waitFor("menu entry " + title, () -> texts(main).contains(title) || scrollTo(menu, title));
        View entry = withText(menu, title);
        while (entry.getId() != R.id.llMenuView) {
            entry = (View) entry.getParent();
        }
        entry.performClick();
        return follow();
    }

    private boolean scrollTo(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            idle();
            if (withText(list, text) != null) {
                return true;
            }
        }
        return false;
    }

    protected void waitText(Activity screen, String text) {
        waitFor("\"" + text + "\" on " + screen.getClass().getSimpleName(), () -> texts(screen).contains(text));
    }

    /** Clicks the view with this id, which must be shown. */
    protected static void tap(Activity screen, int id) {
        assertTrue("view " + screen.getResources().getResourceEntryName(id) + " is shown", screen.findViewById(id).isShown());
        click(screen, id);
    }

    /** The row view of a list at a position, laid out. */
    protected static View row(Activity screen, int listId, int position) {
        RecyclerView list = screen.findViewById(listId);
        list.scrollToPosition(position);
        idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            fail("no row " + position + " in a list of " + list.getAdapter().getItemCount());
        }
        return holder.itemView;
    }

    /** Waits until a list holds this many rows. */
    protected void waitRows(Activity screen, int listId, int count) {
        RecyclerView list = screen.findViewById(listId);
        waitFor(count + " rows", () -> list.getAdapter().getItemCount() == count && list.getChildCount() > 0);
    }

    protected static List<String> rowTexts(Activity screen, int listId, int position) {
        return shownTexts(row(screen, listId, position));
    }

    /** Waits for a row of a list that shows this text (scrolling the list), and returns the row. */
    protected View rowWith(Activity screen, int listId, String text) {
        RecyclerView list = screen.findViewById(listId);
        View[] found = new View[1];
        waitFor("a row with " + text, () -> (found[0] = rowWithText(list, text)) != null);
        return found[0];
    }

    /** When the caller has opened the warehouse picker: taps the warehouse there and brings it back. */
    protected void pickWarehouse(Activity caller, String name) {
        Intent request = waitForStarted("the warehouse picker");
        Activity picker = follow(request);
        rowWith(picker, R.id.rv_warehouse, name).performClick();
        returnResult(caller, request, picker);
    }

    /** The texts of the dialog shown last. */
    protected static List<String> dialogTexts() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("a dialog is shown", dialog != null && dialog.isShowing());
        return shownTexts(dialog.getWindow().getDecorView());
    }

    /** Presses a button of the alert dialog shown last. */
    protected static void pressDialog(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        idle();
    }

    protected static void confirmDialog() {
        pressDialog(DialogInterface.BUTTON_POSITIVE);
    }

    protected static JsonObject stored(String table, String id) {
        return server.store().find(table, "id", id);
    }
}
