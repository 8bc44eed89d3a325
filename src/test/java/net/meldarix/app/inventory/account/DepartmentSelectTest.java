/*
 * Drives the materials tab of the department picking screen under Robolectric. It switches tabs,
 * hands chosen materials back as the material list's activity result, then deletes a row and
 * changes a unit through a wheel dialog. The chosen materials are the first two rows of the server
 * store's "materials" table, so the expected names and units follow that table's order. The two
 * helpers read a TextView's text by id and find the first NumberPicker inside a dialog's view
 * tree.
 */
package net.meldarix.app.inventory.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.entity.MateriaDetail;
import net.meldarix.app.inventory.mvp.ui.activity.DepartmentPickingActivity;
import net.meldarix.app.inventory.mvp.ui.activity.MaterialAddListActivity;
import net.meldarix.app.inventory.testutil.AppTestCase;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The goods/materials chooser (SelectFragment) of the department picking screen. */
public class DepartmentSelectTest extends AppTestCase {

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Depth-first search that returns the first NumberPicker in child order, or null when the
     * subtree holds none. For a view that is not a ViewGroup the loop condition fails at once.
     */
    private static NumberPicker wheel(View view) {
        if (view instanceof NumberPicker) {
            return (NumberPicker) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            NumberPicker found = wheel(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void switchTabsAddRemoveAndChangeUnitOfMaterials() {
        signIn();
        DepartmentPickingActivity screen = launch(DepartmentPickingActivity.class);
        assertEquals("保存模板", text(screen.getWindow().getDecorView(), R.id.tv_template));
        screen.findViewById(R.id.tv_material_title).performClick();
        idle();
        assertEquals("添加物料", text(screen.getWindow().getDecorView(), R.id.tv_add));

        screen.findViewById(R.id.ll_add).performClick();
        Intent pick = nextStarted();
        assertEquals(MaterialAddListActivity.class.getName(), pick.getComponent().getClassName());
        // The screen passes its current selection to the list it starts; before any choice that
        // selection is empty.
        assertTrue(((List<?>) pick.getSerializableExtra("materielList")).isEmpty());
        // The material list hands back the chosen materials as the server lists them.
        ArrayList<MateriaDetail> chosen = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            chosen.add(new Gson().fromJson(server.store().table("materials").get(i), MateriaDetail.class));
        }
        // receiveResult delivers the result to the screen as if the started list had finished with
        // RESULT_OK, carrying the chosen list under "selectMateriel".
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("selectMateriel", chosen));
        idle();
        RecyclerView rows = screen.findViewById(R.id.recyclerView);
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("高筋面粉", text(rows.getChildAt(0), R.id.tv_material_name));
        assertEquals("袋 +", text(rows.getChildAt(0), R.id.tv_unit_default));

        // Deleting the first row moves the second one up to position 0, which is why the next
        // check reads child 0 again.
        rows.getChildAt(0).findViewById(R.id.iv_delete).performClick();
        idle();
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("白砂糖", text(rows.getChildAt(0), R.id.tv_material_name));

        // Units are offered smallest first: 克, 包.
        rows.getChildAt(0).findViewById(R.id.iv_unit).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        assertEquals("单位切换", text(picker.getWindow().getDecorView(), R.id.tv_title));
        // Index 0 is the smallest unit. After finishing, the row shows it in tv_unit_min and hides
        // the default-unit label.
        wheel(picker.getWindow().getDecorView()).setValue(0);
        picker.findViewById(R.id.tv_finish).performClick();
        idle();
        assertEquals("克", text(rows.getChildAt(0), R.id.tv_unit_min));
        assertEquals(View.GONE, rows.getChildAt(0).findViewById(R.id.tv_unit_default).getVisibility());

        // A material with no units has none to switch to.
        chosen.get(0).setUnit(null);
        screen.findViewById(R.id.ll_add).performClick();
        shadowOf(screen).receiveResult(nextStarted(), Activity.RESULT_OK, new Intent().putExtra("selectMateriel",
                new ArrayList<>(chosen.subList(0, 1))));
        idle();
        rows.getChildAt(0).findViewById(R.id.iv_unit).performClick();
        assertEquals("该物料没有设置单位关系", latestToast());
    }
}
