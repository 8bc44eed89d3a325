/*
 * Exercises the processing-BOM screens: the list filter, detail, delete, create and edit. After
 * each save it reads back the server's store. The shared list field keeps the list screen of the
 * current test open. That lets a test watch the same list refresh after a detail or editor saves.
 * bom reads one row of the processBoms table by id.
 */
package net.meldarix.app.inventory.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.google.gson.JsonObject;

import net.meldarix.app.inventory.R;

import org.junit.Test;

public class ProcessBomTest extends AreaTestCase {

    /**
     * Assigned by openMenu in each test or in openBom; the wait lambdas read the field, so they
     * always see the current test's list screen.
     */
    private Activity list;

    private Activity openBom(String material) {
        list = openMenu(SHOP_ID, "加工BOM");
        waitFor("BOMs", () -> screenText(list).contains(material));
        tap(list, material);
        Activity detail = follow();
        // The detail counts as loaded once its "默认入库仓库" label appears, before the caller reads its
        // texts.
        waitFor("the BOM", () -> screenText(detail).contains("默认入库仓库"));
        return detail;
    }

    private JsonObject bom(String id) {
        return server.store().find("processBoms", "id", id);
    }

    @Test
    public void browseProcessingBoms() {
        list = openMenu(SHOP_ID, "加工BOM");
        waitFor("BOMs", () -> screenText(list).contains("黄油") && screenText(list).contains("包装盒"));
        // "2种" on the list row matches the two raw materials that the 黄油 detail shows.
        assertTrue(screenText(list), screenText(list).contains("2种"));
        click(list, R.id.other_operation_img);
        ((EditText) list.findViewById(R.id.filter_founder)).setText("李");
        tap(list, "确定");
        // The founder filter "李" must drop the 黄油 BOM while the 包装盒 BOM stays.
        waitFor("李库管's BOM only", () -> !screenText(list).contains("黄油"));
        assertTrue(screenText(list), screenText(list).contains("包装盒"));
    }

    @Test
    public void viewAndDeleteProcessingBom() {
        Activity detail = openBom("黄油");
        String shown = screenText(detail);
        assertTrue(shown, shown.contains("静安总仓-B区") && shown.contains("原料物料组成（2种）") && shown.contains("高筋面粉"));
        // The compact view hides the second consume warehouse; "详细" brings 静安前店仓 back.
        assertFalse(shown, shown.contains("静安前店仓"));
        tap(detail, "详细");
        assertTrue(screenText(detail), screenText(detail).contains("静安前店仓"));
        tap(detail, "删除");
        waitFor("deleted", () -> "删除成功！".equals(latestToast()));
        // The delete must have reached the store: id 601 is the 黄油 BOM opened above. The list must
        // then refresh without it.
        assertNull(bom("601"));
        waitFor("the list without it", () -> !screenText(list).contains("黄油"));
    }

    @Test
    public void createProcessingBom() {
        list = openMenu(SHOP_ID, "加工BOM");
        tap(list, "新建");
        Activity edit = follow();
        click(edit, R.id.ll_material);
        waitFor("materials", () -> screenText(edit).contains("高筋面粉"));
        tap(edit, "黄油");
        // Picking 黄油 as the output is refused with a toast because a BOM for it already exists.
        // The output stays unset until 高筋面粉 is picked.
        waitFor("the check", () -> "加工BOM单已存在".equals(latestToast()));
        tap(edit, "高筋面粉");
        waitFor("the output chosen", () -> screenText(edit).contains("原料物料组成（0种）"));

        click(edit, R.id.ll_in_warehouse);
        waitFor("the warehouse picker", () -> shownTexts(dialog()).contains("请选择仓库"));
        // Whatever the two picker positions select, the editor must then show 静安总仓-B区.
        pick(0, 1);
        assertTrue(screenText(edit), screenText(edit).contains("静安总仓-B区"));

        click(edit, R.id.ll_add);
        // The raw-material picker leaves out the chosen output, so 高筋面粉 cannot be its own raw
        // material.
        waitFor("raw materials without the output", () -> screenText(edit).contains("白砂糖") && !screenText(edit).contains("高筋面粉"));
        tap(edit, "白砂糖");
        tap(edit, "确定（1）");
        assertTrue(screenText(edit), screenText(edit).contains("原料物料组成（1种）"));
        tap(edit, "提交");
        // A raw material with no consume order blocks the submit with this toast, before anything
        // is saved.
        assertEquals("白砂糖物料没有选择仓库消耗顺序", latestToast());

        tap(row(edit, R.id.rv_product, "白砂糖"), "消耗仓库顺序");
        Activity sort = follow();
        waitFor("warehouses", () -> screenText(sort).contains("静安前店仓"));
        // The click goes to the ll_warehouse view inside the row, not to the row view itself.
        row(sort, R.id.rv_warehouse, "静安前店仓").findViewById(R.id.ll_warehouse).performClick();
        click(sort, R.id.btn_commit);
        assertTrue(screenText(edit), screenText(edit).contains("静安前店仓"));
        tap(edit, "提交");
        waitFor("saved", () -> "新建加工BOM单成功".equals(latestToast()));
        JsonObject created = bom("603");
        // Id 603 follows the stored BOMs 601 and 602. Its output id is 2001, and its single
        // raw-material line stores the picked 静安前店仓 as wids "2".
        assertEquals("2001", created.get("mid").getAsString());
        assertEquals("2", created.getAsJsonArray("list").get(0).getAsJsonObject().get("wids").getAsString());
        waitFor("the list shows it", () -> screenText(list).contains("高筋面粉"));
    }

    @Test
    public void editProcessingBom() {
        Activity detail = openBom("包装盒");
        tap(detail, "修改");
        Activity edit = follow();
        assertTrue(screenText(edit), screenText(edit).contains("修改加工BOM单") && screenText(edit).contains("包装盒"));
        // Toggling the checkbox stores isNegative as "0", while the consume order "2,1" is kept as
        // it was.
        click(edit, R.id.check_box);
        tap(edit, "提交");
        waitFor("saved", () -> "修改加工BOM单成功".equals(latestToast()));
        assertEquals("0", bom("602").get("isNegative").getAsString());
        assertEquals("2,1", bom("602").getAsJsonArray("list").get(0).getAsJsonObject().get("wids").getAsString());
    }

    @Test
    public void newBomChecksInOrder() {
        list = openMenu(SHOP_ID, "加工BOM");
        tap(list, "新建");
        Activity edit = follow();
        // Each submit reports only the first missing field, in the order output, default
        // warehouse, raw materials. "添加原料" is refused the same way until an output is chosen.
        tap(edit, "提交");
        assertEquals("请选择产出物料", latestToast());
        tap(edit, "添加原料");
        assertEquals("请选择产出物料", latestToast());
        click(edit, R.id.ll_material);
        waitFor("materials", () -> screenText(edit).contains("白砂糖"));
        tap(edit, "白砂糖");
        waitFor("the output chosen", () -> screenText(edit).contains("原料物料组成（0种）"));
        tap(edit, "提交");
        assertEquals("请选择默认入库仓库", latestToast());
        click(edit, R.id.ll_in_warehouse);
        waitFor("the warehouse picker", () -> shownTexts(dialog()).contains("请选择仓库"));
        pick(0, 0);
        tap(edit, "提交");
        assertEquals("请选择原料物料组成", latestToast());
        // The table still holds only its two BOMs, so none of the refused submits saved anything.
        assertEquals(2, server.store().table("processBoms").size());
    }
}
