/*
 * Drives goods stocktaking from the "商品盘库" menu. newStocktake opens a new stocktake, picks
 * warehouse 1 through pickWarehouse, picks goods on the goods screen and hands the choice back
 * with answer, which needs the request that followRequest stored. count types a count into a
 * good's row. submitAndWait submits and waits for two toasts in order: acceptance, then completion
 * as reported by the home screen's poll. The tests then read the server's batch, log and template
 * rows. Counts, batch splitting, templates, input checks and scanning are each covered by their
 * own test.
 */
package net.meldarix.app.inventory.inventory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.activity.BatchListForOutActivity;
import net.meldarix.app.inventory.mvp.ui.activity.GoodBatchInventoryActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Jobs 10, 11 and 13 (goods): a warehouse's goods stocktaken, split over batches, kept as a template. */
public class GoodsStocktakeTest extends InventoryTestCase {

    /**
     * Hides the inherited list; newStocktake sets it to the records screen so that later checks
     * can read what it lists.
     */
    Activity list;

    /** From the goods stocktaking list, a new stocktake of warehouse 1 with these goods picked. */
    Activity newStocktake(String... names) {
        list = openFromMenu("商品盘库");
        click(list, R.id.btn_inventory);
        Activity stocktake = follow();
        assertEquals(GoodBatchInventoryActivity.class, stocktake.getClass());
        pickWarehouse(stocktake, "1");
        click(stocktake, R.id.rc_add);
        Activity goods = followRequest();
        RecyclerView rows = goods.findViewById(R.id.rv_goods_list);
        // Warehouse 1 holds four goods, so the picker is ready once its adapter has 4 rows.
        waitFor("the warehouse's goods", () -> data(goods, R.id.rv_goods_list).size() == 4);
        for (String name : names) {
            tapRow(rows, name);
        }
        click(goods, R.id.btn_commit);
        // answer waits for the goods screen to finish and then returns its result against the
        // stored request.
        answer(stocktake, goods);
        return stocktake;
    }

    static void count(Activity stocktake, String name, String count) {
        // Finds the good's row by name, scrolling if needed, and types into its count field.
        type(rowWith(stocktake.findViewById(R.id.rv_goods_list), name).findViewById(R.id.edt_number), count);
    }

    /** Submits and waits for the home screen's poll to see the task done. */
    void submitAndWait(Activity stocktake) {
        click(stocktake, R.id.ll_submit);
        // The acceptance toast comes first; waiting for it before the completion toast keeps the
        // two in order.
        waitFor("the task", () -> "请求成功，请等待请求结果".equals(latestToast()));
        waitFor("the task to finish", () -> "批量盘库任务执行完成。".equals(latestToast()));
    }

    @Test
    public void stocktakeGoodsInAWarehouseAndWait() {
        Activity stocktake = newStocktake("红富士苹果", "橙汁");
        count(stocktake, "红富士苹果", "95");
        count(stocktake, "橙汁", "198");
        ((CheckBox) stocktake.findViewById(R.id.check_box)).setChecked(true);
        submitAndWait(stocktake);
        assertTrue(stocktake.isFinishing());
        // Counted goods take their typed counts: 95 for batch 501 and 198 for batch 504.
        assertEquals("95", batch("501").get("surplus").getAsString());
        assertEquals("198", batch("504").get("surplus").getAsString());
        // Write-to-zero: the warehouse's goods that were not counted.
        assertEquals("0", batch("503").get("surplus").getAsString());
        assertEquals("0", batch("505").get("surplus").getAsString());
        // Batch 502 keeps its surplus of 30.
        assertEquals("30", batch("502").get("surplus").getAsString());
        JsonObject log = row("stocktakeLogs", "logId", "4");
        // The log has four lines, one for each of the warehouse's four goods: two counted and two
        // written to zero.
        assertEquals(4, log.getAsJsonArray("lines").size());
        // The records list shows the newest log first, so its text starts with this log's code.
        waitFor("the new log first", () -> StocktakeRecordsTest.listed(list).startsWith(log.get("code").getAsString()));
    }

    @Test
    public void splitACountOverFilteredBatches() {
        // A copy of batch 501 with a new id, code, supplier and a surplus of 20 gives the apple a
        // second batch to filter for.
        JsonObject second = batch("501").deepCopy();
        second.addProperty("batchId", "599");
        second.addProperty("batchCode", "P20261215009");
        second.addProperty("supplier", "绿源农场");
        second.addProperty("surplus", "20");
        server.store().table("goodsBatches").add(second);
        Activity stocktake = newStocktake("红富士苹果");
        tapRow(stocktake.findViewById(R.id.rv_goods_list), "红富士苹果");
        Activity batches = followRequest();
        assertEquals(BatchListForOutActivity.class, batches.getClass());
        waitFor("the good's batches", () -> data(batches, R.id.rl_batch_goods).size() == 2);
        tap(batches, "筛选");
        // The filter opens as a popup window, so its fields are reached through the latest popup's
        // content view.
        View filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) filter.findViewById(R.id.filter_supplier)).setText("绿源");
        filter.findViewById(R.id.filter_confrim).performClick();
        idle();
        // Filtering by supplier leaves only the added batch 599.
        assertEquals(1, data(batches, R.id.rl_batch_goods).size());
        EditText batchCount = batches.findViewById(R.id.txv_out_count);
        type(batchCount, "25");
        // 25 is more than batch 599's surplus of 20, so the count is refused with a toast.
        assertEquals("输入数量不能大于剩余数量", latestToast());
        type(batchCount, "18");
        click(batches, R.id.txv_sure);
        answer(stocktake, batches);
        // The batch count of 18 comes back as the good's count on the stocktake.
        assertEquals("18", ((EditText) stocktake.findViewById(R.id.edt_number)).getText().toString());
        submitAndWait(stocktake);
        assertEquals("18", batch("599").get("surplus").getAsString());
        // With write-to-zero unchecked, only batch 599 changes (to 18), and batch 501 keeps its
        // 100.
        assertEquals("100", batch("501").get("surplus").getAsString());
    }

    @Test
    public void saveOverwriteAndReopenGoodsTemplates() {
        Activity stocktake = newStocktake("红富士苹果", "橙汁");
        click(stocktake, R.id.txv_save_template);
        // The dialog's edt_password field takes the template name here.
        confirmDialog(R.id.edt_password, "周末盘点");
        waitFor("the new template", () -> "模板提交成功".equals(latestToast()));
        JsonObject saved = row("stocktakeTemplates", "name", "周末盘点");
        String items = saved.getAsJsonObject("content").get("items").toString();
        // Items are stored as {mid, aid} pairs: goods 1001 and 1003, both with aid 11.
        assertTrue(items, items.contains("{\"mid\":\"1001\",\"aid\":\"11\"}") && items.contains("{\"mid\":\"1003\",\"aid\":\"11\"}"));
        waitFor("the templates tab", () -> StocktakeRecordsTest.listed(list).startsWith("周末盘点"));

        tapRow(list.findViewById(R.id.inventory_recycler_view), "模板名称：水果区模板");
        Activity fromTemplate = follow();
        waitFor("the template's goods", () -> data(fromTemplate, R.id.rv_goods_list).size() == 2);
        // A stocktake opened from a template comes up with write-to-zero checked, and its save
        // button reads as an overwrite.
        assertTrue(((CheckBox) fromTemplate.findViewById(R.id.check_box)).isChecked());
        assertEquals("覆盖模板", ((TextView) fromTemplate.findViewById(R.id.txv_save_template)).getText().toString());
        ((CheckBox) fromTemplate.findViewById(R.id.check_box)).setChecked(false);
        click(fromTemplate, R.id.txv_save_template);
        confirmDialog(R.id.edt_password, "水果区A");
        waitFor("the overwrite", () -> "模板修改成功".equals(latestToast()));
        JsonObject overwritten = row("stocktakeTemplates", "id", "1");
        assertEquals("水果区A", overwritten.get("name").getAsString());
        // Write-to-zero was unchecked before saving, so the overwritten template stores
        // isUpdateZero as "0".
        assertEquals("0", overwritten.getAsJsonObject("content").get("isUpdateZero").getAsString());
    }

    @Test
    public void goodsStocktakeInputChecksAndCancelledWarehouse() {
        list = openFromMenu("商品盘库");
        click(list, R.id.btn_inventory);
        Activity stocktake = follow();
        pickWarehouse(stocktake, "1");
        click(stocktake, R.id.ll_submit);
        // With no goods picked, both submitting and saving a template are refused.
        assertEquals("请添加商品或者填写数量后再进行提交", latestToast());
        click(stocktake, R.id.txv_save_template);
        assertEquals("请先选择商品再进行提交", latestToast());
        click(stocktake, R.id.rc_add);
        Activity goods = followRequest();
        waitFor("the warehouse's goods", () -> data(goods, R.id.rv_goods_list).size() == 4);
        tapRow(goods.findViewById(R.id.rv_goods_list), "进口香蕉");
        click(goods, R.id.btn_commit);
        answer(stocktake, goods);
        // A picked good without a count is not sent.
        click(stocktake, R.id.ll_submit);
        assertEquals("请添加商品或者填写数量后再进行提交", latestToast());
        click(stocktake, R.id.txv_save_template);
        confirmDialog(R.id.edt_password, "");
        // A blank template name is refused.
        assertEquals("模板名称不能为空", latestToast());

        // Back with the rows gone goes to the warehouse picker; cancelling it closes the stocktake.
        rowWith(stocktake.findViewById(R.id.rv_goods_list), "进口香蕉").findViewById(R.id.right_menu).performClick();
        stocktake.onBackPressed();
        Activity picker = followRequest();
        picker.finish();
        // Cancelling the warehouse picker must close the stocktake without creating any server
        // task.
        shadowOf(stocktake).receiveResult(request, Activity.RESULT_CANCELED, null);
        assertTrue(stocktake.isFinishing());
        assertEquals(0, count("tasks"));
    }

    @Test
    public void scannerNarrowsTheGoodsToPick() {
        list = openFromMenu("商品盘库");
        click(list, R.id.btn_inventory);
        Activity stocktake = follow();
        pickWarehouse(stocktake, "1");
        click(stocktake, R.id.rc_add);
        Activity goods = followRequest();
        waitFor("the warehouse's goods", () -> data(goods, R.id.rv_goods_list).size() == 4);
        scan("6901234567922");
        // Scanning a barcode narrows the pickable goods to the one matching good.
        waitFor("the scanned good alone", () -> data(goods, R.id.rv_goods_list).size() == 1);
        assertTrue(screenText(goods), screenText(goods).contains("橙汁"));
        scan("6901234567915");
        // A good can also be found by a second barcode.
        waitFor("the good by its second code", () -> screenText(goods).contains("进口香蕉"));
        scan("6900000000000");
        waitFor("nothing found", () -> "没有找到该商品".equals(latestToast()));
        // An unknown code shows a toast and leaves the list empty.
        assertTrue(data(goods, R.id.rv_goods_list).isEmpty());
    }
}
