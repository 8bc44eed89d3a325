/*
 * Robolectric tests of the department screens: each test signs in as the seeded user, launches one
 * screen directly, then drives it with clicks, pickers and refreshes from the base helpers. The
 * checks read the texts shown, the intents the screens start and the results they hand back. A
 * test calls signIn() itself because the base class clears the session and the app's statics after
 * every test. Warehouse choice and row taps use pickWarehouse and clickRow, which this class
 * inherits.
 */
package net.meldarix.app.inventory.warehouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.mvp.ui.activity.AddMaterialSearchActivity;
import net.meldarix.app.inventory.mvp.ui.activity.DepartmentBackLibraryActivity;
import net.meldarix.app.inventory.mvp.ui.activity.DepartmentDetailActivity;
import net.meldarix.app.inventory.mvp.ui.activity.DepartmentInventoryActivity;
import net.meldarix.app.inventory.mvp.ui.activity.DepartmentListActivity;
import net.meldarix.app.inventory.mvp.ui.activity.DepartmentOperationListActivity;
import net.meldarix.app.inventory.mvp.ui.activity.DepartmentPickingActivity;
import net.meldarix.app.inventory.mvp.ui.activity.GoodsSearchActivity;
import net.meldarix.app.inventory.mvp.ui.widget.TitleView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class DepartmentTest extends WarehouseTestCase {

    @Test
    public void listDepartments() {
        signIn();
        DepartmentListActivity list = launch(DepartmentListActivity.class);
        // Casting the screen to the refresh listener runs the same path a pull-to-refresh gesture
        // would. The asserts pin what the first load and each of two refreshes show.
        assertTrue(texts(list).containsAll(Arrays.asList("-0", "-9")));
        ((SwipeRefreshLayout.OnRefreshListener) list).onRefresh();
        idle();
        assertFalse(texts(list).contains("-0"));
        ((SwipeRefreshLayout.OnRefreshListener) list).onRefresh();
        idle();
        assertTrue(texts(list).contains("-9"));
    }

    @Test
    public void departmentHubOpensItsScreensAndSearch() {
        signIn();
        DepartmentDetailActivity hub = launch(DepartmentDetailActivity.class);
        click(hub, R.id.tv_operate_picking);
        // nextStarted() takes the started intent off the queue, so each later check reads only the
        // screen its own click opened.
        assertEquals(DepartmentPickingActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(hub, R.id.tv_operate_inventory);
        assertEquals(DepartmentInventoryActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(hub, R.id.tv_operate_back_library);
        assertEquals(DepartmentBackLibraryActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(hub, R.id.tv_material_title);
        // Choosing the material tab hides the scan icon, and search then opens the material search
        // with search types "1,2,4".
        assertEquals(View.GONE, hub.findViewById(R.id.iv_scan).getVisibility());
        click(hub, R.id.iv_search);
        Intent search = nextStarted();
        assertEquals(AddMaterialSearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("1,2,4", search.getStringExtra("searchType"));
        // After switching to the goods tab, the same search icon opens the goods search instead.
        click(hub, R.id.tv_good_title);
        click(hub, R.id.iv_search);
        assertEquals(GoodsSearchActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void departmentPickingChoosesWarehouseAndMaterials() {
        signIn();
        DepartmentPickingActivity picking = launch(DepartmentPickingActivity.class);
        assertTrue(texts(picking).contains("保存模板"));
        click(picking, R.id.ll_warehouse);
        // The chosen warehouse comes back as result code 1003, and its name shows on the picking
        // screen.
        Activity picker = pickWarehouse(picking, "静安前店仓");
        assertEquals(1003, shadowOf(picker).getResultCode());
        assertEquals("静安前店仓", ((TextView) picking.findViewById(R.id.tv_warehouse)).getText().toString());
        click(picking, R.id.tv_material_title);
        click(picking, R.id.ll_add);
        // The request intent is kept so that returnResult can later hand the add screen's result
        // back to this screen.
        Intent request = nextStarted();
        Activity add = follow(request);
        // The material list loads from the stub server in the background, so the test polls until
        // a row appears rather than asserting at once.
        waitFor("materials", () -> withText(add.getWindow().getDecorView(), "白砂糖") != null);
        clickRow(add.findViewById(R.id.rv_material), "高筋面粉");
        clickRow(add.findViewById(R.id.rv_material), "白砂糖");
        click(add, R.id.txv_commit);
        returnResult(picking, request, add);
        RecyclerView rows = picking.findViewById(R.id.recyclerView);
        assertTrue(texts(picking).containsAll(Arrays.asList("高筋面粉", "白砂糖")));
        EditText bags = rows.getChildAt(0).findViewById(R.id.et_number_default);
        // The field takes focus before the text is set, as the base helper type() does, because
        // some screens watch a field only while it is focused.
        bags.requestFocus();
        bags.setText("2");
        rows.getChildAt(0).findViewById(R.id.iv_unit).performClick();
        idle();
        // pick(0) turns the first shown wheel of the unit picker to its first option and submits
        // the picker.
        pick(0);
        // The first four shown texts of the row are pinned after the count of 2 and the unit
        // choice: name, two amounts and the unit.
        assertEquals(Arrays.asList("高筋面粉", "50000", "125000克", "克"), shownTexts(rows.getChildAt(0)).subList(0, 4));
        rows.getChildAt(1).findViewById(R.id.iv_delete).performClick();
        idle();
        assertFalse(texts(picking).contains("白砂糖"));
    }

    @Test
    public void departmentStockCheckAndReturnShells() {
        signIn();
        DepartmentInventoryActivity check = launch(DepartmentInventoryActivity.class);
        // Unlike the picking screen, the stock check hides its template button.
        assertEquals(View.GONE, check.findViewById(R.id.tv_template).getVisibility());
        click(check, R.id.tv_material_title);
        assertTrue(texts(check).contains("添加物料"));
        click(check, R.id.ll_add);
        // The add control on the stock check starts no screen, so no intent is queued.
        assertNull(nextStarted());
        // A second screen runs in the same test; teardown destroys both controllers, the later one
        // first.
        DepartmentBackLibraryActivity back = launch(DepartmentBackLibraryActivity.class);
        click(back, R.id.ll_warehouse);
        pickWarehouse(back, "静安总仓");
        assertEquals("静安总仓", ((TextView) back.findViewById(R.id.tv_warehouse)).getText().toString());
    }

    @Test
    public void departmentOperationRecordsFilterByTypeAndDate() {
        signIn();
        DepartmentOperationListActivity records = launch(DepartmentOperationListActivity.class);
        assertTrue(texts(records).containsAll(Arrays.asList("全部", "回库", "记录编号：201901017373")));
        clickRow(records.findViewById(R.id.menu_recyclerView), "领料");
        // The tapped type turns the hex colour #FFBC21, which marks the selected filter.
        assertEquals(Color.parseColor("#FFBC21"), withText(records.getWindow().getDecorView(), "领料").getCurrentTextColor());
        clickRow(records.findViewById(R.id.recyclerView), "张三");
        // Tapping a record row shows this toast text instead of opening a detail screen.
        assertEquals("操作记录详情页面。\n需要传递参数", latestToast());
        TitleView title = records.findViewById(R.id.titleView);
        title.getToolbarRightImg().performClick();
        assertTrue(texts(records).contains("筛选"));
        click(records, R.id.filter_rl_time);
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_YEAR, -3);
        DatePickerDialog start = (DatePickerDialog) ShadowDialog.getLatestDialog();
        start.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        start.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The looper is advanced 600 ms, far beyond idle()'s 10 ms, before the latest dialog is
        // read; it must then be a second dialog, the one for the end date.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        DatePickerDialog end = (DatePickerDialog) ShadowDialog.getLatestDialog();
        assertNotSame(start, end);
        // The end date is confirmed unchanged, so it stays at today, which the range text below
        // expects.
        end.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        String from = new SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // The range shows as start " 至 " end; here the start is three days before today and the
        // end is today.
        assertEquals(from + " 至 " + today, ((TextView) records.findViewById(R.id.tv_operator_time)).getText().toString());
        click(records, R.id.txv_cancel);
        // Cancelling the filter clears the chosen range, so the field no longer begins with the
        // start date.
        assertFalse(((TextView) records.findViewById(R.id.tv_operator_time)).getText().toString().startsWith(from));
        click(records, R.id.txv_confirm);
        assertTrue(texts(records).contains("部门记录列表"));
    }
}
