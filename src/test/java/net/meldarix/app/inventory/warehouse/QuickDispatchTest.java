/*
 * Drives the quick dispatch screen end to end against the test server's store. openWith chooses an
 * out-warehouse and an in-warehouse through the shared warehouse picker, and addGoods fills the
 * list through the stock picker. Each test then edits counts and reasons, submits, and checks the
 * result on screen and in the store's goodsBatches, materialBatches and warehouseDispatches
 * tables. The expected numbers follow from the seeded surpluses: batch 501 starts at 100, so
 * taking 30 leaves 70 and typing 101 is refused.
 */
package net.meldarix.app.inventory.warehouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.activity.OperateResultActivity;
import net.meldarix.app.inventory.activity.OutWarehouseActivity;
import net.meldarix.app.inventory.activity.WareHouseDetailActivity;
import net.meldarix.app.inventory.activity.WareHouseOperationListActivity;

import org.junit.Test;

public class QuickDispatchTest extends WarehouseTestCase {

    /** Opens quick dispatch from the dispatch records screen and chooses both warehouses. */
    private OutWarehouseActivity openWith(String out, String into) {
        signIn();
        WareHouseOperationListActivity records = launch(WareHouseOperationListActivity.class);
        click(records, R.id.txv_chuku);
        OutWarehouseActivity dispatch = (OutWarehouseActivity) follow();
        click(dispatch, R.id.ll_out_warehouse);
        // Each pickWarehouse answers the picker that was started last, so each row click has to
        // come just before its own pick: out-warehouse first, then in-warehouse.
        pickWarehouse(dispatch, out);
        click(dispatch, R.id.ll_in_warehouse);
        Activity picker = pickWarehouse(dispatch, into);
        // The texts are read from the in-warehouse picker after it has returned, to check that the
        // warehouse already chosen as the out-warehouse was not offered again.
        assertFalse("the in-warehouse picker leaves out the out-warehouse", texts(picker).contains(out));
        return dispatch;
    }

    /** Adds goods through the warehouse stock picker (tapping each row) and waits for them to be matched. */
    private Activity addGoods(OutWarehouseActivity dispatch, String... names) {
        click(dispatch, R.id.rc_add);
        // The request intent is kept so that returnResult can deliver the picker's result to this
        // same request on the dispatch screen.
        Intent request = waitForStarted("the stock picker");
        Activity picker = follow(request);
        assertTrue(picker instanceof WareHouseDetailActivity);
        // Only the first name is waited for, so every name passed must be on the same loaded list.
        waitFor("the warehouse's goods", () -> texts(picker).contains(names[0]));
        for (String name : names) {
            // clickRow gives the list up to 20 idle passes to lay out before it fails, so a list
            // that is still loading does not break the tap.
            clickRow(picker.findViewById(R.id.id_rl_goods), name);
        }
        click(picker, R.id.txv_sure);
        // The goods are matched only after the result reaches the dispatch screen, which is why
        // callers wait for the goods to appear there.
        returnResult(dispatch, request, picker);
        return picker;
    }

    @Test
    public void quickDispatchBetweenTwoWarehouses() {
        OutWarehouseActivity dispatch = openWith("静安总仓", "静安前店仓");
        addGoods(dispatch, "红富士苹果");
        waitFor("the matched goods", () -> texts(dispatch).contains("红富士苹果"));
        RecyclerView rows = dispatch.findViewById(R.id.rv_goodlists);
        EditText count = rows.getChildAt(0).findViewById(R.id.item_goods_shelves);
        count.requestFocus();
        // Worked: 30 taken from batch 501's surplus of 100 leaves the 70 asserted after submit.
        count.setText("30");
        ((EditText) dispatch.findViewById(R.id.edt_out_reason)).setText("前店补货");
        ((EditText) dispatch.findViewById(R.id.edt_search)).setText("上午送达");
        click(dispatch, R.id.ll_submit);
        Intent result = waitForStarted("the dispatch result");
        // The dispatch result screen is started with the typed reason under "reason" and the
        // out-warehouse name under "outw".
        assertEquals(OperateResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("前店补货", result.getStringExtra("reason"));
        // The store must already show the new surplus by the time the result screen starts: 100 −
        // 30 = 70.
        assertEquals("70", server.store().find("goodsBatches", "batchId", "501").get("surplus").getAsString());
        assertEquals("静安总仓", result.getStringExtra("outw"));
    }

    /** Types a search into the stock picker and presses enter. */
    private static void search(Activity picker, String text) {
        EditText box = picker.findViewById(R.id.id_edit_goods);
        box.setText(text);
        // Only the key-down of enter is sent. idle() then runs the search the picker starts on it.
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        idle();
    }

    @Test
    public void pickGoodsAndMaterialsFromWarehouseStock() {
        OutWarehouseActivity dispatch = openWith("静安总仓", "静安前店仓");
        // Batch 503's surplus is zeroed before the picker loads, so tapping 进口香蕉 is refused with
        // the stock shortage toast.
        server.store().find("goodsBatches", "batchId", "503").addProperty("surplus", "0");
        click(dispatch, R.id.rc_add);
        Intent request = waitForStarted("the stock picker");
        Activity picker = follow(request);
        waitFor("the warehouse's goods", () -> texts(picker).contains("进口香蕉"));
        clickRow(picker.findViewById(R.id.id_rl_goods), "进口香蕉");
        assertEquals("商品库存不足，不能进行操作", latestToast());
        search(picker, "橙");
        // The search must also drop 进口香蕉, which shows the list was replaced rather than extended.
        waitFor("the found goods", () -> texts(picker).contains("橙汁") && !texts(picker).contains("进口香蕉"));
        clickRow(picker.findViewById(R.id.id_rl_goods), "橙汁");
        // The confirm label counts chosen items: only the orange juice, because the banana tap was
        // refused.
        assertEquals("确定（1）", ((TextView) picker.findViewById(R.id.txv_sure)).getText().toString());

        // rl_title2 switches the picker to materials. The orange juice chosen on the goods tab is
        // kept, since it still reaches the dispatch screen below.
        picker.findViewById(R.id.rl_title2).performClick();
        search(picker, "面粉");
        waitFor("the found materials with their stock", () -> texts(picker).contains("4袋"));
        assertFalse(texts(picker).contains("黄油"));
        clickRow(picker.findViewById(R.id.id_rl_goods), "高筋面粉");
        click(picker, R.id.txv_sure);
        // The picker finishes with code 1002. The result is handed back by hand so that this code
        // is the one delivered.
        assertEquals(1002, shadowOf(picker).getResultCode());
        shadowOf(dispatch).receiveResult(request, 1002, shadowOf(picker).getResultIntent());
        waitFor("the matched goods", () -> texts(dispatch).contains("橙汁"));
        // Materials are listed on their own tab of the dispatch screen, opened with ll_material.
        click(dispatch, R.id.ll_material);
        assertTrue(texts(dispatch).contains("高筋面粉"));
    }

    @Test
    public void chooseMaterialBatchesToShip() {
        OutWarehouseActivity dispatch = openWith("静安总仓", "静安前店仓");
        click(dispatch, R.id.rc_add);
        Intent request = waitForStarted("the stock picker");
        Activity picker = follow(request);
        picker.findViewById(R.id.rl_title2).performClick();
        search(picker, "面粉");
        waitFor("the warehouse's materials with their stock", () -> texts(picker).contains("4袋"));
        clickRow(picker.findViewById(R.id.id_rl_goods), "高筋面粉");
        click(picker, R.id.txv_sure);
        shadowOf(dispatch).receiveResult(request, 1002, shadowOf(picker).getResultIntent());
        click(dispatch, R.id.ll_material);
        waitFor("the matched material", () -> texts(dispatch).contains("高筋面粉"));

        RecyclerView rows = dispatch.findViewById(R.id.rv_goodlists);
        // Each material row opens its own batch chooser from id_select_batch.
        rows.getChildAt(0).findViewById(R.id.id_select_batch).performClick();
        Intent choose = waitForStarted("the batch choice");
        Activity batches = follow(choose);
        waitFor("the out-warehouse's batches", () -> texts(batches).contains("批次1"));
        click(batches, R.id.ensure_tv);
        // Confirming with no batch quantity is refused, and the toast names the material.
        assertEquals("你还没有选择高筋面粉相关的批次", latestToast());
        RecyclerView batchRows = batches.findViewById(R.id.batch_rv);
        assertEquals(1, batchRows.getAdapter().getItemCount());
        EditText bags = batchRows.getChildAt(0).findViewById(R.id.big_et);
        bags.requestFocus();
        // Two bags taken from batch 801 leave it at the 50000 asserted after submit.
        bags.setText("2");
        click(batches, R.id.ensure_tv);
        // The batch chooser finishes with code 10003, and that code is passed back to the dispatch
        // screen.
        assertEquals(10003, shadowOf(batches).getResultCode());
        shadowOf(dispatch).receiveResult(choose, 10003, shadowOf(batches).getResultIntent());
        idle();
        assertTrue(texts(dispatch).contains("2袋"));
        ((EditText) dispatch.findViewById(R.id.edt_out_reason)).setText("调面粉");
        click(dispatch, R.id.ll_submit);
        waitForStarted("the dispatch result");
        assertEquals("50000", server.store().find("materialBatches", "batchId", "801").get("surplus").getAsString());
    }

    @Test
    public void submitChecksAndRefusals() {
        OutWarehouseActivity dispatch = openWith("静安总仓", "朝阳仓");
        click(dispatch, R.id.ll_submit);
        // An empty list is refused before the reason or any count is checked.
        assertEquals("请先选择商品/物料再进行出货！", latestToast());
        // the other shop sells no such goods: nothing is matched
        addGoods(dispatch, "红富士苹果");
        // With 朝阳仓 as the in-warehouse, the match fails with a toast naming the goods, and no row
        // with its barcode is added.
        waitFor("the match answer", () -> "条码错误,未匹配到商品 红富士苹果".equals(latestToast()));
        assertFalse(texts(dispatch).contains("6901234567892"));

        click(dispatch, R.id.ll_in_warehouse);
        // Changing the in-warehouse to 静安前店仓 lets the same goods match on the second try.
        pickWarehouse(dispatch, "静安前店仓");
        addGoods(dispatch, "红富士苹果");
        waitFor("the matched goods", () -> texts(dispatch).contains("6901234567892"));
        EditText count = ((RecyclerView) dispatch.findViewById(R.id.rv_goodlists)).getChildAt(0).findViewById(R.id.item_goods_shelves);
        count.requestFocus();
        count.setText("101");
        // 101 is refused because batch 501 holds 100. The toast comes while typing, before any
        // submit.
        assertEquals("输入数量不能大于剩余数量", latestToast());
        count.setText("60");
        click(dispatch, R.id.ll_submit);
        // A missing reason is caught only after the count passes.
        assertEquals("请先输入原因！", latestToast());
        ((EditText) dispatch.findViewById(R.id.edt_out_reason)).setText("补货");
        // meanwhile the stock has gone down: the server refuses and nothing leaves
        server.store().find("goodsBatches", "batchId", "501").addProperty("surplus", "50");
        click(dispatch, R.id.ll_submit);
        // The server refuses because it holds 50, below the 60 typed, and its message names the
        // goods and the current stock.
        waitFor("the refusal", () -> "红富士苹果库存不足，当前库存50".equals(latestToast()));
        assertEquals("50", server.store().find("goodsBatches", "batchId", "501").get("surplus").getAsString());
        // After the refusal the surplus stays 50 and no dispatch record is written.
        assertEquals(0, server.store().table("warehouseDispatches").size());
    }
}
