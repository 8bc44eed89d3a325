/*
 * Covers stocktaking records: the goods log list with its person filter, the template tab with
 * swipe-delete, a log's lines loaded in pages of 10, and the result screen opened directly with
 * extras. listed flattens the visible list into one string. A single equals check then covers both
 * the contents and the order.
 */
package net.meldarix.app.inventory.inventory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.entity.ItemsBean;
import net.meldarix.app.inventory.mvp.ui.activity.InventoryGoodsWithMaterialDetailActivity;
import net.meldarix.app.inventory.mvp.ui.activity.InventorySuccessActivity;
import net.meldarix.app.inventory.mvp.ui.widget.TitleView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Jobs 8 and 9: stocktaking logs and templates, and one log's lines. */
public class StocktakeRecordsTest extends InventoryTestCase {

    /**
     * Joins each row's code with single spaces, falling back to the template name when the code is
     * null. An empty list gives an empty string. Template rows are expected to lack a code, so the
     * template tab comes out as names.
     */
    static String listed(Activity list) {
        StringBuilder out = new StringBuilder();
        for (Object o : data(list, R.id.inventory_recycler_view)) {
            ItemsBean item = (ItemsBean) o;
            out.append(item.getCode() != null ? item.getCode() : item.getTemplateName()).append(' ');
        }
        return out.toString().trim();
    }

    @Test
    public void browseLogsAndTemplatesAndDeleteATemplate() {
        Activity list = openFromMenu("商品盘库");
        // The filter narrows the two logs down to the one by 李娜.
        waitFor("the goods logs", () -> listed(list).equals("PK20261215001 PK20261212002"));
        ((TitleView) list.findViewById(R.id.titleView)).getToolbarRightImg().performClick();
        type(list, R.id.filter_people, "李娜");
        click(list, R.id.filter_confrim);
        waitFor("李娜's log", () -> listed(list).equals("PK20261212002"));

        // rl_template switches the same recycler view over to templates.
        click(list, R.id.rl_template);
        waitFor("the goods templates", () -> listed(list).equals("水果区模板 饮料模板"));
        RecyclerView rows = list.findViewById(R.id.inventory_recycler_view);
        rowWith(rows, "模板名称：饮料模板").findViewById(R.id.right_menu).performClick();
        waitFor("the deletion", () -> "模板删除成功！".equals(latestToast()));
        // The deleted template is gone from the server store as well as from the screen.
        assertNull(row("stocktakeTemplates", "name", "饮料模板"));
    }

    @Test
    public void readALogsLinesPageByPage() {
        Activity list = openFromMenu("商品盘库");
        waitFor("the goods logs", () -> listed(list).startsWith("PK20261215001"));
        tapRow(list.findViewById(R.id.inventory_recycler_view), "PK20261215001");
        Activity detail = follow();
        assertEquals(InventoryGoodsWithMaterialDetailActivity.class, detail.getClass());
        waitFor("the first page", () -> data(detail, R.id.rv_inventory_detail).size() == 10);
        assertTrue(screenText(detail), screenText(detail).contains("PK20261215001") && screenText(detail).contains("张伟"));
        RecyclerView lines = detail.findViewById(R.id.rv_inventory_detail);
        waitFor("the second page", () -> {
            lines.scrollToPosition(lines.getAdapter().getItemCount() - 1);
            // The 12 lines come as a page of 10 and then a page of 2, with the second loaded by
            // scrolling to the end.
            return data(detail, R.id.rv_inventory_detail).size() == 12;
        });
    }

    @Test
    public void seeAStocktakeResultAndOpenItsDetail() {
        signIn();
        // type "0", together with the code and logId, makes the screen show the 物料盘库信息 header, the
        // log code and the person.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InventorySuccessActivity.class)
                .putExtra("code", "PK20261216003").putExtra("logId", "3").putExtra("type", "0");
        Activity result = launch(InventorySuccessActivity.class, intent);
        String shown = screenText(result);
        assertTrue(shown, shown.contains("物料盘库信息") && shown.contains("PK20261216003") && shown.contains("张伟"));
        click(result, R.id.txv_txv_submit);
        // Submitting closes the result screen and starts the log's detail, which follow then
        // opens.
        assertTrue(result.isFinishing());
        Activity detail = follow();
        waitForText(detail, "高筋面粉");
        // 100000 g before and 75000 g after, shown in bags of 25000 g.
        assertTrue(screenText(detail), screenText(detail).contains("4袋") && screenText(detail).contains("3袋"));
    }
}
