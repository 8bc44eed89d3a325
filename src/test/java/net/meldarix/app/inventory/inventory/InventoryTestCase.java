package net.meldarix.app.inventory.inventory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.util.List;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.entity.GoodInfoEntity;
import net.meldarix.app.inventory.entity.WareHouseEntity;
import net.meldarix.app.inventory.mvp.ui.activity.InventoryEditActivity;
import net.meldarix.app.inventory.mvp.ui.activity.InventoryScanAddActivity;
import net.meldarix.app.inventory.mvp.ui.activity.MainActivity;
import net.meldarix.app.inventory.mvp.ui.utils.OperationRecordStore;
import net.meldarix.app.inventory.testutil.AppTestCase;

import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;

/** Area 03's steps: the home menu's entries, taps on texts and rows, typing, and the server's rows. */
abstract class InventoryTestCase extends AppTestCase {

    /** The draft store keeps the context of the app it first saw; each test has a new app. */
    @Before
    public final void forgetDraftStore() throws Exception {
        Field instance = OperationRecordStore.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        grantCamera();
    }

    MainActivity main;

    /** Signs in, opens the home menu and taps the entry with this title; returns the screen it opens. */
    Activity openFromMenu(String title) {
        signIn();
        main = launch(MainActivity.class);
        RecyclerView menu = main.findViewById(R.id.rvMenuList);
        waitFor("menu entry " + title, () -> {
            menu.scrollBy(0, 200);
            return withText(main.getWindow().getDecorView(), title) != null;
        });
        View entry = withText(main.getWindow().getDecorView(), title);
        while (!entry.hasOnClickListeners()) {
            entry = (View) entry.getParent();
        }
        entry.performClick();
        return follow();
    }

    Activity list;

    /** From the records of the menu entry, the scan screen. */
    Activity openScan(String menu) {
        list = openFromMenu(menu);
        click(list, R.id.btn_inventory);
        Activity scan = follow();
        assertEquals(InventoryScanAddActivity.class, scan.getClass());
        return scan;
    }

    /** Scans the codes in turn on the scan screen, then goes on to the edit screen. */
    Activity scanAndReview(String menu, String... codes) {
        Activity scan = openScan(menu);
        for (String code : codes) {
            int before = data(scan, R.id.rv_good).size();
            search(scan, R.id.edt_barcode, code);
            waitFor("the scanned good", () -> data(scan, R.id.rv_good).size() > before);
        }
        click(scan, R.id.txv_next);
        Activity edit = follow();
        assertEquals(InventoryEditActivity.class, edit.getClass());
        waitFor("the shelf stock", () -> data(edit, R.id.rv_good).size() == codes.length);
        return edit;
    }

    static String counts(Activity screen, int listId) {
        StringBuilder out = new StringBuilder();
        for (Object o : data(screen, listId)) {
            out.append(((GoodInfoEntity) o).getgName()).append('=').append(((GoodInfoEntity) o).getOutCount()).append(' ');
        }
        return out.toString().trim();
    }

    /** The screen the caller started for a result; see {@link #answer}. */
    Intent request;

    Activity followRequest() {
        request = nextStarted();
        return follow(request);
    }

    /** Hands the result the finished screen set back to the screen that asked for it. */
    void answer(Activity caller, Activity callee) {
        waitFor("the answer of " + callee.getClass().getSimpleName(), callee::isFinishing);
        returnResult(caller, request, callee);
    }

    /**
     * The warehouse picker (area 05's screen) answers with the warehouse the user taps: result
     * 1003 with the server's warehouse under "wid".
     */
    void pickWarehouse(Activity caller, String warehouseId) {
        Activity picker = followRequest();
        Intent chosen = new Intent().putExtra("wid",
                new Gson().fromJson(row("warehouses", "id", warehouseId), WareHouseEntity.class));
        picker.finish();
        shadowOf(caller).receiveResult(request, 1003, chosen);
        idle();
    }

    /** Waits until the screen shows this text somewhere. */
    void waitForText(Activity activity, String text) {
        waitFor("\"" + text + "\" on " + activity.getClass().getSimpleName(),
                () -> screenText(activity).contains(text));
    }

    /** Types a code into the field and presses the keyboard's search key. */
    static void search(Activity activity, int id, String code) {
        EditText field = activity.findViewById(id);
        field.setText(code);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
    }

    /** The shown row of the list with a text containing this one (scrolled to when needed). */
    static View rowWith(RecyclerView list, String text) {
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            list.scrollToPosition(position);
            idle();
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                if (shownTexts(row).toString().contains(text)) {
                    return row;
                }
            }
        }
        fail("no row shows " + text);
        return null;
    }

    static void tapRow(RecyclerView list, String text) {
        rowWith(list, text).performClick();
        idle();
    }

    /** The rows an adapter holds (shown or not). */
    @SuppressWarnings("unchecked")
    static <T> List<T> data(Activity activity, int listId) {
        return ((BaseQuickAdapter<T, ?>) ((RecyclerView) activity.findViewById(listId)).getAdapter()).getData();
    }

    /** Types into the field of the dialog on top and taps its confirm button. */
    static void confirmDialog(int fieldId, String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(fieldId)).setText(text);
        dialog.findViewById(R.id.btn_ensure).performClick();
        idle();
    }

    /** A row of a server table by one field. */
    static JsonObject row(String table, String field, String value) {
        return server.store().find(table, field, value);
    }

    /** The server's goods batch by id. */
    static JsonObject batch(String batchId) {
        return row("goodsBatches", "batchId", batchId);
    }

    static int count(String table) {
        int n = 0;
        for (JsonElement ignored : server.store().table(table)) {
            n++;
        }
        return n;
    }
}
