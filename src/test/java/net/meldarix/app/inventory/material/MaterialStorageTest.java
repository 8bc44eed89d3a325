/*
 * Robolectric tests of the material storage screen. Each test opens the screen straight from an
 * intent with a material id and, optionally, a batch. It then checks the fields the screen fills
 * in and the rows the test server's store holds after a submit. openStorage signs in, launches the
 * screen and waits until the loaded texts appear. batchOf reads a batch back from the server's
 * materialBatches table by its batch code. The cases are storing as a new batch, adding to a batch
 * chosen from the batch list or handed in from a batch's detail, the validation toasts, and
 * switching units.
 */
package net.meldarix.app.inventory.material;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.Calendar;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.activity.ListOfMaterialDetailsActivity;
import net.meldarix.app.inventory.activity.MaterialStorageActivity;
import net.meldarix.app.inventory.activity.MaterialSuccessActivity;
import net.meldarix.app.inventory.entity.MateriaBatch;
import net.meldarix.app.inventory.mvp.ui.activity.MainActivity;
import net.meldarix.app.inventory.mvp.ui.activity.MaterialActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class MaterialStorageTest extends MaterialTestCase {

    /** The storage screen as the material list (storage mode) or a batch's detail opens it. */
    private Activity openStorage(String mid, MateriaBatch batch) {
        signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MaterialStorageActivity.class).putExtra("mid", mid);
        if (batch != null) {
            // A batch and a position go in only for the detail case. The detail test later expects
            // the batch label 批次2, which matches this position of 2.
            intent.putExtra("batch", batch).putExtra("position", 2);
        }
        Activity screen = launch(MaterialStorageActivity.class, intent);
        // && binds tighter than ||, so with a batch only the material name must load. Without one,
        // the warehouse and supplier texts must also be non-empty before the test goes on.
        waitFor("material, warehouse and supplier", () -> text(screen, R.id.name_tv).length() > 0
                && (batch != null || text(screen, R.id.cangku_tv).length() > 0 && text(screen, R.id.gongying_tv).length() > 0));
        return screen;
    }

    private static JsonObject batchOf(String batchCode) {
        return server.store().find("materialBatches", "batchCode", batchCode);
    }

    @Test
    public void storeMaterialAsNewBatchAndSeeTheResult() {
        Activity screen = openStorage("2001", null);
        assertEquals("静安总仓-A区", text(screen, R.id.cangku_tv));
        assertEquals("阳光果业", text(screen, R.id.gongying_tv));
        assertEquals("袋", text(screen, R.id.big_tv));
        type(screen, R.id.big_et, "2");
        type(screen, R.id.small_et, "500");
        type(screen, R.id.jinjia_et, "121");
        type(screen, R.id.pici_code_et, "M-NEW-01");
        type(screen, R.id.remark_et, "新到");
        Calendar produced = Calendar.getInstance();
        produced.add(Calendar.DAY_OF_MONTH, -10);
        screen.findViewById(R.id.create_time_tv).performClick();
        pickDate(produced.get(Calendar.YEAR), produced.get(Calendar.MONTH) + 1, produced.get(Calendar.DAY_OF_MONTH));
        // The expiry text is never typed. It is non-empty only because picking the production date
        // fills it in.
        assertTrue(text(screen, R.id.invalid_time_tv).length() > 0);
        screen.findViewById(R.id.goto_ensure_tv).performClick();

        Intent done = waitForStarted("the result screen");
        JsonObject batch = batchOf("M-NEW-01");
        // Two bags plus 500 are expected to store 50500 in the small unit, which is 2 × 25000 +
        // 500 for this material. The warehouse, area and purchase unit come from the defaults the
        // screen loaded.
        assertEquals("50500", batch.get("surplus").getAsString());
        assertEquals("1", batch.get("wid").getAsString());
        assertEquals("11", batch.get("areaId").getAsString());
        assertEquals("2", batch.get("purchaseUnit").getAsString());
        Activity result = follow(done);
        assertEquals(MaterialSuccessActivity.class, result.getClass());
        RecyclerView rows = result.findViewById(R.id.rv);
        assertEquals(Arrays.asList("入库成功！", "操作人：", "张店长"), texts(result).subList(0, 3));
        // Each summary row is looked up by its text, so the test does not depend on row order.
        // 2袋+500克 shows the quantity in the units it was typed in, not as the stored total.
        for (String shown : new String[]{"新增批次", "M-NEW-01", "静安总仓-A区", "2袋+500克", "121", "阳光果业", "新到"}) {
            assertNotNull(shown, rowWithText(rows, shown));
        }
        // The new-batch result hides the total-quantity block.
        assertEquals(View.GONE, result.findViewById(R.id.all_num_ll).getVisibility());
        result.findViewById(R.id.goto_add_bt).performClick();
        Intent again = nextStarted();
        assertEquals(MaterialActivity.class.getName(), again.getComponent().getClassName());
        // Going back to storing another material reopens the material list with type 1.
        assertEquals(1, again.getIntExtra("type", 0));
    }

    @Test
    public void addStockToTheBatchChosenFromTheBatchList() {
        Activity screen = openStorage("2002", null);
        screen.findViewById(R.id.ruku_type_tv).performClick();
        // Choosing option 1 switches to an existing batch. This reveals the batch row, which the
        // next line checks.
        pick(1);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.xuan_pici_rl).getVisibility());
        screen.findViewById(R.id.xuan_pici_tv).performClick();
        Intent choose = nextStarted();
        Activity batches = follow(choose);
        assertEquals(ListOfMaterialDetailsActivity.class, batches.getClass());
        waitFor("batches", () -> withText(batches.getWindow().getDecorView(), "M20261202001") != null);
        tapRow(batches.findViewById(R.id.batch_rv), "M20261202001");
        // Once the batch list's result is back, the screen shows the chosen batch and that batch's
        // own warehouse area. This can differ from the default shown before.
        returnResult(screen, choose, batches);
        assertEquals("批次1", text(screen, R.id.xuan_pici_tv));
        assertEquals("静安总仓-B区", text(screen, R.id.cangku_tv));

        type(screen, R.id.big_et, "3");
        screen.findViewById(R.id.goto_add_tv).performClick();
        Intent next = waitForStarted("the material list");
        assertEquals(MaterialActivity.class.getName(), next.getComponent().getClassName());
        // goto_add_tv stores the 3 bags and goes on to the material list rather than a result
        // screen. The batch's stored surplus is the only trace of the add.
        assertEquals("23000", batchOf("M20261202001").get("surplus").getAsString());
    }

    @Test
    public void addStockToTheBatchOfItsDetailAndGoHome() {
        // The batch is built from the server's own row, so the screen gets the same fields a
        // detail screen would pass.
        MateriaBatch batch = new com.google.gson.Gson().fromJson(batchOf("M20261208001"), MateriaBatch.class);
        Activity screen = openStorage("2004", batch);
        assertEquals("已有批次", text(screen, R.id.ruku_type_tv));
        assertEquals("批次2", text(screen, R.id.xuan_pici_tv));
        // For this material and batch the big-unit field is hidden, so the quantity is typed in
        // the small unit only.
        assertEquals(View.GONE, screen.findViewById(R.id.big_et).getVisibility());
        type(screen, R.id.small_et, "250.5");
        screen.findViewById(R.id.goto_ensure_tv).performClick();
        Activity result = follow(waitForStarted("the result screen"));
        // 5250.5 is 250.5 added to the 5000 the batch held, which shows that a decimal small-unit
        // amount is kept.
        assertEquals("5250.5", batchOf("M20261208001").get("surplus").getAsString());
        result.findViewById(R.id.goto_main_bt).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void newBatchNeedsQuantityPriceAndDates() {
        Activity screen = openStorage("2003", null);
        screen.findViewById(R.id.goto_ensure_tv).performClick();
        // Each submit stops at the first missing input, in order: quantity, then price, then
        // production date. Each gap gives its own toast.
        assertEquals("请填入入库数量/重量！", latestToast());
        type(screen, R.id.small_et, "12");
        screen.findViewById(R.id.goto_ensure_tv).performClick();
        assertEquals("请输入进价!", latestToast());
        type(screen, R.id.jinjia_et, "1");
        screen.findViewById(R.id.goto_ensure_tv).performClick();
        assertEquals("请选择生产时间!", latestToast());
        Calendar future = Calendar.getInstance();
        future.add(Calendar.DAY_OF_MONTH, 3);
        screen.findViewById(R.id.create_time_tv).performClick();
        pickDate(future.get(Calendar.YEAR), future.get(Calendar.MONTH) + 1, future.get(Calendar.DAY_OF_MONTH));
        // A production date three days ahead is refused when it is picked, not at submit.
        assertEquals("生产日期不能晚于当前时间，请重新选择", latestToast());
        // The table still holds five batches, so none of the refused submits stored anything.
        assertEquals(5, server.store().table("materialBatches").size());
    }

    @Test
    public void switchingTheStorageUnitKeepsTheQuantity() {
        Activity screen = openStorage("2003", null);
        type(screen, R.id.big_et, "1");
        type(screen, R.id.small_et, "30");
        screen.findViewById(R.id.unit_conversion_tv).performClick();
        pick(0);
        assertEquals(View.GONE, screen.findViewById(R.id.big_et).getVisibility());
        // Switching to the small unit only folds 1 big plus 30 into 80, so one big unit of this
        // material is 50.
        assertEquals("80", text(screen, R.id.small_et));
        screen.findViewById(R.id.unit_conversion_tv).performClick();
        pick(1);
        assertEquals("1", text(screen, R.id.big_et));
        // Switching back splits 80 into 1 big and 30 small again, so no amount is lost either way.
        assertEquals("30", text(screen, R.id.small_et));
    }
}
