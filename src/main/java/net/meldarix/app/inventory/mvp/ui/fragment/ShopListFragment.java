/*
 * Shows the shops under one brand taken from the fragment arguments and lets the user pick one to
 * enter. initData reads the brand and asks the presenter to load its areas. It then sets up both a
 * flat list and two grids, direct and franchise, and shows one of the two views depending on the
 * brand's ischain value. Tapping an area calls filterShops, which rebuilds the two grids from
 * shopMap using that area's shop ids; a non-empty key instead searches every shop in shopMap into
 * the flat list. Every shop tap, and a tap on the brand name, goes through enterShop, which stores
 * the choice and opens MainActivity.
 */
package net.meldarix.app.inventory.mvp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.component.DaggerShopListComponent;
import net.meldarix.app.inventory.di.ShopListModule;
import net.meldarix.app.inventory.entity.ShopInfo;
import net.meldarix.app.inventory.mvp.contract.ShopAreaContract;
import net.meldarix.app.inventory.mvp.model.entity.ShopArea;
import net.meldarix.app.inventory.mvp.presenter.ShopListPresenter;
import net.meldarix.app.inventory.mvp.ui.adapter.ShopAdapter;
import net.meldarix.app.inventory.mvp.ui.adapter.ShopAreaAdapter;
import net.meldarix.app.inventory.mvp.ui.adapter.ShopNameAdapter;
import net.meldarix.app.inventory.mvp.ui.activity.MainActivity;
import net.meldarix.app.inventory.mvp.ui.utils.StringUtils;
import net.meldarix.app.inventory.mvp.ui.utils.ToastUtils;
import net.meldarix.app.inventory.mvp.ui.utils.data.ShopDataManager;
import net.shandian.arms.base.BaseFragment;
import net.shandian.arms.di.component.AppComponent;

public class ShopListFragment extends BaseFragment<ShopListPresenter> implements ShopAreaContract.ShopAreaView {
    @BindView(R.id.rv_shop)
    RecyclerView rvShop;
    @BindView(R.id.ll_brand)
    LinearLayout llBrand;
    @BindView(R.id.txv_brand)
    TextView txvBrand;
    @BindView(R.id.view_brand_line)
    View viewBrandLine;
    @BindView(R.id.rv_area)
    RecyclerView rvArea;
    @BindView(R.id.txv_direct_number)
    TextView txvDirectNumber;
    @BindView(R.id.rv_direct)
    RecyclerView rvDirect;
    @BindView(R.id.txv_franchise_number)
    TextView txvFranchiseNumber;
    @BindView(R.id.ll_franchise)
    LinearLayout llFranchise;
    @BindView(R.id.rv_franchise)
    RecyclerView rvFranchise;
    @BindView(R.id.ll_direct)
    LinearLayout llDirect;
    @BindView(R.id.nestedscrollview)
    NestedScrollView nestedscrollview;

    /**
     * Set from outside through ShopListFragmentInjector, together with areaAdapter and shopMap;
     * the fragment itself never assigns any of these three.
     */
    List<ShopArea> areas;
    ShopAreaAdapter areaAdapter;
    /**
     * Shops keyed by the id strings that ShopArea.getContainShopIds() returns; filterShops needs
     * this map non-null whenever it searches by key or filters by a specific area.
     */
    Map<String, ShopInfo> shopMap;

    /**
     * These start empty, but initData replaces them with the brand's own lists, which may be null;
     * every count below treats null as zero.
     */
    List<ShopInfo> franchiseShops = new ArrayList<>();
    List<ShopInfo> directShops = new ArrayList<>();

    ShopNameAdapter directAdapter;

    ShopNameAdapter franchiseAdapter;

    /**
     * Backs the flat rvShop list; a keyed filterShops call replaces its data with search results.
     */
    ShopAdapter shopAdapter;

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // inject(this) has to run before initData, which uses areaAdapter, and before any
        // filterShops call, which reads shopMap.
        DaggerShopListComponent
                .builder()
                .appComponent(appComponent)
                .shopListModule(new ShopListModule(this))
                .build()
                .inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_shop_list, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Both getArguments() and the brand stored under this key must be present, since brandShop
        // is dereferenced right after.
        ShopInfo brandShop = (ShopInfo) getArguments().getSerializable("brand_shop_list");
        mPresenter.loadShopAreas(brandShop);
        this.franchiseShops = brandShop.getFranchise();
        this.directShops = brandShop.getDirect();
        String brandName = brandShop.getShopName();
        txvBrand.setText(brandName);
        txvBrand.setOnClickListener((view) -> {
            onBrandClick(brandShop, view);
        });
        // An empty ischain value shows the flat rvShop list; any other value shows the scroll view
        // with the direct and franchise sections. Both views are set up below either way, and only
        // their visibility differs.
        boolean isChain = StringUtils.isEmpty(brandShop.getIschain());
        if(isChain) {
            nestedscrollview.setVisibility(View.GONE);
            rvShop.setVisibility(View.VISIBLE);
        } else {
            nestedscrollview.setVisibility(View.VISIBLE);
            rvShop.setVisibility(View.GONE);
        }
        /**
         * 区域选择
         */
        rvArea.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return true;
            }
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rvArea.setAdapter(areaAdapter);
        // Highlights the first area before any tap; onAreaItemClick moves the highlight.
        areaAdapter.setSelectedPosition(0);
        areaAdapter.setOnItemClickListener((adapter, view, position) -> {
            onAreaItemClick(adapter, view, position);
        });
        //直营店铺
        int directSize = directShops == null || directShops.isEmpty() ? 0 : directShops.size();
        llDirect.setVisibility(directSize == 0 ? View.GONE : View.VISIBLE);
        txvDirectNumber.setText(String.format(getActivity().getString(R.string.store_number), directSize));
        GridLayoutManager directGridManager = new GridLayoutManager(getActivity(), 2);
        rvDirect.setLayoutManager(directGridManager);
        // filterShops later swaps this data for an area's subset, and back to directShops for the
        // "ALL" area.
        directAdapter = new ShopNameAdapter(directShops);
        rvDirect.setAdapter(directAdapter);
        directAdapter.setOnItemClickListener((adapter, view, position) -> {
            onDirectItemClick(adapter, view, position);
        });
        //加盟店
        int franchiseSize = franchiseShops == null || franchiseShops.isEmpty() ? 0 : franchiseShops.size();
        llFranchise.setVisibility(franchiseSize == 0 ? View.GONE : View.VISIBLE);
        txvFranchiseNumber.setText(String.format(getActivity().getString(R.string.store_number), franchiseSize));
        GridLayoutManager franchiseGridManager = new GridLayoutManager(getActivity(), 2);
        rvFranchise.setLayoutManager(franchiseGridManager);
        franchiseAdapter = new ShopNameAdapter(franchiseShops);
        rvFranchise.setAdapter(franchiseAdapter);
        franchiseAdapter.setOnItemClickListener((adapter, view, position) -> {
            onFranchiseItemClick(adapter, view, position);
        });

        //连锁
        LinearLayoutManager chainLinearManager = new LinearLayoutManager(getActivity());
        rvShop.setLayoutManager(chainLinearManager);
        // The flat list starts with the direct shops only; a keyed filterShops call replaces them
        // with matches from all of shopMap.
        shopAdapter = new ShopAdapter(directShops);
        rvShop.setAdapter(shopAdapter);
        shopAdapter.setOnItemClickListener((adapter, view, position) -> {
            onShopItemClick(adapter, view, position);
        });
    }

    /**
     * The brand itself can be entered, through the same path as any shop.
     */
    private void onBrandClick(ShopInfo brandShop, View view) {
        enterShop(brandShop);
    }

    private void onAreaItemClick(BaseQuickAdapter adapter, View view, int position) {
        ShopArea area = (ShopArea) adapter.getData().get(position);
        // Passing an empty key sends filterShops into its area branch.
        filterShops("", area);
        areaAdapter.setSelectedPosition(position);
        // A full refresh redraws both the previously highlighted row and the newly highlighted
        // one.
        areaAdapter.notifyDataSetChanged();
    }

    private void onDirectItemClick(BaseQuickAdapter adapter, View view, int position) {
        ShopInfo shop = (ShopInfo) adapter.getData().get(position);
        enterShop(shop);
    }

    private void onFranchiseItemClick(BaseQuickAdapter adapter, View view, int position) {
        ShopInfo shop = (ShopInfo) adapter.getData().get(position);
        enterShop(shop);
    }

    private void onShopItemClick(BaseQuickAdapter adapter, View view, int position) {
        ShopInfo shop = (ShopInfo) adapter.getData().get(position);
        enterShop(shop);
    }

    /**
     * Saves the shop first and then asks ShopDataManager whether a selection is now held.
     * MainActivity opens only if one is held; otherwise a login_error_shop toast shows and the
     * user stays here.
     */
    private void enterShop(ShopInfo shop) {
        ShopDataManager.getInstance().saveSelectedShop(getActivity(), shop);
        boolean hasShop = ShopDataManager.getInstance().hasSelectedShop();
        if (hasShop) {
            Intent intent = new Intent(getActivity(), MainActivity.class);
            launchActivity(intent);
        } else {
            ToastUtils.show(R.string.login_error_shop);
        }
    }

    /**
     * A non-empty key takes priority over area. It scans every shop in shopMap, keeps those whose
     * name contains the key or whose id equals it exactly, and updates only the flat list. An
     * empty key with a null area changes nothing.
     */
    public void filterShops(String key, ShopArea area) {
        List<ShopInfo> direct = new ArrayList<>();
        List<ShopInfo> franchise = new ArrayList<>();
        List<ShopInfo> chain = new ArrayList<>();
        if (!StringUtils.isEmpty(key)) {
            Collection<ShopInfo> shops = shopMap.values();
            for (ShopInfo shop : shops) {
                String shopName = StringUtils.valueOf(shop.getShopName());
                String shopId = StringUtils.valueOf(shop.getShopId());
                if (shopName.contains(key)) {
                    chain.add(shop);
                } else if (shopId.equals(key)) {
                    chain.add(shop);
                }
            }
            shopAdapter.setNewData(chain);
        } else if (area != null) {
            List<String> shopIds = area.getContainShopIds();
            String id = StringUtils.valueOf(area.getId());
            // The "ALL" area restores the brand's full lists and their counts, ignoring
            // getContainShopIds.
            if ("ALL".equals(id)) {
                directAdapter.setNewData(directShops);
                franchiseAdapter.setNewData(franchiseShops);
                txvDirectNumber.setText(String.format(getActivity().getString(R.string.store_number), directShops == null ? 0 : directShops.size()));
                txvFranchiseNumber.setText(String.format(getActivity().getString(R.string.store_number), franchiseShops == null ? 0 : franchiseShops.size()));
            } else {
                // A null id list leaves the grids and counts as they were.
                if (shopIds != null) {
                    for (String shopId : shopIds) {
                        // Ids missing from shopMap are skipped. An ischain of "1" goes to direct,
                        // "2" goes to franchise, and any other value goes to neither. For example,
                        // ids a, b and c, where a is "1", b is "2" and c is missing, give counts
                        // of 1 and 1.
                        ShopInfo shop  = shopMap.get(shopId);
                        if(shop != null) {
                            String ischain = StringUtils.valueOf(shop.getIschain());
                            if("1".equals(ischain)) {
                                direct.add(shop);
                            } else if("2".equals(ischain)){
                                franchise.add(shop);
                            }
                        }
                    }
                    directAdapter.setNewData(direct);
                    franchiseAdapter.setNewData(franchise);
                    txvDirectNumber.setText(String.format(getActivity().getString(R.string.store_number), direct.size()));
                    txvFranchiseNumber.setText(String.format(getActivity().getString(R.string.store_number), franchise.size()));
                }
            }
        }
    }

}
