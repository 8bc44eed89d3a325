/*
 * Shows the batches of one goods item in a list and lets the user fill every batch's shipment or
 * incoming quantity in one tap. It also filters the list by production date and batch code, and
 * hands the edited batches back to the caller. initData reads the title, units and batches from
 * the launching Intent, fills the shared batchInfos list and wires all click handlers. The
 * bulk-fill handlers then rewrite that list and refresh the adapter. The filter panel keeps its
 * state in calendar, batchCode and the date text, and only the confirm handler applies it to the
 * adapter.
 */
package net.meldarix.app.inventory.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.component.DaggerIncomBatchInfoComponent;
import net.meldarix.app.inventory.di.IncomingBatchModule;
import net.meldarix.app.inventory.entity.UnitBean;
import net.meldarix.app.inventory.mvp.model.entity.IncomingGoodsEntity;
import net.meldarix.app.inventory.mvp.contract.IncomBatchInfoContract;
import net.meldarix.app.inventory.mvp.presenter.IncomBatchInfoPresenter;
import net.meldarix.app.inventory.mvp.ui.adapter.BatchInfoAdapter;
import net.meldarix.app.inventory.mvp.ui.utils.DatePickerHelper;
import net.meldarix.app.inventory.mvp.ui.utils.InventoryUtils;
import net.meldarix.app.inventory.mvp.ui.utils.NumberUtils;
import net.meldarix.app.inventory.mvp.ui.utils.StringUtils;
import net.meldarix.app.inventory.mvp.ui.widget.TitleView;
import net.shandian.arms.di.component.AppComponent;
import net.shandian.arms.base.BaseActivity;
import net.shandian.arms.utils.ArmsUtils;

public class IncomBatchInfoActivity extends BaseActivity<IncomBatchInfoPresenter> implements IncomBatchInfoContract.IncomBatchInfoView {
    @BindView(R.id.titleView)
    TitleView titleView;
    @BindView(R.id.view_goods)
    View viewGoods;
    @BindView(R.id.tv_goods_list)
    TextView tvGoodsList;
    @BindView(R.id.ll_goods_list)
    AutoLinearLayout llGoodsList;
    @BindView(R.id.tv_shipments)
    TextView tvShipments;
    @BindView(R.id.tv_incoming)
    TextView tvIncoming;
    @BindView(R.id.ll_menu)
    AutoRelativeLayout llMenu;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_left_button)
    TextView tvLeftButton;
    @BindView(R.id.tv_right_button)
    TextView tvRightButton;
    @BindView(R.id.ll_foot)
    AutoLinearLayout llFoot;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.filter_rl_time)
    AutoLinearLayout filterRlTime;
    @BindView(R.id.et_number)
    EditText etNumber;
    @BindView(R.id.filter_canel)
    TextView filterCanel;
    @BindView(R.id.filter_confrim)
    TextView filterConfrim;
    @BindView(R.id.ll_search)
    AutoRelativeLayout llSearch;

    /**
     * Selected production date for the filter. setDate moves it to local midnight, and
     * onFilterCancel replaces it with the current time.
     */
    private Calendar calendar = Calendar.getInstance();
    private String batchCode;//批次号

    /**
     * This class never assigns adapter or batchInfos. initData adds to batchInfos and binds
     * adapter, so both must exist before initData runs.
     */
    BatchInfoAdapter adapter;
    /**
     * Filtered views handed to the adapter hold these same bean objects, so edits made while
     * filtered also land in this list.
     */
    ArrayList<IncomingGoodsEntity.SuccessBean.ListBean.BatchInfoBean> batchInfos;
    /**
     * Divisor that turns a batch's stored num into the display unit. It stays 1 unless the Intent
     * carries more than one unit and one of them matches the unit name.
     */
    private double unitRatio = 1;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the Dagger component with this activity as the view passed to
        // IncomingBatchModule, then injects the activity.
        DaggerIncomBatchInfoComponent
                .builder()
                .appComponent(appComponent)
                .module(new IncomingBatchModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        titleView.setToobarTitle(StringUtils.nullToEmpty(intent.getStringExtra("title")));
        titleView.getToolbarRightImg().setOnClickListener(this::onToolbarRightClick);
        String baseUnit = intent.getStringExtra("warehouse");
        String unitName = intent.getStringExtra("unit");
        ArrayList<UnitBean> units = (ArrayList<UnitBean>) intent.getSerializableExtra("unitData");

        ArmsUtils.setRecyclerLayoutManager(recyclerView, new LinearLayoutManager(this));
        ArrayList<IncomingGoodsEntity.SuccessBean.ListBean.BatchInfoBean> batchInfoBeans = (ArrayList<IncomingGoodsEntity.SuccessBean.ListBean.BatchInfoBean>) intent.getSerializableExtra("batchInfoGoods");
        // The adapter is attached only when the Intent carries at least one batch; with none, the
        // RecyclerView stays without an adapter.
        if (batchInfoBeans != null && !batchInfoBeans.isEmpty()) {
            batchInfos.addAll(batchInfoBeans);
            recyclerView.setAdapter(adapter);
            adapter.setBaseUnit(baseUnit);
            adapter.setUnitName(unitName);
            adapter.setUnits(units);
            adapter.notifyDataSetChanged();
        }
        // With a single unit the ratio stays 1. The loop does not stop at the first match, so if
        // several units share the name, the last one's value wins. An unparsable value falls back
        // to 1. Example: a unit named like unitName with value "12" gives unitRatio 12.
        if (units != null && units.size() > 1) {
            for (UnitBean unit : units) {
                if (StringUtils.nullToEmpty(unitName).equals(unit.getName())) {
                    unitRatio = NumberUtils.parseDoubleOrDefault(unit.getValue(), 1);
                }
            }
        }
        tvShipments.setOnClickListener(this::onShipmentsClick);
        tvIncoming.setOnClickListener(this::onIncomingClick);
        tvLeftButton.setOnClickListener(this::onLeftButtonClick);
        tvRightButton.setOnClickListener(this::onRightButtonClick);
        filterRlTime.setOnClickListener(this::onTimeFilterClick);
        filterCanel.setOnClickListener(this::onFilterCancel);
        filterConfrim.setOnClickListener(this::onFilterConfirm);
    }

    /**
     * Toggles the search panel between shown and gone.
     */
    private void onToolbarRightClick(View view) {
        if (llSearch.getVisibility() == View.VISIBLE) {
            llSearch.setVisibility(View.GONE);
        } else {
            llSearch.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_incom_batch_info;
    }

    /**
     * 出货
     */
    private void onShipmentsClick(View view) {
        // Runs over every batch in batchInfos, not only those shown after filtering. Each batch's
        // num (0 if unparsable) is divided by unitRatio and written as its shipment quantity,
        // while incoming is reset to "0". Type "0" is formatted with no decimals and other types
        // with three. Example: num "24" with ratio 12 gives 2.
        for (int i = 0; i < batchInfos.size(); i++) {
            IncomingGoodsEntity.SuccessBean.ListBean.BatchInfoBean batchInfo = batchInfos.get(i);
            double batchTotal = NumberUtils.parseDoubleOrDefault(batchInfo.getNum(), 0);
            batchInfos.get(i).setIncomingGoodsEditText("0");
            double editText = batchTotal / unitRatio;
            if ("0".equals(batchInfo.getType())) {
                String formatDouble = NumberUtils.formatDouble(editText, 0);
                batchInfos.get(i).setShipmentsEditText(formatDouble);
            } else {
                String formatDouble = NumberUtils.formatDouble(editText, 3);
                batchInfos.get(i).setShipmentsEditText(formatDouble);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 进货
     */
    private void onIncomingClick(View view) {
        // Mirror of onShipmentsClick: the full quantity goes to the incoming field and shipments
        // are reset to "0", with the same division and formatting.
        for (int i = 0; i < batchInfos.size(); i++) {
            IncomingGoodsEntity.SuccessBean.ListBean.BatchInfoBean batchInfo = batchInfos.get(i);
            double batchTotal = NumberUtils.parseDoubleOrDefault(batchInfo.getNum(), 0);
            batchInfos.get(i).setShipmentsEditText("0");
            double editText = batchTotal / unitRatio;
            if ("0".equals(batchInfo.getType())) {
                String formatDouble = NumberUtils.formatDouble(editText, 0);
                batchInfos.get(i).setIncomingGoodsEditText(formatDouble);
            } else {
                String formatDouble = NumberUtils.formatDouble(editText, 3);
                batchInfos.get(i).setIncomingGoodsEditText(formatDouble);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 取消
     */
    private void onLeftButtonClick(View view) {
        killMyself();
    }

    /**
     * 确定
     */
    private void onRightButtonClick(View view) {
        // Returns the full batchInfos list, including batches hidden by the current filter, under
        // "goodsBatchInfos" with result code 1001.
        Intent intent = new Intent();
        intent.putExtra("goodsBatchInfos", batchInfos);
        setResult(1001, intent);
        killMyself();
    }

    /**
     * 日期
     */
    private void onTimeFilterClick(View view) {
        showDatePicker();
    }

    /**
     * 重置
     */
    private void onFilterCancel(View view) {
        // Clears only the filter inputs; the list keeps its current filtered contents until
        // confirm runs again.
        calendar = Calendar.getInstance();
        batchCode = "";
        etNumber.setText("");
        tvTime.setText("");
    }

    /**
     * 确认
     */
    private void onFilterConfirm(View view) {
        // Each row of batchInfos is compared by exact batch code and by production date. The date
        // comes from the seconds timestamp in productionTime, formatted as yyyy-MM-dd, with an
        // unparsable value treated as 0.
        batchCode = StringUtils.nullToEmpty(etNumber.getText().toString());
        ArrayList<IncomingGoodsEntity.SuccessBean.ListBean.BatchInfoBean> data = new ArrayList<>();
        for (IncomingGoodsEntity.SuccessBean.ListBean.BatchInfoBean batchInfoBean : batchInfos) {
            String time = tvTime.getText().toString();
            long productionTime = NumberUtils.parseLongOrDefault(batchInfoBean.getProductionTime(), 0L);
            String date = InventoryUtils.formatTimestampSeconds(productionTime, "yyyy-MM-dd");
            // With both inputs empty, the full list is restored and the panel closed on the first
            // row. If batchInfos is empty, this is never reached and the adapter gets the empty
            // result list instead.
            if (time.isEmpty() && batchCode.isEmpty()) {
                adapter.setNewData(batchInfos);
                llSearch.setVisibility(View.GONE);
                return;
            }

            // Rows matching both inputs are added here, and continue keeps the next test from
            // adding them a second time.
            if (!time.isEmpty() && !batchCode.isEmpty() && time.equals(date) && batchCode.equals(batchInfoBean.getBatchCode())) {
                data.add(batchInfoBean);
                continue;
            }

            // A row matching either the date or the code is kept. So with both filled in, a row
            // with the entered code but another date still appears.
            if (time.isEmpty() && batchCode.isEmpty() || time.equals(date) || batchCode.equals(batchInfoBean.getBatchCode())) {
                data.add(batchInfoBean);
            }
        }
        // The adapter gets a new list, while batchInfos stays whole for the bulk-fill handlers and
        // the result.
        adapter.setNewData(data);
        llSearch.setVisibility(View.GONE);
    }

    private void updateTimeText() {
        // The calendar holds milliseconds but the formatter takes seconds, hence the division by
        // 1000. The text set here is what onFilterConfirm compares with each row's date.
        long mills = calendar.getTimeInMillis() / 1000L;
        String proTime = InventoryUtils.formatTimestampSeconds(mills, "yyyy-MM-dd");
        tvTime.setText(proTime);
    }

    private void showDatePicker() {
        // The picker allows dates from three years back up to tomorrow and opens at the current
        // calendar value.
        Calendar minDate = Calendar.getInstance();
        minDate.add(Calendar.YEAR, -3);

        Calendar maxDate = Calendar.getInstance();
        maxDate.add(Calendar.DAY_OF_YEAR, 1);

        if (calendar == null) {
            calendar = Calendar.getInstance();
        }

        DatePickerHelper.show(this, "请选择时间", minDate, maxDate, calendar, this::setDate);
    }

    /**
     * Time-of-day fields are zeroed so the calendar holds the picked day at midnight before the
     * text is refreshed.
     */
    private void setDate(Date date) {
        calendar.setTimeInMillis(date.getTime());
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        updateTimeText();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes an open search panel and consumes the key; only when the panel is
        // hidden is back handled normally.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (llSearch.getVisibility() == View.VISIBLE) {
                llSearch.setVisibility(View.GONE);
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
