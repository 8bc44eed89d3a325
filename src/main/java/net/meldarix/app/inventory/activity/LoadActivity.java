/*
 * Decides where the app opens. It reads the stored access token and the saved "noBrandList" and
 * "brandList" shop lists. If the token is blank or both lists are empty, it starts the login
 * screen; otherwise it starts the store chooser. It then finishes itself.
 */
package net.meldarix.app.inventory.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import java.util.List;

import net.meldarix.app.inventory.entity.ShopInfo;
import net.meldarix.app.inventory.mvp.ui.activity.ChooseStoreActivity;
import net.meldarix.app.inventory.mvp.ui.activity.LoginActivity;
import net.meldarix.app.inventory.mvp.ui.utils.GsonUtils;
import net.meldarix.app.inventory.mvp.ui.utils.StringUtils;
import net.meldarix.app.inventory.mvp.ui.utils.data.ShopDataManager;
import net.shandian.arms.utils.DataHelper;

/**
 * 判断是否登录的activity
 */

public class LoadActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String access_token = StringUtils.toSafeString(ShopDataManager.getInstance().getAccessToken(this));
        List<ShopInfo> noBrandList = GsonUtils.fromJsonList(DataHelper.getString(this, "noBrandList"), ShopInfo.class);
        List<ShopInfo> brandList = GsonUtils.fromJsonList(DataHelper.getString(this, "brandList"), ShopInfo.class);
        // Login is skipped only with a non-blank token and at least one shop in either list; a
        // token alone is not enough.
        if (StringUtils.isBlank(access_token) || (noBrandList.isEmpty() && brandList.isEmpty())) {
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            startActivity(new Intent(this, ChooseStoreActivity.class));
        }

        // Finishing right after starting the next screen means back from that screen does not land
        // on this empty router.
        finish();
    }
}
