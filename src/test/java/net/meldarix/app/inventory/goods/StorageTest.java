/*
 * Tests stocking goods in. The stockIn helper reaches the apple's stock-in screen by menu and
 * scan, then waits until the goods name, the default warehouse area and the supplier have all
 * loaded. The tests create a new batch, add to an existing batch chosen from the batch list, pick
 * a supplier from the supplier list, and check that quantity and price are validated. Results are
 * read from the server's store, and each screen opened to make a choice hands its answer back
 * through returnResult.
 */
package net.meldarix.app.inventory.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.activity.ResultActivity;
import net.meldarix.app.inventory.activity.SelectSupplierActivity;
import net.meldarix.app.inventory.activity.StorageActivity;
import net.meldarix.app.inventory.mvp.ui.activity.GoodsBatchListActivity;

import org.junit.Test;

public class StorageTest extends GoodsTestCase {

    /** The stock-in screen for the apple, reached by scanning it from the menu, with its detail, warehouses and suppliers loaded. */
    private Activity stockIn() {
        openMenu("商品入库");
        scan(APPLE_CODE);
        Activity storage = followTo(StorageActivity.class);
        waitFor("goods detail, warehouse and supplier", () -> text(storage, R.id.id_good_name).equals("红富士苹果")
                && text(storage, R.id.id_wareArea).equals("静安总仓-A区") && text(storage, R.id.id_supplierName).equals("阳光果业"));
        return storage;
    }

    @Test
    public void stockInGoodsAsANewBatch() {
        Activity storage = stockIn();
        type(storage, R.id.edit_batch_code, "NEW-01");
        type(storage, R.id.id_edit_num, "12");
        type(storage, R.id.edt_purchase_price, "3.5");
        click(storage, R.id.confirm_submit);
        Activity result = followTo(ResultActivity.class);
        // Scans the whole batch table for the typed code; if several rows matched, the last one
        // would win.
        JsonObject created = null;
        for (JsonElement e : server.store().table("goodsBatches")) {
            if (e.getAsJsonObject().get("batchCode").getAsString().equals("NEW-01")) {
                created = e.getAsJsonObject();
            }
        }
        // The new batch starts with the stocked 12 as its surplus, in area 11, the A area of the
        // default warehouse shown on the screen.
        assertEquals("12", created.get("surplus").getAsString());
        assertEquals("11", created.get("areaId").getAsString());
        // The price typed as 3.5 is stored with three decimals.
        assertEquals("3.500", created.get("purchasePrice").getAsString());
        assertTrue(shownTexts(result.getWindow().getDecorView()).contains("NEW-01"));
    }

    @Test
    public void addQuantityToAnExistingBatch() {
        Activity storage = stockIn();
        click(storage, R.id.select_storage);
        pickWhenShown(1);
        click(storage, R.id.rl_batch_code);
        Intent pick = waitForStarted("batch list");
        Activity batches = follow(pick);
        waitFor("batches", () -> ((android.support.v7.widget.RecyclerView) batches.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 2);
        // Row 1 is batch 502, whose code is then shown on the stock-in screen.
        clickRow(batches, R.id.recyclerView, 1);
        returnResult(storage, pick, batches);
        assertEquals("P20261205001", text(storage, R.id.id_batchselect));
        type(storage, R.id.id_edit_num, "5");
        click(storage, R.id.confirm_submit);
        followTo(ResultActivity.class);
        // Batch 502 held 30; adding 5 gives 35.
        assertEquals("35", batch("502").get("surplus").getAsString());
    }

    @Test
    public void pickASupplierFromAnIndexedList() {
        Activity storage = stockIn();
        click(storage, R.id.id_rl_supplier);
        Intent pick = waitForStarted("supplier list");
        Activity suppliers = follow(pick);
        assertEquals(SelectSupplierActivity.class, suppliers.getClass());
        // The supplier list fills asynchronously, so the supplier's row is waited for before it is
        // clicked.
        waitFor("suppliers", () -> withText(suppliers.getWindow().getDecorView(), "绿源农场") != null);
        withText(suppliers.getWindow().getDecorView(), "绿源农场").performClick();
        returnResult(storage, pick, suppliers);
        assertEquals("绿源农场", text(storage, R.id.id_supplierName));
    }

    @Test
    public void aNewBatchNeedsANonZeroQuantityAndAPrice() {
        Activity storage = stockIn();
        type(storage, R.id.id_edit_num, "0");
        click(storage, R.id.confirm_submit);
        // Validation runs in order: a zero quantity is refused before the missing price is
        // reported.
        assertEquals("入库数量不能为0", latestToast());
        type(storage, R.id.id_edit_num, "3");
        click(storage, R.id.confirm_submit);
        assertEquals("请填写进价", latestToast());
        // Neither refused submit added a batch, so the table keeps its six seeded rows.
        assertEquals(6, server.store().table("goodsBatches").size());
    }
}
