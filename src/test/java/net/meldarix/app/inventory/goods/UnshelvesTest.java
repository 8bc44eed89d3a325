/*
 * Drives the goods unshelving screen against the test server and checks the server's goods batch
 * rows afterwards. Each test reaches the screen through unshelveApple, which scans the apple from
 * the home menu and waits for its shelf count. It then picks a mode with chooseMode, or keeps the
 * default mode, fills the form and submits. pickDate confirms the date dialogs that the new-batch
 * path opens. Batch rows and screen helpers come from GoodsTestCase.
 */
package net.meldarix.app.inventory.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Duration;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.activity.ResultActivity;
import net.meldarix.app.inventory.activity.SelectSupplierActivity;
import net.meldarix.app.inventory.mvp.ui.activity.GoodsBatchListActivity;
import net.meldarix.app.inventory.mvp.ui.activity.UnshelvesActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class UnshelvesTest extends GoodsTestCase {

    /** Unshelving of the apple (70 on the shelves: 40 of batch 501, 30 of batch 502), reached by a scan from the menu. */
    private Activity unshelveApple() {
        openMenu("商品下架");
        scan(APPLE_CODE);
        Activity unshelves = followTo(UnshelvesActivity.class);
        // Waits until the shelf count ends in "70" (40 + 30), so the goods info has loaded before
        // any field is typed into.
        waitFor("the goods info", () -> text(unshelves, R.id.id_shelves_num).endsWith("70"));
        return unshelves;
    }

    private void chooseMode(Activity unshelves, int index) {
        click(unshelves, R.id.id_rl_unshelvesType);
        // The index counts entries in the mode chooser: 0 is the loss path with a reason and 2 is
        // the path back to stock into a new batch; the existing-batch test calls no chooseMode at
        // all.
        pickWhenShown(index);
    }

    private static void pickDate() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Advances the main looper by 600 ms so that delayed work posted after the dialog closes
        // runs before the next step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    @Test
    public void unshelveGoodsToLoss() {
        Activity unshelves = unshelveApple();
        chooseMode(unshelves, 0);
        type(unshelves, R.id.id_unshelves_num, "10");
        type(unshelves, R.id.id_reason, "破损");
        click(unshelves, R.id.txv_confirm_submit);
        Activity result = followTo(ResultActivity.class);
        // Unshelving 10 to loss takes them off the shelf only: batch 501 goes from 40 to 30 on the
        // shelves, and its surplus reads 100.
        assertEquals("30", batch("501").get("shelvesNum").getAsString());
        assertEquals("100", batch("501").get("surplus").getAsString());
        // The typed reason must reach the result screen's text.
        assertTrue(shownTexts(result.getWindow().getDecorView()).contains("破损"));
    }

    @Test
    public void unshelveGoodsBackToStockIntoAnExistingBatch() {
        Activity unshelves = unshelveApple();
        click(unshelves, R.id.batch_code);
        // The started intent is kept so that returnResult can answer that exact request with the
        // list's result.
        Intent pick = waitForStarted("batch list");
        Activity batches = follow(pick);
        assertEquals(GoodsBatchListActivity.class, batches.getClass());
        // The apple has two batches (501 and 502), so the list is ready once the adapter holds 2
        // rows.
        waitFor("the batches", () -> ((RecyclerView) batches.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 2);
        // Row 1 is the second batch; the assertions below show that it is 502.
        clickRow(batches, R.id.recyclerView, 1);
        returnResult(unshelves, pick, batches);
        type(unshelves, R.id.id_unshelves_num, "5");
        click(unshelves, R.id.txv_confirm_submit);
        followTo(ResultActivity.class);
        // Five units go back into batch 502: its shelf count drops from 30 to 25, and its surplus
        // then reads 35.
        assertEquals("35", batch("502").get("surplus").getAsString());
        assertEquals("25", batch("502").get("shelvesNum").getAsString());
    }

    @Test
    public void unshelveGoodsBackToStockIntoANewBatch() {
        Activity unshelves = unshelveApple();
        chooseMode(unshelves, 2);
        click(unshelves, R.id.rl_warehouse);
        // Entry 1 of the warehouse chooser must label the field with the expected warehouse and
        // shelf text.
        pickWhenShown(1);
        assertEquals("静安前店仓-前店货架", text(unshelves, R.id.txv_house));
        click(unshelves, R.id.ll_supplier);
        Intent pick = waitForStarted("supplier list");
        Activity suppliers = follow(pick);
        assertEquals(SelectSupplierActivity.class, suppliers.getClass());
        waitFor("suppliers", () -> withText(suppliers.getWindow().getDecorView(), "北方饮品") != null);
        withText(suppliers.getWindow().getDecorView(), "北方饮品").performClick();
        returnResult(unshelves, pick, suppliers);
        click(unshelves, R.id.ll_create);
        // The create step asks for two dates in turn, and each is confirmed as offered.
        pickDate();
        pickDate();
        type(unshelves, R.id.id_unshelves_num, "8");
        type(unshelves, R.id.edt_inprice, "3.2");
        type(unshelves, R.id.edt_batch_num, "BACK-01");
        click(unshelves, R.id.txv_confirm_submit);
        followTo(ResultActivity.class);
        // The loop keeps the last row whose code matches; if none matches, created stays null and
        // the next assertion fails with a NullPointerException.
        JsonObject created = null;
        for (JsonElement e : server.store().table("goodsBatches")) {
            if (e.getAsJsonObject().get("batchCode").getAsString().equals("BACK-01")) {
                created = e.getAsJsonObject();
            }
        }
        assertEquals("8", created.get("surplus").getAsString());
        assertEquals("北方饮品", created.get("supplier").getAsString());
        // The area id comes from the warehouse entry picked above.
        assertEquals("21", created.get("areaId").getAsString());
        // The 8 units of the new batch come off batch 501's shelf: 40 − 8 = 32.
        assertEquals("32", batch("501").get("shelvesNum").getAsString());
    }

    @Test
    public void backingOutOfTheSupplierListKeepsTheScreen() {
        Activity unshelves = unshelveApple();
        chooseMode(unshelves, 2);
        click(unshelves, R.id.ll_supplier);
        Intent pick = waitForStarted("supplier list");
        Activity suppliers = follow(pick);
        // Backing out of the supplier list sends no choice, so the unshelving screen must stay
        // open with an empty supplier.
        suppliers.onBackPressed();
        returnResult(unshelves, pick, suppliers);
        assertFalse(unshelves.isFinishing());
        assertEquals("", text(unshelves, R.id.txv_supplier));
    }

    @Test
    public void unshelvingMoreThanIsShelvedShowsTheServersRefusal() {
        Activity unshelves = unshelveApple();
        chooseMode(unshelves, 0);
        // 71 is one more than the 70 shelved in all, so the server refuses the request.
        type(unshelves, R.id.id_unshelves_num, "71");
        click(unshelves, R.id.txv_confirm_submit);
        waitForToast("下架数量超过上架数量");
        // After the refusal batch 501 still has its 40 on the shelves.
        assertEquals("40", batch("501").get("shelvesNum").getAsString());
    }
}
