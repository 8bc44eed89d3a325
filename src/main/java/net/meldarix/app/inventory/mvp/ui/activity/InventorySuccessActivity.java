/*
 * Shows the summary after an inventory count: initData reads code, logId and type from the
 * launching intent, picks the title from type, and fills in the current user's name and the
 * current time. Submit opens the goods or material detail screen with logId and type and then
 * closes this one. Save draft and the title bar's back image only close the screen.
 */
package net.meldarix.app.inventory.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.text.SimpleDateFormat;
import java.util.Date;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.entity.UserInfo;
import net.meldarix.app.inventory.mvp.ui.utils.data.ShopDataManager;
import net.meldarix.app.inventory.mvp.ui.widget.BaseTitleView;
import net.shandian.arms.di.component.AppComponent;
import net.shandian.arms.base.BaseActivity;

public class InventorySuccessActivity extends BaseActivity {

    @BindView(R.id.titleView)
    BaseTitleView baseTitleView;
    @BindView(R.id.tv_odd_numbers)
    TextView tvOddNumbers;
    @BindView(R.id.tv_out_warehouse)
    TextView txvOperatePerson;
    @BindView(R.id.tv_into_warehouse)
    TextView txvOperateDateTime;
    @BindView(R.id.tv_title_inventory)
    TextView tvTitleInventory;

    /**
     * These fields hold the intent extras read in initData; logId and type are forwarded unchanged
     * when submit is tapped.
     */
    String code = "";
    String logId = "";
    String type = "";

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {

        baseTitleView.setLeftImageOnClick(view -> onLeftImageClicked(view));

        code = getIntent().getStringExtra("code");
        logId = getIntent().getStringExtra("logId");
        type = getIntent().getStringExtra("type");

        // A type of "0" selects the material title; any other value selects the goods title.
        if (type.equals("0")) {
            tvTitleInventory.setText("物料盘库信息");
        } else {
            tvTitleInventory.setText("商品盘库信息");
        }
        tvOddNumbers.setText(code);

        UserInfo userInfo = ShopDataManager.getInstance().getUserInfo();
        // Shows "--" when ShopDataManager has no stored user.
        txvOperatePerson.setText(userInfo != null ?userInfo.getName():"--");

        // The time shown is the moment the screen was set up, formatted in the device's default
        // time zone.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());
        String str = formatter.format(curDate);

        txvOperateDateTime.setText(str);
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_inventory_success;
    }

    @OnClick({R.id.txv_save_draft, R.id.txv_txv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txv_save_draft:
                finishPage();
                break;
            // The detail screen is launched before this one finishes, so pressing back from the
            // detail screen does not return here.
            case R.id.txv_txv_submit:
                Intent intent = new Intent(this, InventoryGoodsWithMaterialDetailActivity.class);
                intent.putExtra("logId", logId);
                intent.putExtra("type", type);
                launchActivity(intent);
                finishPage();
                break;
        }
    }



    private void onLeftImageClicked(View view) {
        finishPage();
    }
}
