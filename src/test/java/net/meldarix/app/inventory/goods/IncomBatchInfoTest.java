/*
 * Tests the batch screen of one incoming-goods line. The screen is launched with two batches
 * counted in bottles and a unit list of cases of 6 and single bottles, then switched with the
 * incoming button. A shipment value is set on the first batch, the list is filtered by batch code
 * and the screen is confirmed. The result carries both batches, not only the filtered one, with
 * quantities converted to cases.
 */
package net.meldarix.app.inventory.goods;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.entity.UnitBean;
import net.meldarix.app.inventory.mvp.model.entity.IncomingGoodsEntity.SuccessBean.ListBean.BatchInfoBean;
import net.meldarix.app.inventory.mvp.ui.activity.IncomBatchInfoActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class IncomBatchInfoTest extends GoodsTestCase {

    @Test
    public void fillShipmentOrIncomingQuantitiesForTheBatchesOfALineAndFilterThem() {
        signIn();
        // The extras the incoming-goods screen sends for a line of two batches counted in bottles, shown in cases of 6.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IncomBatchInfoActivity.class);
        // The quantities of 12 and 30 bottles become 2 and 5 cases of 6 in the returned incoming
        // values.
        intent.putExtra("batchInfoGoods", new Gson().<ArrayList<BatchInfoBean>>fromJson("[{batchCode:'B1',type:'0',num:'12',"
                + "productionTime:'1764547200',supplier:'阳光果业'},{batchCode:'B2',type:'0',num:'30',productionTime:'0'}]",
                new TypeToken<ArrayList<BatchInfoBean>>() { }.getType()));
        intent.putExtra("title", "橙汁");
        intent.putExtra("warehouse", "静安总仓");
        intent.putExtra("unit", "箱");
        intent.putExtra("unitData", new Gson().<ArrayList<UnitBean>>fromJson("[{name:'箱',value:'6',isMin:'0'},{name:'瓶',value:'1',isMin:'1'}]",
                new TypeToken<ArrayList<UnitBean>>() { }.getType()));
        Activity batches = launch(IncomBatchInfoActivity.class, intent);
        click(batches, R.id.tv_incoming);
        RecyclerView list = batches.findViewById(R.id.recyclerView);
        // Idling lets the list lay out, so the first row's view holder exists.
        idle();
        ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.et_shipments)).setText("1");
        click(batches, R.id.toolbar_right_img);
        type(batches, R.id.et_number, "B2");
        click(batches, R.id.filter_confrim);
        // Only batch B2 matches the filter.
        assertEquals(1, list.getAdapter().getItemCount());
        click(batches, R.id.tv_right_button);
        // The screen confirms with result code 1001 and returns the batches under goodsBatchInfos.
        assertEquals(1001, shadowOf(batches).getResultCode());
        ArrayList<?> back = (ArrayList<?>) shadowOf(batches).getResultIntent().getSerializableExtra("goodsBatchInfos");
        // 12 bottles at 6 per case give 2 cases for B1, which also keeps the shipment of 1 entered
        // before the filter hid it.
        assertEquals("2", ((BatchInfoBean) back.get(0)).getIncomingGoodsEditText());
        assertEquals("1", ((BatchInfoBean) back.get(0)).getShipmentsEditText());
        // 30 bottles at 6 per case give 5 cases for B2.
        assertEquals("5", ((BatchInfoBean) back.get(1)).getIncomingGoodsEditText());
    }
}
