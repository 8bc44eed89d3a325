package net.meldarix.app.inventory.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;

import java.util.Arrays;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.mvp.ui.activity.NewDispatchActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ApplicationTest extends DispatchTestCase {

    @Test
    public void dispatchApplication() {
        signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewDispatchActivity.class);
        intent.putExtra("applyId", "1");
        Activity dispatch = launch(NewDispatchActivity.class, intent);
        pickWarehouse(dispatch, "静安总仓");
        rowWith(dispatch, R.id.rv_product, "100个");
        tap(dispatch, R.id.ll_material);
        rowWith(dispatch, R.id.rv_product, "100000克");
        tap(dispatch, R.id.txv_auto_fill);
        assertEquals("50000", ((TextView) rowWith(dispatch, R.id.rv_product, "高筋面粉").findViewById(R.id.edt_number)).getText().toString());
        tap(dispatch, R.id.txv_submit);
        waitFor("the dispatch order", dispatch::isFinishing);
        JsonObject order = server.store().find("dispatchOrders", "applyId", "1");
        assertEquals("3", order.get("dynamic").getAsString());
        assertEquals("[20, 12, 50000]", Arrays.asList(line(order, "goods", 0), line(order, "goods", 1), line(order, "materials", 0)).toString());
    }

    private static String line(JsonObject order, String kind, int index) {
        return order.getAsJsonArray(kind).get(index).getAsJsonObject().get("num").getAsString();
    }
}
