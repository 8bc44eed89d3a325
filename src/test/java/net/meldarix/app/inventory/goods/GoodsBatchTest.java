/*
 * Covers the batch list of one goods and the batch details screen. The appleBatches helper reaches
 * the apple's batch list through the stock list and waits until both batches and the stock figure
 * are shown. From there the tests check the summary, the details dialog, filtering by batch code
 * or by production date, opening one batch and its job menu. The last test checks that goods with
 * nothing shelved cannot be unshelved.
 */
package net.meldarix.app.inventory.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import java.util.Calendar;
import java.util.List;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.activity.ConsumeActivity;
import net.meldarix.app.inventory.mvp.ui.activity.GoodsBatchDetailsActivity;
import net.meldarix.app.inventory.mvp.ui.activity.GoodsBatchListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class GoodsBatchTest extends GoodsTestCase {

    /**
     * Counts the adapter's items rather than visible children, so rows off screen still count.
     */
    private static int rows(Activity activity) {
        return ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter().getItemCount();
    }

    /** The apple's batch list, reached from the goods stock list. */
    private Activity appleBatches() {
        Activity list = openMenu("商品库存");
        waitFor("the goods", () -> withText(list.getWindow().getDecorView(), "红富士苹果") != null);
        clickRow(list, R.id.id_rl_goods, 0);
        Activity batches = followTo(GoodsBatchListActivity.class);
        // Waits for both the two rows and the stock figure, so no test starts on a half-loaded
        // screen.
        waitFor("the apple's two batches", () -> rows(batches) == 2 && text(batches, R.id.txv_stock).equals("200个"));
        return batches;
    }

    @Test
    public void viewAGoodsBatchesWithSummaryDetailsAndFilter() {
        Activity batches = appleBatches();
        assertEquals("2", text(batches, R.id.txv_batch_num));
        click(batches, R.id.txv_more);
        List<String> details = shownTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(details.toString(), details.contains("查看详情") && details.contains("红富士苹果"));
        ShadowDialog.getLatestDialog().dismiss();
        click(batches, R.id.toolbar_right_img);
        // Typing a fragment of one batch's code and confirming must leave that batch alone in the
        // list.
        type(batches, R.id.filter_batch, "1205");
        click(batches, R.id.filter_confrim);
        assertEquals(1, rows(batches));
        assertTrue(shownTexts(batches.getWindow().getDecorView()).contains("P20261205001"));
    }

    @Test
    public void aDatePickedAfterAResetFiltersAgain() {
        Activity batches = appleBatches();
        click(batches, R.id.toolbar_right_img);
        // Resetting before the date is picked checks that filtering still works after a reset has
        // cleared it.
        click(batches, R.id.filter_canel);
        click(batches, R.id.filter_rl_time);
        // The production date comes from a fixed instant read in the local time zone; Calendar
        // months start at 0, so one is added before the picker gets the month.
        Calendar produced = Calendar.getInstance();
        produced.setTimeInMillis(1764892800000L);
        pickDate(produced.get(Calendar.YEAR), produced.get(Calendar.MONTH) + 1, produced.get(Calendar.DAY_OF_MONTH));
        click(batches, R.id.filter_confrim);
        assertEquals(1, rows(batches));
        assertTrue(shownTexts(batches.getWindow().getDecorView()).contains("P20261205001"));
    }

    @Test
    public void viewOneBatchAndStartAJobForIt() {
        Activity batches = appleBatches();
        clickRow(batches, R.id.recyclerView, 0);
        Activity details = followTo(GoodsBatchDetailsActivity.class);
        waitFor("the goods rows", () -> shownTexts(details.getWindow().getDecorView()).contains("红富士苹果"));
        // The detail header must show 100 and 70 for this batch, both taken from the seeded batch
        // data.
        assertEquals("100", text(details, R.id.txv_title1));
        assertEquals("70", text(details, R.id.txv_title2));
        // Menu row 3 starts the loss screen, which is checked by following to it.
        clickRow(details, R.id.rvMenu, 3);
        followTo(ConsumeActivity.class);
    }

    @Test
    public void goodsWithNothingOnTheShelvesCannotBeUnshelved() {
        Activity list = openMenu("商品库存");
        waitFor("the goods", () -> ((RecyclerView) list.findViewById(R.id.id_rl_goods)).getAdapter().getItemCount() == 4);
        // Row 1 of the stock list is the banana, confirmed by waiting for its batch before going
        // on.
        clickRow(list, R.id.id_rl_goods, 1);
        Activity batches = followTo(GoodsBatchListActivity.class);
        waitFor("the banana's batch", () -> shownTexts(batches.getWindow().getDecorView()).contains("P20261203001"));
        clickRow(batches, R.id.recyclerView, 0);
        Activity details = followTo(GoodsBatchDetailsActivity.class);
        waitFor("the goods rows", () -> shownTexts(details.getWindow().getDecorView()).contains("进口香蕉"));
        // Row 2 is the unshelve job; with nothing shelved the screen must toast and start nothing.
        clickRow(details, R.id.rvMenu, 2);
        assertEquals("上架量为0，不能下架", latestToast());
        assertNull(nextStarted());
    }
}
