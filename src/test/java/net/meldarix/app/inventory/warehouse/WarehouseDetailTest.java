/*
 * Tests the warehouse detail screen reached from the menu's warehouse list: its header, the goods
 * and materials tabs, name search, barcode scan, opening a row, and paging. All data comes from
 * the test server's store. Because the test screen is tall, whole lists are laid out, and the
 * ordered sublist checks rely on that. The paging test adds eight goods, each with its own batch,
 * to make twelve, and expects exactly two page requests.
 */
package net.meldarix.app.inventory.warehouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.activity.ListOfMaterialDetailsActivity;
import net.meldarix.app.inventory.mvp.ui.activity.GoodsBatchListActivity;
import net.meldarix.app.inventory.mvp.ui.activity.WarehouseDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class WarehouseDetailTest extends WarehouseTestCase {

    /** Browses from the menu into one warehouse and waits for its goods. */
    private Activity openWarehouse(String name) {
        Activity list = openFromMenu("仓库列表");
        waitFor("warehouses", () -> texts(list).contains(name));
        clickRow(list.findViewById(R.id.rv_warehouse), name);
        Activity detail = follow();
        // A row in the list opens the WarehouseDetailActivity from the mvp package, not another
        // detail screen.
        assertTrue(detail instanceof WarehouseDetailActivity);
        return detail;
    }

    @Test
    public void viewWarehouseHeaderDetailsAndStock() {
        Activity detail = openWarehouse("静安总仓");
        waitFor("goods", () -> texts(detail).contains("散装葡萄"));
        List<String> shown = texts(detail);
        // The header shows the code, the sharing type, the owning shop, a count and the address.
        assertTrue(shown.containsAll(Arrays.asList("CK001", "非共享", "鲜果静安店", "2", "上海市市辖区南京西路101号地下一层")));
        // piece goods show whole numbers with their unit, weighed goods the stock as it is; then the batch count
        assertEquals(Arrays.asList("红富士苹果", "6901234567892", "普通商品", "100个", "1"),
                shown.subList(shown.indexOf("红富士苹果"), shown.indexOf("红富士苹果") + 5));
        // Weighed goods show their stock as stored, with kg.
        assertTrue(shown.containsAll(Arrays.asList("称重商品", "25.5kg")));

        click(detail, R.id.ll_materiel_list);
        waitFor("materials", () -> texts(detail).contains("黄油"));
        // Switching to materials replaces the goods instead of adding to them.
        assertFalse(texts(detail).contains("红富士苹果"));
        assertTrue(texts(detail).toString(), texts(detail).contains("4袋"));

        // tv_more opens a dialog, fetched here as the latest dialog Robolectric has recorded, and
        // its texts are read from its window.
        click(detail, R.id.tv_more);
        Dialog more = ShadowDialog.getLatestDialog();
        List<String> rows = shownTexts(more.getWindow().getDecorView());
        assertTrue(rows.toString(), rows.containsAll(Arrays.asList("查看详情", "静安总仓", "仓库地址：", "物料种类：", "4")));
    }

    @Test
    public void searchWarehouseGoodsAndMaterials() {
        Activity detail = openWarehouse("静安总仓");
        waitFor("goods", () -> texts(detail).contains("散装葡萄"));
        click(detail, R.id.iv_search);
        // The search runs on a separate screen, but its results appear on the detail screen once
        // filter_confrim is tapped.
        Activity search = follow();
        ((EditText) search.findViewById(R.id.et_material_name)).setText("香蕉");
        click(search, R.id.filter_confrim);
        waitFor("the found goods", () -> texts(detail).contains("进口香蕉"));
        assertFalse(texts(detail).contains("红富士苹果"));

        click(detail, R.id.ll_materiel_list);
        waitFor("materials", () -> texts(detail).contains("黄油"));
        click(detail, R.id.iv_search);
        // Searching from the materials tab searches materials, so 糖 finds 白砂糖 and drops 黄油.
        Activity materialSearch = follow();
        ((EditText) materialSearch.findViewById(R.id.et_material_name)).setText("糖");
        click(materialSearch, R.id.filter_confrim);
        waitFor("the found materials", () -> texts(detail).contains("白砂糖"));
        assertFalse(texts(detail).contains("黄油"));
    }

    @Test
    public void scanBarcodeToFilterGoods() {
        // Camera access is granted before the scan icon is tapped.
        grantCamera();
        Activity detail = openWarehouse("静安总仓");
        waitFor("goods", () -> texts(detail).contains("散装葡萄"));
        click(detail, R.id.iv_scan);
        Intent request = nextStarted();
        Activity scanner = follow(request);
        scan("6901234567922");
        // The scanner finishes by itself once the code is read. Its result is then handed back to
        // the detail screen.
        waitFor("the scan's answer", scanner::isFinishing);
        returnResult(detail, request, scanner);
        waitFor("the scanned goods", () -> texts(detail).contains("橙汁"));
        assertFalse(texts(detail).contains("红富士苹果"));
    }

    @Test
    public void openGoodsBatchesAndMaterialDetail() {
        Activity detail = openWarehouse("静安总仓");
        waitFor("goods", () -> texts(detail).contains("散装葡萄"));
        clickRow(detail.findViewById(R.id.recyclerView), "橙汁");
        Intent batches = nextStarted();
        assertEquals(GoodsBatchListActivity.class.getName(), batches.getComponent().getClassName());
        // The ids go through as the strings gid 1003 and wid 1.
        assertEquals("1003", batches.getStringExtra("gid"));
        assertEquals("1", batches.getStringExtra("wid"));
        click(detail, R.id.ll_materiel_list);
        waitFor("materials", () -> texts(detail).contains("黄油"));
        clickRow(detail.findViewById(R.id.recyclerView), "黄油");
        Intent material = nextStarted();
        assertEquals(ListOfMaterialDetailsActivity.class.getName(), material.getComponent().getClassName());
        assertEquals("2004", material.getStringExtra("mid"));
        // The material detail screen is opened with from 6.
        assertEquals(6, material.getIntExtra("from", 0));
    }

    @Test
    public void goodsPagesStopAtTheLastPageAndAnUnknownCodeFindsNothing() {
        // twelve goods in the warehouse: two pages of ten
        for (int i = 1; i <= 8; i++) {
            JsonObject goods = server.store().find("goods", "id", "1001").deepCopy();
            // Worked: ids 191 to 198 and barcodes ending 1 to 8 keep each copy distinct from the
            // goods it was copied from.
            goods.addProperty("id", "19" + i);
            goods.addProperty("goodsName", "试吃装" + i);
            goods.addProperty("barCode", "69000000000" + i);
            server.store().table("goods").add(goods);
            // Each batch copy is re-keyed to its new goods id, so the copy counts as stock in this
            // warehouse.
            JsonObject batch = server.store().find("goodsBatches", "batchId", "501").deepCopy();
            batch.addProperty("batchId", "59" + i);
            batch.addProperty("gid", "19" + i);
            server.store().table("goodsBatches").add(batch);
        }
        Activity detail = openWarehouse("静安总仓");
        RecyclerView list = detail.findViewById(R.id.recyclerView);
        waitFor("the first page", () -> list.getAdapter().getItemCount() >= 10);
        // Scrolling to the tenth row asks for the next page.
        list.scrollToPosition(9);
        // Exactly 12 means the second page brought the remaining two.
        waitFor("the second page", () -> list.getAdapter().getItemCount() == 12);
        list.scrollToPosition(11);
        waitFor("the list at its end", () -> list.findViewHolderForAdapterPosition(11) != null);
        // Scrolling to the last row sends no third request once the data has run out.
        assertEquals(2, requests("getInventoryGoodsList"));

        click(detail, R.id.iv_scan);
        Intent request = nextStarted();
        Intent scanned = new Intent().putExtra("barcode", "6999999999999");
        // The scan result is delivered directly with a barcode no goods carry, without running the
        // scanner.
        shadowOf(detail).receiveResult(request, Activity.RESULT_OK, scanned);
        SwipeRefreshLayout spinner = detail.findViewById(R.id.srl_refresh);
        // The screen is settled only when the server log shows the code and the refresh spinner
        // has stopped.
        waitFor("the scanned code's answer", () -> server.log().stream().anyMatch(l -> l.contains("6999999999999"))
                && !spinner.isRefreshing());
        // An unknown code leaves neither the seeded goods nor the added ones on the list.
        assertFalse(texts(detail).contains("红富士苹果") || texts(detail).contains("试吃装1"));
    }
}
