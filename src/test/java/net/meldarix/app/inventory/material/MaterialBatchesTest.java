/*
 * Tests the material batch list launched directly with a material id and a mode in "from". Mode 5
 * shows the stock-take button and mode 4 hides it. openBatches signs in, launches the screen,
 * stores its batch RecyclerView in rows and waits for the first batch and the batch count. Every
 * test calls it before touching rows. Further checks cover the detail dialog, unit switching, the
 * filter popup and the intents started from a batch.
 */
package net.meldarix.app.inventory.material;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import java.util.Arrays;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.activity.CheckWarehouseActivity;
import net.meldarix.app.inventory.activity.ListOfMaterialDetailsActivity;
import net.meldarix.app.inventory.activity.MaterialStorageActivity;
import net.meldarix.app.inventory.entity.MateriaBatch;
import net.meldarix.app.inventory.mvp.ui.activity.MaterialBatchDetailActivity;
import net.meldarix.app.inventory.mvp.ui.widget.TitleView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class MaterialBatchesTest extends MaterialTestCase {

    /**
     * Set only by openBatches, so it is null until that runs.
     */
    private RecyclerView rows;

    /** The batch list as the material list opens it in this mode (from). */
    private Activity openBatches(String mid, int from) {
        signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ListOfMaterialDetailsActivity.class)
                .putExtra("mid", mid).putExtra("from", from).putExtra("shopId", SHOP_ID);
        Activity screen = launch(ListOfMaterialDetailsActivity.class, intent);
        rows = screen.findViewById(R.id.batch_rv);
        // The wait also covers tv_batch_num, so the summary fields are filled and not only the
        // first row.
        waitFor("batches", () -> rowWithText(rows, "批次1") != null && text(screen, R.id.tv_batch_num).length() > 0);
        return screen;
    }

    @Test
    public void viewBatchesDetailsUnitsAndFilter() {
        Activity screen = openBatches("2001", 5);
        assertEquals("高筋面粉", ((TitleView) screen.findViewById(R.id.titleView)).getToolbarTitle().getText().toString());
        // The total of 5袋 is the two batches' 4 and 1 added together.
        assertEquals("5袋", text(screen, R.id.tv_odd_numbers));
        assertEquals("2", text(screen, R.id.tv_batch_num));
        // shownTexts lists a row's visible texts in layout order, so each field's position is
        // pinned too.
        assertEquals("[批次1, M20261201001, 2025-12-01, 120.00元/袋, 阳光果业, 4袋, 静安总仓-A区]", shownTexts(row(rows, 0)).toString());
        assertEquals("[批次2, M20261206001, 2025-12-06, 118.00元/袋, 阳光果业, 1袋, 静安前店仓-前店货架]", shownTexts(row(rows, 1)).toString());

        screen.findViewById(R.id.tv_more).performClick();
        RecyclerView details = dialog().findViewById(R.id.recyclerView);
        assertTrue(shownTexts(rowWithText(details, "分销价格：")).contains("门店配送价-130/袋\n"));
        assertTrue(shownTexts(rowWithText(details, "保质期：")).contains("180日"));
        dialog().dismiss();

        screen.findViewById(R.id.unit_conversion_tv).performClick();
        // Picking the first unit converts batch 1's 4袋 at 25000 g per bag into 100000克.
        pick(0);
        assertTrue(shownTexts(row(rows, 0)).contains("100000克"));

        ((TitleView) screen.findViewById(R.id.titleView)).getToolbarRightImg().performClick();
        PopupWindow filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((EditText) filter.getContentView().findViewById(R.id.filter_batch)).setText("1206 ");
        filter.getContentView().findViewById(R.id.filter_confrim).performClick();
        idle();
        assertEquals(1, rows.getAdapter().getItemCount());
        assertTrue(shownTexts(row(rows, 0)).contains("M20261206001"));

        ((TitleView) screen.findViewById(R.id.titleView)).getToolbarRightImg().performClick();
        ((EditText) filter.getContentView().findViewById(R.id.filter_supplier)).setText("北方");
        // The filter reference from the first opening is used again, so the reopened popup has to
        // be the same instance.
        filter.getContentView().findViewById(R.id.filter_confrim).performClick();
        idle();
        // No batch has a supplier matching 北方, and only the toast is checked for that case.
        assertEquals("没有符合筛选条件的数据", latestToast());
    }

    @Test
    public void viewOneBatchAndStartStorageFromIt() {
        Activity screen = openBatches("2002", 5);
        tapRow(rows, "批次1");
        Activity detail = follow();
        assertEquals(MaterialBatchDetailActivity.class, detail.getClass());
        assertTrue(texts(detail).containsAll(Arrays.asList("白砂糖", "批次1", "库存总量:", "20包", "M20261202001", "货架位置:", "B区", "2026-12-02")));

        // "物料入库" on the detail starts MaterialStorageActivity for batch 803 with position 1. The
        // intent is inspected but not followed.
        tapRow(detail.getWindow().getDecorView(), "物料入库");
        Intent storage = nextStarted();
        assertEquals(MaterialStorageActivity.class.getName(), storage.getComponent().getClassName());
        assertEquals("803", ((MateriaBatch) storage.getSerializableExtra("batch")).getBatchId());
        assertEquals(1, storage.getIntExtra("position", 0));

    }

    @Test
    public void startMaterialStockTake() {
        Activity screen = openBatches("2003", 5);
        View check = screen.findViewById(R.id.goto_check_tv);
        assertEquals(View.VISIBLE, check.getVisibility());
        check.performClick();
        Intent next = nextStarted();
        assertEquals(CheckWarehouseActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void stockTakeIsOfferedInStockModeOnly() {
        // In mode 4 the stock-take button stays hidden.
        Activity screen = openBatches("2003", 4);
        assertEquals(View.GONE, screen.findViewById(R.id.goto_check_tv).getVisibility());
    }
}
