package net.meldarix.app.inventory.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import net.meldarix.app.inventory.R;

import org.junit.Test;

public class AuditTest extends DispatchTestCase {

    @Test
    public void auditApplication() {
        Activity list = openMenu("订单审核");
        waitRows(list, R.id.rv_apply, 4);
        rowWith(list, R.id.rv_apply, "申请单号：SQ20261201").findViewById(R.id.rl_apply_id).performClick();
        Activity detail = follow();
        waitText(detail, "红富士苹果");
        tap(detail, R.id.txv_submit);
        waitToast("审核通过成功");
        assertTrue(detail.isFinishing());
        waitFor("the list reloaded", () -> rowTexts(list, R.id.rv_apply, 0).contains("审核通过"));
        assertEquals("4", stored("applications", "1").get("auditStatus").getAsString());
    }
}
