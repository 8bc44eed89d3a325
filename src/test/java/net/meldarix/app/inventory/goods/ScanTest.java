/*
 * Tests the barcode scanner in three uses. Opened from the stock-in menu, a known code starts the
 * stock-in screen for that goods. Started from the goods picker, the code is returned to the
 * picker and narrows its list. Opened from the unshelve menu, an unknown code raises a toast and
 * starts nothing.
 */
package net.meldarix.app.inventory.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import java.time.Duration;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.activity.ScanActivity;
import net.meldarix.app.inventory.activity.StorageActivity;
import net.meldarix.app.inventory.mvp.ui.activity.AddShopGoodsActivity;

import org.junit.Test;

public class ScanTest extends GoodsTestCase {

    @Test
    public void lookUpGoodsByScanningABarcode() {
        Activity scanner = openMenu("商品入库");
        assertEquals(ScanActivity.class, scanner.getClass());
        scan(APPLE_CODE);
        Intent next = waitForStarted("stock-in");
        assertEquals(StorageActivity.class.getName(), next.getComponent().getClassName());
        // The scanned code must resolve to goods id 1001, passed on as the gid extra.
        assertEquals(APPLE, next.getStringExtra("gid"));
        Activity storage = follow(next);
        waitFor("goods detail", () -> text(storage, R.id.id_good_name).equals("红富士苹果"));
    }

    @Test
    public void returnAScannedBarcodeToTheCallingScreen() {
        signIn();
        Activity picker = launch(AddShopGoodsActivity.class);
        RecyclerView list = picker.findViewById(R.id.id_rl_goods);
        waitFor("the goods", () -> list.getAdapter().getItemCount() == 4);
        click(picker, R.id.toolbar_right_img);
        Intent started = waitForStarted("the scanner");
        Activity scanner = follow(started);
        assertEquals(ScanActivity.class, scanner.getClass());
        scan(BANANA_CODE);
        // Runs the main looper 300 ms ahead so that delayed work after the scan is done before the
        // result is passed back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // Hands the scanner's result to the picker as the answer to the intent that started it.
        returnResult(picker, started, scanner);
        waitFor("the banana alone", () -> list.getAdapter().getItemCount() == 1
                && shownTexts(picker.getWindow().getDecorView()).contains("进口香蕉"));
    }

    @Test
    public void aScannedCodeThatMatchesNoGoodsIsReported() {
        openMenu("商品下架");
        // A code that matches no seeded goods.
        scan("6900000000000");
        waitForToast("没有检索到该商品，请重新扫描");
        // A null here means nothing was started after the toast.
        assertNull(nextStarted());
    }
}
