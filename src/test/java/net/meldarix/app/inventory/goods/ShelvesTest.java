/*
 * Tests putting a batch on shelves. Each case reaches the shelving screen for the apple's first
 * batch by menu, scan and batch list; the goods' current shelf comes preselected there. The tests
 * cover a shelving that changes the shelf and moves 30 units, the refusal of more than the batch
 * holds, and a batch with no stock that never opens the screen.
 */
package net.meldarix.app.inventory.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.activity.ResultActivity;
import net.meldarix.app.inventory.activity.ShelvesActivity;
import net.meldarix.app.inventory.mvp.ui.activity.GoodsBatchListActivity;

import org.junit.Test;

public class ShelvesTest extends GoodsTestCase {

    /** Shelving of the apple's first batch (501: 100 in stock), reached by a scan from the menu. */
    private Activity shelveFirstBatch() {
        openMenu("商品上架");
        scan(APPLE_CODE);
        Activity batches = followTo(GoodsBatchListActivity.class);
        waitFor("the batches", () -> ((RecyclerView) batches.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 2);
        clickRow(batches, R.id.recyclerView, 0);
        Activity shelves = followTo(ShelvesActivity.class);
        // Waiting for the preselected shelf name makes sure the shelf data has loaded before the
        // picker is opened.
        waitFor("the goods' shelf", () -> text(shelves, R.id.shelvesselect_tv).equals("生鲜货架-第一层"));
        return shelves;
    }

    @Test
    public void shelveAQuantityOfABatchOntoAChosenShelf() {
        Activity shelves = shelveFirstBatch();
        click(shelves, R.id.shelvesselect_ll);
        // Option 1 of the picker is the upper shelf of the beverage rack, as the next check shows.
        pickWhenShown(1);
        assertEquals("饮料货架-上层", text(shelves, R.id.shelvesselect_tv));
        type(shelves, R.id.input_num_et, "30");
        // Without this pause the confirm tap would fall within a second of the picker's confirm,
        // and the screen ignores such taps.
        aSecondLater();
        click(shelves, R.id.bottom_ensure_tv);
        Activity result = followTo(ResultActivity.class);
        // Shelving 30 of 100 leaves a surplus of 70, and shelvesNum must read 70 as well.
        assertEquals("70", batch("501").get("surplus").getAsString());
        assertEquals("70", batch("501").get("shelvesNum").getAsString());
        assertTrue(shownTexts(result.getWindow().getDecorView()).contains("饮料货架-上层"));
    }

    @Test
    public void shelvingMoreThanTheBatchHoldsIsRefused() {
        Activity shelves = shelveFirstBatch();
        // 101 is one more than the batch's 100.
        type(shelves, R.id.input_num_et, "101");
        click(shelves, R.id.bottom_ensure_tv);
        assertEquals("上架数量不能大于库存", latestToast());
        assertEquals("100", batch("501").get("surplus").getAsString());
    }

    @Test
    public void aBatchWithNoStockLeftCannotBeShelved() {
        // Setting the seeded surplus to zero before the app loads leaves the first batch empty.
        batch("501").addProperty("surplus", "0");
        openMenu("商品上架");
        scan(APPLE_CODE);
        Activity batches = followTo(GoodsBatchListActivity.class);
        waitFor("the batches", () -> ((RecyclerView) batches.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 2);
        clickRow(batches, R.id.recyclerView, 0);
        // Tapping the empty batch must show the no-batch-data toast instead of opening the
        // shelving screen.
        assertEquals("暂无批次数据", latestToast());
        assertNull(nextStarted());
    }
}
