/*
 * Checks the record lists opened from the menu and their detail screens. Shelf-check records are
 * paged and filtered by person and code prefix. A storage record's detail shows before and after
 * figures, and a shelf-check record's lines show signed changes. Rows are read from the adapter
 * through data and BaseQuickAdapter.getData.
 */
package net.meldarix.app.inventory.inventory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.mvp.model.entity.InventoryList;
import net.meldarix.app.inventory.mvp.ui.activity.InventoryDetailActivity;
import net.meldarix.app.inventory.mvp.ui.widget.TitleView;

import org.junit.Test;

/** Jobs 1 and 2: the shelf-check and storage-and-shelving records, and one record's lines. */
public class ShelfRecordsTest extends InventoryTestCase {

    @Test
    public void browseShelfCheckRecordsWithFiltersAndPaging() {
        Activity list = openFromMenu("盘点货架");
        RecyclerView rows = list.findViewById(R.id.inventory_recycler_view);
        // The first page holds 10 records.
        waitFor("the first page", () -> data(list, R.id.inventory_recycler_view).size() == 10);
        // Scrolling to the end loads page 2 (the last of the 30 days' 11 records) and no more.
        waitFor("the second page", () -> {
            // The scroll sits inside the waitFor, so each retry brings the list end into view
            // again until the second page arrives.
            rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
            return data(list, R.id.inventory_recycler_view).size() == 11;
        });
        // Scrolling again after all 11 rows must not ask for page 3, and the server log confirms
        // it.
        rows.scrollToPosition(10);
        idle();
        assertFalse(server.log().toString().contains("page=3"));

        ((TitleView) list.findViewById(R.id.titleView)).getToolbarRightImg().performClick();
        type(list, R.id.filter_people, "李娜");
        type(list, R.id.filter_record_code, "PD2026120");
        tap(list, "确定");
        waitFor("the filtered records", () -> data(list, R.id.inventory_recycler_view).size() == 5);
        // Every filtered row has to match both criteria: a code starting PD2026120 and the creator
        // 李娜.
        for (Object o : ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData()) {
            InventoryList.ListBean record = (InventoryList.ListBean) o;
            assertTrue(record.getCode().startsWith("PD2026120") && "李娜".equals(record.getCreateUName().getName()));
        }
    }

    @Test
    public void openStorageAndShelvingRecord() {
        Activity list = openFromMenu("批量入库");
        RecyclerView rows = list.findViewById(R.id.inventory_recycler_view);
        waitFor("the storage record", () -> data(list, R.id.inventory_recycler_view).size() == 1);
        tapRow(rows, "SJ20261201013");
        Activity detail = follow();
        assertEquals(InventoryDetailActivity.class, detail.getClass());
        waitForText(detail, "橙汁");
        String shown = screenText(detail);
        // The storage line shows 100 before shelving, 120 after, and the change as +20.
        assertTrue(shown, shown.contains("上架前") && shown.contains("100瓶") && shown.contains("120瓶") && shown.contains("+20"));
    }

    @Test
    public void shelfCheckRecordShowsItsRemarkAndSignedChanges() {
        Activity list = openFromMenu("盘点货架");
        waitFor("the records", () -> data(list, R.id.inventory_recycler_view).size() == 10);
        tapRow(list.findViewById(R.id.inventory_recycler_view), "PD20261201001");
        Activity detail = follow();
        waitFor("the lines", () -> data(detail, R.id.rv_inventory_detail).size() == 2);
        RecyclerView lines = detail.findViewById(R.id.rv_inventory_detail);
        assertTrue(screenText(detail), screenText(detail).contains("月度盘点"));
        // Changes carry a sign and three decimals: -2.000 for the apple and +12.000 for the
        // banana.
        assertTrue(shownTexts(rowWith(lines, "红富士苹果")).contains("-2.000"));
        assertTrue(shownTexts(rowWith(lines, "进口香蕉")).contains("+12.000"));
    }
}
