/*
 * Tests the warehouse list as a browse screen opened from the menu and as a picker opened by
 * another screen. search opens the filter panel from the toolbar, ticks shop rows, types a name
 * and confirms; shows looks a name up among the screen's texts. The browse test checks row
 * contents, refresh, the name and shop filters, and opening a detail screen. The picker tests
 * check which warehouses each sign-in may see, and that the chosen warehouse is returned with code
 * 1003 under "wid".
 */
package net.meldarix.app.inventory.warehouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.entity.WareHouseEntity;
import net.meldarix.app.inventory.mvp.ui.activity.DepartmentBackLibraryActivity;
import net.meldarix.app.inventory.mvp.ui.activity.WarehouseDetailActivity;
import net.meldarix.app.inventory.mvp.ui.activity.WarehouseListActivity;
import net.meldarix.app.inventory.mvp.ui.widget.TitleView;

import org.junit.Test;

public class WarehouseListTest extends WarehouseTestCase {

    private static void search(Activity list, String name, String... shops) {
        ((TitleView) list.findViewById(R.id.titleView)).getToolbarRightImg().performClick();
        idle();
        for (String shop : shops) {
            // Shops are ticked in the order given, before the name is typed.
            clickRow(list.findViewById(R.id.rv_classification), shop);
        }
        ((EditText) list.findViewById(R.id.et_material_name)).setText(name);
        list.findViewById(R.id.filter_confrim).performClick();
        idle();
    }

    private static boolean shows(Activity list, String name) {
        return texts(list).contains(name);
    }

    @Test
    public void browseWarehousesFilterAndRefresh() {
        Activity list = openFromMenu("仓库列表");
        assertTrue(list instanceof WarehouseListActivity);
        waitFor("warehouses", () -> shows(list, "鲜果中央仓"));
        List<String> texts = texts(list);
        // name, type, code, owner, goods kinds (3 by piece + 1 weighed), material kinds, place
        assertEquals(Arrays.asList("静安总仓", "非共享", "CK001", "鲜果静安店", "4", "4", "上海市市辖区南京西路101号地下一层"),
                texts.subList(texts.indexOf("静安总仓"), texts.indexOf("静安总仓") + 7));
        assertTrue(texts.containsAll(Arrays.asList("静安前店仓", "朝阳仓", "共享")));

        server.store().find("warehouses", "id", "2").addProperty("name", "静安新仓");
        ((SwipeRefreshLayout.OnRefreshListener) list).onRefresh();
        waitFor("the refreshed list", () -> shows(list, "静安新仓"));

        search(list, "朝阳");
        assertTrue(shows(list, "朝阳仓"));
        assertFalse(shows(list, "静安总仓"));
        // Confirming a search hides the filter panel.
        assertEquals(View.GONE, list.findViewById(R.id.ll_search).getVisibility());

        ((TitleView) list.findViewById(R.id.titleView)).getToolbarRightImg().performClick();
        list.findViewById(R.id.filter_canel).performClick();
        list.findViewById(R.id.filter_confrim).performClick();
        search(list, "", "鲜果静安店");
        // The renamed 静安新仓 (id 2) belongs to 鲜果静安店, so it stays under the shop filter.
        assertTrue(shows(list, "静安总仓") && shows(list, "静安新仓"));
        assertFalse(shows(list, "朝阳仓") || shows(list, "鲜果中央仓"));

        clickRow(list.findViewById(R.id.rv_warehouse), "静安总仓");
        android.content.Intent detail = nextStarted();
        assertEquals(WarehouseDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen gets the whole WareHouseEntity under "warehouse", and here it has id
        // 1.
        assertEquals("1", ((WareHouseEntity) detail.getSerializableExtra("warehouse")).getId());
    }

    @Test
    public void pickWarehouseForAnotherScreen() {
        signIn();
        DepartmentBackLibraryActivity caller = launch(DepartmentBackLibraryActivity.class);
        click(caller, R.id.ll_warehouse);
        Activity picker = pickWarehouse(caller, "静安前店仓");
        // showType false: only the current shop's own warehouses, and no shop filter
        List<String> shown = texts(picker);
        assertTrue(shown.contains("静安总仓"));
        assertFalse(shown.contains("朝阳仓") || shown.contains("鲜果中央仓"));
        assertEquals(View.GONE, picker.findViewById(R.id.rv_classification).getVisibility());
        // The picker returns code 1003 with the chosen entity under "wid", and the caller then
        // shows its name.
        assertEquals(1003, shadowOf(picker).getResultCode());
        WareHouseEntity chosen = (WareHouseEntity) shadowOf(picker).getResultIntent().getSerializableExtra("wid");
        assertEquals("2", chosen.getId());
        assertTrue(picker.isFinishing());
        assertEquals("静安前店仓", ((TextView) caller.findViewById(R.id.tv_warehouse)).getText().toString());
    }

    @Test
    public void brandShopPicksOnlyBrandWarehouses() {
        // This sign-in, with the extra "10" argument, sees 鲜果中央仓 in the picker but not 朝阳仓.
        signIn(MOBILE, PASSWORD, "10");
        DepartmentBackLibraryActivity caller = launch(DepartmentBackLibraryActivity.class);
        click(caller, R.id.ll_warehouse);
        Activity picker = pickWarehouse(caller, "鲜果中央仓");
        assertFalse(texts(picker).contains("朝阳仓"));
        assertEquals("鲜果中央仓", ((TextView) caller.findViewById(R.id.tv_warehouse)).getText().toString());
    }

    @Test
    public void backClosesTheSearchPanelFirst() {
        signIn();
        WarehouseListActivity list = launch(WarehouseListActivity.class);
        ((TitleView) list.findViewById(R.id.titleView)).getToolbarRightImg().performClick();
        // The first back press only closes the open filter panel. The second one finishes the
        // screen.
        list.onBackPressed();
        assertEquals(View.GONE, list.findViewById(R.id.ll_search).getVisibility());
        assertFalse(list.isFinishing());
        list.onBackPressed();
        assertTrue(list.isFinishing());
    }
}
