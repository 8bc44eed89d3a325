/*
 * Covers the quick dispatch screen reached from the 快速出货 menu entry: choose the out and in
 * warehouses, add goods and materials through a selection screen, type quantities, submit, then
 * follow the result screen to the new order. select and selectGoodsFor both open that selection
 * screen from txv_add. selectGoodsFor leaves it open and stores both screens in the dispatch and
 * select fields, so the test can tap rows there and return the result itself. The other tests
 * check barcode scanning on the selection screen and the refusals for too high a quantity and for
 * an item the receiving warehouse lacks.
 */
package net.meldarix.app.inventory.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.Arrays;

import net.meldarix.app.inventory.R;

import org.junit.Test;

public class QuickDispatchTest extends DispatchTestCase {

    /** Opens the selection screen from the add button, taps the named rows and commits. */
    private void select(Activity dispatch, String... names) {
        // The start request is captured so that returnResult can deliver the selection back to the
        // dispatch screen.
        tap(dispatch, R.id.txv_add);
        Intent request = nextStarted();
        Activity select = follow(request);
        for (String name : names) {
            rowWith(select, R.id.recyclerView, name).performClick();
        }
        tap(select, R.id.btn_commit);
        returnResult(dispatch, request, select);
    }

    @Test
    public void quickDispatch() {
        Activity dispatch = openMenu("快速出货");
        // Both warehouses are picked before any item is added, since the stock offered and its
        // matching depend on them.
        tap(dispatch, R.id.ll_out_warehouse);
        pickWarehouse(dispatch, "静安总仓");
        tap(dispatch, R.id.ll_in_warehouse);
        pickWarehouse(dispatch, "静安前店仓");
        select(dispatch, "红富士苹果");
        type(rowWith(dispatch, R.id.rv_product, "红富士苹果").findViewById(R.id.edt_number), "3");
        // The material tab is selected first, so the flour ends up in the material list.
        tap(dispatch, R.id.ll_material);
        select(dispatch, "高筋面粉");
        type(rowWith(dispatch, R.id.rv_product, "高筋面粉").findViewById(R.id.edt_number), "1");
        ((EditText) dispatch.findViewById(R.id.edt_code)).setText("KS001");
        ((EditText) dispatch.findViewById(R.id.edt_out_reason)).setText("补货");
        tap(dispatch, R.id.txv_submit);
        Activity result = follow(waitForStarted("the dispatch result"));
        assertTrue(texts(result).toString(), texts(result).containsAll(Arrays.asList("出货成功", "KS001", "静安总仓", "静安前店仓", "补货")));
        // btnBackHome starts the new order's screen, which shows it waiting for receipt (待入货).
        tap(result, R.id.btnBackHome);
        Activity order = follow();
        waitText(order, "KS001");
        waitText(order, "红富士苹果");
        assertTrue(texts(order).containsAll(Arrays.asList("待入货", "红富士苹果", "3个")));
        // Dispatching 3 apples takes goods batch 501 from 100 to 97, and the single flour line
        // leaves material batch 801 at 75000.
        assertEquals("97", server.store().find("goodsBatches", "batchId", "501").get("surplus").getAsString());
        assertEquals("75000", server.store().find("materialBatches", "batchId", "801").get("surplus").getAsString());
    }

    /**
     * Set by selectGoodsFor and read by the tests that follow it.
     */
    private Activity dispatch;
    private Activity select;

    /** Starts a quick dispatch from 静安总仓 to the named warehouse and opens its goods selection. */
    private Intent selectGoodsFor(String into) {
        dispatch = openMenu("快速出货");
        tap(dispatch, R.id.ll_out_warehouse);
        pickWarehouse(dispatch, "静安总仓");
        tap(dispatch, R.id.ll_in_warehouse);
        pickWarehouse(dispatch, into);
        tap(dispatch, R.id.txv_add);
        Intent request = nextStarted();
        select = follow(request);
        return request;
    }

    @Test
    public void scannedCodeNarrowsTheStockList() {
        selectGoodsFor("静安前店仓");
        waitRows(select, R.id.recyclerView, 4);
        // Scanning a known barcode narrows the 4 rows to the single banana.
        scan("6901234567908");
        rowWith(select, R.id.recyclerView, "进口香蕉");
        assertEquals(1, ((RecyclerView) select.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        scan("6900000000000");
        RecyclerView list = select.findViewById(R.id.recyclerView);
        // An unknown code empties the list; the wait also requires that the server saw the
        // request.
        waitFor("no goods", () -> server.log().toString().contains("barCode=6900000000000")
                && ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().isEmpty());
    }

    @Test
    public void quantitiesAboveStockAndItemsTheReceivingShopLacksAreRefused() {
        Intent request = selectGoodsFor("静安前店仓");
        rowWith(select, R.id.recyclerView, "红富士苹果").performClick();
        tap(select, R.id.btn_commit);
        returnResult(dispatch, request, select);
        // 101 is above the 100 in stock, and the toast appears as soon as the quantity is typed.
        type(rowWith(dispatch, R.id.rv_product, "红富士苹果").findViewById(R.id.edt_number), "101");
        assertEquals("输入数量超过可用库存数量", latestToast());

        request = selectGoodsFor("朝阳仓");
        rowWith(select, R.id.recyclerView, "红富士苹果").performClick();
        tap(select, R.id.btn_commit);
        returnResult(dispatch, request, select);
        // 朝阳仓 lacks the apple, so it is refused with a toast and no row is added.
        waitForToast("名称错误,未匹配到商品 红富士苹果");
        assertEquals(null, withText(dispatch.findViewById(R.id.rv_product), "红富士苹果"));
    }
}
