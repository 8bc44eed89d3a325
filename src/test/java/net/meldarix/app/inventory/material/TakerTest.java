/*
 * Robolectric tests of a taker's received materials and of checking them back. The screens are the
 * takers list, the received list for taker 王师傅 (id 1), the check screen it opens, and the
 * per-batch screen the check opens for one material. openReceived launches the received list and
 * keeps it in detail and rows. openCheck opens the check from there and stores its starting intent
 * in checkStarted, so a test can later hand the check's result back to detail. In these tests
 * et_consume_3 holds the amount still remaining with the taker and et_surplus_3 the amount
 * returned to stock. The tests check the pickerHoldings, materialBatches and materialChecks the
 * server store ends with.
 */
package net.meldarix.app.inventory.material;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.activity.MaterialCheckActivity;
import net.meldarix.app.inventory.activity.MaterialOperateActivity;
import net.meldarix.app.inventory.mvp.ui.activity.MaterialDetailActivity;
import net.meldarix.app.inventory.mvp.ui.activity.MaterialManagerActivity;
import net.meldarix.app.inventory.mvp.ui.widget.BaseTitleView;
import net.meldarix.app.inventory.mvp.ui.widget.TitleView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class TakerTest extends MaterialTestCase {

    private Activity detail;
    private RecyclerView rows;

    /** A taker's received materials, as the takers list opens them. */
    private void openReceived() {
        signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MaterialDetailActivity.class)
                .putExtra("pickingName", "王师傅").putExtra("pickingId", "1");
        detail = launch(MaterialDetailActivity.class, intent);
        rows = detail.findViewById(R.id.id_rl_goods);
        waitFor("received materials", () -> rowWithText(rows, "白砂糖") != null);
    }

    private Activity openCheck() {
        openReceived();
        detail.findViewById(R.id.btn_check).performClick();
        Intent started = nextStarted();
        Activity check = follow(started);
        assertEquals(MaterialCheckActivity.class, check.getClass());
        // Kept so returnResult can pass the check's result back to detail once the check finishes.
        // It is null until openCheck has run.
        checkStarted = started;
        return check;
    }

    private Intent checkStarted;

    private static EditText field(Activity check, String material, int id) {
        EditText field = rowWithText(check.findViewById(R.id.rv_material), material).findViewById(id);
        field.requestFocus();
        return field;
    }

    private static JsonObject holding(String id) {
        // Holdings are looked up by id: 1 is the taker's 高筋面粉 and 2 their 白砂糖, as the assertions
        // below use them.
        return server.store().find("pickerHoldings", "id", id);
    }

    @Test
    public void browseTakersAndOpenOne() {
        Activity takers = openFromMenu("领料记录");
        assertEquals(MaterialManagerActivity.class, takers.getClass());
        assertEquals("领料管理", ((TitleView) takers.findViewById(R.id.titleView)).getToolbarTitle().getText().toString());
        RecyclerView list = takers.findViewById(R.id.rv_material);
        waitFor("takers", () -> rowWithText(list, "赵厨师") != null);
        // Exactly two takers are listed; the test waits for 赵厨师 and then opens 王师傅.
        assertEquals(2, list.getAdapter().getItemCount());
        tapRow(list, "王师傅");
        Intent next = nextStarted();
        assertEquals(MaterialDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("pickingId"));
        assertEquals("王师傅", next.getStringExtra("pickingName"));
    }

    @Test
    public void viewAndFilterATakersMaterials() {
        // The server-side holding is changed before the list loads, so the 1500 can show later
        // when the unit is switched.
        holding("2").addProperty("surplus", "1500");
        openReceived();
        assertEquals("王师傅-领料列表", text(detail, R.id.id_index_batch));
        // The row's visible texts are compared as one list, so any added, removed or reordered
        // text on the row fails this.
        assertEquals("[高筋面粉, 6920000000011, 成品, 原料-面粉, 1, M20261201001, 120.00, 2000克, 2000克, 单位]",
                shownTexts(rowWithText(rows, "高筋面粉")).toString());

        detail.findViewById(R.id.tv_detail).performClick();
        // After the tap the label reads 详细, and the rows switch to a summary where quantity shows
        // as 1包500克.
        assertEquals("详细", text(detail, R.id.tv_detail));
        assertEquals("[白砂糖, 6920000000028, 成品, 原料, 1包500克, 单位]", shownTexts(rowWithText(rows, "白砂糖")).toString());

        ((BaseTitleView) detail.findViewById(R.id.titleView)).getRightImageView().performClick();
        idle();
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_search).getVisibility());
        tapRow(detail.findViewById(R.id.rv_classification), "原料");
        ((EditText) detail.findViewById(R.id.et_material_name)).setText("糖");
        detail.findViewById(R.id.filter_confrim).performClick();
        idle();
        assertEquals(View.GONE, detail.findViewById(R.id.ll_search).getVisibility());
        // Category 原料 plus the name fragment 糖 leaves only 白砂糖. Confirming also hides the search
        // panel.
        assertEquals(1, rows.getAdapter().getItemCount());
        assertNull(rowWithText(rows, "高筋面粉"));

        rowWithText(rows, "白砂糖").findViewById(R.id.rl_unit).performClick();
        pick(0);
        // Choosing unit option 0 shows the holding in grams, the 1500 set on the server above.
        assertTrue(shownTexts(rowWithText(rows, "白砂糖")).contains("1500克"));
    }

    @Test
    public void checkATakersMaterials() {
        Activity check = openCheck();
        assertEquals("王师傅", text(check, R.id.tv_picking));
        assertEquals("张店长", text(check, R.id.tv_operator));
        field(check, "高筋面粉", R.id.et_consume_3).setText("1200");
        field(check, "高筋面粉", R.id.et_surplus_3).setText("300");
        ((EditText) check.findViewById(R.id.et_artNo)).setText("月末盘点");
        check.findViewById(R.id.btn_submit).performClick();
        waitFor("the check", () -> check.isFinishing());
        assertEquals("提交成功", latestToast());
        // 1200 remaining and 300 returned leave holding 1 at 1200 − 300 = 900. Batch 801 gains the
        // 300 returned, reaching 100300. The untouched sugar holding stays at 500.
        assertEquals("900", holding("1").get("surplus").getAsString());
        assertEquals("500", holding("2").get("surplus").getAsString());
        assertEquals("100300", server.store().find("materialBatches", "batchId", "801").get("surplus").getAsString());

        returnResult(detail, checkStarted, check);
        // Only after the check's result reaches detail does its list reload and show the new 900.
        waitFor("the reloaded list", () -> shownTexts(rowWithText(rows, "高筋面粉")).toString().contains("900"));
    }

    @Test
    public void editRemainingAndReturnedPerBatch() {
        Activity check = openCheck();
        rowWithText(check.findViewById(R.id.rv_material), "白砂糖").findViewById(R.id.txv_picking_name).performClick();
        Intent started = nextStarted();
        Activity operate = follow(started);
        assertEquals(MaterialOperateActivity.class, operate.getClass());
        RecyclerView batches = operate.findViewById(R.id.rv_material_operate);
        // Batch rows show the batch label, code, warehouse path and unit price.
        assertTrue(shownTexts(row(batches, 0)).containsAll(Arrays.asList("批次1", "M20261202001", "静安总仓/B区", "8.00元/包")));
        EditText remain = row(batches, 0).findViewById(R.id.et_consume_3);
        remain.requestFocus();
        remain.setText("200");
        EditText back = row(batches, 0).findViewById(R.id.et_surplus_3);
        back.requestFocus();
        // On batch 1, 200 remains with the taker and 50 is returned.
        back.setText("50");
        operate.findViewById(R.id.btn_submit).performClick();
        returnResult(check, started, operate);
        // The batch edits come back summed onto the material's row as 200克 and 50克.
        assertTrue(shownTexts(rowWithText(check.findViewById(R.id.rv_material), "白砂糖")).containsAll(Arrays.asList("200克", "50克")));

        check.findViewById(R.id.btn_submit).performClick();
        waitFor("the check", () -> check.isFinishing());
        // The holding ends at 200 − 50 = 150. The check sent consumeNum 300, the 500 held minus
        // 200 remaining, with one batch in its detail.
        assertEquals("150", holding("2").get("surplus").getAsString());
        JsonArray sent = server.store().table("materialChecks").get(0).getAsJsonObject().getAsJsonArray("materialDetail");
        assertEquals("300", sent.get(0).getAsJsonObject().get("consumeNum").getAsString());
        assertEquals(1, sent.get(0).getAsJsonObject().getAsJsonArray("batchDetail").size());
    }

    @Test
    public void aSmallConsumptionWithABiggerReturnIsSent() {
        Activity check = openCheck();
        field(check, "高筋面粉", R.id.et_consume_3).setText("1800");
        field(check, "高筋面粉", R.id.et_surplus_3).setText("500");
        check.findViewById(R.id.btn_submit).performClick();
        waitFor("the check", () -> check.isFinishing());
        assertEquals("1300", holding("1").get("surplus").getAsString());
        assertEquals("500", holding("2").get("surplus").getAsString());
    }

    @Test
    public void aTypedRemainderSurvivesAVisitToTheBatches() {
        Activity check = openCheck();
        field(check, "白砂糖", R.id.et_consume_3).setText("400");
        rowWithText(check.findViewById(R.id.rv_material), "白砂糖").findViewById(R.id.txv_picking_name).performClick();
        Intent started = nextStarted();
        Activity operate = follow(started);
        operate.findViewById(R.id.btn_submit).performClick();
        returnResult(check, started, operate);
        check.findViewById(R.id.btn_submit).performClick();
        waitFor("the check", () -> check.isFinishing());
        // Visiting the batch screen and submitting it unchanged keeps the 400 typed on the check
        // row, and that is what the holding ends at.
        assertEquals("400", holding("2").get("surplus").getAsString());
    }

    @Test
    public void batchesOfAMaterialWithoutAMinimumUnitStillShow() {
        for (JsonElement unit : server.store().find("materials", "id", "2002").getAsJsonArray("unit")) {
            // No unit of material 2002 is marked minimum any more. The batch screen must still
            // list batch 1.
            unit.getAsJsonObject().addProperty("isMin", "0");
        }
        Activity check = openCheck();
        rowWithText(check.findViewById(R.id.rv_material), "白砂糖").findViewById(R.id.txv_picking_name).performClick();
        Activity operate = follow(nextStarted());
        assertTrue(shownTexts(row(operate.findViewById(R.id.rv_material_operate), 0)).contains("批次1"));
    }

    @Test
    public void checkRefusesRemainingAboveStockAndReturnsAboveRemaining() {
        Activity check = openCheck();
        check.findViewById(R.id.btn_submit).performClick();
        // The checks run in order: something typed, then remaining not above the stock held (600 >
        // 500), then returned not above remaining (150 > 100).
        assertEquals("请输入剩余量或回库量", latestToast());
        field(check, "白砂糖", R.id.et_consume_3).setText("600");
        check.findViewById(R.id.btn_submit).performClick();
        assertEquals("白砂糖剩余量不能大于库存量，请重新填写", latestToast());
        field(check, "白砂糖", R.id.et_consume_3).setText("100");
        field(check, "白砂糖", R.id.et_surplus_3).setText("150");
        check.findViewById(R.id.btn_submit).performClick();
        assertEquals("白砂糖回库量不能大于剩余量，请重新填写", latestToast());
        assertEquals(0, server.store().table("materialChecks").size());
        // No check was recorded and the holding kept its 500.
        assertEquals("500", holding("2").get("surplus").getAsString());
    }

    @Test
    public void consumeAllAndReturnAllFillTheAmounts() {
        Activity check = openCheck();
        View sugar = rowWithText(check.findViewById(R.id.rv_material), "白砂糖");
        sugar.findViewById(R.id.tv_consume).performClick();
        assertEquals("全部剩余", ((TextView) sugar.findViewById(R.id.tv_consume)).getText().toString());
        // The first tap on tv_consume sets remaining to 0 and relabels the control. The second tap
        // fills in the whole 500 held.
        assertEquals("0", ((TextView) sugar.findViewById(R.id.et_consume_3)).getText().toString());
        sugar.findViewById(R.id.tv_consume).performClick();
        assertEquals("500", ((TextView) sugar.findViewById(R.id.et_consume_3)).getText().toString());
        field(check, "白砂糖", R.id.et_consume_3).setText("400");
        sugar.findViewById(R.id.tv_surplus).performClick();
        // tv_surplus copies the current remaining amount, 400, into the returned field.
        assertEquals("400", ((TextView) sugar.findViewById(R.id.et_surplus_3)).getText().toString());
    }

    @Test
    public void aCheckThatLeavesNothingEmptiesTheList() {
        // Removing the first holding leaves only the sugar, so one check can bring the list to
        // empty.
        server.store().table("pickerHoldings").remove(0);
        Activity check = openCheck();
        field(check, "白砂糖", R.id.et_consume_3).setText("100");
        field(check, "白砂糖", R.id.et_surplus_3).setText("100");
        check.findViewById(R.id.btn_submit).performClick();
        waitFor("the check", () -> check.isFinishing());
        assertEquals("0", holding("2").get("surplus").getAsString());
        // Returning all 100 of the 100 remaining leaves the holding at 0. Batch 803 gets the 100
        // back, reaching 20100.
        assertEquals("20100", server.store().find("materialBatches", "batchId", "803").get("surplus").getAsString());
        returnResult(detail, checkStarted, check);
        waitFor("the emptied list", () -> rowWithText(rows, "白砂糖") == null);
        detail.findViewById(R.id.btn_check).performClick();
        // With nothing left to check, the check button shows a toast instead of opening the check
        // screen.
        assertEquals("暂无领料记录...", latestToast());
    }
}
