package net.meldarix.app.inventory.purchase;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.TextView;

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

    /** The first shown view under root whose text is the given one, or null. */
    static TextView withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the shown view with the text (or the nearest of its parents that takes a tap). */
    static void tap(View root, String text) {
        View view = withText(root, text);
        if (view == null) {
            fail("no shown view says " + text + ": " + shownTexts(root));
        }
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    static void tap(Activity activity, String text) {
        tap(activity.getWindow().getDecorView(), text);
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    static String texts(Activity activity) {
        return shownTexts(activity.getWindow().getDecorView()).toString();
    }

    static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Types into a field as a user does (the field has the focus while the text changes). */
    static void type(android.widget.EditText field, String text) {
        field.requestFocus();
        field.setText(text);
        idle();
    }

    /** Hands the result that a screen opened for a result finished with back to the screen that opened it. */
    static void returnResult(Activity caller, Activity called) {
        waitForFinish(called);
        shadowOf(caller).receiveResult(called.getIntent(), shadowOf(called).getResultCode(), shadowOf(called).getResultIntent());
        idle();
    }

    static void waitForFinish(Activity activity) {
        idle();
        if (!activity.isFinishing()) {
            fail(activity.getClass().getSimpleName() + " is still open: " + texts(activity));
        }
    }

    /** Taps the positive button of the alert shown last. */
    static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Turns the wheels of the picker shown last to these positions (as a user's scroll does) and submits it. */
    static void pick(int... positions) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View[] submit = {dialog.findViewById(R.id.tv_finish)};
        int[] wheel = {0};
        visit(dialog.getWindow().getDecorView(), v -> {
            if (v instanceof NumberPicker && wheel[0] < positions.length && v.getVisibility() == View.VISIBLE) {
                NumberPicker picker = (NumberPicker) v;
                int old = picker.getValue();
                picker.setValue(picker.getMinValue() + positions[wheel[0]++]);
                NumberPicker.OnValueChangeListener listener = shadowOf(picker).getOnValueChangeListener();
                if (listener != null) {
                    listener.onValueChange(picker, old, picker.getValue());
                }
            } else if (v instanceof Button && dialog.findViewById(R.id.tv_finish) == null) {
                submit[0] = (Button) v;
            }
        });
        submit[0].performClick();
        idle();
    }

    interface Visitor {
        void visit(View view);
    }

    static void visit(View view, Visitor visitor) {
        visitor.visit(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                visit(((ViewGroup) view).getChildAt(i), visitor);
            }
        }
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
