/*
 * Drives the shelf-check and storage-and-shelving flows end to end under Robolectric, against the
 * fake server's store. Goods are added on the scan screen by barcode search, by typing or through
 * the goods picker. Counts are then edited on the review screen and submitted. Each test starts
 * from openScan or scanAndReview with a menu title, and that title ("盘点货架" or "批量入库") decides
 * which flow runs. Assertions read rows through counts, data and shownTexts, and read saved
 * results back from the store with batch and row.
 */
package net.meldarix.app.inventory.inventory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.entity.GoodInfoEntity;

import org.junit.Test;

/** Jobs 3 to 5: a goods list built by scanning and typing, reviewed against shelf stock, and submitted. */
public class ShelfCheckTest extends InventoryTestCase {

    @Test
    public void buildGoodsListByScanningAndTyping() {
        Activity scan = openScan("盘点货架");
        search(scan, R.id.edt_barcode, "6901234567892");
        waitForText(scan, "红富士苹果");
        // Searching the same barcode a second time raises the existing row to 2 instead of adding
        // a second row.
        search(scan, R.id.edt_barcode, "6901234567892");
        waitForText(scan, "2个");
        // A weighed good's scale code carries its weight: 1500 g.
        search(scan, R.id.edt_barcode, "2000001015008");
        waitForText(scan, "散装葡萄");
        // After "切换" the barcode is typed instead of searched, and a quantity in edt_number goes
        // with it. txv_add adds the line, and lookupsThatFindNothingOrLackInput shows that it
        // refuses an empty quantity.
        tap(scan, "切换");
        type(scan, R.id.edt_barcode, "6901234567922");
        type(scan, R.id.edt_number, "5");
        click(scan, R.id.txv_add);
        waitForText(scan, "橙汁");
        // counts gives name=quantity for each row. The rows come newest first, so the typed orange
        // juice leads the scanned goods. The 1500 g scale code shows as 1.5.
        assertEquals("橙汁=5 散装葡萄=1.5 红富士苹果=2", counts(scan, R.id.rv_good));
    }

    @Test
    public void reviewAdjustAndRemoveCounts() {
        Activity edit = scanAndReview("盘点货架", "6901234567892", "6901234567922");
        View first = rowWith(edit.findViewById(R.id.rv_good), "橙汁");
        // The row shows orange juice's shelf stock of 120. Typing exactly 120 keeps the error line
        // hidden. One press of img_add makes the count 121, and the error line then appears.
        assertTrue(shownTexts(first).toString(), shownTexts(first).contains("120瓶"));
        ((EditText) first.findViewById(R.id.tv_number)).setText("120");
        assertEquals(View.GONE, first.findViewById(R.id.txv_error_info).getVisibility());
        first.findViewById(R.id.img_add).performClick();
        assertEquals(View.VISIBLE, first.findViewById(R.id.txv_error_info).getVisibility());
        assertTrue(counts(edit, R.id.rv_good), counts(edit, R.id.rv_good).contains("橙汁=121"));
        // right_menu takes the orange-juice row out, leaving only the apple at its scanned count
        // of 1.
        first.findViewById(R.id.right_menu).performClick();
        idle();
        assertEquals("红富士苹果=1", counts(edit, R.id.rv_good));
    }

    @Test
    public void aWeighedCountOffByAFractionIsFlagged() {
        Activity edit = scanAndReview("盘点货架", "2000001015008");
        View grapes = rowWith(edit.findViewById(R.id.rv_good), "散装葡萄");
        // Shelf stock is 10.0kg and the typed count is 10.5. A half-unit gap still shows the error
        // line, so weighed counts are compared with their fraction.
        assertTrue(shownTexts(grapes).toString(), shownTexts(grapes).contains("10.0kg"));
        ((EditText) grapes.findViewById(R.id.tv_number)).setText("10.5");
        assertEquals(View.VISIBLE, grapes.findViewById(R.id.txv_error_info).getVisibility());
    }

    @Test
    public void submitShelfCheckWithRemark() {
        Activity edit = scanAndReview("盘点货架", "6901234567892");
        click(edit, R.id.txv_txv_submit);
        // The dialog's edt_password field carries the remark "周盘", which the test later uses to
        // find the saved shelf log.
        confirmDialog(R.id.edt_password, "周盘");
        waitFor("the check to be saved", () -> edit.isFinishing());
        // 1 counted on the shelf: the first batch holds it, the other none.
        assertEquals("1", batch("501").get("shelvesNum").getAsString());
        assertEquals("0", batch("502").get("shelvesNum").getAsString());
        JsonObject log = row("shelfLogs", "remark", "周盘");
        assertEquals("70", log.getAsJsonArray("list").get(0).getAsJsonObject().get("changeBefore").getAsString());
        // The list screen has to show the new record's code, read from the saved log, among its
        // texts.
        waitFor("the new record first in the list", () -> screenText(list).contains("记录编号：" + log.get("code").getAsString()));
    }

    @Test
    public void submitStorageAndShelving() {
        Activity edit = scanAndReview("批量入库", "6901234567922");
        type(edit, R.id.tv_number, "20");
        click(edit, R.id.txv_txv_submit);
        waitFor("the storage to be saved", () -> edit.isFinishing());
        // Storing 20 orange juice adds to the shelf: reviewAdjustAndRemoveCounts shows 120 on the
        // shelf, and 120 plus the 20 typed gives shelvesNum 140. Batch 504's surplus reads 220.
        assertEquals("220", batch("504").get("surplus").getAsString());
        assertEquals("140", batch("504").get("shelvesNum").getAsString());
        waitFor("the new record in the list", () -> data(list, R.id.inventory_recycler_view).size() == 2);
    }

    @Test
    public void retypingADigitReplacesIt() {
        Activity edit = scanAndReview("批量入库", "6901234567922");
        EditText number = edit.findViewById(R.id.tv_number);
        type(number, "25");
        // Editable.replace(1, 2, "0") swaps only the second character, so "25" becomes "20". The
        // stored surplus then matches the plain 20 case in submitStorageAndShelving.
        number.getText().replace(1, 2, "0");
        assertEquals("20", number.getText().toString());
        click(edit, R.id.txv_txv_submit);
        waitFor("the storage to be saved", () -> edit.isFinishing());
        assertEquals("220", batch("504").get("surplus").getAsString());
    }

    @Test
    public void lookupsThatFindNothingOrLackInput() {
        Activity scan = openScan("盘点货架");
        // The checks run in order: next with no goods, an empty barcode, an unknown barcode, add
        // with no quantity, and then an unknown typed barcode. The last one shows an error line
        // and leaves the list empty.
        click(scan, R.id.txv_next);
        assertEquals("请添加商品", latestToast());
        search(scan, R.id.edt_barcode, "");
        assertEquals("请输入商品条码", latestToast());
        search(scan, R.id.edt_barcode, "6900000000000");
        waitFor("the not-found message", () -> "没有检索到该商品，请重新扫描".equals(latestToast()));
        tap(scan, "切换");
        click(scan, R.id.txv_add);
        assertEquals("请输入数量", latestToast());
        type(scan, R.id.edt_number, "3");
        click(scan, R.id.txv_add);
        waitFor("the not-found line", () -> scan.findViewById(R.id.txv_error_info).getVisibility() == View.VISIBLE);
        assertTrue(data(scan, R.id.rv_good).isEmpty());
    }

    @Test
    public void emptyCountIsRefusedWithTheServersMessage() {
        Activity edit = scanAndReview("盘点货架", "6901234567892");
        type(edit, R.id.tv_number, "");
        click(edit, R.id.txv_txv_submit);
        // The dialog is confirmed with an empty remark, and the refusal text for the empty count
        // is shown as it arrives. The log count of 14 and batch 501's shelf number of 40 check
        // that nothing was written.
        confirmDialog(R.id.edt_password, "");
        waitFor("the refusal", () -> "红富士苹果的数量不正确".equals(latestToast()));
        assertEquals(14, count("shelfLogs"));
        assertEquals("40", batch("501").get("shelvesNum").getAsString());
    }

    @Test
    public void storageOfOnlyZeroCountsIsStopped() {
        Activity edit = scanAndReview("批量入库", "6901234567922");
        type(edit, R.id.tv_number, "0");
        click(edit, R.id.txv_txv_submit);
        assertEquals("数量不能为0", latestToast());
        // The zero count is stopped on the device, since the server log holds no storageAndShelve
        // request.
        assertTrue(!server.log().toString().contains("storageAndShelve"));
    }

    @Test
    public void pickedAndReviewedGoodsComeBackToTheScan() {
        Activity scan = openScan("盘点货架");
        search(scan, R.id.edt_barcode, "6901234567892");
        waitForText(scan, "红富士苹果");
        // The goods list (area 02's screen) answers with the goods the user picked.
        click(scan, R.id.txv_select_good);
        Activity picker = followRequest();
        ArrayList<GoodInfoEntity> picked = new ArrayList<>();
        picked.add(new Gson().fromJson(row("goods", "id", "1003"), GoodInfoEntity.class));
        picker.finish();
        // receiveResult plays back the picker's answer: result code 10010 with a "goods" list
        // holding good 1003. That good joins the scan list as 橙汁 with count 1.
        shadowOf(scan).receiveResult(request, 10010, new Intent().putExtra("goods", picked));
        idle();
        assertEquals("橙汁=1 红富士苹果=1", counts(scan, R.id.rv_good));

        click(scan, R.id.txv_next);
        Activity edit = followRequest();
        // The review screen loads shelf stock for both goods before any count is edited.
        waitFor("the shelf stock", () -> data(edit, R.id.rv_good).size() == 2);
        ((EditText) rowWith(edit.findViewById(R.id.rv_good), "红富士苹果").findViewById(R.id.tv_number)).setText("6");
        tap(edit, "继续扫描");
        // Once the review screen answers through answer, the scan list carries the apple's edited
        // count of 6.
        answer(scan, edit);
        assertTrue(counts(scan, R.id.rv_good), counts(scan, R.id.rv_good).contains("红富士苹果=6"));
    }
}
