/*
 * Tests the BOM warehouse sort screen. It lists warehouses, lets rows be chosen and ranked, and on
 * commit posts the chosen warehouses in rank order over EventBus under the tag SORT_WAREHOUSE; the
 * test subscriber BomRow records their names. One test preselects a warehouse through the
 * "wareHouse" extra and reorders the rows with a simulated drag. The other resets the choice and
 * commits nothing.
 */
package net.meldarix.app.inventory.warehouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.entity.WareHouseEntity;
import net.meldarix.app.inventory.mvp.ui.activity.SortWarehouseActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class SortWarehouseTest extends WarehouseTestCase {

    /** Stands where the BOM screen's presenter hears the committed order. */
    public static class BomRow {
        /**
         * Stays null until an event arrives, and each event replaces it with the names in the
         * order they were received.
         */
        List<String> order;

        /**
         * The tag must match the one the sort screen posts under, or order stays null and the
         * assertions fail.
         */
        @Subscriber(tag = "SORT_WAREHOUSE")
        public void onEventWarehouse(List<WareHouseEntity> warehouses) {
            order = new ArrayList<>();
            for (WareHouseEntity w : warehouses) {
                order.add(w.getName());
            }
        }
    }

    /** The rank a row shows ("" when it is not chosen). */
    private static String rank(RecyclerView list, int row) {
        // row is a child index, not an adapter position, so it only works while every row is laid
        // out; the tall test screen provides that.
        return ((TextView) list.getChildAt(row).findViewById(R.id.txv_sort)).getText().toString();
    }

    @Test
    public void chooseAndOrderBomWarehouses() {
        signIn();
        BomRow row = new BomRow();
        EventBus.getDefault().register(row);
        // the BOM row's current warehouses, as NewBomPresenter passes them
        ArrayList<WareHouseEntity> current = new ArrayList<>();
        // Gson builds the entity from JSON, so only id and name are set on it.
        current.add(new Gson().fromJson("{\"id\":\"2\",\"name\":\"静安前店仓\"}", WareHouseEntity.class));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SortWarehouseActivity.class).putExtra("wareHouse", current);
        SortWarehouseActivity sort = launch(SortWarehouseActivity.class, intent);
        RecyclerView list = sort.findViewById(R.id.rv_warehouse);
        waitFor("warehouses", () -> texts(sort).contains("静安总仓"));
        // only the shop's own warehouses (owner "brand,shop"), the preselected one ranked first
        assertFalse(texts(sort).contains("朝阳仓") || texts(sort).contains("鲜果中央仓"));
        // With only the preselected warehouse chosen, that second row carries rank 1.
        assertEquals("1", rank(list, 1));
        list.getChildAt(0).findViewById(R.id.ll_warehouse).performClick();
        idle();
        // After row 0 is also chosen, the commit button counts two chosen rows.
        assertEquals("确定(2)", ((Button) sort.findViewById(R.id.btn_commit)).getText().toString());
        // ranks follow the list order
        assertEquals(Arrays.asList("1", "2"), Arrays.asList(rank(list, 0), rank(list, 1)));

        // long-press the first row and drag it below the second, as the touch helper reports it
        BaseItemDraggableAdapter<?, ?> adapter = (BaseItemDraggableAdapter<?, ?>) list.getAdapter();
        // The long click starts the drag. onItemDragMoving and onItemDragEnd are then called
        // directly, in the order a drag reports them.
        list.getChildAt(0).findViewById(R.id.ll_warehouse).performLongClick();
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
        adapter.onItemDragMoving(first, list.findViewHolderForAdapterPosition(1));
        adapter.onItemDragEnd(first);
        idle();
        click(sort, R.id.btn_commit);
        // Once the two rows are swapped, the commit posts 静安前店仓 before 静安总仓.
        assertEquals(Arrays.asList("静安前店仓", "静安总仓"), row.order);
        assertTrue(sort.isFinishing());
    }

    @Test
    public void resetClearsTheChoiceAndCommitSendsNone() {
        signIn();
        BomRow row = new BomRow();
        EventBus.getDefault().register(row);
        SortWarehouseActivity sort = launch(SortWarehouseActivity.class);
        RecyclerView list = sort.findViewById(R.id.rv_warehouse);
        waitFor("warehouses", () -> texts(sort).contains("静安总仓"));
        list.getChildAt(0).findViewById(R.id.ll_warehouse).performClick();
        idle();
        click(sort, R.id.btn_reset);
        click(sort, R.id.btn_commit);
        // After reset the commit still posts, but with an empty list, so order ends up empty
        // rather than null.
        assertEquals(new ArrayList<String>(), row.order);
    }
}
