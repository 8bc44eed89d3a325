/*
 * Lets the user pick a shop, either from tabs with one per brand plus a "无品牌" tab for unbranded
 * shops, or from a search list. It saves the choice through ShopDataManager and asks the presenter
 * to select that store. Focus on the search field switches modes: gaining focus shows the search
 * list and hides the tabs, and losing it brings the tabs back on the last selected page. initTabs
 * also fills shopMap with every brand shop and its franchise and direct children, and searchShops
 * filters that map as the text changes. Back leaves search mode first, and from tab mode it
 * returns to the login screen.
 */
package net.meldarix.app.inventory.mvp.ui.activity;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.component.DaggerChooseStoreComponent;
import net.meldarix.app.inventory.di.ChooseStoreModule;
import net.meldarix.app.inventory.entity.ShopInfo;
import net.meldarix.app.inventory.mvp.contract.UpdateContract;
import net.meldarix.app.inventory.mvp.presenter.ChooseStorePresenter;
import net.meldarix.app.inventory.mvp.ui.adapter.ShopAdapter;
import net.meldarix.app.inventory.mvp.ui.fragment.ShopListFragment;
import net.meldarix.app.inventory.mvp.ui.utils.StringUtils;
import net.meldarix.app.inventory.mvp.ui.utils.ToastUtils;
import net.meldarix.app.inventory.mvp.ui.utils.data.ShopDataManager;
import net.meldarix.app.inventory.mvp.ui.widget.CustViewPager;
import net.meldarix.app.inventory.mvp.ui.widget.XEditText;
import net.shandian.arms.base.BaseActivity;
import net.shandian.arms.di.component.AppComponent;
import net.shandian.arms.utils.ArmsUtils;

/**
 * The presenter's view: initData starts checkUpdate and a chosen shop is passed to selectStore.
 */
public class ChooseStoreActivity extends BaseActivity<ChooseStorePresenter> implements UpdateContract.UpdateView {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.edt_search)
    XEditText edtSearch;
    @BindView(R.id.tab_smart)
    SmartTabLayout tabSmart;
    @BindView(R.id.view_pager)
    CustViewPager viewPager;
    @BindView(R.id.rv_search)
    RecyclerView rvSearch;
    ShopAdapter shopAdapter;

    /**
     * Index of the tab whose title is white. restoreTabs returns to it after a search.
     */
    int currentPage = 0;
    /**
     * Default text colors read from the tab views in initTabs. They repaint the previously
     * selected tab, and stay null when there are no tabs.
     */
    ColorStateList tabTextColors;
    /**
     * Every known shop by id: brand shops and their franchise and direct children. A repeated id
     * overwrites the earlier entry, so each id appears once in search results.
     */
    Map<String, ShopInfo> shopMap = new HashMap<>();
    /**
     * Given to shopAdapter at construction, then cleared and refilled by each search.
     */
    List<ShopInfo> searchResults = new ArrayList<>();

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_choose_store;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerChooseStoreComponent.builder()
                .appComponent(appComponent)
                .chooseStoreModule(new ChooseStoreModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mPresenter.checkUpdate();
        // Search mode is tied to the search field's focus, so moving focus to the back icon makes
        // the screen open in tab mode.
        edtSearch.clearFocus();
        ivLeft.requestFocus();
        edtSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    hideSoftInput(edtSearch);
                    rvSearch.setVisibility(View.VISIBLE);
                    tabSmart.setVisibility(View.GONE);
                    viewPager.setVisibility(View.GONE);
                } else {
                    rvSearch.setVisibility(View.GONE);
                    tabSmart.setVisibility(View.VISIBLE);
                    viewPager.setVisibility(View.VISIBLE);
                    // Reselects currentPage when the tabs come back.
                    restoreTabs();
                }
            }
        });

        edtSearch.setDrawableRightListener(new XEditText.DrawableRightListener() {
            @Override
            public void onDrawableRightClick(View view) {
                // Clearing the text fires afterTextChanged with an empty string.
                edtSearch.setText(null);
            }
        });

        ArmsUtils.configRecyclerView(rvSearch, new LinearLayoutManager(getContext()));
        shopAdapter = new ShopAdapter(searchResults);
        shopAdapter.bindToRecyclerView(rvSearch);
        shopAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the tapped shop from the adapter's current data, which setNewData
                // replaced, not from searchResults.
                ShopInfo shopInfo = (ShopInfo) adapter.getData().get(position);
                selectShop(shopInfo);
            }
        });
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                searchShops(editable.toString());
            }
        });
        initTabs();
    }

    private void selectShop(ShopInfo shopInfo) {
        ShopDataManager.getInstance().saveSelectedShop(getContext(), shopInfo);
        if (ShopDataManager.getInstance().hasSelectedShop()) {
            // Sends update as true when the stored shop id has a value after saving. If the save
            // left no selected shop, it shows the login_error_shop toast instead.
            boolean update = StringUtils.hasValue(ShopDataManager.getInstance().getShopId(getContext()));
            mPresenter.selectStore(shopInfo.getShopId(), update);
        } else {
            ToastUtils.showToast(R.string.login_error_shop);
        }
    }

    /**
     * Builds one tab per brand shop, titled with its name, and passes "brand_title" and
     * "brand_shop_list" to ShopListFragment. Unbranded shops are wrapped in a new ShopInfo as its
     * direct list and added as the last tab, only when that list is non-empty.
     */
    private void initTabs() {
        FragmentPagerItems.Creator creator = FragmentPagerItems.with(this);
        List<ShopInfo> brandShops = ShopDataManager.getInstance().getBrandShops();
        ShopDataManager.getInstance().setBrandShops(brandShops);
        if (brandShops != null) {
            for (ShopInfo brandShop : brandShops) {
                String shopName = StringUtils.toStr(brandShop.getShopName());
                // Brand shops are keyed by the toStr of their id, while children are keyed by
                // getShopId as returned.
                shopMap.put(StringUtils.toStr(brandShop.getShopId()), brandShop);
                List<ShopInfo> fantasies = brandShop.getFranchise();
                if (fantasies != null) {
                    for (ShopInfo fantasy : fantasies) {
                        shopMap.put(fantasy.getShopId(), fantasy);
                    }
                }

                List<ShopInfo> directs = brandShop.getDirect();
                if (directs != null) {
                    for (ShopInfo direct : directs) {
                        shopMap.put(direct.getShopId(), direct);
                    }
                }

                Bundle bundle = new Bundle();
                bundle.putString("brand_title", shopName);
                bundle.putSerializable("brand_shop_list", brandShop);
                creator.add(shopName, ShopListFragment.class, bundle);
            }
        }

        List<ShopInfo> noBrandShops = ShopDataManager.getInstance().getNoBrandShops();
        ShopDataManager.getInstance().setNoBrandShops(noBrandShops);
        if (noBrandShops != null && !noBrandShops.isEmpty()) {
            ShopInfo info = new ShopInfo();
            info.setShopName("无品牌");
            info.setDirect(noBrandShops);
            Bundle bundle = new Bundle();
            bundle.putString("brand_title", "无品牌");
            bundle.putSerializable("brand_shop_list", info);
            creator.add("无品牌", ShopListFragment.class, bundle);
        }
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), creator.create());
        viewPager.setScanScroll(true);
        viewPager.setAdapter(adapter);

        tabSmart.setViewPager(viewPager);

        // Gives every tab title a normal typeface. tabTextColors ends up holding the last tab's
        // colors.
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tv = (TextView) tabSmart.getTabAt(i);
            tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tabTextColors = tv.getTextColors();
        }

        tabSmart.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                ((TextView) tabSmart.getTabAt(currentPage)).setTextColor(tabTextColors);
                ((TextView) tabSmart.getTabAt(position)).setTextColor(getResources().getColor(R.color.white));
                currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @OnClick({R.id.iv_left, R.id.rv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        if (rvSearch.getVisibility() == View.VISIBLE) {
            edtSearch.clearFocus();
            ivLeft.requestFocus();
        } else {
            launchActivity(new Intent(getContext(), LoginActivity.class));
            finishActivity();
            ArmsUtils.killAll(LoginActivity.class);
        }
    }

    /**
     * Leaving search mode shows again the tab that was current before.
     */
    private void restoreTabs() {
        viewPager.setCurrentItem(currentPage);
    }

    /**
     * A shop matches when its name contains the text (case-sensitive) or its id equals the text
     * exactly. For "12", a shop named "Store 12" or with id "12" matches, but one with id "123"
     * does not. Results follow HashMap order. Empty text only clears searchResults and leaves the
     * adapter data as it was.
     */
    private void searchShops(String text) {
        searchResults.clear();
        List<ShopInfo> shops = new ArrayList<>();
        if (!StringUtils.isEmpty(text)) {
            for (ShopInfo shop : shopMap.values()) {
                String shopName = StringUtils.toStr(shop.getShopName());
                String shopId = StringUtils.toStr(shop.getShopId());
                if (shopName.contains(text)) {
                    shops.add(shop);
                } else if (shopId.equals(text)) {
                    shops.add(shop);
                }
            }
            searchResults.addAll(shops);
            shopAdapter.setNewData(shops);
        }
    }

}
