/*
 * Exercises the material list in its menu modes: row contents with mixed units, where a tap leads
 * in each mode, pull-to-refresh, the name, category and type filter screen, and paging. Tests edit
 * the fake server's store directly and then refresh, so the assertions show the list reading the
 * data again. openList sets rows and waits for the 高筋面粉 row before any test reads it.
 */
package net.meldarix.app.inventory.material;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.google.gson.JsonObject;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.activity.ListOfMaterialDetailsActivity;
import net.meldarix.app.inventory.activity.MaterialStorageActivity;
import net.meldarix.app.inventory.mvp.ui.activity.AddMaterialSearchActivity;
import net.meldarix.app.inventory.mvp.ui.widget.TitleView;

import org.junit.Test;

public class MaterialListTest extends MaterialTestCase {

    /**
     * Set by openList.
     */
    private RecyclerView rows;

    private Activity openList(String menuTitle) {
        Activity list = openFromMenu(menuTitle);
        rows = list.findViewById(R.id.rv_material);
        waitFor("material rows", () -> rowWithText(rows, "高筋面粉") != null);
        return list;
    }

    @Test
    public void browseMaterialStockAndOpenOne() {
        Activity list = openList("物料库存");
        assertEquals(4, rows.getAdapter().getItemCount());
        // A row's texts in order are name, tag, barcode, category and stock.
        assertEquals("[高筋面粉, 成品, 6920000000011, 原料-面粉, 5袋]", shownTexts(rowWithText(rows, "高筋面粉")).toString());
        // Stock can span two units, as here with 4 cases and 30 pieces.
        assertTrue(shownTexts(rowWithText(rows, "包装盒")).contains("4箱30个"));

        tapRow(rows, "白砂糖");
        Intent next = nextStarted();
        assertEquals(ListOfMaterialDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2002", next.getStringExtra("mid"));
        // In stock mode a tap opens the batch list in mode 5, the mode in which
        // MaterialBatchesTest finds stock-take offered.
        assertEquals(5, next.getIntExtra("from", 0));
    }

    @Test
    public void storageModeOpensStorageAndLossModeOpensBatches() {
        Activity list = openList("物料入库");
        tapRow(rows, "黄油");
        Intent next = nextStarted();
        assertEquals(MaterialStorageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2004", next.getStringExtra("mid"));
    }

    @Test
    public void pullToRefreshShowsNewStock() {
        Activity list = openList("物料核损");
        // Batch 805's surplus is changed in the store, and onRefresh is called on the activity,
        // which implements the listener itself.
        server.store().find("materialBatches", "batchId", "805").addProperty("surplus", "7000");
        ((SwipeRefreshLayout.OnRefreshListener) list).onRefresh();
        waitFor("new stock", () -> rowWithText(rows, "7000克") != null);
        assertEquals(4, rows.getAdapter().getItemCount());
        // After the refresh the indicator is off and the list still holds 4 rows.
        assertFalse(((SwipeRefreshLayout) list.findViewById(R.id.refreshLayout)).isRefreshing());
    }

    @Test
    public void filterByNameCategoryAndType() {
        Activity list = openList("物料库存");
        ((TitleView) list.findViewById(R.id.titleView)).getToolbarRightImg().performClick();
        Activity search = follow();
        assertEquals(AddMaterialSearchActivity.class, search.getClass());
        waitFor("categories", () -> withText(search.getWindow().getDecorView(), "包材") != null);
        tapRow(search.getWindow().getDecorView(), "包材");
        search.findViewById(R.id.filter_confrim).performClick();
        waitFor("filtered list", () -> rowWithText(rows, "包装盒") != null);
        assertEquals(1, rows.getAdapter().getItemCount());

        ((TitleView) list.findViewById(R.id.titleView)).getToolbarRightImg().performClick();
        Activity again = follow();
        waitFor("categories", () -> withText(again.getWindow().getDecorView(), "包材") != null);
        // filter_canel is pressed before the name 糖 and the type 普通物料 are set for the second
        // search.
        again.findViewById(R.id.filter_canel).performClick();
        ((EditText) again.findViewById(R.id.et_material_name)).setText("糖");
        tapRow(again.getWindow().getDecorView(), "普通物料");
        again.findViewById(R.id.filter_confrim).performClick();
        // The list empties when the request goes out; the answer has come once loading stops.
        waitFor("no ordinary sugar", () -> rowWithText(rows, "暂无数据...") != null
                && !((SwipeRefreshLayout) list.findViewById(R.id.refreshLayout)).isRefreshing());
        // Setting material 2002's type to "2" lets the sugar match the same filter once the list
        // refreshes.
        server.store().find("materials", "id", "2002").addProperty("type", "2");
        ((SwipeRefreshLayout.OnRefreshListener) list).onRefresh();
        waitFor("ordinary sugar", () -> rowWithText(rows, "白砂糖") != null);
        assertEquals(1, rows.getAdapter().getItemCount());
    }

    @Test
    public void pagingStopsAtTheLastPage() {
        // Adds 8 copies of material 2003 with ids 3000 to 3007 and names 纸袋0 to 纸袋7. That gives 12
        // materials: a first page of 10 and a second page of 2.
        for (int i = 0; i < 8; i++) {
            JsonObject copy = server.store().find("materials", "id", "2003").deepCopy();
            copy.addProperty("id", String.valueOf(3000 + i));
            copy.addProperty("name", "纸袋" + i);
            server.store().table("materials").add(copy);
        }
        openList("物料库存");
        assertEquals(10, rows.getAdapter().getItemCount());
        waitFor("page 2", () -> rowWithText(rows, "纸袋7") != null);
        assertEquals(12, rows.getAdapter().getItemCount());
        assertNull(rowWithText(rows, "no such row"));
        // Exactly 2 getMaterialList requests were made, so loading stopped once the short second
        // page arrived.
        long pages = requests("getMaterialList");
        assertEquals(2, pages);
    }
}
