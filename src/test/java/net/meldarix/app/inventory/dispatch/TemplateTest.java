/*
 * Drives the apply-template list through search, open and delete in one scenario: it opens the
 * list from the menu, filters it by a keyword until one row remains, opens that template's form
 * and checks its filled fields, then clears the search and deletes another template through its
 * row's side menu.
 */
package net.meldarix.app.inventory.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import java.util.Arrays;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.mvp.ui.activity.ApplyInHouseActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class TemplateTest extends DispatchTestCase {

    @Test
    public void browseSearchOpenAndDeleteTemplates() {
        Activity list = openMenu("模板列表");
        waitRows(list, R.id.rv_template_list, 2);
        tap(list, R.id.other_operation_img);
        type(list.findViewById(R.id.edtSearch), "饮料");
        waitRows(list, R.id.rv_template_list, 1);
        row(list, R.id.rv_template_list, 0).performClick();
        Activity form = follow();
        waitText(form, "橙汁");
        assertEquals("饮料补货", ((EditText) form.findViewById(R.id.edt_reason)).getText().toString());

        // The list activity is still alive behind the form, so cancelling its search brings back
        // the full list before the delete.
        tap(list, R.id.good_serch_cancle);
        rowWith(list, R.id.rv_template_list, "模板名称:日常补货").findViewById(R.id.right_menu).performClick();
        waitForToast("模板：日常补货 已删除");
        // The delete must also remove record 1 from the applyTemplates store, which is checked as
        // a null lookup.
        assertNull(stored("applyTemplates", "1"));
    }
}
