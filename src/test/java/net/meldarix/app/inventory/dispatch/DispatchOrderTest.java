/*
 * Covers dispatch orders: the 调度记录 list with its filter and paging, and DispatchDetailActivity for
 * viewing, cancelling, shipping and receiving. openOrder signs in and launches the detail with
 * "dispatchId". Shipping is checked against the stored batch surplus: order 1 takes 10 from goods
 * batch 501 and 25000 from material batch 801. Receiving goes through the incoming screen, whose
 * result is handed back to the detail with returnResult. The refusal tests check a toast and that
 * the order's dynamic value, the batch surplus or the server request count stay unchanged.
 */
package net.meldarix.app.inventory.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.widget.EditText;

import com.google.gson.JsonObject;

import java.util.Arrays;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.mvp.ui.activity.DispatchDetailActivity;
import net.meldarix.app.inventory.mvp.ui.activity.DispatchListActivity;
import net.meldarix.app.inventory.mvp.ui.widget.TitleView;

import org.junit.Test;

public class DispatchOrderTest extends DispatchTestCase {

    private Activity openOrder(String id) {
        signIn();
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), DispatchDetailActivity.class);
        intent.putExtra("dispatchId", id);
        return launch(DispatchDetailActivity.class, intent);
    }

    @Test
    public void browseDispatchOrders() {
        Activity list = openMenu("调度记录");
        // The test waits for a known order's text rather than a row count, since the count depends
        // on the store.
        waitText(list, "调度单号：DB20261205");
        ((TitleView) list.findViewById(R.id.titleView)).getToolbarRightImg().performClick();
        tap(list, R.id.ll_dispatch_state);
        pick("待入货");
        ((EditText) list.findViewById(R.id.et_dispatch_number)).setText("1203");
        tap(list, R.id.filter_confrim);
        waitRows(list, R.id.rv_apply, 1);
        assertEquals("[调度单号：DB20261203, 待入货, 入货, 静安总仓, 朝阳仓, 李库管]", rowTexts(list, R.id.rv_apply, 0).subList(0, 6).toString());
    }

    @Test
    public void openDispatchOrder() {
        Activity list = openMenu("调度记录");
        rowWith(list, R.id.rv_apply, "调度单号：DB20261202").performClick();
        Activity detail = follow();
        waitText(detail, "DB20261202");
        waitText(detail, "进口香蕉");
        assertTrue(texts(detail).containsAll(Arrays.asList("待入货", "静安总仓", "静安前店仓", "进口香蕉", "5把")));
        // tv_change switches to the detailed view, which adds batch number P20261203001 and the
        // price 8.00.
        tap(detail, R.id.tv_change);
        assertTrue(texts(detail).toString(), texts(detail).containsAll(Arrays.asList("详细", "P20261203001", "8.00")));
        tap(detail, R.id.ll_materiel_list);
        assertTrue(texts(detail).toString(), texts(detail).containsAll(Arrays.asList("白砂糖", "2包0.000克", "M20261202001")));
        tap(detail, R.id.tv_more);
        assertTrue(dialogTexts().toString(), dialogTexts().containsAll(Arrays.asList("查看详情", "周末备货", "冷藏", "张店长")));
        // The warehouse dialog is filled in after its own reply arrives, hence the wait for its
        // 仓库信息 title.
        tap(detail, R.id.tv_out_warehouse);
        waitFor("warehouse dialog", () -> dialogTexts().contains("仓库信息"));
        assertTrue(dialogTexts().toString(), dialogTexts().containsAll(Arrays.asList("鲜果静安店", "上海市市辖区南京西路101号地下一层")));
    }

    @Test
    public void cancelShipment() {
        Activity detail = openOrder("1");
        waitText(detail, "未出货");
        tap(detail, R.id.tv_left_button);
        // Cancelling asks for confirmation first, and the positive button confirms it.
        assertTrue(dialogTexts().contains("是否确认取消出货?"));
        confirmDialog();
        waitText(detail, "已取消");
        // A cancelled order is stored with dynamic 4.
        assertEquals("4", stored("dispatchOrders", "1").get("dynamic").getAsString());
    }

    @Test
    public void shipOrder() {
        Activity detail = openOrder("1");
        waitText(detail, "未出货");
        tap(detail, R.id.tv_right_button);
        waitText(detail, "待入货");
        // Shipping order 1 takes goods batch 501 from 100 down to 90, and material batch 801 from
        // 100000 down to 75000.
        assertEquals("90", server.store().find("goodsBatches", "batchId", "501").get("surplus").getAsString());
        assertEquals("75000", server.store().find("materialBatches", "batchId", "801").get("surplus").getAsString());
    }

    @Test
    public void receiveOrder() {
        Activity detail = openOrder("2");
        waitText(detail, "待入货");
        tap(detail, R.id.tv_left_button);
        // The start request is kept so that the incoming screen's result can be returned to the
        // detail afterwards.
        Intent request = nextStarted();
        Activity incoming = follow(request);
        waitText(incoming, "进口香蕉");
        // Each goods line picks its receiving warehouse in a dialog, where pick chooses the
        // warehouse and then the area.
        row(incoming, R.id.recyclerview, 0).findViewById(R.id.tv_warehouse).performClick();
        waitFor("warehouse picker", () -> dialogTexts().contains("请选择仓库"));
        pick("静安总仓", "A区");
        // tv_incoming is tapped once on the goods tab and again on the materials tab, so both
        // lists are handled before submitting.
        tap(incoming, R.id.tv_incoming);
        tap(incoming, R.id.ll_materiel_list);
        waitText(incoming, "白砂糖");
        tap(incoming, R.id.tv_incoming);
        tap(incoming, R.id.tv_right_button);
        // Submitting starts a result screen showing the order number and both warehouses.
        Activity done = follow(waitForStarted("the incoming result"));
        assertTrue(texts(done).containsAll(Arrays.asList("DB20261202", "静安总仓", "静安前店仓")));
        returnResult(detail, request, incoming);
        waitText(detail, "已完成");
        // Clicking the 入货单1 record opens its details in place; idle lets them lay out before the
        // texts are read.
        rowWith(detail, R.id.recycler_dispatch, "入货单1").performClick();
        idle();
        assertTrue(texts(detail).toString(), texts(detail).containsAll(Arrays.asList("张店长", "入货仓库", "入货", "5把")));
        JsonObject batch = server.store().find("goodsBatches", "batchId", "507");
        // Receiving creates goods batch 507 for item 1002 at warehouse 1, area 11, with surplus 5,
        // and material batch 806 with surplus 2000.
        assertEquals("[1002, 1, 11, 5]", Arrays.asList(batch.get("gid").getAsString(), batch.get("wid").getAsString(),
                batch.get("areaId").getAsString(), batch.get("surplus").getAsString()).toString());
        batch = server.store().find("materialBatches", "batchId", "806");
        assertEquals("[2002, 2, 2000]", Arrays.asList(batch.get("mid").getAsString(), batch.get("wid").getAsString(),
                batch.get("surplus").getAsString()).toString());
    }

    @Test
    public void receivingShowsUnmatchedItemsAndRefusesMoreThanShipped() {
        // Order 3's items do not all match the receiving side, so the incoming screen opens a
        // 匹配失败列表 dialog naming apple and orange.
        Activity detail = openOrder("3");
        waitText(detail, "待入货");
        tap(detail, R.id.tv_left_button);
        follow();
        waitFor("match errors", () -> dialogTexts().contains("匹配失败列表"));
        assertTrue(dialogTexts().toString(), dialogTexts().containsAll(Arrays.asList("红富士苹果", "橙汁")));

        detail = openOrder("2");
        waitText(detail, "待入货");
        tap(detail, R.id.tv_left_button);
        Activity incoming = follow();
        waitText(incoming, "进口香蕉");
        // The banana is counted in pieces: its batch takes whole numbers only.
        row(incoming, R.id.recyclerview, 0).findViewById(R.id.tv_receipt_name).performClick();
        Activity batches = follow();
        tap(batches, R.id.tv_incoming);
        EditText batchIn = row(batches, R.id.recyclerView, 0).findViewById(R.id.et_incoming_goods);
        // On the batch screen tv_incoming fills in the shipped 5, and the field accepts whole
        // numbers only.
        assertEquals("5", batchIn.getText().toString());
        assertEquals(InputType.TYPE_CLASS_NUMBER, batchIn.getInputType());
        ((EditText) row(incoming, R.id.recyclerview, 0).findViewById(R.id.et_incoming_goods)).setText("6");
        // 6 is more than the 5 shipped, so submitting is refused and order 2 stays at dynamic 2.
        tap(incoming, R.id.tv_right_button);
        assertEquals("请输入正确的入货数量和耗损数量", latestToast());
        assertEquals("2", stored("dispatchOrders", "2").get("dynamic").getAsString());
    }

    @Test
    public void listPagesUntilTheLastPage() {
        // Adds 12 copies of order 4 with ids 100 to 111, so the list holds 17 orders in all.
        for (int i = 0; i < 12; i++) {
            JsonObject order = stored("dispatchOrders", "4").deepCopy();
            order.addProperty("id", String.valueOf(100 + i));
            order.addProperty("daysAgo", 3);
            server.store().table("dispatchOrders").add(order);
        }
        Activity list = openMenu("调度记录");
        // A page holds 10 rows; reaching row 9 loads page 2, which brings the list to 17.
        waitRows(list, R.id.rv_apply, 10);
        row(list, R.id.rv_apply, 9);
        waitRows(list, R.id.rv_apply, 17);
        row(list, R.id.rv_apply, 16);
        // The second page brings only 7 rows, fewer than a full page, so reaching row 16 must not
        // request page 3.
        assertFalse(server.log().toString().contains("page=3"));
    }

    @Test
    public void shippingMoreThanTheStockIsRefused() {
        // A surplus of 5 is below the 10 that order 1 ships from batch 501.
        server.store().find("goodsBatches", "batchId", "501").addProperty("surplus", "5");
        Activity detail = openOrder("1");
        waitText(detail, "未出货");
        tap(detail, R.id.tv_right_button);
        waitForToast("库存不足：红富士苹果");
        assertEquals("1", stored("dispatchOrders", "1").get("dynamic").getAsString());
        // Material batch 801 keeps its full 100000, so the refused shipment took nothing at all.
        assertEquals("100000", server.store().find("materialBatches", "batchId", "801").get("surplus").getAsString());
    }

    @Test
    public void anOverdrawnMaterialIsRefusedEvenWithAValidGoodsLine() {
        Activity detail = openOrder("2");
        waitText(detail, "待入货");
        tap(detail, R.id.tv_left_button);
        Activity incoming = follow();
        waitText(incoming, "进口香蕉");
        tap(incoming, R.id.tv_incoming);
        // The material list is shown from what has arrived when its tab is tapped, so the tab is
        // tapped until the material reply is in.
        RecyclerView list = incoming.findViewById(R.id.recyclerview);
        // The tab is tapped again on each poll until the sugar row shows.
        waitFor("the material list", () -> {
            tap(incoming, R.id.ll_materiel_list);
            return rowWithText(list, "白砂糖") != null;
        });
        ((EditText) rowWithText(list, "白砂糖").findViewById(R.id.et_incoming_goods)).setText("3");
        tap(incoming, R.id.tv_right_button);
        assertEquals("请输入正确的入货数量和耗损数量", latestToast());
        // The refusal happens before any ItemSubmit request reaches the server.
        assertEquals(0, requests("ItemSubmit"));
        assertEquals("2", stored("dispatchOrders", "2").get("dynamic").getAsString());
    }
}
