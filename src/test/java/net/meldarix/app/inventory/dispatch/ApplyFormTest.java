/*
 * Covers the inbound application form, ApplyInHouseActivity. It is reached from the application
 * list to create an application, from the detail screen's 修改 button to edit one, and by a direct
 * launch with "tid" to work from a template. Materials are chosen on a nested selection screen:
 * its start intent is captured with nextStarted, and returnResult hands its result back to the
 * form. Every test then checks a toast and the resulting store record, and the validation test
 * also checks that no application was added.
 */
package net.meldarix.app.inventory.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;

import java.util.Arrays;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.mvp.ui.activity.ApplyDetailActivity;
import net.meldarix.app.inventory.mvp.ui.activity.ApplyInHouseActivity;
import net.meldarix.app.inventory.mvp.ui.activity.TemplateListActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class ApplyFormTest extends DispatchTestCase {

    @Test
    public void createApplication() {
        Activity list = openMenu("申请管理");
        waitRows(list, R.id.rv_apply, 4);
        // txv_apply_in_house on the list starts the blank form, which follow() returns.
        tap(list, R.id.txv_apply_in_house);
        Activity form = follow();
        // ll_in_warehouse starts the warehouse picker that pickWarehouse waits for and answers.
        tap(form, R.id.ll_in_warehouse);
        pickWarehouse(form, "静安前店仓");
        ((EditText) form.findViewById(R.id.edt_code)).setText("SQ-NEW");
        ((EditText) form.findViewById(R.id.edt_reason)).setText("月底补货");
        // The material tab is selected before adding, so the chosen item shows up in the form's
        // goods list as a material line.
        tap(form, R.id.ll_material);
        tap(form, R.id.txv_add);
        Intent request = nextStarted();
        Activity materials = follow(request);
        rowWith(materials, R.id.rv_material, "白砂糖").performClick();
        tap(materials, R.id.txv_commit);
        // Hands the selection screen's result to the form as the answer to the captured request;
        // without this the form never receives the chosen item.
        returnResult(form, request, materials);
        type(rowWith(form, R.id.rv_goodlists, "白砂糖").findViewById(R.id.edt_number), "3");
        tap(form, R.id.txv_submit);
        waitForToast("提交成功");
        JsonObject created = server.store().find("applications", "code", "SQ-NEW");
        assertEquals("[2, 1, 月底补货]", Arrays.asList(created.get("wid").getAsString(), created.get("auditStatus").getAsString(),
                created.get("reason").getAsString()).toString());
        JsonObject line = created.getAsJsonArray("detail").get(0).getAsJsonObject();
        // The 3 typed for the sugar line is stored as num 3000 with unit 4 and itemId 2002.
        assertEquals("[2002, 3000, 4]", Arrays.asList(line.get("itemId").getAsString(), line.get("num").getAsString(),
                line.get("unit").getAsString()).toString());
    }

    /**
     * A null extra launches an empty form; otherwise the id goes under that extra name, which the
     * tests set to "tid".
     */
    private Activity openForm(String extra, String id) {
        signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ApplyInHouseActivity.class);
        if (extra != null) {
            intent.putExtra(extra, id);
        }
        return launch(ApplyInHouseActivity.class, intent);
    }

    @Test
    public void editApplication() {
        signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ApplyDetailActivity.class);
        intent.putExtra("applyId", "1");
        Activity detail = launch(ApplyDetailActivity.class, intent);
        // The 修改 button is only tapped once the detail has loaded and shows it.
        waitText(detail, "修改");
        tap(detail, R.id.tv_update);
        Activity form = follow();
        // Waiting for an existing line lets the form fill in application 1 before the reason is
        // changed; the line count is checked after submitting.
        waitText(form, "红富士苹果");
        ((EditText) form.findViewById(R.id.edt_reason)).setText("周末备货加量");
        tap(form, R.id.txv_submit);
        waitForToast("修改成功");
        assertEquals("周末备货加量", stored("applications", "1").get("reason").getAsString());
        // The edit keeps all 3 stored lines while replacing only the reason.
        assertEquals(3, stored("applications", "1").getAsJsonArray("detail").size());
    }

    @Test
    public void overwriteTemplate() {
        Activity form = openForm("tid", "2");
        waitText(form, "橙汁");
        ((EditText) form.findViewById(R.id.edt_reason)).setText("饮料周末补货");
        // Saving a form opened from template 2 asks for confirmation, and ensuring overwrites that
        // template rather than creating a new one.
        tap(form, R.id.txv_save_template);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        dialog.findViewById(R.id.btn_ensure).performClick();
        waitForToast("修改模板成功");
        assertEquals("饮料周末补货", stored("applyTemplates", "2").getAsJsonObject("content").get("reason").getAsString());
        // After the template is saved the form starts TemplateListActivity.
        assertEquals(TemplateListActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void formRefusesMissingWarehouseReasonQuantityAndTemplateName() {
        // On a blank form the warehouse is checked first, so that toast appears before any reason
        // or quantity check.
        Activity form = openForm(null, null);
        tap(form, R.id.txv_submit);
        assertEquals("请先选择入货仓库", latestToast());

        // The template already supplies a warehouse, so the clearing below reaches the reason
        // check next.
        form = openForm("tid", "2");
        waitText(form, "橙汁");
        EditText reason = form.findViewById(R.id.edt_reason);
        reason.setText("");
        tap(form, R.id.txv_submit);
        assertEquals("请先输入原因", latestToast());
        reason.setText("补货");
        // A quantity of 0 is refused like a missing one.
        type(rowWith(form, R.id.rv_goodlists, "橙汁").findViewById(R.id.edt_number), "0");
        tap(form, R.id.txv_submit);
        assertEquals("请先输入数量，再进行提交", latestToast());
        tap(form, R.id.txv_save_template);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) dialog.findViewById(R.id.edt_password)).setText("");
        // An empty template name is refused with its own toast.
        dialog.findViewById(R.id.btn_ensure).performClick();
        assertEquals("模板名称不能为空", latestToast());
        // The store still holds 4 applications, so none of the refused submits or saves created
        // one.
        assertEquals(4, server.store().table("applications").size());
    }
}
