/*
 * Drives the single-product BOM list and detail screens through the filter panel and the detail's
 * view switches. Each result is checked only through the texts shown on screen. Both tests begin
 * with openMenu, so each runs signed in with the menu entry already tapped.
 */
package net.meldarix.app.inventory.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import net.meldarix.app.inventory.R;

import org.junit.Test;

public class BomSingleTest extends AreaTestCase {

    @Test
    public void browseSingleProductBoms() {
        Activity list = openMenu(SHOP_ID, "单品BOM");
        // The default query shows BOM0002 but leaves BOM0003 out.
        waitFor("BOMs of the last 30 days", () -> screenText(list).contains("BOM0002"));
        assertFalse(screenText(list), screenText(list).contains("BOM0003"));
        click(list, R.id.toolbar_right_img);
        click(list, R.id.ll_all_type);
        click(list, R.id.ll_private_type);
        tap(list, "确定");
        waitFor("private BOMs only", () -> !screenText(list).contains("BOM0001") && screenText(list).contains("BOM0002"));

        click(list, R.id.toolbar_right_img);
        // "重置" clears the private-type choice first, so the product-name filter alone decides that
        // BOM0001 shows and BOM0002 does not.
        tap(list, "重置");
        ((EditText) list.findViewById(R.id.filter_gname)).setText("苹果");
        tap(list, "确定");
        waitFor("BOMs of the product", () -> screenText(list).contains("BOM0001") && !screenText(list).contains("BOM0002"));

        // The panel is reopened without a reset, so a name with no BOMs must replace the rows with
        // the empty view.
        click(list, R.id.toolbar_right_img);
        ((EditText) list.findViewById(R.id.filter_gname)).setText("榴莲");
        tap(list, "确定");
        waitFor("the empty view", () -> screenText(list).contains("暂无BOM单") && !screenText(list).contains("BOM0001"));
    }

    @Test
    public void viewSingleProductBom() {
        Activity list = openMenu(SHOP_ID, "单品BOM");
        waitFor("BOMs", () -> screenText(list).contains("BOM0001"));
        tap(list, "BOM0001");
        Activity detail = follow();
        waitFor("the BOM", () -> screenText(detail).contains("礼盒装"));
        String shown = screenText(detail);
        assertTrue(shown, shown.contains("公开") && shown.contains("包装盒") && shown.contains("80.00%"));
        RecyclerView rows = detail.findViewById(R.id.rv_bom_detail);
        // Each detail row holds its own consume list: row 0 lists one warehouse and row 1 lists
        // two, in the order shown.
        assertEquals("[1, 静安总仓]", shownTexts(rows.getChildAt(0).findViewById(R.id.rv_consume)).toString());
        assertEquals("[1, 静安前店仓, 2, 静安总仓]", shownTexts(rows.getChildAt(1).findViewById(R.id.rv_consume)).toString());
        // In the compact view the second warehouse of row 1 is no longer on screen.
        tap(detail, "简洁");
        assertFalse(screenText(detail), screenText(detail).contains("静安前店仓"));

        // This is the same second row checked above; picking item 1 of its unit list changes its
        // shown amount to "2包500克".
        tap(rows.getChildAt(1), "单位切换");
        pick(1);
        assertTrue(screenText(detail), screenText(detail).contains("2包500克"));
    }
}
