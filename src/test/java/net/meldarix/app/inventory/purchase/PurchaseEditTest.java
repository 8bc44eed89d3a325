/*
 * Tests the purchase-order editor: creating orders, resubmitting a rejected one, saving and
 * overwriting templates, and the client-side checks on submit. openEditor opens the editor from
 * the 采购管理 list kept in the list field. It waits until the supplier-list request shows in the
 * server log before returning. add picks an item on the picker screen and returns the picker's
 * result to the editor. field reaches a row's inputs by adapter position. Results are read back
 * from the server's store.
 */
package net.meldarix.app.inventory.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import net.meldarix.app.inventory.R;

import org.junit.Test;

public class PurchaseEditTest extends AreaTestCase {

    /**
     * Kept so that, after the editor closes, a test can check that the list shows the new order or
     * template.
     */
    private Activity list;

    private Activity openEditor(String button) {
        list = openMenu(SHOP_ID, "采购管理");
        tap(list, button);
        Activity edit = follow();
        // Matches the request name exactly as the server log records it.
        waitFor("warehouses and suppliers", () -> server.log().toString().contains("suppierList"));
        return edit;
    }

    /** The field of the row at the position of the editor's list. */
    private static EditText field(Activity edit, int row, int id) {
        RecyclerView rows = edit.findViewById(R.id.rv_goodlists);
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so the
        // position must be on screen.
        return rows.findViewHolderForAdapterPosition(row).itemView.findViewById(id);
    }

    /** Adds the goods or material with the name through the picker the add button opens. */
    private void add(Activity edit, String name, int commitId) {
        // The add view is tapped by whatever label it shows at that moment, because tap takes a
        // text.
        tap(edit, edit.<android.widget.TextView>findViewById(R.id.txv_add).getText().toString());
        Activity picker = follow();
        waitFor(name + " in the picker", () -> screenText(picker).contains(name));
        tap(picker, name);
        // The commit view differs between pickers, so the caller passes its id. returnResult then
        // requires the picker to have finished.
        click(picker, commitId);
        returnResult(edit, picker);
    }

    @Test
    public void createPurchaseOrder() {
        Activity edit = openEditor("新建采购单");
        // "物料" switches the editor to materials before 白砂糖 is added.
        tap(edit, "物料");
        add(edit, "白砂糖", R.id.txv_commit);
        // The editor fills in warehouse 静安总仓-A区 and supplier 阳光果业 without any choice by the user.
        assertTrue(screenText(edit), screenText(edit).contains("静安总仓-A区") && screenText(edit).contains("阳光果业"));
        type(field(edit, 0, R.id.edt_number), "2");
        type(field(edit, 0, R.id.edt_price), "8");
        // The total follows number times price: 2 × 8 gives 16.00.
        assertEquals("16.00", field(edit, 0, R.id.edt_total_price).getText().toString());
        tap(edit, "提交");
        waitFor("the order submitted", () -> "提交成功".equals(latestToast()));
        // The new order gets id 14, after the 13 stored orders. It has status "0" and one line for
        // item 2002.
        JsonObject order = server.store().find("purchaseOrders", "id", "14");
        assertEquals("0", order.get("status").getAsString());
        JsonArray lines = order.getAsJsonArray("content");
        assertEquals(1, lines.size());
        assertEquals("2002", lines.get(0).getAsJsonObject().get("itemId").getAsString());
        // The list is checked for the code the store gave the order.
        waitFor("the new order listed", () -> screenText(list).contains("采购单号：" + order.get("code").getAsString()));
    }

    @Test
    public void reopenRejectedOrderAndSubmitAgain() {
        list = openMenu(SHOP_ID, "采购管理");
        waitFor("the rejected order", () -> screenText(list).contains("采购单号：CG20260002"));
        tap(list, "采购单号：CG20260002");
        Activity detail = follow();
        waitFor("its detail", () -> screenText(detail).contains("重新提交"));
        tap(detail, "重新提交");
        Activity edit = follow();
        waitFor("the order's lines", () -> screenText(edit).contains("橙汁"));
        // The editor keeps the rejected order's code rather than making a new one.
        assertEquals("CG20260002", edit.<EditText>findViewById(R.id.edt_code).getText().toString());
        type(field(edit, 0, R.id.edt_number), "24");
        tap(edit, "修改");
        waitFor("the order sent again", () -> "提交成功".equals(latestToast()));
        JsonObject order = server.store().find("purchaseOrders", "id", "2");
        assertEquals("0", order.get("status").getAsString());
        assertEquals("24", order.getAsJsonArray("content").get(0).getAsJsonObject().get("num").getAsString());
        // Resubmitting updates order 2 in place: status goes back to "0", num becomes 24, and the
        // table keeps its 13 rows.
        assertEquals(13, server.store().table("purchaseOrders").size());
    }

    @Test
    public void saveOrderLinesAsTemplate() {
        Activity edit = openEditor("新建采购单");
        tap(edit, "物料");
        add(edit, "白砂糖", R.id.txv_commit);
        tap(edit, "保存模板");
        tap(dialog(), "确定");
        // An empty name is refused by toast, and the dialog stays open for the name typed next.
        assertEquals("模板名称不能为空", latestToast());
        type(dialog().findViewById(R.id.edt_password), "糖类");
        tap(dialog(), "确定");
        waitFor("the template saved", () -> "添加模板成功".equals(latestToast()));
        // The new template gets id 303, after the stored 301 and 302.
        JsonObject template = server.store().find("purchaseTemplates", "id", "303");
        assertEquals("糖类", template.get("name").getAsString());
        assertEquals("2002", template.getAsJsonArray("content").get(0).getAsJsonObject().get("itemId").getAsString());
        // The list turns to its templates, and its filter is the templates' filter.
        waitFor("the list shows the template", () -> screenText(list).contains("模板名称：糖类"));
        click(list, R.id.toolbar_right_img);
        assertTrue(list.findViewById(R.id.et_template_name).isShown());
    }

    @Test
    public void overwriteTemplateAndOrderFromTemplate() {
        list = openMenu(SHOP_ID, "采购管理");
        tap(list, "模板");
        waitFor("templates", () -> screenText(list).contains("模板名称：水果周补货"));
        tap(list, "模板名称：水果周补货");
        Activity edit = follow();
        waitFor("the template's lines", () -> screenText(edit).contains("进口香蕉"));
        // "覆盖模板" saves over the opened template, so 301 keeps its id and takes the new name.
        tap(edit, "覆盖模板");
        type(dialog().findViewById(R.id.edt_password), "水果月补货");
        tap(dialog(), "确定");
        waitFor("the template saved", () -> "添加模板成功".equals(latestToast()));
        assertEquals("水果月补货", server.store().find("purchaseTemplates", "id", "301").get("name").getAsString());

        waitFor("the list shows the saved template", () -> screenText(list).contains("模板名称：水果月补货"));
        tap(list, "模板名称：水果月补货");
        Activity again = follow();
        waitFor("the template's lines", () -> screenText(again).contains("进口香蕉"));
        tap(again, "提交");
        waitFor("the order submitted", () -> "提交成功".equals(latestToast()));
        JsonArray lines = server.store().find("purchaseOrders", "id", "14").getAsJsonArray("content");
        // Submitting from the template creates order 14 with the template's quantities, 40 and 15,
        // on its two lines.
        assertEquals("40", lines.get(0).getAsJsonObject().get("num").getAsString());
        assertEquals("15", lines.get(1).getAsJsonObject().get("num").getAsString());
    }

    @Test
    public void submitNeedsLinesWithQuantities() {
        Activity edit = openEditor("新建采购单");
        tap(edit, "提交");
        // The first submit has no item at all. After 白砂糖 is added without a quantity, the toast
        // names that item.
        assertEquals("请先选择商品/物料再进行提交", latestToast());
        tap(edit, "物料");
        add(edit, "白砂糖", R.id.txv_commit);
        tap(edit, "提交");
        assertEquals("请填写白砂糖采购量", latestToast());
        // Neither refusal sent the add request, so both checks run in the client.
        assertFalse(server.log().toString().contains("purchaseorder/add"));
    }
}
