/*
 * Checks the goods picker used by purchase orders. It launches the picker with one goods already
 * on the order and waits for the shop's goods and their stock to load. It then selects another
 * row, confirms and reads back the result. The row helper reads entities straight from the list's
 * adapter data rather than from views.
 */
package net.meldarix.app.inventory.goods;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.entity.GoodInfoEntity;
import net.meldarix.app.inventory.mvp.ui.activity.AddShopGoodsActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class AddShopGoodsTest extends GoodsTestCase {

    /**
     * Casts the adapter to the quick adapter type so the entity at a position can be read even for
     * rows that are not laid out.
     */
    private static GoodInfoEntity row(RecyclerView list, int position) {
        return (GoodInfoEntity) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().get(position);
    }

    @Test
    public void selectGoodsForAPurchaseOrder() {
        signIn();
        // As the purchase order screen sends it: the goods already on the order come preselected.
        GoodInfoEntity banana = new GoodInfoEntity();
        banana.setId("1002");
        ArrayList<GoodInfoEntity> onOrder = new ArrayList<>();
        onOrder.add(banana);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddShopGoodsActivity.class);
        intent.putExtra("goods", onOrder);
        Activity picker = launch(AddShopGoodsActivity.class, intent);
        RecyclerView list = picker.findViewById(R.id.id_rl_goods);
        // Four rows and a surplus of 130 on the first row mean the stock figures have been merged
        // into the list, not only the names.
        waitFor("the goods with their stock", () -> list.getAdapter().getItemCount() == 4 && "130".equals(row(list, 0).getSurplus()));
        clickRow(picker, R.id.id_rl_goods, 0);
        click(picker, R.id.btn_commit);
        // The picker reports its choice under result code 10010, with the goods in the goods
        // extra.
        assertEquals(10010, shadowOf(picker).getResultCode());
        ArrayList<?> chosen = (ArrayList<?>) shadowOf(picker).getResultIntent().getSerializableExtra("goods");
        Set<String> ids = new HashSet<>();
        for (Object good : chosen) {
            ids.add(((GoodInfoEntity) good).getId());
        }
        // Ids are compared as a set, so the check does not depend on the order of the returned
        // list; the tapped 1001 must join the preselected 1002.
        assertEquals(new HashSet<>(Arrays.asList("1001", "1002")), ids);
    }
}
