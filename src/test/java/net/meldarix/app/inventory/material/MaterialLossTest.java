/*
 * Records material losses on MaterialConsumeActivity, reached from the batch list in mode 4 or
 * from a batch's detail screen, and checks the server store afterwards. The quantity goes into a
 * small-unit field (small_et) and, where the material has one, a big-unit field (big_et). The
 * device checks the amount against the batch surplus, and the server checks it again. batch reads
 * one batch row from the store, and loaded waits until the screen shows the material name and its
 * starting loss of 1.
 */
package net.meldarix.app.inventory.material;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.activity.ListOfMaterialDetailsActivity;
import net.meldarix.app.inventory.activity.MaterialConsumeActivity;
import net.meldarix.app.inventory.activity.MaterialSuccessActivity;
import net.meldarix.app.inventory.entity.MateriaBatch;
import net.meldarix.app.inventory.entity.MateriaDetail;
import net.meldarix.app.inventory.mvp.ui.activity.MaterialActivity;
import net.meldarix.app.inventory.mvp.ui.activity.MaterialBatchDetailActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class MaterialLossTest extends MaterialTestCase {

    /** The loss screen as the batch list in loss mode opens it for the material's first batch. */
    private Activity openLoss(String mid) {
        signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ListOfMaterialDetailsActivity.class)
                .putExtra("mid", mid).putExtra("from", 4).putExtra("shopId", SHOP_ID);
        Activity batches = launch(ListOfMaterialDetailsActivity.class, intent);
        RecyclerView rows = batches.findViewById(R.id.batch_rv);
        waitFor("batches", () -> rowWithText(rows, "批次1") != null);
        tapRow(rows, "批次1");
        // openLoss hands the loss screen back only after loaded has seen it filled.
        return loaded(follow());
    }

    private Activity loaded(Activity loss) {
        assertEquals(MaterialConsumeActivity.class, loss.getClass());
        // The "1" in small_et marks the screen as loaded, and later type calls replace it.
        waitFor("material and batch (a loss of 1 to start with)", () -> text(loss, R.id.name_tv).length() > 0
                && "1".equals(text(loss, R.id.small_et)));
        return loss;
    }

    private static JsonObject batch(String id) {
        return server.store().find("materialBatches", "batchId", id);
    }

    @Test
    public void recordLossFromABatchAndSeeTheResult() {
        Activity loss = openLoss("2004");
        assertEquals("黄油", text(loss, R.id.name_tv));
        assertEquals("批次1", text(loss, R.id.batch_tv));
        assertEquals("静安总仓-B区", text(loss, R.id.warehouse_tv));
        assertEquals("批次剩余：5000克", text(loss, R.id.allnum_tv));
        type(loss, R.id.small_et, "499.5");
        type(loss, R.id.reason_select_tv, "过期");
        loss.findViewById(R.id.bottom_ensure_tv).performClick();

        Activity result = follow(waitForStarted("the result screen"));
        assertEquals(MaterialSuccessActivity.class, result.getClass());
        // 5000 minus 499.5 leaves 4500.5 in batch 805, and the first loss row holds the amount and
        // the reason.
        assertEquals("4500.5", batch("805").get("surplus").getAsString());
        JsonObject record = server.store().table("materialLosses").get(0).getAsJsonObject();
        assertEquals("499.5", record.get("num").getAsString());
        assertEquals("过期", record.get("remark").getAsString());
        RecyclerView rows = result.findViewById(R.id.rv);
        assertEquals("耗损成功！", text(result, R.id.success_tv));
        assertNotNull(rowWithText(rows, "499.5克"));
        assertNotNull(rowWithText(rows, "M20261208001"));
        assertEquals("继续耗损", text(result, R.id.goto_add_bt));
    }

    @Test
    public void lossFromBatchDetailInTwoUnitsAndContinue() {
        signIn();
        Gson gson = new Gson();
        MateriaDetail sugar = gson.fromJson(server.store().find("materials", "id", "2002"), MateriaDetail.class);
        // The detail's stock comes from this num, while batch 803 is read straight from the store.
        sugar.setNum("20000");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MaterialBatchDetailActivity.class)
                .putExtra("position", 0).putExtra("materiaDetail", sugar)
                .putExtra("batch", gson.fromJson(batch("803"), MateriaBatch.class));
        Activity detail = launch(MaterialBatchDetailActivity.class, intent);
        tapRow(detail.getWindow().getDecorView(), "物料耗损");
        Activity loss = loaded(follow());
        assertEquals("包", text(loss, R.id.big_tv));
        type(loss, R.id.big_et, "2");
        type(loss, R.id.small_et, "5");
        loss.findViewById(R.id.bottom_add_tv).performClick();
        // bottom_add_tv saves the loss and starts MaterialActivity with type 4 for another one,
        // and this screen stays open.
        Intent list = waitForStarted("the material list");
        assertEquals(MaterialActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(4, list.getIntExtra("type", 0));
        assertFalse(loss.isFinishing());
        // 2 包 plus 5 small units gives 17995. That fits a surplus of 20000 and 1000 small units
        // per 包: 20000 − 2005.
        assertEquals("17995", batch("803").get("surplus").getAsString());
    }

    @Test
    public void lossAboveTheSurplusIsRefused() {
        Activity loss = openLoss("2003");
        type(loss, R.id.small_et, "231");
        // Typing more than the surplus is caught at once: a toast appears and the field goes back
        // to 1.
        assertEquals("您输入的值超过余量，请正确输入！", latestToast());
        assertEquals("1", text(loss, R.id.small_et));

        type(loss, R.id.small_et, "200");
        // The surplus is lowered to 100 after 200 has passed the device check, so only the server
        // can refuse. The surplus stays 100 and no loss row is saved.
        batch("804").addProperty("surplus", "100");
        loss.findViewById(R.id.bottom_ensure_tv).performClick();
        waitFor("the refusal", () -> "耗损数量大于批次剩余数量".equals(latestToast()));
        assertEquals("100", batch("804").get("surplus").getAsString());
        assertEquals(0, server.store().table("materialLosses").size());
    }

    @Test
    public void switchingToTheMinimumUnitKeepsTheWholeQuantity() {
        Activity loss = openLoss("2002");
        assertEquals("包", text(loss, R.id.big_tv));
        type(loss, R.id.big_et, "2");
        click(loss, R.id.unit_conversion_tv);
        pick(0);
        // Switching to the minimum unit folds 2 包 into the small field: 2 × 1000 plus the starting
        // 1 gives 2001. Then 20000 − 2001 leaves 17999.
        assertEquals("2001", text(loss, R.id.small_et));
        loss.findViewById(R.id.bottom_ensure_tv).performClick();
        waitForStarted("the result screen");
        assertEquals("17999", batch("803").get("surplus").getAsString());
    }
}
