/*
 * Tests of the dispatch record list and its detail screen against rows seeded straight into the
 * stub server's store. Each test adds its rows before signing in, after the base class's @Before
 * has reset the server, so the rows survive until the screen asks for them. The list is then
 * polled until the server's answer shows, and the tests filter it, open a record, or page through
 * it. The checks use the shown texts and the server's request log.
 */
package net.meldarix.app.inventory.warehouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Arrays;
import java.util.List;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.activity.OperateDetailActivity;
import net.meldarix.app.inventory.activity.WareHouseOperationListActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class DispatchRecordTest extends WarehouseTestCase {

    /** A shipped record as quick dispatch keeps it, made now. */
    private void record(String id, String out, String into, String uid, String name) {
        // Every seeded record shares this body: one goods line with one batch, one material line
        // with one batch, and the same cause and remark.
        JsonObject row = new JsonParser().parse("{\"dynamic\":\"1\",\"type\":\"1\",\"cause\":\"补货\",\"remark\":\"加急\","
                + "\"goods\":[{\"gid\":\"1001\",\"batches\":[{\"batchId\":\"501\",\"batchCode\":\"P20261201001\",\"num\":\"12\"}]}],"
                + "\"materials\":[{\"mid\":\"2002\",\"batches\":[{\"batchId\":\"803\",\"batchCode\":\"M20261202001\",\"num\":\"2000\"}]}]}")
                .getAsJsonObject();
        row.addProperty("id", id);
        // The receipt number is "DB" followed by the id, so record "7" shows as DB7.
        row.addProperty("receiptNumber", "DB" + id);
        row.addProperty("outWarehouse", out);
        row.addProperty("intoWarehouse", into);
        row.addProperty("createUid", uid);
        row.addProperty("createName", name);
        // createTime is in seconds rather than milliseconds, so the record counts as made just
        // now.
        row.addProperty("createTime", String.valueOf(System.currentTimeMillis() / 1000));
        server.store().table("warehouseDispatches").add(row);
    }

    /**
     * Each call clicks the title's right control and returns the content of the popup shown last,
     * so the panel must be fetched again after every confirm.
     */
    private View filterPanel(Activity records) {
        click(records, R.id.txv_right);
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    @Test
    public void listDispatchRecordsByOperatorAndWarehouse() {
        record("1", "1", "2", "1", "张店长");
        record("2", "2", "1", "2", "李库管");
        record("3", "1", "2", "1", "张店长");
        // older than the default seven days
        server.store().find("warehouseDispatches", "id", "3").addProperty("createTime", String.valueOf(System.currentTimeMillis() / 1000 - 10 * 86400));
        signIn();
        WareHouseOperationListActivity records = launch(WareHouseOperationListActivity.class);
        waitFor("the records", () -> texts(records).contains("单据编号:DB2"));
        List<String> shown = texts(records);
        // Seeded warehouse ids show as full names: out warehouse "1" is 静安总仓 and "2" is 静安前店仓, as
        // the detail test confirms.
        assertTrue(shown.containsAll(Arrays.asList("单据编号:DB1", "已出货", "上海市市辖区静安总仓", "上海市市辖区静安前店仓", "张店长", "李库管")));
        assertFalse(shown.contains("单据编号:DB3"));

        View panel = filterPanel(records);
        ((EditText) panel.findViewById(R.id.txv_operator)).setText("2");
        panel.findViewById(R.id.pop_confirm).performClick();
        waitFor("the operator's records", () -> !texts(records).contains("单据编号:DB1"));
        assertTrue(texts(records).contains("单据编号:DB2"));

        panel = filterPanel(records);
        // Reset clears the operator filter first; otherwise the warehouse filter would be combined
        // with it and DB1 would stay hidden.
        panel.findViewById(R.id.pop_reset).performClick();
        panel.findViewById(R.id.ll_in_warehouse).performClick();
        pickWarehouse(records, "静安前店仓");
        panel.findViewById(R.id.pop_confirm).performClick();
        // DB1 goes into warehouse "2" (静安前店仓) and shows; DB2 goes into "1" and drops out.
        waitFor("the records into the warehouse", () -> texts(records).contains("单据编号:DB1"));
        assertFalse(texts(records).contains("单据编号:DB2"));
    }

    @Test
    public void viewOneDispatchRecord() {
        record("7", "1", "2", "1", "张店长");
        signIn();
        WareHouseOperationListActivity records = launch(WareHouseOperationListActivity.class);
        waitFor("the records", () -> texts(records).contains("单据编号:DB7"));
        clickRow(records.findViewById(R.id.rv_warehouse), "单据编号:DB7");
        Intent open = nextStarted();
        // The list passes the record id as the "rid" extra, and the detail screen loads that
        // record by it.
        assertEquals("7", open.getStringExtra("rid"));
        Activity detail = follow(open);
        assertTrue(detail instanceof OperateDetailActivity);
        // The detail labels use a full-width colon, unlike the list's "单据编号:".
        waitFor("the record", () -> texts(detail).contains("单据编号：DB7"));
        List<String> shown = texts(detail);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("状态：已出货", "原因：补货", "备注：加急",
                "出货仓库：上海市市辖区静安总仓", "入货仓库：上海市市辖区静安前店仓", "操作人：张店长", "红富士苹果")));
        click(detail, R.id.ll_detail);
        assertTrue(texts(detail).toString(), texts(detail).contains("P20261201001"));
        // The right tab switches the detail lines from goods to materials, so the apple row
        // disappears.
        click(detail, R.id.ll_right);
        assertTrue(texts(detail).toString(), texts(detail).contains("白砂糖"));
        assertFalse(texts(detail).contains("红富士苹果"));
    }

    @Test
    public void recordPagesStopAtTheLastPageUntilARefresh() {
        // 31 records are seeded: one more than the 30 the first page must hold, so exactly one row
        // falls to a second page.
        for (int i = 1; i <= 31; i++) {
            record(String.valueOf(i), "1", "2", "1", "张店长");
        }
        signIn();
        WareHouseOperationListActivity records = launch(WareHouseOperationListActivity.class);
        RecyclerView list = records.findViewById(R.id.rv_warehouse);
        waitFor("the first page", () -> list.getAdapter().getItemCount() >= 30);
        list.scrollToPosition(29);
        waitFor("the second page", () -> list.getAdapter().getItemCount() == 31);
        list.scrollToPosition(30);
        waitFor("the list at its end", () -> list.findViewHolderForAdapterPosition(30) != null);
        // Reaching the last row sends no third request, because the second page came back short;
        // the log shows 2 list requests.
        assertEquals(2, requests("getDispatchRecordList"));

        // A refresh starts again from page one (request 3); scrolling down must then fetch page
        // two again (request 4), so paging has been re-enabled.
        records.onRefresh();
        waitFor("the first page again", () -> requests("getDispatchRecordList") >= 3);
        list.scrollToPosition(29);
        waitFor("the second page again", () -> requests("getDispatchRecordList") == 4 && list.getAdapter().getItemCount() == 31);
    }
}
