/*
 * Hosts the inventory main screen: a title bar naming the selected shop, a segmented control that
 * switches between three summary panels, and a pull-to-refresh grid of menu entries. initData runs
 * its steps in order: EventBus registration, then the title, then the menu grid, then the
 * listeners. Those steps need the bound views and the adapter to exist already. Pulling down asks
 * the presenter to reload the menu, and hideLoading stops the spinner when loading ends. The back
 * key and the title's back and left icons all leave for the store chooser and close this screen.
 */
package net.meldarix.app.inventory.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zhy.autolayout.AutoLinearLayout;

import java.util.LinkedList;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.activity.UserActivity;
import net.meldarix.app.inventory.adapter.MenuAdapter;
import net.meldarix.app.inventory.component.DaggerMainComponent;
import net.meldarix.app.inventory.di.MainModule;
import net.meldarix.app.inventory.entity.ShopInfo;
import net.meldarix.app.inventory.mvp.contract.MainContract;
import net.meldarix.app.inventory.mvp.model.entity.MenuInfoEntity;
import net.meldarix.app.inventory.mvp.presenter.MainPresenter;
import net.meldarix.app.inventory.mvp.ui.utils.StringUtils;
import net.meldarix.app.inventory.mvp.ui.utils.data.ShopDataManager;
import net.meldarix.app.inventory.mvp.ui.widget.BaseTitleView;
import net.meldarix.app.inventory.mvp.ui.widget.SingleControlButton;
import net.shandian.arms.base.BaseActivity;
import net.shandian.arms.di.component.AppComponent;
import net.shandian.arms.utils.ArmsUtils;

import org.simple.eventbus.EventBus;

/**
 * 功能：盘点主界面
 */
public class MainActivity extends BaseActivity<MainPresenter> implements SwipeRefreshLayout.OnRefreshListener, MainContract.MainView, SingleControlButton.OnSingleControlButtonClickListener {
    //顶部导航
    @BindView(R.id.titleView)
    BaseTitleView baseTitleView;
    @BindView(R.id.rvMenuList)
    RecyclerView rvMenuList;

    /**
     * Adapter for rvMenuList; this class never creates it, so it must be assigned before initData
     * calls initMenuList.
     */
    MenuAdapter menuAdapter;

    /**
     * Read by getSpanSize by adapter position, so it has to index the same items the adapter
     * shows.
     */
    LinkedList<MenuInfoEntity> menuList;

    /**
     * Last position tapped on goodTypeControl, recorded by onSingleControlButtonClick.
     */
    int selectedIndex = 0;

    @BindView(R.id.ll_normal)
    LinearLayout llNormal;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.goodType_control)
    SingleControlButton goodTypeControl;
    @BindView(R.id.tv_total_sum_name)
    TextView tvTotalSumName;
    @BindView(R.id.tv_total_sum)
    TextView tvTotalSum;
    @BindView(R.id.tv_shangjia_sum_name)
    TextView tvShangjiaSumName;
    @BindView(R.id.tv_shelves_sum)
    TextView tvShelvesSum;
    @BindView(R.id.tv_kucun_sum_name)
    TextView tvKucunSumName;
    @BindView(R.id.tv_stock_num)
    TextView tvStockNum;
    @BindView(R.id.tv_shangpin_sum_name)
    TextView tvShangpinSumName;
    @BindView(R.id.tv_good_sort)
    TextView tvGoodSort;
    @BindView(R.id.menu_normal_good)
    LinearLayout menuNormalGood;
    @BindView(R.id.txvKgGood)
    TextView txvKgGood;
    @BindView(R.id.txvKgTotalNum)
    TextView txvKgTotalNum;
    @BindView(R.id.txvKgSjNum)
    TextView txvKgSjNum;
    @BindView(R.id.txvKgKcNum)
    TextView txvKgKcNum;
    @BindView(R.id.txvKgTypeNum)
    TextView txvKgTypeNum;
    @BindView(R.id.txvGgood)
    TextView txvGgood;
    @BindView(R.id.txvgTotalNum)
    TextView txvgTotalNum;
    @BindView(R.id.txvgSjNum)
    TextView txvgSjNum;
    @BindView(R.id.txvgKcNum)
    TextView txvgKcNum;
    @BindView(R.id.txvgTypeNum)
    TextView txvgTypeNum;
    @BindView(R.id.menu_weight_good)
    AutoLinearLayout menuWeightGood;
    @BindView(R.id.tv_material_type)
    TextView tvMaterialType;
    @BindView(R.id.tv_bom_sum)
    TextView tvBomSum;
    @BindView(R.id.menu_material)
    LinearLayout menuMaterial;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the Dagger component from the app-wide component and a MainModule wrapping this
        // activity, then injects this instance.
        DaggerMainComponent
            .builder()
            .setAppComponent(appComponent)
            .setMainModule(new MainModule(this))
            .build()
            .inject(this);
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_main;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        initTitle();
        initMenuList();
        initListeners();
    }


    private void initListeners() {
        swipeRefreshLayout.setColorSchemeResources(R.color.color_1B88EE);
        swipeRefreshLayout.setOnRefreshListener(this);
        // On a touch device, requestFocus only succeeds for views that can take focus in touch
        // mode, so this line lets the control hold focus when the screen opens.
        goodTypeControl.setFocusableInTouchMode(true);
        goodTypeControl.requestFocus();
        goodTypeControl.setOnSingleControlButtonClickListener(this);
    }


    /**
     * 初始化菜单列表
     */
    private void initMenuList() {
        // Keeps the grid out of nested scrolling with any scrolling parent.
        rvMenuList.setNestedScrollingEnabled(false);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        ArmsUtils.configRecyclerView(rvMenuList, gridLayoutManager);

        // The lookup is asked for each position during grid layout and hands the decision to
        // getSpanSize.
        menuAdapter.setSpanSizeLookup((layoutManager, position) -> getSpanSize(layoutManager, position));
        // The adapter shows this view instead of items when it has no data; false inflates it with
        // the grid's layout params without attaching it.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.view_empty, rvMenuList, false);
        ((TextView) emptyView.findViewById(R.id.txvNoDataInfo)).setText("菜单数据为空");
        menuAdapter.setEmptyView(emptyView);
        rvMenuList.setAdapter(menuAdapter);
    }

    // 类型为 1 的条目占满整行
    private int getSpanSize(GridLayoutManager layoutManager, int position) {
        // With item types 1,0,0,0,0,1 the four-column grid lays out one full-width row, then four
        // one-cell items side by side, then another full-width row.
        if (menuList.get(position).getItemType() == 1) {
            return 4;
        } else {
            return 1;
        }
    }

    private void initTitle() {
        // Uses the shop stored in ShopDataManager; when none is selected, the title falls back to
        // the main_title_name string.
        ShopInfo shopInfo = ShopDataManager.getInstance().getSelectedShop();
        if (shopInfo != null) {
            String shopName = StringUtils.safeString(shopInfo.getName());
            baseTitleView.setTitleText(shopName);
        } else {
            baseTitleView.setTitleText(getString(R.string.main_title_name));
        }
        baseTitleView.setLeftImage(true, R.mipmap.ic_changeshop);
        baseTitleView.setRightImage(true, R.mipmap.ic_user);
        // The right icon opens the user screen; the back and left icons both end in onBackPressed.
        baseTitleView.setRightImageOnClick(this::openUserActivity);
        baseTitleView.setBackOnClick(this::onBackClick);
        baseTitleView.setLeftImageOnClick(this::onLeftImageClick);
    }

    private void openUserActivity(View view) {
        Intent intent = new Intent(getActivity(), UserActivity.class);
        launchActivity(intent);
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    private void onLeftImageClick(View view) {
        onBackPressed();
    }


    /**
     * Back does not just finish: it opens ChooseStoreActivity and then closes this activity with
     * killMyself, so the store chooser replaces this screen.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(getActivity(), ChooseStoreActivity.class);
        launchActivity(intent);
        killMyself();
    }

    @Override
    public void onSingleControlButtonClick(int position) {
        selectedIndex = position;
        // The label at the tapped index picks the panel, so the switch relies on getmTexts holding
        // these exact strings.
        String current = goodTypeControl.getmTexts()[position];

        // After each tap, exactly one of the three panels is visible; a label matching no case
        // shows menuNormalGood, as the first case does.
        switch (current) {
            case "普通商品":
                menuNormalGood.setVisibility(View.VISIBLE);
                menuWeightGood.setVisibility(View.GONE);
                menuMaterial.setVisibility(View.GONE);
                break;
            case "物料":
                menuNormalGood.setVisibility(View.GONE);
                menuWeightGood.setVisibility(View.GONE);
                menuMaterial.setVisibility(View.VISIBLE);
                break;
            case "称重商品":
                menuNormalGood.setVisibility(View.GONE);
                menuWeightGood.setVisibility(View.VISIBLE);
                menuMaterial.setVisibility(View.GONE);
                break;
            default:
                menuNormalGood.setVisibility(View.VISIBLE);
                menuWeightGood.setVisibility(View.GONE);
                menuMaterial.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void hideLoading() {
        // Keeps the base class's loading handling and also ends the pull-to-refresh spinner.
        super.hideLoading();
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onRefresh() {
        // The presenter answers later; hideLoading then clears the spinner.
        mPresenter.loadMenu(true);
    }
}
