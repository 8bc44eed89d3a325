/*
 * Shows the shops the user can work with, split into a brand tree and a flat list of shops with no
 * brand, and saves the user's pick. initData builds one adapter for each list from
 * ShopDataManager, and the two buttons swap which adapter the RecyclerView shows. Any tap on a
 * shop goes through selectShop, which stores the choice and asks the presenter to load data only
 * if a shop really ended up selected. Back navigation returns to LoginActivity.
 */
package net.meldarix.app.inventory.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.component.DaggerSelectShopComponent;
import net.meldarix.app.inventory.di.SelectShopModule;
import net.meldarix.app.inventory.entity.ShopInfo;
import net.meldarix.app.inventory.mvp.contract.SelectShopContract;
import net.meldarix.app.inventory.mvp.presenter.SelectShopPresenter;
import net.meldarix.app.inventory.mvp.ui.adapter.BrandTreeAdapter;
import net.meldarix.app.inventory.mvp.ui.adapter.ShopAdapter2;
import net.meldarix.app.inventory.mvp.ui.utils.ToastUtils;
import net.meldarix.app.inventory.mvp.ui.utils.data.ShopDataManager;
import net.meldarix.app.inventory.mvp.ui.widget.BaseTitleView;
import net.shandian.arms.di.component.AppComponent;
import net.shandian.arms.base.BaseActivity;
import net.shandian.arms.utils.ArmsUtils;

public class SelectShopActivity extends BaseActivity<SelectShopPresenter>
        implements SelectShopContract.SelectShopView {

    @BindView(R.id.titleView)
    BaseTitleView baseTitleView;
    @BindView(R.id.but_brand)
    Button butBrand;
    @BindView(R.id.but_nobrand)
    Button butNobrand;
    @BindView(R.id.ll_select_brand)
    LinearLayout llSelectBrand;
    @BindView(R.id.rv_shop)
    RecyclerView rvShop;

    /**
     * Both adapters are built once in initData and kept, so switching tabs only swaps which one
     * the RecyclerView shows.
     */
    private BrandTreeAdapter brandAdapter;
    private ShopAdapter2 noBrandAdapter;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerSelectShopComponent
                .builder()
                .appComponent(appComponent)
                .selectShopModule(new SelectShopModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_select_shop;
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        baseTitleView.setLeftImageOnClick(this::onBackClick);

        // The brand tab starts selected to match brandAdapter, which is the adapter set last
        // below.
        butBrand.setSelected(true);

        List<ShopInfo> noBrandShops =
                ShopDataManager.getInstance().getNoBrandShops();
        ShopDataManager.getInstance().setNoBrandShops(noBrandShops);
        // The no-brand adapter is set on the RecyclerView first and then replaced by the brand
        // adapter a few lines down.
        noBrandAdapter = new ShopAdapter2(noBrandShops);
        noBrandAdapter.setOnItemClickListener(this::onShopItemClick);
        rvShop.setAdapter(noBrandAdapter);

        List<ShopInfo> brandShops =
                ShopDataManager.getInstance().getBrandShops();
        ShopDataManager.getInstance().setBrandShops(brandShops);
        brandAdapter = new BrandTreeAdapter(brandShops);
        // Every brand node is expanded so its child shops can be seen without tapping.
        brandAdapter.expandAll();
        brandAdapter.setOnShopSelectListener(this::onBrandChildClick);
        rvShop.setAdapter(brandAdapter);
        ArmsUtils.configRecyclerView(rvShop, new LinearLayoutManager(this));
        // Each adapter inflates its own empty view, because one view can have only one parent.
        for (BaseQuickAdapter emptyAdapter : new BaseQuickAdapter[]{brandAdapter, noBrandAdapter}) {
            View view = LayoutInflater.from(this).inflate(R.layout.view_empty, rvShop, false);
            TextView tvNoDataInfo = (TextView) view.findViewById(R.id.txvNoDataInfo);
            tvNoDataInfo.setText(R.string.app_nodata_selectshop);
            ImageView img = (ImageView) view.findViewById(R.id.no_goods_img);
            img.setImageResource(R.drawable.img_no_shop);
            emptyAdapter.setEmptyView(view);
        }
        // Runs after both lists and their empty views are set up.
        presenter.checkUpdate();
    }

    /**
     * Gets the shop from the flat adapter's data by its position.
     */
    private void onShopItemClick(BaseQuickAdapter adapter, View view, int position) {
        ShopInfo shopInfo = (ShopInfo) adapter.getData().get(position);
        selectShop(shopInfo);
    }

    /**
     * The isChildShop flag is ignored, so brand and child shops are handled the same way.
     */
    private void onBrandChildClick(ShopInfo shopInfo, boolean isChildShop) {
        selectShop(shopInfo);
    }

    public void selectShop(ShopInfo shopInfo) {
        ShopDataManager.getInstance().saveSelectedShop(this, shopInfo);
        // The save is checked rather than assumed: loadData runs only if the manager now reports a
        // selected shop, otherwise an error toast is shown.
        if (ShopDataManager.getInstance().hasSelectedShop()) {
            presenter.loadData();
        } else {
            ToastUtils.showToast(R.string.login_error_shop);
        }
    }

    @OnClick({R.id.but_brand, R.id.but_nobrand})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Flips the selected state on the pair of buttons and swaps in the matching adapter.
            case R.id.but_brand:
                butBrand.setSelected(true);
                butNobrand.setSelected(false);
                rvShop.setAdapter(brandAdapter);
                break;
            case R.id.but_nobrand:
                butBrand.setSelected(false);
                butNobrand.setSelected(true);
                rvShop.setAdapter(noBrandAdapter);
                break;
            default:
                break;
        }
    }

    /**
     * Replaces the default back behaviour by opening LoginActivity and then calling
     * ArmsUtils.killActivity with the LoginActivity class.
     */
    @Override
    public void onBackPressed() {
        launchActivity(new Intent(getActivity(), LoginActivity.class));
        ArmsUtils.killActivity(new Class[]{LoginActivity.class});
    }

}
