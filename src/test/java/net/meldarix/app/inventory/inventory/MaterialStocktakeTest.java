/*
 * Drives materials stocktaking from the "物料盘库" menu. newStocktake picks warehouse 1 from the
 * records screen before the material list opens, then answers the material search through
 * confirmSearch with an empty name, which lists all of the warehouse's materials. Tests tap
 * materials in rv_goods_list and commit them into count rows in rv_product. Counts are entered in
 * a default and a small unit, or per batch. Submitting, saving templates and overwriting them are
 * checked against the server's material batch and template rows.
 */
package net.meldarix.app.inventory.inventory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.gson.JsonObject;

import java.util.HashMap;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.entity.WareHouseEntity;
import net.meldarix.app.inventory.mvp.ui.activity.MaterialListActivity;

import org.junit.Test;
import org.simple.eventbus.EventBus;

/** Jobs 12 and 13 (materials): a warehouse's materials stocktaken in two units and over batches; templates. */
public class MaterialStocktakeTest extends InventoryTestCase {

    /**
     * Hides the inherited list; newStocktake sets it so that template checks can read the records
     * screen.
     */
    Activity list;

    /** From the material stocktaking list, the stocktake of warehouse 1 with the search confirmed as it opens. */
    Activity newStocktake() {
        list = openFromMenu("物料盘库");
        click(list, R.id.btn_inventory);
        // Here the warehouse picker is started from the records screen itself, before the material
        // list opens.
        pickWarehouse(list, "1");
        Activity stocktake = follow();
        assertEquals(MaterialListActivity.class, stocktake.getClass());
        click(stocktake, R.id.ll_add);
        // An empty name sets no name filter; the tests then expect the warehouse's four materials.
        confirmSearch(follow(), "");
        return stocktake;
    }

    /**
     * The material search (area 04's screen) confirmed as it opened, with a name typed: it posts
     * its criteria on INVENTORY_SEARCH and closes.
     */
    static void confirmSearch(Activity search, String name) {
        HashMap<String, String> criteria = new HashMap<>();
        criteria.put("name", name);
        criteria.put("areaId", "");
        // The search screen must be started with a warehouse entity under "selectWarehouseEntity";
        // without it getId() is called on null.
        criteria.put("wid", ((WareHouseEntity) search.getIntent().getSerializableExtra("selectWarehouseEntity")).getId());
        criteria.put("cid", "");
        criteria.put("barcode", "");
        criteria.put("type", "");
        // The template flag passes through from the search screen's intent, with false as the
        // default.
        criteria.put("isTemplet", String.valueOf(search.getIntent().getBooleanExtra("isTemplet", false)));
        // The criteria are posted before the search screen finishes, so the stocktake screen gets
        // them on the event bus tag.
        EventBus.getDefault().post(criteria, "INVENTORY_SEARCH");
        search.finish();
        idle();
    }

    @Test
    public void stocktakeMaterialsInAWarehouseAndWait() {
        Activity stocktake = newStocktake();
        waitFor("the warehouse's materials", () -> data(stocktake, R.id.rv_goods_list).size() == 4);
        RecyclerView materials = stocktake.findViewById(R.id.rv_goods_list);
        tapRow(materials, "高筋面粉");
        tapRow(materials, "包装盒");
        click(stocktake, R.id.btn_commit);
        RecyclerView counts = stocktake.findViewById(R.id.rv_product);
        // Committing moves the two picked materials into the count list.
        assertEquals(2, data(stocktake, R.id.rv_product).size());
        // 3 bags of 25000 g and 500 g.
        View flour = rowWith(counts, "高筋面粉");
        type(flour.findViewById(R.id.et_inventory_default), "3");
        type(flour.findViewById(R.id.et_inventory_min), "500");
        // The boxes counted on their batch: 4 cases of 50 and 20.
        rowWith(counts, "包装盒").findViewById(R.id.txv_picking_name).performClick();
        Activity batches = follow();
        waitFor("the material's batches", () -> data(batches, R.id.rv_product).size() == 1);
        type(batches, R.id.et_inventory_default, "4");
        type(batches, R.id.et_inventory_min, "20");
        click(batches, R.id.filter_confrim);
        // Confirming the batch counts closes the batch screen.
        assertTrue(batches.isFinishing());
        click(stocktake, R.id.txv_submit);
        waitFor("the task", () -> "请求成功，请等待请求结果".equals(latestToast()));
        waitFor("the task to finish", () -> "批量盘库任务执行完成。".equals(latestToast()));
        assertTrue(stocktake.isFinishing());
        // Flour counted as 3 bags plus 500 g comes to 3 × 25000 + 500 = 75500.
        assertEquals("75500", row("materialBatches", "batchId", "801").get("surplus").getAsString());
        // The boxes counted as 4 cases of 50 plus 20 come to 4 × 50 + 20 = 220 on batch 804.
        assertEquals("220", row("materialBatches", "batchId", "804").get("surplus").getAsString());
        // Batch 802 keeps its surplus of 25000.
        assertEquals("25000", row("materialBatches", "batchId", "802").get("surplus").getAsString());
    }

    @Test
    public void saveOverwriteAndReopenMaterialTemplates() {
        Activity stocktake = newStocktake();
        waitFor("the warehouse's materials", () -> data(stocktake, R.id.rv_goods_list).size() == 4);
        tapRow(stocktake.findViewById(R.id.rv_goods_list), "白砂糖");
        click(stocktake, R.id.btn_commit);
        // This button saves the picked materials as a template; a new save closes the stocktake.
        click(stocktake, R.id.txv_continue_add);
        confirmDialog(R.id.edt_password, "糖类");
        waitFor("the new template", () -> "保存成功".equals(latestToast()));
        assertTrue(stocktake.isFinishing());
        JsonObject saved = row("stocktakeTemplates", "name", "糖类");
        // The template holds the single item for material 2002 with aid 12.
        assertEquals("[{\"mid\":\"2002\",\"aid\":\"12\"}]", saved.getAsJsonObject("content").get("items").toString());
        waitFor("the templates tab", () -> StocktakeRecordsTest.listed(list).startsWith("糖类"));

        tapRow(list.findViewById(R.id.inventory_recycler_view), "模板名称：烘焙原料");
        Activity fromTemplate = follow();
        waitFor("the template's materials", () -> data(fromTemplate, R.id.rv_product).size() == 2);
        assertEquals("覆盖模板", ((TextView) fromTemplate.findViewById(R.id.txv_continue_add)).getText().toString());
        ((CheckBox) fromTemplate.findViewById(R.id.check_box)).setChecked(true);
        click(fromTemplate, R.id.txv_continue_add);
        confirmDialog(R.id.edt_password, "烘焙原料B");
        waitFor("the overwrite", () -> "覆盖成功".equals(latestToast()));
        JsonObject overwritten = row("stocktakeTemplates", "id", "2");
        assertEquals("烘焙原料B", overwritten.get("name").getAsString());
        assertEquals("1", overwritten.getAsJsonObject("content").get("isUpdateZero").getAsString());
    }

    @Test
    public void overwriteATemplateWithAMaterialAdded() {
        list = openFromMenu("物料盘库");
        click(list, R.id.rl_template);
        waitFor("the material templates", () -> StocktakeRecordsTest.listed(list).contains("烘焙原料"));
        tapRow(list.findViewById(R.id.inventory_recycler_view), "模板名称：烘焙原料");
        Activity fromTemplate = follow();
        waitFor("the template's materials", () -> data(fromTemplate, R.id.rv_product).size() == 2);
        click(fromTemplate, R.id.ll_add);
        // Adding to a stocktake opened from a template asks for the warehouse on that screen, and
        // then opens the search.
        pickWarehouse(fromTemplate, "1");
        Activity search = follow();
        type(search, R.id.et_material_name, "黄油");
        click(search, R.id.filter_confrim);
        // Searching for "黄油" leaves one material to pick.
        waitFor("the butter", () -> data(fromTemplate, R.id.rv_goods_list).size() == 1);
        tapRow(fromTemplate.findViewById(R.id.rv_goods_list), "黄油");
        click(fromTemplate, R.id.btn_commit);
        click(fromTemplate, R.id.txv_continue_add);
        // Saving under the template's own name overwrites template 2, which then also lists
        // material 2004.
        confirmDialog(R.id.edt_password, "烘焙原料");
        waitFor("the overwrite", () -> "覆盖成功".equals(latestToast()));
        String items = row("stocktakeTemplates", "id", "2").getAsJsonObject("content").get("items").toString();
        assertTrue(items, items.contains("\"mid\":\"2004\""));
    }

    @Test
    public void materialStocktakeInputChecks() {
        Activity stocktake = newStocktake();
        waitFor("the warehouse's materials", () -> data(stocktake, R.id.rv_goods_list).size() == 4);
        click(stocktake, R.id.btn_commit);
        // Committing with nothing picked is refused.
        assertEquals("请选择物料", latestToast());
        tapRow(stocktake.findViewById(R.id.rv_goods_list), "黄油");
        click(stocktake, R.id.btn_commit);
        click(stocktake, R.id.txv_submit);
        // Submitting a material with no counts is refused.
        assertEquals("请输入正确的盘库数量", latestToast());
        click(stocktake, R.id.txv_continue_add);
        confirmDialog(R.id.edt_password, " ");
        // A name of only a space is refused just like an empty one.
        assertEquals("模板名称不能为空", latestToast());
        // None of the refused steps may have sent a batchSetMaterialInventory request to the
        // server.
        assertTrue(!server.log().toString().contains("batchSetMaterialInventory"));
    }
}
