/*
 * Shows the selected shop's profile and the signed-in user's name, and logs the user out. onCreate
 * reads the shop and user from the ShopDataManager singleton before bindViews, because bindViews
 * fills the views from those two fields. bindListeners must run after bindViews, since exitButton
 * is only assigned there. Tapping the exit view broadcasts an exit action, clears the stored
 * session and app data, then opens the login screen.
 */
package net.meldarix.app.inventory.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.base.BaseActivity;
import net.meldarix.app.inventory.entity.ShopInfo;
import net.meldarix.app.inventory.entity.UserInfo;
import net.meldarix.app.inventory.mvp.ui.activity.LoginActivity;
import net.meldarix.app.inventory.mvp.ui.utils.StringUtils;
import net.meldarix.app.inventory.mvp.ui.utils.data.ShopDataManager;
import net.meldarix.app.inventory.mvp.ui.widget.BaseTitleView;
import net.shandian.arms.http.imageloader.glide.GlideArms;
import net.shandian.arms.utils.AppDataUtils;
import net.shandian.arms.utils.ArmsUtils;

/**
 * 我的页
 */

public class UserActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 退出登录
     */

    private TextView exitButton ;

    /**
     * Either field can be null when no shop is selected or no user is stored, so each is checked
     * before use.
     */
    private ShopInfo shopInfo ;
    private UserInfo userInfo ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user);

        // Must run before bindViews, which reads these fields.
        shopInfo = ShopDataManager.getInstance().getSelectedShop() ;
        userInfo = ShopDataManager.getInstance().getUserInfo() ;

        bindViews() ;
        // Comes after bindViews; otherwise exitButton is still null here.
        bindListeners() ;

    }

    private void bindListeners() {

        exitButton.setOnClickListener(this) ;

    }

    private void bindViews() {

        BaseTitleView titleView = findViewById(R.id.titleView) ;
        ImageView shopLogoImg = findViewById(R.id.shop_logo_txt) ;
        TextView shopName = findViewById(R.id.shop_name) ;
        TextView shopEmployees = findViewById(R.id.shop_employees) ;
        TextView tvShopName = findViewById(R.id.tv_shop_name) ;
        TextView tvShopHead = findViewById(R.id.tv_shop_head) ;
        TextView tvShopPhone = findViewById(R.id.tv_shop_phone) ;
        TextView tvShopAddress = findViewById(R.id.tv_shop_address) ;
        exitButton = findViewById(R.id.security_exit) ;

        titleView.isShowBackImage(true) ;
        titleView.setTitleText(getString(R.string.user_my)) ;
        titleView.setBackOnClick(view -> onBackClicked(view));

        if(null != shopInfo) {

            tvShopName.setText(shopInfo.getName());
            shopName.setText(shopInfo.getName());
            tvShopHead.setText(shopInfo.getContactMan());
            tvShopPhone.setText(shopInfo.getTelephone());
            tvShopAddress.setText(shopInfo.getAddress());
            // The logo URL joins the CDN base and the image path with a slash, so base "cdn" and
            // image "a.png" give "cdn/a.png". With no user info the URL is null.
            String logoUrl = null == userInfo ? null : userInfo.getCdnBaseUrl() + "/" + shopInfo.getLogoImage() ;

            // The same app logo is used while loading and on error, so the view never stays empty.
            GlideArms.with(this).load(logoUrl)
                    .placeholder(R.mipmap.ic_cang_logo)
                    .error(R.mipmap.ic_cang_logo)
                    .into(shopLogoImg);
        }

        // The user's name is filled independently of the shop, so it still appears when no shop is
        // selected.
        if(null != userInfo) {
            shopEmployees.setText(StringUtils.valueOf(userInfo.getUserName()));
        }

    }

    private void onBackClicked(View view) {

        finish();

    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.security_exit :
                // Sends an "action.exit" broadcast to any registered receivers before the session
                // data is cleared.
                Intent exit = new Intent("action.exit");
                sendBroadcast(exit);
                //清除当前登录信息
                ShopDataManager.getInstance().clearSession();
                ShopDataManager.resetInstance();
                AppDataUtils.clear(this) ;
                // Login starts before all activities are finished, so the user lands on the
                // sign-in screen.
                startActivity(new Intent(this , LoginActivity.class));
                ArmsUtils.finishAll() ;
                break ;
            default:
                break ;
        }

    }
}
