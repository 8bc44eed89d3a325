/*
 * Covers the processing-job screens: the record and template lists, new runs built from picked
 * BOMs, runs started from templates, and a record's detail. newRun and openTemplate both start
 * from the list field that openMenu sets, and both return the run screen. On that screen
 * quantities are typed per BOM row and per raw-material row. Results are checked in the server's
 * store: batch surplus in materialBatches, entries in processLogs and rows in processTemplates.
 */
package net.meldarix.app.inventory.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;

import net.meldarix.app.inventory.R;

import org.junit.Test;

public class ProcessingTest extends AreaTestCase {

    /**
     * Set by openMenu before newRun or openTemplate, which both tap on it. Tests also read it to
     * see new records or templates listed.
     */
    private Activity list;

    /**
     * Returns the batch's surplus as its stored string, so assertions compare text such as
     * "75000".
     */
    private String surplus(String batchId) {
        return server.store().find("materialBatches", "batchId", batchId).get("surplus").getAsString();
    }

    private Activity openTemplate(String name) {
        tap(list, "模板");
        // "模板" switches the list to templates, and a template is tapped by its full "模板名称：" label.
        waitFor("templates", () -> screenText(list).contains("模板名称：" + name));
        tap(list, "模板名称：" + name);
        Activity run = follow();
        // The wait relies on the template's BOMs listing 高筋面粉, as those of 早班加工 do.
        waitFor("the template's BOMs", () -> screenText(run).contains("高筋面粉"));
        return run;
    }

    @Test
    public void browseProcessingRecordsAndTemplates() {
        list = openMenu(SHOP_ID, "加工物料");
        waitFor("records of the last 30 days", () -> screenText(list).contains("操作人：李库管"));
        // Counts rows by their "加工物料：" prefix; the default list shows two records.
        assertEquals(2, shownTexts(list.findViewById(R.id.process_recycler_view)).stream().filter(t -> t.startsWith("加工物料：")).count());
        click(list, R.id.toolbar_right_img);
        ((EditText) list.findViewById(R.id.filter_people)).setText("张");
        tap(list, "确定");
        waitFor("张店长's records", () -> !screenText(list).contains("操作人：李库管"));

        tap(list, "模板");
        waitFor("templates", () -> screenText(list).contains("模板名称：包装备货"));
        click(list, R.id.toolbar_right_img);
        ((EditText) list.findViewById(R.id.filter_record_code)).setText("早班");
        tap(list, "确定");
        assertFalse(screenText(list), screenText(list).contains("包装备货"));
        // The record-code filter "早班" has already left 包装备货 out. The remaining row's right_menu
        // deletes template 401, which must leave both the store and the list.
        list.findViewById(R.id.right_menu).performClick();
        waitFor("deleted", () -> server.store().find("processTemplates", "id", "401") == null);
        waitFor("the row gone", () -> !screenText(list).contains("早班加工"));
    }

    @Test
    public void runProcessingJob() {
        list = openMenu(SHOP_ID, "加工物料");
        Activity run = newRun("黄油");
        // The 黄油 BOM's output and each of its raw materials have their own field; row finds each
        // one by the name shown.
        type(row(run, R.id.rv_boms, "黄油").findViewById(R.id.edt_main_number), "500");
        type(row(run, R.id.rv_base_materials, "高筋面粉").findViewById(R.id.edt_sub_number), "1");
        type(row(run, R.id.rv_base_materials, "白砂糖").findViewById(R.id.edt_sub_number), "1");
        tap(run, "加工");
        waitFor("processed", () -> "加工成功".equals(latestToast()));
        // After the run, batch 801 holds 75000 and batch 803 holds 19000, and a new batch 806 of
        // material 2004 holds the 500 made.
        assertEquals("75000", surplus("801"));
        assertEquals("19000", surplus("803"));
        JsonObject butter = server.store().find("materialBatches", "batchId", "806");
        assertEquals("2004", butter.get("mid").getAsString());
        assertEquals("500", butter.get("surplus").getAsString());
        // 1袋 of flour at 120.00 a 袋 and 1包 of sugar at 8.00 a 包.
        JsonObject made = server.store().find("processLogs", "id", "704").getAsJsonArray("list").get(0).getAsJsonObject();
        // 120.00 for the flour plus 8.00 for the sugar gives the 128.00 cost of the made line.
        assertEquals("128.00", made.getAsJsonObject("target").get("cost").getAsString());
        // The run screen must close and the list must show the new record.
        waitFor("the new record listed", () -> screenText(list).contains("加工物料：1个") && run.isFinishing());
    }

    @Test
    public void anEmptyOutputCountSendsNothing() {
        list = openMenu(SHOP_ID, "加工物料");
        // Only 黄油 gets an output count; 包装盒 stays blank, and the client refuses the run with a
        // toast naming it.
        Activity run = newRun("包装盒", "黄油");
        type(row(run, R.id.rv_boms, "黄油").findViewById(R.id.edt_main_number), "200");
        tap(run, "加工");
        assertEquals("包装盒数量不能为空!", latestToast());
        // Idles for two seconds of wall time, so that a request sent late would reach the server
        // log before the check below.
        for (long until = System.currentTimeMillis() + 2000; System.currentTimeMillis() < until; ) {
            idle();
        }
        assertTrue(server.log().stream().noneMatch(l -> l.contains("MachiningBegin")));
        // The refused run keeps its screen open.
        assertFalse(run.isFinishing());
    }

    /** Opens a new processing run with the BOMs of these output materials picked. */
    private Activity newRun(String... outputs) {
        // "加工" on the list opens a new run, and "添加BOM" opens the BOM picker for a result.
        tap(list, "加工");
        Activity run = follow();
        tap(run, "添加BOM");
        Activity picker = follow();
        waitFor("BOMs", () -> screenText(picker).contains("包装盒"));
        for (String output : outputs) {
            // Each output is tapped in turn, so several BOMs are selected before the single
            // commit.
            tap(picker, output);
        }
        click(picker, R.id.btn_commit);
        // The picker finishes on commit. returnResult hands its intent back to the run, which then
        // lists the BOMs' raw materials.
        returnResult(run, picker);
        waitFor("the BOMs' materials", () -> screenText(run).contains("白砂糖"));
        return run;
    }

    @Test
    public void saveTemplateAndProcessFromTemplate() {
        list = openMenu(SHOP_ID, "加工物料");
        Activity fresh = newRun("包装盒");
        type(row(fresh, R.id.rv_boms, "包装盒").findViewById(R.id.edt_main_number), "2");
        tap(fresh, "保存模版");
        type(dialog().findViewById(R.id.edt_password), "装箱");
        tap(dialog(), "确定");
        waitFor("the new template listed", () -> screenText(list).contains("模板名称：装箱"));
        // Saving a new run's single 包装盒 BOM makes template 403, whose first content entry refers
        // to BOM 602.
        assertEquals("602", server.store().find("processTemplates", "id", "403").getAsJsonArray("content")
                .get(0).getAsJsonObject().get("bomId").getAsString());

        Activity run = openTemplate("早班加工");
        tap(run, "加工");
        waitFor("processed", () -> "加工成功".equals(latestToast()));
        // Running 早班加工 unchanged leaves batch 801 at 98000 and batch 803 at 19000.
        assertEquals("98000", surplus("801"));
        assertEquals("19000", surplus("803"));

        Activity again = openTemplate("早班加工");
        // Changing a count and saving under a new name rewrites template 401 rather than adding
        // one. Its first BOM's target num becomes 800, and its second material keeps num 1.
        type(row(again, R.id.rv_boms, "黄油").findViewById(R.id.edt_main_number), "800");
        tap(again, "保存模版");
        type(dialog().findViewById(R.id.edt_password), "晚班加工");
        tap(dialog(), "确定");
        waitFor("the template listed", () -> screenText(list).contains("模板名称：晚班加工"));
        JsonObject saved = server.store().find("processTemplates", "id", "401");
        assertEquals("800", saved.getAsJsonArray("content").get(0).getAsJsonObject().getAsJsonObject("target").get("num").getAsString());
        assertEquals("1", saved.getAsJsonArray("content").get(0).getAsJsonObject().getAsJsonArray("materials").get(1).getAsJsonObject().get("num").getAsString());
    }

    @Test
    public void viewProcessingRecord() {
        list = openMenu(SHOP_ID, "加工物料");
        waitFor("records", () -> screenText(list).contains("操作人：李库管"));
        tap(list, "操作人：李库管");
        Activity record = follow();
        waitFor("the record", () -> screenText(record).contains("包装盒"));
        String shown = screenText(record);
        // The record shows only part of its materials until "全部展开" is tapped; only then does 白砂糖
        // appear.
        assertTrue(shown, shown.contains("1箱") && shown.contains("高筋面粉库存不足") && shown.contains("4.00元"));
        assertFalse(shown, shown.contains("白砂糖"));
        tap(record, "全部展开");
        assertTrue(screenText(record), screenText(record).contains("白砂糖"));
        click(record, R.id.other_operation_img);
        ((EditText) record.findViewById(R.id.et_target_material_name)).setText("黄油");
        // The target-material filter "黄油" removes the 包装盒 line from the record.
        tap(record, "确定");
        assertFalse(screenText(record), screenText(record).contains("包装盒"));
    }

    @Test
    public void shortRawMaterialFailsItsBomAndNegativeStockBomGoesBelowZero() {
        list = openMenu(SHOP_ID, "加工物料");
        Activity run = newRun("黄油", "包装盒");
        // The picker returns both BOMs, so the run waits until the raw materials of each are
        // listed.
        waitFor("both BOMs", () -> screenText(run).contains("高筋面粉") && screenText(run).contains("包装盒"));
        View butter = row(run, R.id.rv_boms, "黄油");
        type(butter.findViewById(R.id.edt_main_number), "500");
        // row is called on the BOM's row view here, so each raw-material field is found inside its
        // own BOM.
        type(row(butter, R.id.rv_base_materials, "高筋面粉").findViewById(R.id.edt_sub_number), "10");
        View box = row(run, R.id.rv_boms, "包装盒");
        type(box.findViewById(R.id.edt_main_number), "1");
        type(row(box, R.id.rv_base_materials, "白砂糖").findViewById(R.id.edt_sub_number), "30");
        tap(run, "加工");
        waitFor("processed", () -> run.isFinishing());
        // The 黄油 BOM asks for 10 of 高筋面粉 and fails: batch 801 stays at 100000 and log entry 0
        // gives the reason. The 包装盒 BOM takes 30 of 白砂糖 and drives batch 803 to -10000, with
        // status "0" on entry 1.
        assertEquals("100000", surplus("801"));
        assertEquals("-10000", surplus("803"));
        JsonObject log = server.store().find("processLogs", "id", "704");
        assertEquals("高筋面粉库存不足", log.getAsJsonArray("list").get(0).getAsJsonObject().get("reason").getAsString());
        assertEquals("0", log.getAsJsonArray("list").get(1).getAsJsonObject().get("status").getAsString());
    }
}
