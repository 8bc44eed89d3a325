package net.meldarix.app.inventory.goods;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.activity.ScanActivity;
import net.meldarix.app.inventory.activity.StorageActivity;

import org.junit.Test;

public class ScanTest extends GoodsTestCase {

    @Test
    public void lookUpGoodsByScanningABarcode() {
        Activity scanner = openMenu("商品入库");
        assertEquals(ScanActivity.class, scanner.getClass());
        scan(APPLE_CODE);
        Intent next = waitForStarted("stock-in");
        assertEquals(StorageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(APPLE, next.getStringExtra("gid"));
        Activity storage = follow(next);
        waitFor("goods detail", () -> text(storage, R.id.id_good_name).equals("红富士苹果"));
    }
}
