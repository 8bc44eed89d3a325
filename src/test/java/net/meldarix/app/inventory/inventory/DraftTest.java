/*
 * Covers stocktaking drafts kept locally in OperationRecordStore under the "inventory" key: saving
 * the reviewed list as a draft, listing drafts, resuming one into the scan screen, and deleting
 * drafts one at a time and in bulk. A test also checks that submitting a resumed draft removes it.
 * drafts() reads the store each time it is called, so waits can poll it. storeDraft writes a
 * one-good record straight into the store, so tests can start with drafts without going through
 * the save screen. The base class clears the store's singleton before each test, so every test
 * starts with no drafts.
 */
package net.meldarix.app.inventory.inventory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.entity.GoodInfoEntity;
import net.meldarix.app.inventory.mvp.ui.activity.DraftDetailActivity;
import net.meldarix.app.inventory.mvp.ui.activity.InventoryScanAddActivity;
import net.meldarix.app.inventory.mvp.ui.activity.SaveDraftActivity;
import net.meldarix.app.inventory.mvp.ui.utils.OperationRecord;
import net.meldarix.app.inventory.mvp.ui.utils.OperationRecordStore;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Jobs 6 and 7: a goods list kept as a local draft; drafts viewed, resumed and deleted. */
public class DraftTest extends InventoryTestCase {

    static List<OperationRecord> drafts() {
        // Queried anew on each call rather than cached, so the waitFor conditions below see
        // deletions as they happen.
        return OperationRecordStore.getInstance(RuntimeEnvironment.getApplication()).queryRecords("inventory");
    }

    /** A stocktaking draft of one good, as the save screen stores it. */
    static void storeDraft(String abbreviation, String gid, String name, String count) {
        GoodInfoEntity good = new GoodInfoEntity();
        good.setGid(gid);
        good.setGoodsName(name);
        good.setType("0");
        good.setUnit("个");
        // The out count is the count the resumed scan screen shows, as in "红富士苹果=3" below.
        good.setOutCount(count);
        ArrayList<GoodInfoEntity> goods = new ArrayList<>();
        goods.add(good);
        OperationRecord record = new OperationRecord();
        record.setAbbreviation(abbreviation);
        record.setOperator("张店长");
        // The time is stored in whole seconds since the epoch, as a string.
        record.setOperationTime(String.valueOf(System.currentTimeMillis() / 1000));
        record.setRemarks("");
        record.setGoodInfoList(goods);
        OperationRecordStore.getInstance(RuntimeEnvironment.getApplication()).saveRecord("inventory", record);
    }

    @Test
    public void saveGoodsListAsDraft() {
        // The scanned code must resolve to "红富士苹果", which the draft's first good is checked
        // against later.
        Activity edit = scanAndReview("盘点货架", "6901234567892");
        click(edit, R.id.txv_save_draft);
        Activity save = follow();
        assertEquals(SaveDraftActivity.class, save.getClass());
        // The failure message is the full screen text; the save screen must show the signed-in
        // operator.
        assertTrue(screenText(save), screenText(save).contains("张店长"));
        type(save, R.id.et_abbreviation, "早班");
        type(save, R.id.et_remark, "待核对");
        click(save, R.id.btn_inventory);
        // After saving, the records list (list, set by openScan) shows its drafts tab with exactly
        // one row.
        waitFor("the drafts tab", () -> data(list, R.id.inventory_recycler_view).size() == 1);
        assertTrue(screenText(list), screenText(list).contains("记录简称：早班"));
        assertEquals("红富士苹果", drafts().get(0).getGoodInfoList().get(0).getGoodsName());
        assertEquals("待核对", drafts().get(0).getRemarks());
    }

    @Test
    public void viewResumeAndDeleteDrafts() {
        signIn();
        storeDraft("甲", "1001", "红富士苹果", "3");
        storeDraft("乙", "1002", "进口香蕉", "4");
        storeDraft("丙", "1003", "橙汁", "5");
        list = openFromMenu("盘点货架");
        click(list, R.id.rl_draft);
        RecyclerView rows = list.findViewById(R.id.inventory_recycler_view);
        // The three stored drafts all appear once the drafts tab is opened.
        assertEquals(3, data(list, R.id.inventory_recycler_view).size());

        tapRow(rows, "记录简称：甲");
        Activity detail = follow();
        assertEquals(DraftDetailActivity.class, detail.getClass());
        assertTrue(screenText(detail), screenText(detail).contains("红富士苹果"));
        tap(detail, "继续扫描");
        Activity scan = follow();
        assertEquals(InventoryScanAddActivity.class, scan.getClass());
        // counts() renders the scan list as "name=count" pairs, so the resumed draft brings back
        // its good with count 3.
        assertEquals("红富士苹果=3", counts(scan, R.id.rv_good));

        // The row's swipe menu deletes only that draft, taking the store from 3 drafts to 2.
        rowWith(rows, "记录简称：乙").findViewById(R.id.right_menu).performClick();
        waitFor("one draft deleted", () -> drafts().size() == 2);

        click(list, R.id.btn_edit);
        click(list, R.id.btn_inventory);
        // In edit mode, deleting with nothing selected is refused with a toast and removes
        // nothing.
        assertEquals("请选择删除的项", latestToast());
        tapRow(rows, "记录简称：甲");
        tapRow(rows, "记录简称：丙");
        // With 甲 and 丙 selected, one delete empties both the store and the list.
        click(list, R.id.btn_inventory);
        waitFor("the selected drafts deleted", () -> drafts().isEmpty());
        assertTrue(data(list, R.id.inventory_recycler_view).isEmpty());
    }

    @Test
    public void submittingAResumedDraftRemovesIt() {
        signIn();
        // Good 1003 is stored with count 118 and is submitted unchanged, so its batch 504 must end
        // at 118 on the shelves.
        storeDraft("甲", "1003", "橙汁", "118");
        list = openFromMenu("盘点货架");
        click(list, R.id.rl_draft);
        tapRow(list.findViewById(R.id.inventory_recycler_view), "记录简称：甲");
        tap(follow(), "继续扫描");
        Activity scan = follow();
        click(scan, R.id.txv_next);
        Activity edit = follow();
        waitFor("the shelf stock", () -> data(edit, R.id.rv_good).size() == 1);
        click(edit, R.id.txv_txv_submit);
        // The confirm dialog is accepted with an empty password field.
        confirmDialog(R.id.edt_password, "");
        waitFor("the draft removed", () -> drafts().isEmpty());
        assertEquals("118", batch("504").get("shelvesNum").getAsString());
    }
}
