/*
 * Tests the home screen after signIn. It covers the menu built from the server's "menu" table and
 * the shop's goods/material flags in shared preferences, the intents that menu entries carry or
 * start, and the all-shelve and batch-stocktake tasks whose outcomes arrive as toasts. It also
 * covers expired sessions, the panel switch, changing shop, and the user page with logout. The
 * menu helpers read the RecyclerView adapter of the activity held in main, so main must be set
 * first. Assertions that wait on server answers go through waitFor with a condition.
 */
package net.meldarix.app.inventory.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.activity.UserActivity;
import net.meldarix.app.inventory.adapter.MenuAdapter;
import net.meldarix.app.inventory.mvp.model.entity.MenuInfoEntity;
import net.meldarix.app.inventory.mvp.ui.activity.ChooseStoreActivity;
import net.meldarix.app.inventory.mvp.ui.activity.InventoryListActivity;
import net.meldarix.app.inventory.mvp.ui.activity.LoginActivity;
import net.meldarix.app.inventory.mvp.ui.activity.MainActivity;
import net.meldarix.app.inventory.mvp.ui.activity.MaterialActivity;
import net.meldarix.app.inventory.testutil.AppTestCase;
import net.shandian.arms.utils.DataHelper;

import org.junit.Test;
import org.simple.eventbus.EventBus;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class HomeTest extends AppTestCase {

    /**
     * Set by openHome or directly by a test before any menu helper runs, since every helper
     * dereferences it.
     */
    private MainActivity main;

    /** Signs in to shop 101 and opens the home menu as the shop chooser does. */
    private MainActivity openHome() {
        signIn();
        main = launch(MainActivity.class);
        // The menu arrives from the server, so the check waits for a known entry instead of
        // asserting right after launch.
        waitFor("the menu", () -> menuTitles().contains("商品库存"));
        return main;
    }

    /** The titles of the menu's rows: group headers and entries, in order. */
    private List<String> menuTitles() {
        List<String> titles = new ArrayList<>();
        for (MenuInfoEntity item : menu().getData()) {
            titles.add(item.getTitle());
        }
        return titles;
    }

    /**
     * The adapter's data list gives every row's title and item type, whether or not that row is
     * laid out.
     */
    private MenuAdapter menu() {
        return (MenuAdapter) ((RecyclerView) main.findViewById(R.id.rvMenuList)).getAdapter();
    }

    /** Scrolls the menu to an entry and taps it. */
    private void tapMenu(String title) {
        RecyclerView list = main.findViewById(R.id.rvMenuList);
        // The adapter position from indexOf is scrolled into view first, so the entry's row exists
        // when tap looks for it by title.
        list.scrollToPosition(menuTitles().indexOf(title));
        idle();
        tap(list, title);
        idle();
    }

    @Test
    public void homeMenuFromServerMenuAndShopFlags() {
        openHome();
        List<String> titles = menuTitles();
        // Group headers and their entries share one list, so these seven rows are two groups with
        // their entries.
        assertEquals(List.of("库存", "商品库存", "物料库存", "入库", "商品入库", "物料入库", "批量入库"), titles.subList(0, 7));
        // Shop 101 is a direct shop: purchase management shows, the brand-only purchase audit does not;
        // the pickers' entry 2562 is never listed.
        assertTrue(titles.contains("采购管理"));
        assertFalse(titles.contains("采购审核"));
        assertFalse(titles.contains("领料人"));
        // As the first two rows show, item type 1 marks a group header and 2 an entry.
        assertEquals(1, menu().getData().get(0).getItemType());
        assertEquals(2, menu().getData().get(1).getItemType());

        // Pull to refresh asks the server again, past the cache.
        server.store().table("menu").get(0).getAsJsonObject().getAsJsonArray("child").get(0).getAsJsonObject()
                .getAsJsonArray("child").remove(0);
        main.onRefresh();
        waitFor("the refreshed menu", () -> !menuTitles().contains("商品库存"));
        assertTrue(menuTitles().contains("物料库存"));
    }

    @Test
    public void menuFlagsHideGoodsOrMaterialEntries() {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("share_data", 0);
        // Flag keys are the flag name followed by the shop id. commit writes synchronously, so the
        // activity reads the value when it builds the menu at launch.
        prefs.edit().putInt("isGoods" + SHOP_ID, 0).commit();
        signIn();
        main = launch(MainActivity.class);
        waitFor("the menu", () -> menuTitles().contains("物料库存"));
        assertFalse(menuTitles().contains("商品库存"));
        assertTrue(menuTitles().contains("单品BOM"));

        // With both flags off the goods entries come back.
        prefs.edit().putInt("isMaterial" + SHOP_ID, 0).commit();
        // The refresh rebuilds the menu from the changed preferences without relaunching the
        // activity.
        main.onRefresh();
        waitFor("the menu with goods only", () -> menuTitles().contains("商品库存"));
        assertFalse(menuTitles().contains("物料库存"));
        assertFalse(menuTitles().contains("BOM"));
    }

    @Test
    public void openFunctionScreenFromMenuEntry() {
        openHome();
        tapMenu("物料入库");
        Intent intent = nextStarted();
        assertEquals(MaterialActivity.class.getName(), intent.getComponent().getClassName());
        // Material stock-in is started with type 1.
        assertEquals(1, intent.getIntExtra("type", 0));
        tapMenu("盘点货架");
        intent = nextStarted();
        assertEquals(InventoryListActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra("inventoryList", false));

        // Entries that share an id are told apart by their titles.
        assertEquals(List.of("ScanActivity:1", "ScanActivity:3", "ScanActivity:4"),
                List.of(target("商品入库"), target("商品下架"), target("商品核损")));
    }

    /**
     * Reads the entity's target intent without tapping, so nothing is started. The regex strips
     * everything up to the last dot, turning for example ".mvp.ui.activity.ScanActivity" with type
     * 1 into "ScanActivity:1".
     */
    private String target(String title) {
        Intent intent = menu().getData().get(menuTitles().indexOf(title)).getTargetIntent();
        return intent.getComponent().getShortClassName().replaceAll(".*\\.", "") + ":" + intent.getIntExtra("type", 0);
    }

    /**
     * Taps the one-key shelve entry, checks the confirmation dialog's title and confirms. Two
     * tests share it: one to start the task, and then to hit the repeat limit or the login
     * redirect.
     */
    private void confirmAllShelve() {
        tapMenu("一键上架");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("操作提示", ((android.widget.TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void shelveAllStockAndGetTaskResult() {
        openHome();
        confirmAllShelve();
        waitFor("the task started", () -> "请求成功，请等待请求结果".equals(latestToast()));
        waitFor("the task result", () -> "任务执行完成。".equals(latestToast()));
        // Every goods batch of shop SHOP_ID must end with zero surplus; batches of other shops are
        // skipped.
        for (JsonElement e : server.store().table("goodsBatches")) {
            JsonObject batch = e.getAsJsonObject();
            if (SHOP_ID.equals(batch.get("shopId").getAsString())) {
                assertEquals("0", batch.get("surplus").getAsString());
            }
        }
        assertEquals("140", server.store().find("goodsBatches", "batchId", "501").get("shelvesNum").getAsString());
        // Once per 30 minutes.
        int tasks = server.store().table("tasks").size();
        confirmAllShelve();
        assertEquals("30分钟内一键全部上架操作，只能进行一次", latestToast());
        assertEquals(tasks, server.store().table("tasks").size());
    }

    @Test
    public void batchInventoryTaskResultIsPolled() {
        openHome();
        // The batch stocktake screens post the id of the task the server started; only its status is read.
        for (String[] task : new String[][]{{"91", "3"}, {"92", "2"}}) {
            // Each row carries a task id and status. Status "3" is expected to give the finished
            // toast and "2" the failed one.
            JsonObject row = new JsonObject();
            row.addProperty("id", task[0]);
            row.addProperty("type", "batchInventory");
            row.addProperty("status", task[1]);
            server.store().table("tasks").add(row);
        }
        // The payload is the task id, and the tag selects the subscribers for it.
        EventBus.getDefault().post("91", "CHECK_INVENTORY_TASK");
        waitFor("the finished task", () -> "批量盘库任务执行完成。".equals(latestToast()));
        EventBus.getDefault().post("92", "CHECK_INVENTORY_TASK");
        waitFor("the failed task", () -> "批量盘库任务执行失败。".equals(latestToast()));
    }

    @Test
    public void expiredSessionReturnsToLogin() {
        openHome();
        // Invalidates the stored sessions so that the refresh's request is refused.
        server.store().expireSessions();
        main.onRefresh();
        Intent login = waitForStarted("the login screen");
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("请重新登录", latestToast());

        // The all-shelve request goes through the other HTTP client; its "not logged in" answer leads there too.
        confirmAllShelve();
        login = waitForStarted("the login screen");
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("未登录", latestToast());
    }

    @Test
    public void switchHomePanel() {
        openHome();
        View goods = main.findViewById(R.id.menu_normal_good);
        View materials = main.findViewById(R.id.menu_material);
        View weighed = main.findViewById(R.id.menu_weight_good);
        // tap picks the segment by its label inside goodType_control. Each choice leaves exactly
        // one of the three panels visible.
        tap(main.findViewById(R.id.goodType_control), "物料");
        assertEquals(List.of(View.GONE, View.VISIBLE, View.GONE),
                List.of(goods.getVisibility(), materials.getVisibility(), weighed.getVisibility()));
        tap(main.findViewById(R.id.goodType_control), "称重商品");
        assertEquals(List.of(View.GONE, View.GONE, View.VISIBLE),
                List.of(goods.getVisibility(), materials.getVisibility(), weighed.getVisibility()));
        tap(main.findViewById(R.id.goodType_control), "普通商品");
        assertEquals(View.VISIBLE, goods.getVisibility());
    }

    @Test
    public void changeShopFromHome() {
        openHome();
        // The back arrow starts the shop chooser and finishes home, instead of only returning.
        main.findViewById(R.id.ivBack).performClick();
        assertEquals(ChooseStoreActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void viewMyPageAndLogOut() {
        openHome();
        main.findViewById(R.id.other_operation_img).performClick();
        Intent intent = nextStarted();
        assertEquals(UserActivity.class.getName(), intent.getComponent().getClassName());
        // follow brings up the started UserActivity so its views can be read.
        UserActivity user = (UserActivity) follow(intent);
        List<String> texts = shownTexts(user.getWindow().getDecorView());
        // Passing texts.toString() as the message makes a failure show every text on screen.
        assertTrue(texts.toString(), texts.containsAll(List.of("鲜果静安店", "张店长", "赵敏", "021-60000101", "上海市静安区南京西路101号")));

        user.findViewById(R.id.security_exit).performClick();
        idle();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(user.isFinishing());
        assertTrue(main.isFinishing());
        // Logging out removes the stored access token and finishes both the user page and home.
        assertNull(DataHelper.getString(RuntimeEnvironment.getApplication(), "accessToken"));
    }
}
