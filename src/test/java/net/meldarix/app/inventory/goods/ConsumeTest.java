/*
 * Exercises recording a loss against a goods batch. Each test reaches the loss screen by the same
 * path: menu entry, barcode scan, batch list, first batch. It then enters a quantity and a reason.
 * After submit the tests read the server's store: the batch's surplus drops by the quantity and a
 * loss record keeps the cause, while a quantity above stock is refused with a toast and leaves the
 * stock as it was. The last test checks that the result screen can start the scanner again or go
 * home.
 */
package net.meldarix.app.inventory.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import java.util.List;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.activity.ConsumeActivity;
import net.meldarix.app.inventory.activity.ResultActivity;
import net.meldarix.app.inventory.activity.ScanActivity;
import net.meldarix.app.inventory.mvp.ui.activity.GoodsBatchListActivity;
import net.meldarix.app.inventory.mvp.ui.activity.MainActivity;

import org.junit.Test;

public class ConsumeTest extends GoodsTestCase {

    /** The loss screen for the apple's first batch (501: 100 in stock), reached by a scan from the menu. */
    private Activity lossOfFirstBatch() {
        openMenu("商品核损");
        scan(APPLE_CODE);
        Activity batches = followTo(GoodsBatchListActivity.class);
        waitFor("the batches", () -> ((RecyclerView) batches.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 2);
        clickRow(batches, R.id.recyclerView, 0);
        Activity consume = followTo(ConsumeActivity.class);
        // The screen fills asynchronously, so waiting for the goods name keeps the later typing
        // from racing the load.
        waitFor("the goods info", () -> text(consume, R.id.good_name_tv).equals("红富士苹果"));
        return consume;
    }

    @Test
    public void recordALossFromABatchWithAReason() {
        Activity consume = lossOfFirstBatch();
        type(consume, R.id.input_num_et, "10");
        type(consume, R.id.reason_select_tv, "过期");
        click(consume, R.id.bottom_ensure_tv);
        followTo(ResultActivity.class);
        // 100 in stock minus a loss of 10 leaves a surplus of 90 on batch 501.
        assertEquals("90", batch("501").get("surplus").getAsString());
        assertEquals("过期", server.store().table("goodsLosses").get(0).getAsJsonObject().get("cause").getAsString());
    }

    @Test
    public void aLossAboveTheBatchStockIsRefused() {
        Activity consume = lossOfFirstBatch();
        // 101 is one above the batch's 100, the smallest quantity that must be refused.
        type(consume, R.id.input_num_et, "101");
        click(consume, R.id.bottom_ensure_tv);
        assertEquals("耗损数量不能大于剩余数量", latestToast());
        // The refused submit must not reach the store, so the surplus stays at 100.
        assertEquals("100", batch("501").get("surplus").getAsString());
    }

    @Test
    public void seeTheResultThenContinueScanningOrGoHome() {
        Activity consume = lossOfFirstBatch();
        type(consume, R.id.input_num_et, "4");
        type(consume, R.id.reason_select_tv, "损坏");
        click(consume, R.id.bottom_ensure_tv);
        Intent shown = waitForStarted("the result");
        Activity result = follow(shown);
        List<String> texts = shownTexts(result.getWindow().getDecorView());
        // The result screen must show the reason, the remaining 96 (100 minus 4) and the batch
        // code.
        assertTrue(texts.toString(), texts.contains("损坏") && texts.contains("96") && texts.contains("P20261201001"));
        click(result, R.id.btnNext);
        Intent next = nextStarted();
        assertEquals(ScanActivity.class.getName(), next.getComponent().getClassName());
        // The scanner must be started with type extra 4; the default of -1 would show that the
        // extra was missing.
        assertEquals(4, next.getIntExtra("type", -1));
        // The same result intent is followed again to get a fresh result screen for the home
        // button, because the first one has already been used to start the scanner.
        Activity again = follow(shown);
        click(again, R.id.btnBackHome);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Going home must also finish the result screen, not only start the main one.
        assertTrue(again.isFinishing());
    }
}
