package net.meldarix.app.inventory.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;

import net.meldarix.app.inventory.R;

import org.junit.Test;

public class ApplyFormTest extends DispatchTestCase {

    @Test
    public void createApplication() {
        Activity list = openMenu("申请管理");
        waitRows(list, R.id.rv_apply, 4);
        tap(list, R.id.txv_apply_in_house);
        Activity form = follow();
        tap(form, R.id.ll_in_warehouse);
        pickWarehouse(form, "静安前店仓");
        ((EditText) form.findViewById(R.id.edt_code)).setText("SQ-NEW");
        ((EditText) form.findViewById(R.id.edt_reason)).setText("月底补货");
        tap(form, R.id.ll_material);
        tap(form, R.id.txv_add);
        Intent request = nextStarted();
        Activity materials = follow(request);
        rowWith(materials, R.id.rv_material, "白砂糖").performClick();
        tap(materials, R.id.txv_commit);
        returnResult(form, request, materials);
        type(rowWith(form, R.id.rv_goodlists, "白砂糖").findViewById(R.id.edt_number), "3");
        tap(form, R.id.txv_submit);
        waitToast("提交成功");
        JsonObject created = server.store().find("applications", "code", "SQ-NEW");
        assertEquals("[2, 1, 月底补货]", java.util.Arrays.asList(created.get("wid").getAsString(), created.get("auditStatus").getAsString(),
                created.get("reason").getAsString()).toString());
        JsonObject line = created.getAsJsonArray("detail").get(0).getAsJsonObject();
        assertEquals("[2002, 3000, 4]", java.util.Arrays.asList(line.get("itemId").getAsString(), line.get("num").getAsString(),
                line.get("unit").getAsString()).toString());
    }
}
