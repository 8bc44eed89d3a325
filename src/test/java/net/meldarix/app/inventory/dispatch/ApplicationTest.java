/*
 * Drives the application screens through the shared DispatchTestCase steps, then checks both what
 * the screens show and what the test server's store holds afterwards. Tests start either from the
 * home menu through openMenu, or by signing in and launching ApplyDetailActivity or
 * NewDispatchActivity with an intent carrying "applyId" and, for the detail screen, "isAudit". The
 * assertions read store records by id, so they rely on the store's starting applications 1 to 3
 * and dispatch orders 5 and 6. The helper line pulls one "num" out of a stored order's goods or
 * materials array.
 */
package net.meldarix.app.inventory.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;

import java.util.Arrays;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.mvp.ui.activity.ApplyDetailActivity;
import net.meldarix.app.inventory.mvp.ui.activity.NewDispatchActivity;
import net.meldarix.app.inventory.mvp.ui.widget.TitleView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class ApplicationTest extends DispatchTestCase {

    @Test
    public void browseApplications() {
        Activity list = openMenu("申请管理");
        // Waiting for all 4 rows first keeps row 0 from being read off a list whose reply has not
        // arrived yet.
        waitRows(list, R.id.rv_apply, 4);
        assertEquals("申请单号：SQ20261201", rowTexts(list, R.id.rv_apply, 0).get(0));
        ((TitleView) list.findViewById(R.id.titleView)).getToolbarRightImg().performClick();
        // The toolbar's right image opens the filter panel; ll_audit_state then shows the state
        // choices that pick() selects from.
        tap(list, R.id.ll_audit_state);
        pick("审核通过");
        tap(list, R.id.filter_confrim);
        // With the 审核通过 filter only SQ20261202 is left, so the list drops from 4 rows to 1, and
        // its first five texts are compared in display order.
        waitRows(list, R.id.rv_apply, 1);
        assertEquals("[申请单号：SQ20261202, 未出货, 入货申请, 审核通过, 李库管]", rowTexts(list, R.id.rv_apply, 0).subList(0, 5).toString());
    }

    @Test
    public void dispatchApplication() {
        // A direct launch skips openMenu, which is where signing in otherwise happens.
        signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewDispatchActivity.class);
        intent.putExtra("applyId", "1");
        Activity dispatch = launch(NewDispatchActivity.class, intent);
        // No tap comes before this: the dispatch screen starts the warehouse picker on its own,
        // and pickWarehouse waits for that start.
        pickWarehouse(dispatch, "静安总仓");
        // Waiting for the "100个" goods row and then the "4袋" material row makes sure each tab has
        // loaded before the next step.
        rowWith(dispatch, R.id.rv_product, "100个");
        tap(dispatch, R.id.ll_material);
        rowWith(dispatch, R.id.rv_product, "4袋");
        tap(dispatch, R.id.txv_auto_fill);
        // Auto fill is expected to put 2 into the flour line's quantity field.
        assertEquals("2", ((TextView) rowWith(dispatch, R.id.rv_product, "高筋面粉").findViewById(R.id.edt_number)).getText().toString());
        tap(dispatch, R.id.txv_submit);
        // The screen finishes once the submit is answered, so waiting for that puts the order in
        // the store before it is looked up.
        waitFor("the dispatch order", dispatch::isFinishing);
        JsonObject order = server.store().find("dispatchOrders", "applyId", "1");
        assertEquals("3", order.get("dynamic").getAsString());
        // The goods lines are stored as 20 and 12 and the single material line as 50000.
        assertEquals("[20, 12, 50000]", Arrays.asList(line(order, "goods", 0), line(order, "goods", 1), line(order, "materials", 0)).toString());
    }

    /**
     * Reads the num of entry index in the goods or materials array; a missing array or an index
     * past the end throws rather than returning null.
     */
    private static String line(JsonObject order, String kind, int index) {
        return order.getAsJsonArray(kind).get(index).getAsJsonObject().get("num").getAsString();
    }

    /**
     * Tests that pass true for audit then use the audit-only buttons, such as txv_continue_add for
     * rejecting and tv_right_button for re-auditing.
     */
    private Activity openApplication(String id, boolean audit) {
        signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ApplyDetailActivity.class);
        intent.putExtra("applyId", id);
        intent.putExtra("isAudit", audit);
        return launch(ApplyDetailActivity.class, intent);
    }

    @Test
    public void openApplication() {
        Activity list = openMenu("申请管理");
        waitRows(list, R.id.rv_apply, 4);
        // Row 2 is the third row in list order; waitText below confirms that it opened SQ20261202.
        row(list, R.id.rv_apply, 2).performClick();
        Activity detail = follow();
        waitText(detail, "SQ20261202");
        waitText(detail, "橙汁");
        assertTrue(texts(detail).containsAll(Arrays.asList("静安前店仓", "李库管", "24瓶")));
        tap(detail, R.id.tv_more);
        // The dialog's texts are passed as the failure message, so a failed check prints what the
        // dialog showed.
        assertTrue(dialogTexts().toString(), dialogTexts().containsAll(Arrays.asList("审核通过", "未出货", "饮料补货", "张店长")));
        tap(detail, R.id.tv_dispatch_list);
        // The dispatch list tab lists this application's orders; clicking DB20261205 starts its
        // order screen.
        rowWith(detail, R.id.recyclerview, "调度单号：DB20261205").performClick();
        Activity order = follow();
        waitText(order, "未出货");
    }

    @Test
    public void cancelApplication() {
        Activity detail = openApplication("1", false);
        waitText(detail, "SQ20261201");
        tap(detail, R.id.tv_cancel_apply);
        confirmDialog();
        waitForToast("取消申请成功！");
        // A cancelled application is stored with auditStatus 2.
        assertEquals("2", stored("applications", "1").get("auditStatus").getAsString());
    }

    @Test
    public void rejectWithReasonThenReauditAnApprovedOne() {
        Activity detail = openApplication("1", true);
        waitText(detail, "SQ20261201");
        tap(detail, R.id.txv_continue_add);
        // The reason dialog is read through its decor view, because pressDialog only works on an
        // AlertDialog's buttons.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) dialog.findViewById(R.id.edt_reason)).setText("库存不足");
        ((EditText) dialog.findViewById(R.id.edt_remark)).setText("下周再申请");
        dialog.findViewById(R.id.btn_ensure).performClick();
        waitForToast("审核不通过成功");
        JsonObject rejected = stored("applications", "1");
        // A rejection stores status 3 together with both typed texts.
        assertEquals("[3, 库存不足, 下周再申请]", Arrays.asList(rejected.get("auditStatus").getAsString(),
                rejected.get("auditReason").getAsString(), rejected.get("auditRemark").getAsString()).toString());

        // Application 2 is already approved, so in audit mode its right button reads 重新审核.
        detail = openApplication("2", true);
        waitText(detail, "重新审核");
        tap(detail, R.id.tv_right_button);
        waitForToast("重新审核成功");
        assertEquals("1", stored("applications", "2").get("auditStatus").getAsString());
        // Re-auditing returns application 2 to status 1 and also moves its dispatch order 5 to
        // dynamic 3.
        assertEquals("3", stored("dispatchOrders", "5").get("dynamic").getAsString());
    }

    @Test
    public void deleteAnOrderWhileAllocating() {
        Activity detail = openApplication("3", true);
        waitText(detail, "SQ20261203");
        tap(detail, R.id.tv_dispatch_list);
        // The row's right_menu view deletes the order directly; no confirm dialog is pressed
        // before the toast.
        rowWith(detail, R.id.recyclerview, "调度单号：DB20261206").findViewById(R.id.right_menu).performClick();
        waitForToast("删除成功");
        // After the deletion, the store's find returns null for order 6.
        assertEquals(null, stored("dispatchOrders", "6"));
    }
}
