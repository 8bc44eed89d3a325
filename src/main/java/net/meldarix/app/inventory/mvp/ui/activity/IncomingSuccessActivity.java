/*
 * Shows the result screen for an incoming record. The receipt number and the two warehouse names
 * come from Intent extras, and an optional serialized IncomingEntity supplies lists of goods
 * errors and material errors. When error data is present, initData copies it into the lists behind
 * two adapters, reveals the error section and opens on the goods tab. onViewClicked then switches
 * the RecyclerView between the goods and material adapters and recolors the tab indicators. The
 * screen closes from the title back image or the submit button; the draft button first opens
 * DispatchDetailActivity and posts refresh tags over EventBus.
 */
package net.meldarix.app.inventory.mvp.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.mvp.model.entity.IncomingEntity;
import net.meldarix.app.inventory.mvp.ui.adapter.ErrorIncomingAdapter;
import net.meldarix.app.inventory.mvp.ui.adapter.ErrorIncomingAdapter2;
import net.meldarix.app.inventory.mvp.ui.widget.BaseTitleView;
import net.shandian.arms.base.BaseActivity;
import net.shandian.arms.di.component.AppComponent;
import net.shandian.arms.utils.ArmsUtils;

import org.simple.eventbus.EventBus;

public class IncomingSuccessActivity extends BaseActivity {


    @BindView(R.id.titleView)
    BaseTitleView baseTitleView;
    @BindView(R.id.success_tv)
    TextView successTv;
    @BindView(R.id.success_ll_1)
    LinearLayout successLl1;
    @BindView(R.id.v_1)
    View v1;
    @BindView(R.id.tv_odd_numbers)
    TextView tvOddNumbers;
    @BindView(R.id.tv_out_warehouse)
    TextView tvOutWarehouse;
    @BindView(R.id.tv_into_warehouse)
    TextView tvIntoWarehouse;
    @BindView(R.id.ll_data)
    AutoLinearLayout llData;
    @BindView(R.id.v_2)
    View v2;
    @BindView(R.id.tv_incoming)
    TextView tvIncoming;
    @BindView(R.id.view_goods)
    View viewGoods;
    @BindView(R.id.tv_goods_list)
    TextView tvGoodsList;
    @BindView(R.id.ll_goods_list)
    AutoLinearLayout llGoodsList;
    @BindView(R.id.view_materiel)
    View viewMateriel;
    @BindView(R.id.tv_material_list)
    TextView tvMaterialList;
    @BindView(R.id.ll_materiel_list)
    AutoLinearLayout llMaterielList;
    @BindView(R.id.ll_menu)
    AutoRelativeLayout llMenu;
    @BindView(R.id.rv_incoming)
    RecyclerView rvIncoming;
    @BindView(R.id.txv_save_draft)
    TextView txvSaveDraft;
    @BindView(R.id.txv_txv_submit)
    TextView txvTxvSubmit;
    @BindView(R.id.ll_next)
    LinearLayout llNext;

    /**
     * These lists are declared before the adapters, so they are already non-null when the adapter
     * field initializers run. They are only ever filled with addAll and never reassigned, so each
     * adapter keeps the list instance it was constructed with.
     */
    private List<IncomingEntity.GoodsErrorBean> goodsErrors = new ArrayList<>();
    private List<IncomingEntity.MaterialErrorBean> materielErrors = new ArrayList<>();

    /**
     * goodsAdapter serves the goods tab, which initData shows first, and materielAdapter serves
     * the material tab. onViewClicked swaps between them on the same RecyclerView.
     */
    ErrorIncomingAdapter2 goodsAdapter = new ErrorIncomingAdapter2(goodsErrors);
    ErrorIncomingAdapter materielAdapter = new ErrorIncomingAdapter(materielErrors);

    @Override
    public int getLayoutId(Bundle bundle) {
        return R.layout.activity_incoming_success;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The title back image only closes this screen.
        baseTitleView.setLeftImageOnClick(v -> onLeftImageClick(v));
        // The header texts are set before any entity check, so they appear even when there is no
        // error data. A missing extra gives null, which TextView shows as empty text.
        String outWname = getIntent().getStringExtra("outWname");
        String intoWname = getIntent().getStringExtra("intoWname");
        String receiptNumber = getIntent().getStringExtra("receiptNumber");
        tvOddNumbers.setText(receiptNumber);
        tvOutWarehouse.setText(outWname);
        tvIntoWarehouse.setText(intoWname);

        // Without the serialized entity, the error section is never revealed and the views keep
        // their layout visibility.
        if (getIntent().getSerializableExtra("incomingEntity") == null) {
            return;
        }
        IncomingEntity incomingEntity = (IncomingEntity) getIntent().getSerializableExtra("incomingEntity");
        // Both lists must be non-null and at least one must have entries. For example, 0 goods
        // errors and 2 material errors continues, and the goods tab shows the empty view. A null
        // list on either side stops here even if the other list has entries.
        if (incomingEntity.getGoodsError() == null || incomingEntity.getMaterialError() == null || (incomingEntity.getGoodsError().isEmpty() && incomingEntity.getMaterialError().isEmpty())) {
            return;
        }
        goodsErrors.addAll(incomingEntity.getGoodsError());
        materielErrors.addAll(incomingEntity.getMaterialError());
        // The dividers, the tab menu and the list are made visible only on this path.
        v1.setVisibility(View.VISIBLE);
        v2.setVisibility(View.VISIBLE);
        llMenu.setVisibility(View.VISIBLE);
        rvIncoming.setVisibility(View.VISIBLE);
        ArmsUtils.configRecyclerView(rvIncoming, new LinearLayoutManager(this));
        // The view is inflated against rvIncoming with attachToRoot false, so it takes the
        // RecyclerView's layout params. It is then handed to the adapter as its empty view instead
        // of being added directly.
        View headerView2 = LayoutInflater.from(this).inflate(R.layout.view_empty, rvIncoming, false);
        LinearLayout linearLayout2 = headerView2.findViewById(R.id.no_goods_data);
        TextView dataText2 = headerView2.findViewById(R.id.txvNoDataInfo);
        linearLayout2.setBackgroundColor(getResources().getColor(R.color.white));
        dataText2.setText("暂无数据...");
        // The goods tab is the initial selection here. The indicator colors are not changed on
        // this path and stay as the layout defines them.
        rvIncoming.setAdapter(goodsAdapter);
        goodsAdapter.setEmptyView(headerView2);
        goodsAdapter.notifyDataSetChanged();
    }

    private void onLeftImageClick(View v) {
        killMyself();
    }

    @OnClick({R.id.txv_save_draft, R.id.txv_txv_submit, R.id.ll_goods_list, R.id.ll_materiel_list})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Opens DispatchDetailActivity, then posts an empty payload under four tags so
            // subscribers to those tags can refresh, then finishes this screen.
            case R.id.txv_save_draft: {
                ArmsUtils.launchActivity(DispatchDetailActivity.class);
                EventBus.getDefault().post("", "APPLY_LIST");
                EventBus.getDefault().post("", "APPLY_DETAIL");
                EventBus.getDefault().post("", "AUDIT_LIST");
                EventBus.getDefault().post("", "DISPATCH_DETAIL");
                killMyself();
            }
            break;
            case R.id.txv_txv_submit:
                killMyself();
                break;
            // Highlights the goods tab and greys the material tab. A new empty view is inflated on
            // every switch rather than reused, and the goods adapter is reinstalled.
            case R.id.ll_goods_list:
                viewGoods.setBackgroundColor(getResources().getColor(R.color.color_1B88EE));
                viewMateriel.setBackgroundColor(getResources().getColor(R.color.color_A0A0A0));
                tvGoodsList.setTextColor(getResources().getColor(R.color.color_1B88EE));
                tvMaterialList.setTextColor(getResources().getColor(R.color.color_A0A0A0));
                View headerView2 = LayoutInflater.from(this).inflate(R.layout.view_empty, rvIncoming, false);
                LinearLayout linearLayout2 = headerView2.findViewById(R.id.no_goods_data);
                TextView dataText2 = headerView2.findViewById(R.id.txvNoDataInfo);
                linearLayout2.setBackgroundColor(getResources().getColor(R.color.white));
                dataText2.setText("暂无数据...");
                rvIncoming.setAdapter(goodsAdapter);
                goodsAdapter.setEmptyView(headerView2);
                goodsAdapter.notifyDataSetChanged();


                break;
            // Mirrors the goods branch with the colors reversed and the material adapter
            // installed. Tapping the tab that is already selected just reinstalls the same
            // adapter.
            case R.id.ll_materiel_list:
                viewGoods.setBackgroundColor(getResources().getColor(R.color.color_A0A0A0));
                viewMateriel.setBackgroundColor(getResources().getColor(R.color.color_1B88EE));
                tvGoodsList.setTextColor(getResources().getColor(R.color.color_A0A0A0));
                tvMaterialList.setTextColor(getResources().getColor(R.color.color_1B88EE));

                View headerView = LayoutInflater.from(this).inflate(R.layout.view_empty, rvIncoming, false);
                LinearLayout linearLayout = headerView.findViewById(R.id.no_goods_data);
                TextView dataText = headerView.findViewById(R.id.txvNoDataInfo);
                linearLayout.setBackgroundColor(getResources().getColor(R.color.white));
                dataText.setText("暂无数据...");
                rvIncoming.setAdapter(materielAdapter);
                materielAdapter.setEmptyView(headerView);
                materielAdapter.notifyDataSetChanged();
                break;
        }
    }
}
