package net.meldarix.app.inventory.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;

import java.time.Instant;
import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.mvp.model.entity.MenuInfoEntity;
import net.meldarix.app.inventory.mvp.ui.activity.MainActivity;
import net.meldarix.app.inventory.testutil.AppTestCase;

import org.robolectric.shadows.ShadowDialog;

/** Area 02's helpers: the home menu entries, the pickers, the seeded goods and batches. */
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

    /** Waits for the app to start a screen, checks which, and starts it. */
    Activity followTo(Class<? extends Activity> type) {
        Intent next = waitForStarted(type.getSimpleName());
        assertEquals(type.getName(), next.getComponent().getClassName());
        return follow(next);
    }

    /** Taps the row at this position of a list. */
    static void clickRow(Activity activity, int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        list.scrollToPosition(position);
        idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    /** Waits for the picker (it may open once its options are loaded), turns its wheel to this option and confirms it. */
    void pickWhenShown(int option) {
        waitFor("the picker", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_finish) != null);
        pick(option);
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
}
