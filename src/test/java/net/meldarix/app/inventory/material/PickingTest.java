/*
 * Robolectric tests of handing materials to a taker. The flow goes through the picking screen and
 * the three screens it opens for a result: takers, the material list and a material's batch list.
 * openPicking opens the picking screen from the home menu and keeps it and its material list in
 * fields. The helpers chooseTaker, addMaterials and field then act on those fields. Each chooser
 * helper starts a screen from the picking screen, taps rows there and hands that screen's result
 * back. The tests then check the rows and toasts on the picking screen, and the batches, holdings
 * and receipts the server store records on commit.
 */
package net.meldarix.app.inventory.material;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.activity.ResultActivity;
import net.meldarix.app.inventory.activity.TakeManActivity;
import net.meldarix.app.inventory.entity.MateriaDetail;
import net.meldarix.app.inventory.mvp.ui.activity.MaterialAddListActivity;
import net.meldarix.app.inventory.mvp.ui.activity.MaterialBatchListActivity;
import net.meldarix.app.inventory.mvp.ui.activity.PickingMaterialActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class PickingTest extends MaterialTestCase {

    /**
     * Set by openPicking. Every other helper and test step in this class reads it, so openPicking
     * must run first in each test.
     */
    private Activity picking;
    /**
     * The picking screen's list of chosen materials, one row per material, found by the material
     * name it shows.
     */
    private RecyclerView rows;

    private void openPicking() {
        picking = openFromMenu("领料");
        assertEquals(PickingMaterialActivity.class, picking.getClass());
        rows = picking.findViewById(R.id.id_list_materiel);
    }

    /** Chooses a taker on the taker screen, as the header's taker row opens it. */
    private void chooseTaker(String name) {
        picking.findViewById(R.id.id_rl_man).performClick();
        Intent started = nextStarted();
        Activity takers = follow(started);
        assertEquals(TakeManActivity.class, takers.getClass());
        RecyclerView list = takers.findViewById(R.id.take_man_list);
        // The taker list loads asynchronously, so the test waits until the name is shown before
        // tapping it.
        waitFor("takers", () -> rowWithText(list, name) != null);
        tapRow(list, name);
        returnResult(picking, started, takers);
    }

    /** Picks these materials on the material list that the add button opens. */
    private void addMaterials(String... names) {
        picking.findViewById(R.id.tv_add).performClick();
        Intent started = nextStarted();
        Activity list = follow(started);
        assertEquals(MaterialAddListActivity.class, list.getClass());
        RecyclerView materials = list.findViewById(R.id.rv_material);
        // Waiting for the first name is taken to mean the list has loaded. The remaining names are
        // tapped without further waiting.
        waitFor("materials", () -> rowWithText(materials, names[0]) != null);
        for (String name : names) {
            tapRow(materials, name);
        }
        list.findViewById(R.id.txv_commit).performClick();
        // After the result goes back, each tapped material has a row in rows.
        returnResult(picking, started, list);
    }

    private EditText field(String material, int id) {
        // Fails with a NullPointerException if no row shows the material. The field is focused
        // before the caller sets its text, as typing into it would do.
        EditText field = rowWithText(rows, material).findViewById(id);
        field.requestFocus();
        return field;
    }

    @Test
    public void chooseATakerFromThePickerList() {
        openPicking();
        assertEquals("张店长", text(picking, R.id.id_operation_man));
        chooseTaker("赵厨师");
        assertEquals("赵厨师", text(picking, R.id.id_take_materiel_man));
    }

    @Test
    public void pickSeveralMaterialsForAnotherScreen() {
        signIn();
        MateriaDetail butter = new Gson().fromJson(server.store().find("materials", "id", "2004"), MateriaDetail.class);
        ArrayList<MateriaDetail> current = new ArrayList<>();
        current.add(butter);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MaterialAddListActivity.class).putExtra("materielList", current);
        Activity list = launch(MaterialAddListActivity.class, intent);
        RecyclerView materials = list.findViewById(R.id.rv_material);
        waitFor("materials", () -> rowWithText(materials, "黄油") != null);
        // The material passed in the intent counts as already chosen, so the button shows 1 before
        // any tap.
        assertEquals("确定(1)", text(list, R.id.txv_commit));
        tapRow(materials, "包装盒");
        assertEquals("确定(2)", text(list, R.id.txv_commit));
        // Tapping an already chosen material unselects it, so the result holds only 包装盒.
        tapRow(materials, "黄油");
        list.findViewById(R.id.txv_commit).performClick();
        idle();
        assertTrue(list.isFinishing());
        @SuppressWarnings("unchecked")
        List<MateriaDetail> picked = (List<MateriaDetail>) org.robolectric.Shadows.shadowOf(list).getResultIntent()
                .getSerializableExtra("selectMateriel");
        assertEquals(1, picked.size());
        assertEquals("包装盒", picked.get(0).getName());
        // The returned material carries both its selected unit (箱) and its minimum unit (个), which
        // the picking screen needs for its two quantity fields.
        assertEquals("箱", picked.get(0).getSelectUnitBean().getName());
        assertEquals("个", picked.get(0).getMinUnitBean().getName());
    }

    @Test
    public void splitAPickedQuantityAcrossBatches() {
        openPicking();
        addMaterials("高筋面粉");
        rowWithText(rows, "高筋面粉").findViewById(R.id.tv_materiel_name).performClick();
        Intent started = nextStarted();
        Activity batches = follow(started);
        assertEquals(MaterialBatchListActivity.class, batches.getClass());
        RecyclerView list = batches.findViewById(R.id.rv_batch_list);
        waitFor("batches", () -> rowWithText(list, "M20261206001") != null);
        EditText big = rowWithText(list, "M20261206001").findViewById(R.id.edit_unit1);
        big.requestFocus();
        big.setText("2");
        assertEquals("输入数量超过了库存量", latestToast());
        // Asking for 2 bags from M20261206001 gives the stock toast and puts the field back to 1,
        // the most that batch can give.
        assertEquals("1", big.getText().toString());
        EditText small = rowWithText(list, "M20261201001").findViewById(R.id.edit_unit2);
        small.requestFocus();
        small.setText("300");
        batches.findViewById(R.id.btn_commit).performClick();
        returnResult(picking, started, batches);

        View row = rowWithText(rows, "高筋面粉");
        assertEquals("1", ((TextView) row.findViewById(R.id.edit_unit1)).getText().toString());
        assertEquals("300.000", ((TextView) row.findViewById(R.id.edit_unit2)).getText().toString());
        // The split goes back as one row with 1 bag and 300 in the small unit. The row lists each
        // batch with its share: 300克 from M20261201001 and 1袋 from M20261206001.
        assertTrue(shownTexts(row).containsAll(Arrays.asList("M20261201001", "300克", "M20261206001", "1袋")));
    }

    @Test
    public void handMaterialsToATakerAndSeeTheResult() {
        openPicking();
        chooseTaker("王师傅");
        ((EditText) picking.findViewById(R.id.id_take_reason)).setText("做蛋糕");
        ((EditText) picking.findViewById(R.id.id_take_remark)).setText("下午用");
        addMaterials("白砂糖", "包装盒");
        field("白砂糖", R.id.edit_unit2).setText("500");
        field("包装盒", R.id.edit_unit1).setText("2");
        picking.findViewById(R.id.id_take_commit).performClick();

        Intent done = waitForStarted("the result screen");
        assertEquals(ResultActivity.class.getName(), done.getComponent().getClassName());
        // pageType 6 and the taker's name are what the result screen receives for a picking.
        assertEquals(6, done.getIntExtra("pageType", 0));
        assertEquals("王师傅", done.getStringExtra("ownerName"));
        // 500 of sugar comes off batch 803, leaving 19500. Two boxes come off batch 804, leaving
        // 130.
        assertEquals("19500", server.store().find("materialBatches", "batchId", "803").get("surplus").getAsString());
        assertEquals("130", server.store().find("materialBatches", "batchId", "804").get("surplus").getAsString());
        JsonArray held = server.store().table("pickerHoldings");
        // Holdings grow from the fixture's 2 rows to 4, one per material handed out. The last row
        // belongs to taker 1 and holds 100 boxes in the small unit, which makes one box 50.
        assertEquals(4, held.size());
        JsonObject boxes = held.get(3).getAsJsonObject();
        assertEquals("1", boxes.get("owner").getAsString());
        assertEquals("100", boxes.get("surplus").getAsString());
        JsonObject record = server.store().find("materialReceipts", "id", "2");
        assertEquals("做蛋糕", record.get("reason").getAsString());
        assertNotNull(follow(done));
    }

    @Test
    public void handingOutChecksTakerReasonMaterialsAndQuantities() {
        openPicking();
        picking.findViewById(R.id.id_take_commit).performClick();
        // The checks run in order: taker, then reason, then materials, then a non-zero quantity.
        // Each submit stops at the first gap.
        assertEquals("请选择领料人", latestToast());
        chooseTaker("王师傅");
        picking.findViewById(R.id.id_take_commit).performClick();
        assertEquals("请输入领料原因", latestToast());
        ((EditText) picking.findViewById(R.id.id_take_reason)).setText("试做");
        picking.findViewById(R.id.id_take_commit).performClick();
        assertEquals("请选择物料", latestToast());
        addMaterials("黄油");
        picking.findViewById(R.id.id_take_commit).performClick();
        assertEquals("黄油的领料数量不能为0", latestToast());
        field("黄油", R.id.edit_unit2).setText("6000");
        assertEquals("输入数量超过了库存量", latestToast());
        // Typing 6000 is capped at the 5000 in stock and shown with three decimals.
        assertEquals("5000.000", ((TextView) rowWithText(rows, "黄油").findViewById(R.id.edit_unit2)).getText().toString());

        // Shrinking batch 805 on the server after the amount was accepted means only the server
        // can refuse the commit. The test waits for that toast and checks that no holding was
        // added.
        server.store().find("materialBatches", "batchId", "805").addProperty("surplus", "10");
        picking.findViewById(R.id.id_take_commit).performClick();
        waitFor("the refusal", () -> "黄油库存不足".equals(latestToast()));
        assertEquals(2, server.store().table("pickerHoldings").size());
    }

    @Test
    public void tooMuchInTheBigUnitIsCappedAtTheStock() {
        openPicking();
        addMaterials("高筋面粉");
        field("高筋面粉", R.id.edit_unit2).setText("20000");
        field("高筋面粉", R.id.edit_unit1).setText("5");
        // 5 bags is over the stock, and the typed 20000 small is what gets reset. The big amount
        // stays at 5 and the small field goes to 0.000.
        assertEquals("输入数量超过了库存量", latestToast());
        View row = rowWithText(rows, "高筋面粉");
        assertEquals("5", ((TextView) row.findViewById(R.id.edit_unit1)).getText().toString());
        assertEquals("0.000", ((TextView) row.findViewById(R.id.edit_unit2)).getText().toString());
    }
}
