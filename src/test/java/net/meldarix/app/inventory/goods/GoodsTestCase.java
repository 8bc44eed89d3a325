package net.meldarix.app.inventory.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonObject;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.mvp.model.entity.MenuInfoEntity;
import net.meldarix.app.inventory.mvp.ui.activity.MainActivity;
import net.meldarix.app.inventory.testutil.AppTestCase;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Area 02's helpers: the home menu entries, the scanner's broadcast, the seeded goods and batches. */
public abstract class GoodsTestCase extends AppTestCase {

    /** Seeded goods of shop 101: an apple (2 batches, 15 days' shelf life) and a weighed grape. */
    static final String APPLE = "1001";
    static final String APPLE_CODE = "6901234567892";
    static final String BANANA_CODE = "6901234567908";

    /** Signs in, opens the home menu and taps the entry with this title; returns the screen it opens. */
    Activity openMenu(String title) {
        signIn();
        MainActivity main = launch(MainActivity.class);
        RecyclerView menu = main.findViewById(R.id.rvMenuList);
        int[] at = {-1};
        waitFor("menu entry " + title, () -> {
            List<?> entries = ((BaseQuickAdapter<?, ?>) menu.getAdapter()).getData();
            for (int i = 0; i < entries.size(); i++) {
                if (title.equals(((MenuInfoEntity) entries.get(i)).getTitle())) {
                    at[0] = i;
                }
            }
            return at[0] >= 0;
        });
        menu.scrollToPosition(at[0]);
        idle();
        menu.findViewHolderForAdapterPosition(at[0]).itemView.findViewById(R.id.llMenuView).performClick();
        return follow();
    }

    /** The shown TextView under root whose text is exactly this, or null. */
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

    /** The handheld's scan key: the scanner service broadcasts the code it read. */
    static void scan(String code) {
        Intent intent = new Intent("com.sunmi.scanner.ACTION_DATA_CODE_RECEIVED");
        intent.putExtra("data", code);
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        idle();
    }

    /** Waits for the app to start a screen, checks which, and starts it. */
    Activity followTo(Class<? extends Activity> type) {
        Intent next = waitForStarted(type.getSimpleName());
        assertEquals(type.getName(), next.getComponent().getClassName());
        return follow(next);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** Taps the row at this position of a list. */
    static void clickRow(Activity activity, int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        list.scrollToPosition(position);
        idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    /** Hands the result the callee set back to its caller, as the system does when the callee finishes. */
    static void returnResult(Activity caller, Intent started, Activity callee) {
        assertTrue("the picked screen closes", callee.isFinishing());
        shadowOf(caller).receiveResult(started, shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
        idle();
    }

    /** Turns the shown picker's wheel to the value (wheels counted from 0) as a finger would. */
    void turnWheel(int wheel, int value) {
        waitFor("the picker", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_finish) != null);
        List<NumberPicker> wheels = new ArrayList<>();
        collectWheels(ShadowDialog.getLatestDialog().getWindow().getDecorView(), wheels);
        NumberPicker picker = wheels.get(wheel);
        int old = picker.getValue();
        picker.setValue(value);
        shadowOf(picker).getOnValueChangeListener().onValueChange(picker, old, value);
    }

    private static void collectWheels(View view, List<NumberPicker> out) {
        if (view instanceof NumberPicker) {
            out.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectWheels(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Confirms the shown picker. */
    static void confirmPicker() {
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_finish).performClick();
        idle();
    }

    /** Lets a wall-clock second pass: the screens ignore a tap within a second of the one before. */
    static void aSecondLater() {
        long end = Instant.now().toEpochMilli() + 1100;
        while (Instant.now().toEpochMilli() < end) {
            idle();
        }
    }

    JsonObject batch(String batchId) {
        JsonObject b = server.store().find("goodsBatches", "batchId", batchId);
        if (b == null) {
            fail("no batch " + batchId);
        }
        return b;
    }

    void waitForToast(String text) {
        waitFor("toast " + text, () -> text.equals(latestToast()));
    }
}
