/*
 * Tests the paged goods stock list and its search screen. The list is opened from the home menu.
 * The filter tests go through the search screen, which sends its filter back to the list, and
 * through a scan. The paging test grows the seeded goods to twelve and checks that the list loads
 * a page of ten, then a page of two, and then stops requesting. The last test launches the search
 * screen directly with extras and catches the filter it posts on the event bus under the
 * GOODS_SEARCH tag.
 */
package net.meldarix.app.inventory.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.List;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.entity.WareHouseEntity;
import net.meldarix.app.inventory.mvp.ui.activity.GoodsListActivity;
import net.meldarix.app.inventory.mvp.ui.activity.GoodsSearchActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class GoodsListTest extends GoodsTestCase {

    private static int rows(Activity list) {
        return ((RecyclerView) list.findViewById(R.id.id_rl_goods)).getAdapter().getItemCount();
    }

    private Activity goodsStock() {
        Activity list = openMenu("商品库存");
        // Makes sure the menu entry opens the list screen, which every test here depends on.
        assertEquals(GoodsListActivity.class, list.getClass());
        return list;
    }

    @Test
    public void browseThePagedGoodsStockList() {
        Activity list = goodsStock();
        waitFor("the shop's four goods", () -> rows(list) == 4);
        List<String> shown = shownTexts(list.getWindow().getDecorView());
        assertTrue(shown.contains("红富士苹果"));
        assertTrue(shown.contains("200"));
    }

    @Test
    public void filterGoodsByNameOrByAScan() {
        Activity list = goodsStock();
        waitFor("the shop's four goods", () -> rows(list) == 4);
        // The search screen's filter takes effect on the list, so it is the list that is queried
        // afterwards, not the search screen.
        list.findViewById(R.id.toolbar_right_text).performClick();
        Activity search = followTo(GoodsSearchActivity.class);
        type(search, R.id.et_material_name, "香蕉");
        click(search, R.id.filter_confrim);
        waitFor("the banana alone", () -> rows(list) == 1
                && shownTexts(list.getWindow().getDecorView()).contains("进口香蕉"));
        // A scan on the list replaces the name filter, so only the apple remains.
        scan(APPLE_CODE);
        waitFor("the scanned apple alone", () -> rows(list) == 1
                && shownTexts(list.getWindow().getDecorView()).contains("红富士苹果"));
    }

    @Test
    public void pagingStopsAtTheLastPage() {
        // Eight copies of goods 1003, with ids 2000 to 2007, bring the shop from four goods to
        // twelve, more than one page.
        for (int i = 0; i < 8; i++) {
            JsonObject extra = server.store().find("goods", "id", "1003").deepCopy();
            extra.addProperty("id", String.valueOf(2000 + i));
            server.store().table("goods").add(extra);
        }
        Activity list = goodsStock();
        // A first page holds ten rows, so the rest must wait for scrolling.
        waitFor("the first page", () -> rows(list) == 10);
        RecyclerView view = list.findViewById(R.id.id_rl_goods);
        view.scrollToPosition(9);
        // Scrolling to the last row loads the second page with the remaining two, 12 in all.
        waitFor("the second, last page", () -> rows(list) == 12);
        // Each round scrolls away and back to the end to provoke further load requests; the list
        // must stay at 12 and the server log must show no goods request for page 4.
        for (int i = 0; i < 3; i++) {
            view.scrollToPosition(0);
            idle();
            view.scrollToPosition(11);
            waitFor("the list's end", () -> true);
        }
        assertEquals(12, rows(list));
        assertTrue(server.log().stream().noneMatch(l -> l.contains("getInvoicingGoods {page=4")));
    }

    /** Takes what the search screen posts to the list that opened it. */
    public static class SearchCatcher {
        /**
         * Holds the last filter received; it is null until the search screen posts.
         */
        HashMap<String, String> posted;

        /**
         * Bound to the GOODS_SEARCH tag, so only posts with that tag reach this method.
         */
        @Subscriber(tag = "GOODS_SEARCH")
        public void onSearch(HashMap<String, String> filter) {
            posted = filter;
        }
    }

    @Test
    public void filterGoodsByTypeAndWarehouseAreas() {
        signIn();
        // As the batch stocktake list sends it: its warehouse, with area 11 already chosen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsSearchActivity.class);
        intent.putExtra("type", "-1");
        intent.putExtra("areaId", "11");
        intent.putExtra("selectWarehouseEntity", new Gson().fromJson(
                "{id:'1',name:'静安总仓',area:[{id:'11',areaName:'A区'},{id:'12',areaName:'B区'}]}", WareHouseEntity.class));
        intent.putExtra("searchType", "1,3");
        SearchCatcher catcher = new SearchCatcher();
        // Registered before the screen is launched, so the post made on confirm finds a
        // subscriber.
        EventBus.getDefault().register(catcher);
        Activity search = launch(GoodsSearchActivity.class, intent);
        // Row 1 of the warehouse areas adds area 12 to the preselected 11, giving the 11,12
        // checked below.
        clickRow(search, R.id.rv_warehouse, 1);
        // Row 2 of the goods types must come out as type 1 in the posted filter.
        clickRow(search, R.id.rv_goods_type, 2);
        click(search, R.id.filter_confrim);
        assertEquals("1", catcher.posted.get("type"));
        assertEquals("11,12", catcher.posted.get("areaId"));
        // Confirming must post the filter and then close the search screen.
        assertTrue(search.isFinishing());
    }
}
