/*
 * Exercises the audit list opened from the 订单审核 menu entry: a single audit through the detail
 * screen, filtering, batch audit, and batch dispatch followed by batch audit. Each test waits for
 * the 4 listed applications before acting. Results are checked through each application's stored
 * auditStatus and, where an audit touches orders, the linked dispatch order's dynamic value. The
 * batch dispatch test returns to the list afterwards and reads its adapter to see which rows stay
 * selected.
 */
package net.meldarix.app.inventory.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;

import java.util.Arrays;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.mvp.ui.adapter.AuditListAdapter;
import net.meldarix.app.inventory.mvp.ui.widget.ItemView;
import net.meldarix.app.inventory.mvp.ui.widget.TitleView;

import org.junit.Test;

public class AuditTest extends DispatchTestCase {

    @Test
    public void auditApplication() {
        Activity list = openMenu("订单审核");
        waitRows(list, R.id.rv_apply, 4);
        // The click goes to the row's rl_apply_id view rather than to the row itself.
        rowWith(list, R.id.rv_apply, "申请单号：SQ20261201").findViewById(R.id.rl_apply_id).performClick();
        Activity detail = follow();
        // The audit buttons only show after the detail loads; tap asserts that a view is shown, so
        // tapping earlier would fail.
        waitFor("the audit buttons", () -> detail.findViewById(R.id.txv_submit).isShown());
        tap(detail, R.id.txv_submit);
        waitForToast("审核通过成功");
        // A successful audit closes the detail screen.
        assertTrue(detail.isFinishing());
        // The list reloads on return, so the test waits until row 0 shows 审核通过.
        waitFor("the list reloaded", () -> rowTexts(list, R.id.rv_apply, 0).contains("审核通过"));
        // An approved application is stored with auditStatus 4.
        assertEquals("4", stored("applications", "1").get("auditStatus").getAsString());
    }

    @Test
    public void browseApplicationsToAudit() {
        Activity list = openMenu("订单审核");
        waitRows(list, R.id.rv_apply, 4);
        ((TitleView) list.findViewById(R.id.titleView)).getToolbarRightImg().performClick();
        tap(list, R.id.filter_audit_state);
        pick("审核中");
        ((ItemView) list.findViewById(R.id.filter_et_request_no)).getEtText().setText("SQ2026120");
        tap(list, R.id.filter_confrim);
        waitRows(list, R.id.rv_apply, 2);
        assertTrue(rowTexts(list, R.id.rv_apply, 0).contains("申请单号：SQ20261201"));
        assertTrue(rowTexts(list, R.id.rv_apply, 1).contains("申请单号：SQ20261203"));
    }

    @Test
    public void batchAudit() {
        Activity list = openMenu("订单审核");
        waitRows(list, R.id.rv_apply, 4);
        tap(list, R.id.tv_batch_audit);
        // In batch audit mode the list narrows to the single application 3, which select-all then
        // picks.
        waitRows(list, R.id.rv_apply, 1);
        tap(list, R.id.txv_select_all);
        tap(list, R.id.tv_audit_inventory);
        waitForToast("批量审核成功");
        assertEquals("4", stored("applications", "3").get("auditStatus").getAsString());
        // Batch-approving application 3 also sets its dispatch order 6 to dynamic 1.
        assertEquals("1", stored("dispatchOrders", "6").get("dynamic").getAsString());
    }

    @Test
    public void batchDispatch() {
        Activity list = openMenu("订单审核");
        waitRows(list, R.id.rv_apply, 4);
        tap(list, R.id.tv_batch_scheduling);
        // Batch scheduling narrows the list to 2 rows, and each is selected through its
        // rl_apply_id view.
        waitRows(list, R.id.rv_apply, 2);
        row(list, R.id.rv_apply, 0).findViewById(R.id.rl_apply_id).performClick();
        row(list, R.id.rv_apply, 1).findViewById(R.id.rl_apply_id).performClick();
        tap(list, R.id.btn_commit);
        Activity batch = follow();
        // The batch screen starts the warehouse picker itself, as NewDispatchActivity does.
        pickWarehouse(batch, "静安总仓");
        rowWith(batch, R.id.rv_dispatches, "红富士苹果");
        tap(batch, R.id.txv_save_dispatch);
        waitFor("the batch dispatch saved", batch::isFinishing);
        JsonObject order = server.store().find("dispatchOrders", "applyId", "1");
        // The order saved for application 1 has dynamic 3, outWarehouse 1 and intoWarehouse 2.
        assertEquals("[3, 1, 2]", Arrays.asList(order.get("dynamic").getAsString(), order.get("outWarehouse").getAsString(),
                order.get("intoWarehouse").getAsString()).toString());
        AuditListAdapter rows = (AuditListAdapter) ((RecyclerView) list.findViewById(R.id.rv_apply)).getAdapter();
        // On return only the dispatched application, row 0, stays selected, so the batch audit
        // below approves application 1 and leaves application 3 at status 1.
        waitFor("only the dispatched application preselected", () -> rows.getData().size() == 2
                && rows.getData().get(0).isSelect() && !rows.getData().get(1).isSelect());
        tap(list, R.id.tv_audit_inventory);
        waitForToast("批量审核成功");
        assertEquals("4", stored("applications", "1").get("auditStatus").getAsString());
        assertEquals("1", stored("applications", "3").get("auditStatus").getAsString());
    }
}
