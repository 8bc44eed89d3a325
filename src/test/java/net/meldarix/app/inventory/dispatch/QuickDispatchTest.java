package net.meldarix.app.inventory.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import java.util.Arrays;

import net.meldarix.app.inventory.R;

import org.junit.Test;

public class QuickDispatchTest extends DispatchTestCase {

    /** Opens the selection screen from the add button, taps the named rows and commits. */
    private void select(Activity dispatch, String... names) {
        tap(dispatch, R.id.txv_add);
        Intent request = nextStarted();
        Activity select = follow(request);
        for (String name : names) {
            rowWith(select, R.id.recyclerView, name).performClick();
        }
        tap(select, R.id.btn_commit);
        returnResult(dispatch, request, select);
    }

    @Test
    public void quickDispatch() {
        Activity dispatch = openMenu("快速出货");
        tap(dispatch, R.id.ll_out_warehouse);
        pickWarehouse(dispatch, "静安总仓");
        tap(dispatch, R.id.ll_in_warehouse);
        pickWarehouse(dispatch, "静安前店仓");
        select(dispatch, "红富士苹果");
        type(rowWith(dispatch, R.id.rv_product, "红富士苹果").findViewById(R.id.edt_number), "3");
        tap(dispatch, R.id.ll_material);
        select(dispatch, "高筋面粉");
        type(rowWith(dispatch, R.id.rv_product, "高筋面粉").findViewById(R.id.edt_number), "1");
        ((EditText) dispatch.findViewById(R.id.edt_code)).setText("KS001");
        ((EditText) dispatch.findViewById(R.id.edt_out_reason)).setText("补货");
        tap(dispatch, R.id.txv_submit);
        Activity result = follow(waitForStarted("the dispatch result"));
        assertTrue(texts(result).toString(), texts(result).containsAll(Arrays.asList("出货成功", "KS001", "静安总仓", "静安前店仓", "补货")));
        assertEquals("97", server.store().find("goodsBatches", "batchId", "501").get("surplus").getAsString());
        assertEquals("75000", server.store().find("materialBatches", "batchId", "801").get("surplus").getAsString());
    }
}
