/*
 * Tests the purchase-order list, the audit list, purchase templates, and the state changes started
 * from an order's detail. openOrder with a shop and an entry opens the list into the list field.
 * The one-argument openOrder then finds further orders on that same list, so it must follow a call
 * of the other. The statuses checked in the store are "2" after approval, "1" after rejection, "4"
 * after cancel or withdraw, and "3" after stock-in.
 */
package net.meldarix.app.inventory.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.JsonObject;

import net.meldarix.app.inventory.R;

import org.junit.Test;

public class PurchaseOrderTest extends AreaTestCase {

    private JsonObject order(String id) {
        return server.store().find("purchaseOrders", "id", id);
    }

    /**
     * Set only by the three-argument openOrder; the one-argument form and its waits read it.
     */
    private Activity list;

    /** Opens the order from the list of the menu entry (采购管理 for shop 101, 采购审核 for the brand). */
    private Activity openOrder(String shopId, String entry, String code) {
        list = openMenu(shopId, entry);
        return openOrder(code);
    }

    /** Opens the order from the list shown. */
    private Activity openOrder(String code) {
        // An order is found and tapped by its "采购单号：" label.
        waitFor("order " + code, () -> screenText(list).contains("采购单号：" + code));
        tap(list, "采购单号：" + code);
        Activity detail = follow();
        // The detail counts as loaded once the order code appears on it.
        waitFor("the order's detail", () -> screenText(detail).contains(code));
        return detail;
    }

    @Test
    public void browseOwnPurchaseOrders() {
        Activity list = openMenu(SHOP_ID, "采购管理");
        waitFor("the first page", () -> screenText(list).contains("采购单号：CG20260010"));
        String shown = screenText(list);
        // The first page stops before CG20260012 and CG20260013. Each scrollToEnd asks for the
        // next page, and after page 2 brings CG20260011 a further scroll must send no page=3
        // request.
        assertFalse(shown, shown.contains("CG20260012") || shown.contains("CG20260013"));
        scrollToEnd(list, R.id.process_recycler_view);
        waitFor("the second page", () -> screenText(list).contains("采购单号：CG20260011"));
        scrollToEnd(list, R.id.process_recycler_view);
        assertFalse("no page after the last", server.log().toString().contains("page=3"));

        click(list, R.id.toolbar_right_img);
        click(list, R.id.ll_audit_state);
        // The audit-state choice at position 2 removes CG20260001 and keeps CG20260003.
        pick(2);
        tap(list, "确定");
        waitFor("approved orders only", () -> !screenText(list).contains("CG20260001"));
        assertTrue(screenText(list), screenText(list).contains("采购单号：CG20260003"));
    }

    @Test
    public void browsePurchaseOrdersForAudit() {
        // Shop id "10" signs in for the brand, whose audit list holds other shops' orders such as
        // CG20260012.
        Activity list = openMenu("10", "采购审核");
        waitFor("the brand's shops' orders", () -> screenText(list).contains("采购单号：CG20260012"));
        assertTrue(screenText(list).contains("采购审核") || screenText(list).contains("采购单审核"));
        click(list, R.id.toolbar_right_img);
        ((android.widget.EditText) list.findViewById(R.id.et_audit_name)).setText("张");
        tap(list, "确定");
        waitFor("audited orders only", () -> !screenText(list).contains("CG20260012"));
        assertTrue(screenText(list), screenText(list).contains("采购单号：CG20260002"));
    }

    @Test
    public void browseFilterAndDeletePurchaseTemplates() {
        Activity list = openMenu(SHOP_ID, "采购管理");
        tap(list, "模板");
        waitFor("templates", () -> screenText(list).contains("模板名称：水果周补货"));
        assertTrue(screenText(list).contains("模板名称：烘焙原料"));
        click(list, R.id.toolbar_right_img);
        ((android.widget.EditText) list.findViewById(R.id.et_template_name)).setText("烘焙");
        tap(list, "确定");
        assertFalse(screenText(list), screenText(list).contains("水果周补货"));
        // right_menu on the remaining row deletes template 302, 烘焙原料, from both the list and the
        // store.
        list.findViewById(R.id.right_menu).performClick();
        waitFor("the template deleted", () -> !screenText(list).contains("烘焙原料"));
        assertEquals(null, server.store().find("purchaseTemplates", "id", "302"));
    }

    @Test
    public void viewPurchaseOrder() {
        Activity detail = openOrder(SHOP_ID, "采购管理", "CG20260001");
        String shown = screenText(detail);
        assertTrue(shown, shown.contains("待审核") && shown.contains("390.00元") && shown.contains("红富士苹果"));
        tap(detail, "物料");
        // "物料" switches the detail's lines to materials. "详细" reveals the supplier and warehouse.
        // "更多" opens a dialog that must show 周末备货.
        assertTrue(screenText(detail), screenText(detail).contains("2袋") && screenText(detail).contains("高筋面粉"));
        tap(detail, "详细");
        assertTrue(screenText(detail), screenText(detail).contains("阳光果业") && screenText(detail).contains("静安总仓-A区"));
        tap(detail, "更多");
        assertTrue(shownTexts(dialog()).toString(), shownTexts(dialog()).contains("周末备货"));
    }

    @Test
    public void approveOrRejectPendingOrder() {
        Activity detail = openOrder("10", "采购审核", "CG20260001");
        tap(detail, "审核通过");
        // Approval sets order 1 to "2", records 张店长 as auditor and closes the detail. The audit
        // list stays open for the next order.
        waitFor("approved", () -> "2".equals(order("1").get("status").getAsString()));
        waitFor("the detail closed", detail::isFinishing);
        assertEquals("张店长", order("1").get("auditUser").getAsString());

        Activity other = openOrder("CG20260012");
        tap(other, "审核不通过");
        // Rejection sets order 12 to "1".
        waitFor("rejected", () -> "1".equals(order("12").get("status").getAsString()));
    }

    @Test
    public void cancelOrWithdrawOwnOrder() {
        Activity pending = openOrder(SHOP_ID, "采购管理", "CG20260001");
        tap(pending, "取消申请");
        // Cancel and withdraw both ask for confirmation first, and both end with status "4".
        confirm();
        waitFor("cancelled", () -> "4".equals(order("1").get("status").getAsString()));
        waitFor("the detail closed", pending::isFinishing);
        Activity approved = openOrder("CG20260003");
        tap(approved, "撤回");
        confirm();
        waitFor("withdrawn", () -> "4".equals(order("3").get("status").getAsString()));
    }

    @Test
    public void putApprovedOrderIntoStock() {
        Activity detail = openOrder(SHOP_ID, "采购管理", "CG20260003");
        tap(detail, "入库");
        confirm();
        waitFor("done", () -> "3".equals(order("3").get("status").getAsString()));
        JsonObject bananas = null;
        for (com.google.gson.JsonElement e : server.store().table("goodsBatches")) {
            // Keeps the last batch of goods 1002 in warehouse 2; after stock-in its surplus is 10.
            if ("1002".equals(e.getAsJsonObject().get("gid").getAsString()) && "2".equals(e.getAsJsonObject().get("wid").getAsString())) {
                bananas = e.getAsJsonObject();
            }
        }
        assertEquals("10", bananas.get("surplus").getAsString());
        // The line's unit 包 by its id.
        assertEquals("4", server.store().table("materialBatches").get(5).getAsJsonObject().get("purchaseUnit").getAsString());
    }

    @Test
    public void refusedStateChangeShowsTheServersMessage() {
        Activity detail = openOrder("10", "采购审核", "CG20260001");
        // The store is set to "4" behind the open detail, so approval is refused with the server's
        // message. The status stays "4" and the detail stays open.
        order("1").addProperty("status", "4");
        tap(detail, "审核通过");
        waitFor("the refusal", () -> "采购单当前状态不能进行此操作".equals(latestToast()));
        assertEquals("4", order("1").get("status").getAsString());
        assertFalse(detail.isFinishing());
    }
}
