/*
 * Shows one goods batch on a detail screen. The batch rows and a placeholder goods list are filled
 * right away from the launching intent, and the goods list is replaced when the view callback
 * showGoodInfo receives goods data. Three header text views hold the batch surplus, the goods
 * shelves count and the goods surplus. A four-entry menu grid opens the storage, shelving,
 * unshelving or loss screen, forwarding the batch and goods id, and closes this screen each time.
 * The goods and batch lists are fields the adapters were built on, so each refresh clears and
 * refills them in place and then notifies the adapter.
 */
package net.meldarix.app.inventory.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.activity.ConsumeActivity;
import net.meldarix.app.inventory.activity.ShelvesActivity;
import net.meldarix.app.inventory.activity.StorageActivity;
import net.meldarix.app.inventory.component.DaggerGoodsBatchDetailsComponent;
import net.meldarix.app.inventory.di.GoodsBatchDetailsModule;
import net.meldarix.app.inventory.entity.BatchInfoEntity;
import net.meldarix.app.inventory.entity.GoodInfoEntity;
import net.meldarix.app.inventory.mvp.contract.GoodInfoContract;
import net.meldarix.app.inventory.mvp.model.entity.BaseKeyValue;
import net.meldarix.app.inventory.mvp.model.entity.MenuInfoEntity;
import net.meldarix.app.inventory.mvp.presenter.GoodsBatchDetailsPresenter;
import net.meldarix.app.inventory.mvp.ui.adapter.KeyValueDetailAdapter;
import net.meldarix.app.inventory.mvp.ui.adapter.MenuContentAdapter;
import net.meldarix.app.inventory.mvp.ui.utils.InventoryUtils;
import net.meldarix.app.inventory.mvp.ui.utils.NumberUtils;
import net.meldarix.app.inventory.mvp.ui.utils.StringUtils;
import net.meldarix.app.inventory.mvp.ui.utils.ToastUtils;
import net.meldarix.app.inventory.mvp.ui.widget.BaseTitleView;
import net.shandian.arms.di.component.AppComponent;
import net.shandian.arms.base.BaseActivity;
import net.shandian.arms.utils.ArmsUtils;

public class GoodsBatchDetailsActivity extends BaseActivity<GoodsBatchDetailsPresenter> implements GoodInfoContract.GoodInfoView{

    @BindView(R.id.titleView)
    BaseTitleView baseTitleView;

    @BindView(R.id.txv_title1)
    TextView txvTitle1;
    @BindView(R.id.view_right1)
    View viewRight1;

    @BindView(R.id.txv_title2)
    TextView txvTitle2;
    @BindView(R.id.view_right2)
    View viewRight2;

    @BindView(R.id.txv_title3)
    TextView txvTitle3;
    @BindView(R.id.view_right3)
    View viewRight3;

    @BindView(R.id.rvGoodDetail)
    RecyclerView rvGoodDetail;
    @BindView(R.id.rvBatchDetail)
    RecyclerView rvBatchDetail;
    @BindView(R.id.rvMenu)
    RecyclerView rvMenu;

    /**
     * Keeps its initial value if no gid extra is given, and is passed unchanged to loadGoodInfo
     * and to the storage, shelving and loss screens.
     */
    private String goodId = "";
    /**
     * List position passed by the launcher, shown one-based in the first goods row; for example,
     * position 2 is passed to formatNumber as 3.
     */
    private int position = 0;
    /**
     * Null when no batch extra is present; the batch rows then show placeholders and every menu
     * tap returns early.
     */
    private BatchInfoEntity batchInfo;
    /**
     * Set only by showGoodInfo; while it is null, the unshelve entry shows a toast instead of
     * opening its screen.
     */
    private GoodInfoEntity goodInfo;

    KeyValueDetailAdapter goodDetailAdapter;
    KeyValueDetailAdapter batchDetailAdapter;

    MenuContentAdapter menuAdapter;

    /**
     * The adapters are built on these lists, so the lists are refilled in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    List<BaseKeyValue> goodItems = new LinkedList<>();
    List<BaseKeyValue> batchItems = new LinkedList<>();
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the injector with this activity handed to the module and injects into this
        // activity.
        DaggerGoodsBatchDetailsComponent
                .builder()
                .appComponent(appComponent)
                .goodsBatchDetailsModule(new GoodsBatchDetailsModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_goods_batch_details;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Each extra is read only if present, so a missing one leaves its field at the default
        // above.
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("position")) {
                position = intent.getIntExtra("position", 0);
            }
            if (intent.hasExtra("batch")) {
                batchInfo = (BatchInfoEntity) intent.getSerializableExtra("batch");
            }
            if (intent.hasExtra("gid")) {
                goodId = intent.getStringExtra("gid");
            }
        }
        // Asks the presenter for goods data for goodId; showGoodInfo is the view callback that
        // receives it.
        mPresenter.loadGoodInfo(goodId);

        ArmsUtils.configRecyclerView(rvBatchDetail, new LinearLayoutManager(getContext()));
        ArmsUtils.configRecyclerView(rvGoodDetail, new LinearLayoutManager(getContext()));
        // Four spans for four menu entries puts them in a single row.
        ArmsUtils.configRecyclerView(rvMenu, new GridLayoutManager(getContext(), 4));
        goodDetailAdapter = new KeyValueDetailAdapter(goodItems);
        goodDetailAdapter.bindToRecyclerView(rvGoodDetail);

        batchDetailAdapter = new KeyValueDetailAdapter(batchItems);
        batchDetailAdapter.bindToRecyclerView(rvBatchDetail);

        // Order matters: the click handler dispatches on adapter position 0 to 3 in exactly this
        // order.
        List<MenuInfoEntity> list = new LinkedList<>();
        list.add(new MenuInfoEntity("商品入库", R.drawable.icon_menu_rk_sprk));
        list.add(new MenuInfoEntity("商品上架", R.drawable.icon_menu_hj_spsj));
        list.add(new MenuInfoEntity("商品下架", R.drawable.icon_menu_hj_spxj));
        list.add(new MenuInfoEntity("商品耗损", R.drawable.icon_menu_hs_sphs));

        menuAdapter = new MenuContentAdapter(list);
        menuAdapter.bindToRecyclerView(rvMenu);

        // Runs after menuAdapter is created, because the listener is attached to it.
        setListeners();

        // Placeholder goods rows give the list content before goods data is delivered;
        // showBatchInfo then uses the batch read from the intent above.
        showEmptyGoodInfo();
        showBatchInfo(batchInfo);

    }

    private void setListeners() {
        baseTitleView.setBackOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        menuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // ignore repeated taps within one second
                long currentTime = Calendar.getInstance().getTimeInMillis();
                // With lastClickTime starting at 0, the first tap always passes. For example, taps
                // at 4400 and 5000 ms differ by 600, so the second is dropped; a tap at 5400 ms
                // differs by 1000 and is accepted.
                if (currentTime - lastClickTime < 1000) {
                    return;
                }
                lastClickTime = currentTime;

                // The timestamp is already updated here, so a tap without a batch still starts a
                // new one-second window.
                if (batchInfo == null) {
                    return;
                }
                Intent intent;
                switch (position){
                    case 0://商品入库
                        intent = new Intent(getContext(), StorageActivity.class);
                        intent.putExtra("gid", goodId);
                        intent.putExtra("batch", batchInfo);
                        intent.putExtra("batchId", batchInfo.getBatchId());
                        intent.putExtra("isFromGoods", true);
                        startActivity(intent);
                        // finish() after each launch removes this screen, so going back from the
                        // target screen does not return here.
                        finish();
                        break;
                    case 1://商品上架
                        // Shelving needs a positive remaining batch quantity; a surplus that
                        // parses to 0 or less, with 0 as the default argument, shows a toast
                        // instead.
                        if (NumberUtils.parseDoubleOrDefault(batchInfo.getSurplus(), 0) <= 0) {
                            ToastUtils.showToast(getString(R.string.label_good_total_zero));
                            return;
                        }
                        intent = new Intent(getContext(), ShelvesActivity.class);
                        intent.putExtra("batch", batchInfo);
                        intent.putExtra("gid", goodId);
                        intent.putExtra("isFromGoods", true);
                        startActivity(intent);
                        finish();
                        break;
                    case 2://商品下架
                        // This check uses the goods shelves count, not the batch. Until
                        // showGoodInfo has run, goodInfo is null and the toast is shown.
                        if (goodInfo == null || NumberUtils.parseDoubleOrDefault(goodInfo.getShelvesNum(), 0) <= 0) {
                            ToastUtils.showToast(getString(R.string.label_good_unshelves_zero));
                            return;
                        }
                        intent = new Intent(getContext(), UnshelvesActivity.class);
                        intent.putExtra("batch", batchInfo);
                        intent.putExtra("isFromGoods", true);
                        // This gid comes from the loaded goods record rather than from the goodId
                        // extra.
                        intent.putExtra("gid", StringUtils.toText(goodInfo.getGid()));
                        startActivity(intent);
                        finish();
                        break;
                    case 3://商品耗损
                        // Only a parsed surplus equal to 0 stops this entry.
                        if (NumberUtils.parseDoubleOrDefault(batchInfo.getSurplus(), 0) == 0) {
                            ToastUtils.showResToast(R.string.batch_data_no);
                            return;
                        }
                        intent = new Intent(getContext(), ConsumeActivity.class);
                        intent.putExtra("batch", batchInfo);
                        intent.putExtra("isFromGoods", true);
                        intent.putExtra("gid", goodId);
                        startActivity(intent);
                        finish();
                        break;
                }

            }
        });
    }

    /**
     * A null batch fills the same six rows, in the same order, with "--" and also resets header 1.
     */
    private void showBatchInfo(BatchInfoEntity batchInfo) {
        if (batchInfo == null) {
            batchItems.clear();
            BaseKeyValue v = new BaseKeyValue("批次编码", "--", false);
            batchItems.add(v);

            v = new BaseKeyValue("货号", "--", false);
            batchItems.add(v);

            v = new BaseKeyValue("仓库", "--", false);
            batchItems.add(v);

            v = new BaseKeyValue("生产日期", "--", false);
            batchItems.add(v);

            v = new BaseKeyValue("失效日期", "--", false);
            batchItems.add(v);

            v = new BaseKeyValue("备注", "--", false);
            batchItems.add(v);

            batchDetailAdapter.notifyDataSetChanged();

            txvTitle1.setText("--");
            return;
        }

        batchItems.clear();
        BaseKeyValue v = new BaseKeyValue("批次编码", batchInfo.getBatchCode(), false);
        batchItems.add(v);

        v = new BaseKeyValue("货号", batchInfo.getArticleNo(), false);
        batchItems.add(v);

        v = new BaseKeyValue("仓库", batchInfo.getwName(), false);
        batchItems.add(v);

        // The production time is parsed to a long and formatted with the data_time_format pattern.
        // The next line swaps in "--" when the raw text is exactly "0", so an unset time never
        // shows the formatter's output for zero.
        String productDate = InventoryUtils.formatTimestampSeconds(NumberUtils.parseLongOrDefault(batchInfo.getProductionTime(), 0), getString(R.string.data_time_format));
        productDate = "0".equals(StringUtils.toText(batchInfo.getProductionTime())) ? "--" : productDate;
        v = new BaseKeyValue("生产日期", productDate, false);
        batchItems.add(v);

        // Follows the same parse, format and "0" replacement as the production date.
        String expiryDate = InventoryUtils.formatTimestampSeconds(NumberUtils.parseLongOrDefault(batchInfo.getExpiryTime(), 0), getString(R.string.data_time_format));
        expiryDate = "0".equals(StringUtils.toText(batchInfo.getExpiryTime())) ? "--" : expiryDate;
        v = new BaseKeyValue("失效日期", expiryDate, false);
        batchItems.add(v);

        v = new BaseKeyValue("备注", batchInfo.getRemark(), false);
        batchItems.add(v);

        batchDetailAdapter.notifyDataSetChanged();

        // Header 1 shows the raw batch surplus text.
        txvTitle1.setText(batchInfo.getSurplus());
    }


    /**
     * Builds the same ten rows as showGoodInfo, with placeholders. The first row is the flagged
     * row that carries the one-based position, and the purchase price still comes from the batch
     * when one exists.
     */
    private void showEmptyGoodInfo() {
        goodItems.clear();
        BaseKeyValue v = new BaseKeyValue("--", NumberUtils.formatNumber(position + 1), true);
        goodItems.add(v);

        v = new BaseKeyValue("商品条码", "--", false);
        goodItems.add(v);

        v = new BaseKeyValue("品牌", "--", false);
        goodItems.add(v);

        v = new BaseKeyValue("保质期", "--", false);
        goodItems.add(v);

        v = new BaseKeyValue("分类", "--", false);
        goodItems.add(v);

        v = new BaseKeyValue("规格", "--", false);
        goodItems.add(v);

        v = new BaseKeyValue("进价", (batchInfo == null ? "--" : batchInfo.getPurchasePrice()), false);
        goodItems.add(v);

        v = new BaseKeyValue("售价", "--", false);
        goodItems.add(v);

        v = new BaseKeyValue("单位", "--", false);
        goodItems.add(v);

        v = new BaseKeyValue("货架位置", "--", false);
        goodItems.add(v);

        goodDetailAdapter.notifyDataSetChanged();

        txvTitle2.setText("--");
        txvTitle3.setText("--");
    }

    @Override
    public void showGoodInfo(GoodInfoEntity goodInfo) {
        this.goodInfo = goodInfo;
        goodItems.clear();
        BaseKeyValue v = new BaseKeyValue(goodInfo.getgName(), NumberUtils.formatNumber(position + 1), true);
        goodItems.add(v);

        v = new BaseKeyValue("商品条码", goodInfo.getBarCode(), false);
        goodItems.add(v);

        v = new BaseKeyValue("品牌", goodInfo.getBrandName(), false);
        goodItems.add(v);

        v = new BaseKeyValue("保质期", goodInfo.getValidityDesc(), false);
        goodItems.add(v);

        v = new BaseKeyValue("分类", goodInfo.getCateDesc(), false);
        goodItems.add(v);

        v = new BaseKeyValue("规格", goodInfo.getSpecifications(), false);
        goodItems.add(v);

        v = new BaseKeyValue("进价", (batchInfo == null ? "--" : batchInfo.getPurchasePrice()), false);
        goodItems.add(v);

        // Only the sale price goes through formatPrice; the other goods fields are shown as
        // returned.
        v = new BaseKeyValue("售价", NumberUtils.formatPrice(goodInfo.getPrice()), false);
        goodItems.add(v);

        v = new BaseKeyValue("单位", goodInfo.getUnit(), false);
        goodItems.add(v);

        v = new BaseKeyValue("货架位置", goodInfo.getShelvesDesc(), false);
        goodItems.add(v);

        goodDetailAdapter.notifyDataSetChanged();

        // Header 2 shows the shelves count that the unshelve entry checks; header 3 shows the
        // goods-level surplus.
        txvTitle2.setText(this.goodInfo.getShelvesNum());
        txvTitle3.setText(this.goodInfo.getSurplus());
    }

    /**
     * Milliseconds of the last menu tap that got past the one-second check.
     */
    private long lastClickTime = 0;
}
