/*
 * Tests the shop chooser after login and the brand tree picker. It covers brand tabs with area
 * filters, the search box, choosing a brand or a shop (which stores shopId and starts the home
 * menu), the weighed-goods settings loaded for a chosen shop, and the update message. openChooser
 * signs in, launches ChooseStoreActivity and takes one started intent off the queue. page reads a
 * brand tab's fragment view from the pager adapter.
 */
package net.meldarix.app.inventory.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;

import java.util.List;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.mvp.ui.activity.ChooseStoreActivity;
import net.meldarix.app.inventory.mvp.ui.activity.LoginActivity;
import net.meldarix.app.inventory.mvp.ui.activity.MainActivity;
import net.meldarix.app.inventory.mvp.ui.activity.SelectShopActivity;
import net.meldarix.app.inventory.mvp.ui.utils.data.ShopDataManager;
import net.meldarix.app.inventory.testutil.AppTestCase;
import net.shandian.arms.utils.DataHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ShopChoiceTest extends AppTestCase {

    private ChooseStoreActivity chooser;

    /** The shop chooser as the app opens it after login. */
    private ChooseStoreActivity openChooser() {
        signIn();
        chooser = launch(ChooseStoreActivity.class);
        // The intent started at launch is taken off the queue, so later nextStarted calls give
        // what the test's own taps start.
        nextStarted();
        return chooser;
    }

    /** The view of one brand tab's page. */
    private View page(int position) {
        // Each tab is a fragment held by the pager's FragmentPagerItemAdapter; getPage returns the
        // fragment at that position.
        FragmentPagerItemAdapter pages = (FragmentPagerItemAdapter) ((android.support.v4.view.ViewPager)
                chooser.findViewById(R.id.view_pager)).getAdapter();
        return pages.getPage(position).getView();
    }

    @Test
    public void browseShopsByBrandTabAndArea() {
        openChooser();
        View brand = page(0);
        waitFor("the brand's areas", () -> shownTexts(brand).contains("华北区"));
        // The brand's name comes first, then the area chips, then each group's shop count followed
        // by its shops, e.g. "2家" before the two shops counted.
        assertEquals(List.of("鲜果连锁", "全部区域", "华东区", "华北区", "无区域", "2家", "鲜果静安店", "鲜果朝阳店",
                "1家", "鲜果杭州加盟店"), shownTexts(brand));

        tap(brand, "华北区");
        idle();
        // The area filter leaves one shop in the first group and none in the second.
        assertEquals(List.of("1家", "鲜果朝阳店", "0家"),
                shownTexts(brand.findViewById(R.id.nestedscrollview)));
        tap(brand, "全部区域");
        idle();
        assertTrue(shownTexts(brand).contains("鲜果杭州加盟店"));

        tap(chooser.findViewById(R.id.tab_smart), "无品牌");
        idle();
        // The no-brand tab is page 2.
        assertEquals(List.of("街角便利店"), shownTexts(page(2).findViewById(R.id.rv_shop)));
    }

    @Test
    public void searchShopsByNameOrExactId() {
        openChooser();
        EditText search = chooser.findViewById(R.id.edt_search);
        View results = chooser.findViewById(R.id.rv_search);
        search.requestFocus();
        // Focusing the search field swaps the pager for the result list.
        assertEquals(View.VISIBLE, results.getVisibility());
        assertEquals(View.GONE, chooser.findViewById(R.id.view_pager).getVisibility());

        search.setText("朝阳");
        idle();
        assertEquals(List.of("鲜果朝阳店"), shownTexts(results));
        search.setText("103");
        idle();
        assertEquals(List.of("鲜果杭州加盟店"), shownTexts(results));
        // An id must match whole, and shops of no brand are not searched.
        search.setText("10");
        idle();
        // "10" matches only the brand, whose id is 10, and none of the shops 101 to 103, because
        // ids must match whole.
        assertEquals(List.of("鲜果连锁"), shownTexts(results));
        search.setText("街角");
        idle();
        assertEquals(List.of(), shownTexts(results));

        // Back first leaves the search, then the chooser for the login screen.
        chooser.onBackPressed();
        assertEquals(View.GONE, results.getVisibility());
        assertEquals(View.VISIBLE, chooser.findViewById(R.id.view_pager).getVisibility());
        chooser.onBackPressed();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(chooser.isFinishing());
    }

    @Test
    public void chooseShopAndEnterHomeMenu() {
        openChooser();
        View brand = page(0);
        waitFor("the brand's shops", () -> shownTexts(brand).contains("鲜果朝阳店"));
        // The brand's name enters the whole brand.
        tap(brand.findViewById(R.id.ll_brand), "鲜果连锁");
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("10", DataHelper.getString(RuntimeEnvironment.getApplication(), "shopId"));
        tap(brand, "鲜果朝阳店");
        Intent home = nextStarted();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("102", DataHelper.getString(RuntimeEnvironment.getApplication(), "shopId"));
        // follow opens the home screen, whose title must name the chosen shop.
        MainActivity main = (MainActivity) follow(home);
        waitFor("the menu", () -> shownTexts(main.getWindow().getDecorView()).contains("商品库存"));
        assertEquals("鲜果朝阳店", shownTexts(main.findViewById(R.id.titleView)).get(0));
    }

    @Test
    public void chooseSearchedShopLoadsWeighedGoodsSettings() {
        openChooser();
        EditText search = chooser.findViewById(R.id.edt_search);
        search.requestFocus();
        search.setText("静安");
        idle();
        tap(chooser.findViewById(R.id.rv_search), "鲜果静安店");
        Intent home = waitForStarted("the home menu");
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // Choosing the searched shop fills ShopDataManager's weighed-goods configs.
        assertFalse(ShopDataManager.getWeightGoodsConfigs().isEmpty());
    }

    @Test
    public void toldOfAppUpdateAtShopChoice() {
        // The server's appVersion setting is what the chooser reports in its toast.
        server.store().settings().addProperty("appVersion", "2.9.0_sample_online");
        openChooser();
        waitFor("the update message", () -> "发现新版本 2.9.0_sample_online".equals(latestToast()));
    }

    @Test
    public void chooseShopInBrandTreePicker() {
        signIn();
        SelectShopActivity picker = launch(SelectShopActivity.class);
        View list = picker.findViewById(R.id.rv_shop);
        assertEquals(List.of("鲜果连锁", "进入品牌", "2家", "鲜果静安店", "直营店", "鲜果朝阳店", "直营店", "1家", "鲜果杭州加盟店", "加盟店"),
                shownTexts(list).subList(0, 10));
        tap(list, "鲜果连锁");
        idle();
        // Tapping the brand lists its sub-brand and that sub-brand's shop. Entering it stores
        // shopId "20".
        assertEquals(List.of("鲜果连锁", "面包工坊", "进入品牌", "1家", "面包工坊天河店", "直营店"), shownTexts(list));
        tap(list, "进入品牌");
        Intent home = waitForStarted("the home menu");
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("20", DataHelper.getString(RuntimeEnvironment.getApplication(), "shopId"));

        // but_nobrand switches the list to shops without a brand.
        picker.findViewById(R.id.but_nobrand).performClick();
        idle();
        tap(list, "街角便利店");
        waitForStarted("the home menu");
        assertEquals("301", DataHelper.getString(RuntimeEnvironment.getApplication(), "shopId"));
    }
}
