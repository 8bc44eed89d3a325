package net.meldarix.app.inventory.dispatch;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.mvp.ui.activity.MainActivity;
import net.meldarix.app.inventory.testutil.AppTestCase;

import org.junit.Before;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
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

    protected static List<String> texts(Activity screen) {
        return shownTexts(screen.getWindow().getDecorView());
    }

    protected void waitText(Activity screen, String text) {
        waitFor("\"" + text + "\" on " + screen.getClass().getSimpleName(), () -> texts(screen).contains(text));
    }

    protected void waitToast(String text) {
        waitFor("toast " + text, () -> text.equals(latestToast()));
    }

    /** Types into a field as a user does: it takes the focus first. */
    protected static void type(View field, String text) {
        field.requestFocus();
        ((EditText) field).setText(text);
        idle();
    }

    /** The first shown view under root whose text is this. */
    protected static View withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected static void tap(Activity screen, int id) {
        View view = screen.findViewById(id);
        assertTrue("view " + screen.getResources().getResourceEntryName(id) + " is shown", view.isShown());
        view.performClick();
        idle();
    }

    protected static void tapText(Activity screen, String text) {
        View view = withText(screen.getWindow().getDecorView(), text);
        if (view == null) {
            fail("no \"" + text + "\" on " + texts(screen));
        }
        view.performClick();
        idle();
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
        waitFor("a row with " + text, () -> {
            for (int i = 0; i < list.getAdapter().getItemCount() && found[0] == null; i++) {
                list.scrollToPosition(i);
                idle();
                RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
                found[0] = holder == null || withText(holder.itemView, text) == null ? null : holder.itemView;
            }
            return found[0] != null;
        });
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

    /**
     * Turns the wheels of the picker shown last to these labels, in order, and submits (its own finish view, else its last button).
     */
    protected static void pick(String... labels) {
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<View> wheels = new ArrayList<>();
        List<View> buttons = new ArrayList<>();
        collectViews(root, wheels, buttons);
        for (int i = 0; i < labels.length; i++) {
            NumberPicker wheel = (NumberPicker) wheels.get(i);
            wheel.setValue(Arrays.asList(wheel.getDisplayedValues()).indexOf(labels[i]));
        }
        View finish = root.findViewById(R.id.tv_finish);
        (finish != null ? finish : buttons.get(buttons.size() - 1)).performClick();
        idle();
    }

    private static void collectViews(View view, List<View> wheels, List<View> buttons) {
        if (view instanceof NumberPicker) {
            if (view.isShown()) {
                wheels.add(view);
            }
        } else if (view instanceof Button) {
            buttons.add(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectViews(((ViewGroup) view).getChildAt(i), wheels, buttons);
            }
        }
    }

    /** Hands the result the started screen set back to the screen that started it for a result. */
    protected static void returnResult(Activity caller, Intent request, Activity callee) {
        ShadowActivity result = shadowOf(callee);
        shadowOf(caller).receiveResult(request, result.getResultCode(), result.getResultIntent());
        idle();
    }

    protected static JsonObject stored(String table, String id) {
        return server.store().find(table, "id", id);
    }
}
