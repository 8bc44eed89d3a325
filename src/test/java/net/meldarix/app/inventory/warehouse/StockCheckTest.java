/*
 * Tests the material stock check screen. It is opened with material 2001 and its batches, built
 * from the test server's rows in the same extras the material detail screen uses. Counts are typed
 * per batch row in a big and a small unit, confirmed, and checked against the new surpluses in
 * materialBatches. The asserted totals imply that one big unit equals 25000 small units: batch 802
 * at one big unit becomes 25000. One test also checks that typed counts survive a pause and
 * resume, and another counts in a single other unit.
 */
package net.meldarix.app.inventory.warehouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.util.ArrayList;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.activity.CheckWarehouseActivity;
import net.meldarix.app.inventory.activity.MaterialSuccessActivity;
import net.meldarix.app.inventory.entity.MateriaBatch;
import net.meldarix.app.inventory.entity.MateriaDetail;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ActivityReflector;

public class StockCheckTest extends WarehouseTestCase {

    /** Opens the stock check as the material detail screen does: the material and its batches (server rows). */
    private CheckWarehouseActivity open(String mid) {
        signIn();
        Gson gson = new Gson();
        ArrayList<MateriaBatch> batches = new ArrayList<>();
        // Batches are picked out of the whole table by mid, and Gson maps each server row onto
        // MateriaBatch, so the store's field names must match the entity's.
        for (JsonElement b : server.store().table("materialBatches")) {
            if (b.getAsJsonObject().get("mid").getAsString().equals(mid)) {
                batches.add(gson.fromJson(b, MateriaBatch.class));
            }
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CheckWarehouseActivity.class)
                .putExtra("from", 0)
                .putExtra("materiaDetail", gson.fromJson(server.store().find("materials", "id", mid), MateriaDetail.class))
                .putExtra("materiaBatchList", batches);
        CheckWarehouseActivity check = launch(CheckWarehouseActivity.class, intent);
        // 批次2 shows only once the second batch row is laid out, so after this both rows can be
        // reached by child index.
        waitFor("the batches", () -> texts(check).contains("批次2"));
        return check;
    }

    private static void count(CheckWarehouseActivity check, int batch, int field, String value) {
        // batch is a child index of batch_rv, and field picks either the big-unit or the
        // small-unit box in that row.
        EditText box = ((RecyclerView) check.findViewById(R.id.batch_rv)).getChildAt(batch).findViewById(field);
        box.requestFocus();
        box.setText(value);
    }

    @Test
    public void stockCheckMaterialBatches() {
        CheckWarehouseActivity check = open("2001");
        assertTrue(texts(check).contains("盘库"));
        click(check, R.id.ensure_tv);
        // Confirming before any count has changed is refused with a toast.
        assertEquals("数量未改变!", latestToast());
        count(check, 0, R.id.big_et, "3");
        // Worked: 3 × 25000 + 500 gives the 75500 asserted for batch 801.
        count(check, 0, R.id.small_et, "500");
        count(check, 1, R.id.big_et, "1");
        ((EditText) check.findViewById(R.id.remark_et)).setText("月末盘点");
        click(check, R.id.ensure_tv);
        Intent done = waitForStarted("the success page");
        assertEquals("75500", server.store().find("materialBatches", "batchId", "801").get("surplus").getAsString());
        assertEquals("25000", server.store().find("materialBatches", "batchId", "802").get("surplus").getAsString());
        assertEquals(MaterialSuccessActivity.class.getName(), done.getComponent().getClassName());
        // The success page is started with from 7, although the check itself was opened with from
        // 0.
        assertEquals(7, done.getIntExtra("from", 0));
    }

    @Test
    public void typedCountsSurviveLeavingAndComingBack() {
        CheckWarehouseActivity check = open("2001");
        count(check, 0, R.id.big_et, "3");
        count(check, 0, R.id.small_et, "500");
        ActivityReflector lifecycle = reflector(ActivityReflector.class, check);
        // Pause and resume are driven through Robolectric's ActivityReflector. The resume starts a
        // refresh, so the test waits 500 ms of uptime before confirming.
        lifecycle.performPause();
        lifecycle.performResume(false, "back");
        long until = SystemClock.uptimeMillis() + 500;
        waitFor("the refresh on resume", () -> SystemClock.uptimeMillis() > until);
        click(check, R.id.ensure_tv);
        waitForStarted("the success page");
        // The total is the same 75500 as without the pause, so the refresh kept the counts typed
        // before it.
        assertEquals("75500", server.store().find("materialBatches", "batchId", "801").get("surplus").getAsString());
    }

    @Test
    public void countInAnotherUnit() {
        CheckWarehouseActivity check = open("2001");
        click(check, R.id.unit_conversion_tv);
        // After the first unit option is picked, each row hides its big-unit box and shows the
        // stock in the small unit.
        pick(0);
        RecyclerView rows = check.findViewById(R.id.batch_rv);
        assertEquals(View.GONE, rows.getChildAt(0).findViewById(R.id.big_et).getVisibility());
        // Batch 801 shows 100000 in this unit, which is four bags of 25000. The failure message
        // prints the row's shown texts.
        assertTrue(shownTexts(rows.getChildAt(0)).toString(), shownTexts(rows.getChildAt(0)).contains("100000"));
        count(check, 0, R.id.small_et, "99000");
        click(check, R.id.ensure_tv);
        waitForStarted("the success page");
        // The typed 99000 is stored as the new surplus with no conversion.
        assertEquals("99000", server.store().find("materialBatches", "batchId", "801").get("surplus").getAsString());
    }
}
