package net.meldarix.app.inventory.warehouse;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.mvp.ui.activity.WarehouseListActivity;
import net.meldarix.app.inventory.mvp.ui.widget.TitleView;

import org.junit.Test;

public class WarehouseListTest extends WarehouseTestCase {

    @Test
    public void browseWarehousesFilterAndRefresh() {
        Activity list = openFromMenu("仓库列表");
        assertTrue(list instanceof WarehouseListActivity);
        waitFor("warehouses", () -> texts(list).contains("朝阳仓"));
        System.out.println(texts(list));
        ((TitleView) list.findViewById(R.id.titleView)).getToolbarRightImg().performClick();
        ((EditText) list.findViewById(R.id.et_material_name)).setText("朝阳");
        list.findViewById(R.id.filter_confrim).performClick();
        idle();
        System.out.println(texts(list));
        assertFalse(texts(list).contains("静安总仓"));
    }
}
