/*
 * Shows one of two record lists, picked by the boolean intent extra "inventoryList", on a single
 * RecyclerView that switches between a paged server-backed list adapter and a draft adapter filled
 * from a local cache. Every page request goes through presenter.loadList with the current filter
 * state: startCalendar and endCalendar converted to epoch seconds, plus the operator and
 * record-code text fields, all read at the moment of the call. A slide-down search panel edits
 * that filter state, and only its confirm button, pull-to-refresh or an "inventory" event reload
 * from the first page. EventBus messages tagged "inventory" switch tabs, reload data and relabel
 * the select-all text; the registration made in initData is released in onDestroy. On the draft
 * tab an edit mode turns the main bottom button into a delete action over the selected drafts.
 */
package net.meldarix.app.inventory.mvp.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.component.InventoryListComponentImpl;
import net.meldarix.app.inventory.di.InventoryListModule;
import net.meldarix.app.inventory.mvp.contract.InventoryListContract.InventoryListView;
import net.meldarix.app.inventory.mvp.model.entity.InventoryList;
import net.meldarix.app.inventory.mvp.presenter.InventoryListPresenter;
import net.meldarix.app.inventory.mvp.ui.adapter.InventoryDraftAdapter;
import net.meldarix.app.inventory.mvp.ui.adapter.InventoryListAdapter;
import net.meldarix.app.inventory.mvp.ui.utils.DatePickerHelper;
import net.meldarix.app.inventory.mvp.ui.utils.InventoryUtils;
import net.meldarix.app.inventory.mvp.ui.utils.OperationRecord;
import net.meldarix.app.inventory.mvp.ui.utils.OperationRecordStore;
import net.meldarix.app.inventory.mvp.ui.utils.StringUtils;
import net.meldarix.app.inventory.mvp.ui.widget.TitleView;
import net.shandian.arms.base.BaseActivity;
import net.shandian.arms.di.component.AppComponent;
import net.shandian.arms.errorhandler.core.RxErrorHandler;
import net.shandian.arms.utils.ArmsUtils;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * 盘点列表
 */
public class InventoryListActivity extends BaseActivity<InventoryListPresenter> implements SwipeRefreshLayout.OnRefreshListener, InventoryListView {

    @BindView(R.id.inventory_recycler_view)
    RecyclerView mInventoryRecyclerView;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.tv_inventory)
    TextView tvInventory;
    @BindView(R.id.ll_inventory)
    AutoLinearLayout llInventory;
    @BindView(R.id.tv_draft)
    TextView tvDraft;
    @BindView(R.id.ll_draft)
    AutoLinearLayout llDraft;
    @BindView(R.id.btn_edit)
    TextView btnEdit;
    @BindView(R.id.btn_inventory)
    TextView btnInventory;
    @BindView(R.id.rl_inventory)
    AutoRelativeLayout rlInventory;
    @BindView(R.id.rl_draft)
    AutoRelativeLayout rlDraft;
    /**
     * Resets the filter fields and dates without reloading; the list only changes on confirm or
     * refresh.
     */
    @BindView(R.id.filter_canel)
    TextView filterCanel;
    @BindView(R.id.filter_confrim)
    TextView filterConfrim;
    @BindView(R.id.ll_search)
    AutoRelativeLayout llSearch;
    @BindView(R.id.titleView)
    TitleView titleView;
    @BindView(R.id.ll_foot)
    AutoLinearLayout llFoot;
    @BindView(R.id.filter_create_time)
    TextView filterCreateTime;
    @BindView(R.id.filter_rl_time)
    AutoLinearLayout filterRlTime;
    @BindView(R.id.filter_people)
    EditText filterPeople;
    @BindView(R.id.filter_record_code)
    EditText filterRecordCode;

    /**
     * These injected fields stay null until setupActivityComponent has injected this activity, so
     * nothing below may touch them earlier.
     */
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    RecyclerView.LayoutManager layoutManager;
    @Inject
    InventoryListAdapter inventoryAdapter;
    @Inject
    InventoryDraftAdapter draftAdapter;

    @Inject
    RxPermissions appManager;

    /**
     * Read once in initData and never changed; it picks the titles, the cache the presenter loads,
     * the record store table used for deletes and the flag passed to detail and scan screens.
     */
    private boolean inventoryMode; // true: 盘点记录；false：上架记录
    /**
     * Lower bound of the filter window; initData and the cancel button move it 30 days back to
     * midnight, and the start picker moves it to midnight of the chosen day.
     */
    private Calendar startCalendar = Calendar.getInstance();
    /**
     * Upper bound of the filter window; on the first load it is the current instant, while
     * refresh, cancel, the end picker and the "inventory" event set it to 23:59:59 (milliseconds
     * 59) of a day.
     */
    private Calendar endCalendar = Calendar.getInstance();

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        InventoryListComponentImpl.builder()
                .appComponent(appComponent)
                .inventoryListModule(new InventoryListModule(this))
                .build().inject(this);
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_inventory_list;
    }

    /**
     * Order matters: the mode must be read before initViews configures the adapters, and the start
     * date must be shifted before the first load reads it.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        inventoryMode = getIntent().getBooleanExtra("inventoryList", true);

        // Steps back 30 days, then clears the time of day; if now is the 31st at 14:20 of a 31-day
        // month, start becomes the 1st at 00:00:00.000.
        startCalendar.add(Calendar.DAY_OF_YEAR, -30);
        startCalendar.set(Calendar.HOUR_OF_DAY, 0);
        startCalendar.set(Calendar.MILLISECOND, 0);
        startCalendar.set(Calendar.MINUTE, 0);
        startCalendar.set(Calendar.SECOND, 0);

        initViews();

        // Dates go out as whole seconds in text, e.g. 1700000000123 ms becomes "1700000000"; the
        // first argument is true on every fresh load and false only from the load-more listener.
        presenter.loadList(
                true,
                inventoryMode,
                StringUtils.toText(startCalendar.getTimeInMillis() / 1000),
                StringUtils.toText(endCalendar.getTimeInMillis() / 1000),
                StringUtils.toText(filterPeople.getText()),
                StringUtils.toText(filterRecordCode.getText())
        );
    }

    /**
     * Wires both adapters and all toolbar listeners; only the list adapter gets its empty view
     * here, while the draft adapter gets a fresh one each time showDraftTab runs.
     */
    private void initViews() {
        inventoryAdapter.setSwipeEnabled(inventoryMode);
        draftAdapter.setInventory(inventoryMode);
        this.swipeRefreshLayout.setColorSchemeResources(R.color.color_1B88EE);
        this.swipeRefreshLayout.setOnRefreshListener(this);
        ArmsUtils.configRecyclerView(mInventoryRecyclerView, layoutManager);
        View emptyView = LayoutInflater.from(this).inflate(R.layout.view_empty, mInventoryRecyclerView, false);
        ((TextView) emptyView.findViewById(R.id.txvNoDataInfo)).setText("暂无数据...");
        inventoryAdapter.setEmptyView(emptyView);
        mInventoryRecyclerView.setAdapter(inventoryAdapter);

        // Toolbar back first closes an open search panel and only otherwise finishes the activity;
        // unlike the hardware back key, it does not leave edit mode.
        titleView.getToolbarBack().setOnClickListener(v -> {
            if (llSearch.getVisibility() == View.VISIBLE) {
                llSearch.setVisibility(View.GONE);
            } else {
                killMyself();
            }
        });

        // btnEdit is visible only while the draft tab is shown, so there the right icon inverts
        // the draft selection; on the list tab it opens or closes the search panel.
        titleView.getToolbarRightImg().setOnClickListener(v -> {
            if (btnEdit.getVisibility() == View.VISIBLE) {
                draftAdapter.invertSelection();
            } else {
                if (llSearch.getVisibility() == View.VISIBLE) {
                    llSearch.setVisibility(View.GONE);
                } else {
                    llSearch.setVisibility(View.VISIBLE);
                }
            }
        });
        // Fills the draft tab from the cache matching the mode, so drafts are ready before the
        // user switches to that tab.
        if (this.inventoryMode) {
            presenter.loadInventoryCache();
        } else {
            presenter.loadShelfCache();
        }

        // Fetches the next page with the filter fields as they are at that moment, so text typed
        // into the panel without confirming still affects later pages.
        inventoryAdapter.setOnLoadMoreListener(() -> presenter.loadList(
                false,
                inventoryMode,
                StringUtils.toText(startCalendar.getTimeInMillis() / 1000),
                StringUtils.toText(endCalendar.getTimeInMillis() / 1000),
                StringUtils.toText(filterPeople.getText()),
                StringUtils.toText(filterRecordCode.getText())
        ));

        // Opens the detail screen with the tapped bean, the mode and the creator's name; it calls
        // getCreateUName().getName() directly, so each bean is expected to carry a creator object.
        inventoryAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(InventoryListActivity.this, InventoryDetailActivity.class);
            InventoryList.ListBean listBean = inventoryAdapter.getData().get(position);
            InventoryList.ListBean.CreateUNameBean createUNameBean = listBean.getCreateUName();
            intent.putExtra("inventory", listBean);
            intent.putExtra("isInventory", this.inventoryMode);
            intent.putExtra("operator", createUNameBean.getName());
            launchActivity(intent);
        });

        updateTitle();
        updateDateText();
    }

    private void updateTitle() {
        if (this.inventoryMode) {
            this.titleView.setToobarTitle(getString(R.string.take_stock_record));
            this.tvInventory.setText(getString(R.string.already_on_inventory));
            this.btnInventory.setText(getString(R.string.inventory));
        } else {
            this.titleView.setToobarTitle(getString(R.string.warehouse_and_shelf_record));
            this.tvInventory.setText(getString(R.string.already_on_the_shelf));
            this.btnInventory.setText(getString(R.string.scan_warehouse_and_shelf));
        }
    }

    /**
     * Lets the presenter switch paging on or off on the list adapter.
     */
    @Override
    public void enableLoadMore(boolean enabled) {
        inventoryAdapter.setEnableLoadMore(enabled);
    }

    @OnClick({R.id.rl_inventory, R.id.rl_draft, R.id.btn_inventory, R.id.filter_rl_time, R.id.btn_edit, R.id.filter_canel, R.id.filter_confrim})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_inventory:
                showInventoryTab();
                break;
            case R.id.rl_draft:
                showDraftTab();
                break;
            case R.id.btn_edit:
                toggleEditMode();
                break;
            case R.id.filter_rl_time:
                showDatePicker(true);
                break;
            case R.id.btn_inventory:
                // In edit mode the bottom button deletes instead of starting a scan.
                if (draftAdapter.isEditMode()) { // 删除
                    List<OperationRecord> list = new ArrayList<>();
                    // fromIterable with a bare subscribe runs synchronously here, so the kept list
                    // is complete before the size check below; each selected draft is passed to
                    // updateRecordAsync on the "inventory" or "shelf" table by id, and each
                    // unselected one is kept.
                    Observable.fromIterable(draftAdapter.getDraftList()).doOnNext(operationRecord -> {
                        if (operationRecord.isSelected()) {
                            if (inventoryMode) {
                                OperationRecordStore.getInstance(InventoryListActivity.this.getActivity()).updateRecordAsync("inventory", "id", operationRecord.getId());
                            } else {
                                OperationRecordStore.getInstance(InventoryListActivity.this.getActivity()).updateRecordAsync("shelf", "id", operationRecord.getId());
                            }
                        } else {
                            list.add(operationRecord);
                        }
                    }).subscribe();
                    // Equal sizes mean nothing was selected: with 5 drafts and 0 selected both
                    // sizes are 5 and a prompt appears; with 2 selected, 3 are kept, edit mode
                    // ends and the adapter shows those 3.
                    if (list.size() == draftAdapter.getDraftList().size()) {
                        showMessage("请选择删除的项");
                    } else {
                        toggleEditMode();
                        draftAdapter.setNewData(list);
                    }
                } else {
                    // Inventory mode starts the scan screen through its launch helper; shelf mode
                    // starts it with an intent carrying isInventory as false.
                    if (this.inventoryMode) {
                        InventoryScanAddActivity.launch(this, 8);
                    } else {
                        Intent intent = new Intent(InventoryListActivity.this, InventoryScanAddActivity.class);
                        intent.putExtra("isInventory", this.inventoryMode);
                        launchActivity(intent);
                    }
                }
                break;
            case R.id.filter_canel:
                filterPeople.setText(null);
                filterRecordCode.setText(null);
                startCalendar = Calendar.getInstance();
                startCalendar.add(Calendar.DAY_OF_YEAR, -30);
                startCalendar.set(Calendar.HOUR_OF_DAY, 0);
                startCalendar.set(Calendar.MILLISECOND, 0);
                startCalendar.set(Calendar.MINUTE, 0);
                startCalendar.set(Calendar.SECOND, 0);

                // The end is moved to the last second of today, matching what refresh uses.
                endCalendar = Calendar.getInstance();
                endCalendar.set(Calendar.HOUR_OF_DAY, 23);
                endCalendar.set(Calendar.MILLISECOND, 59);
                endCalendar.set(Calendar.MINUTE, 59);
                endCalendar.set(Calendar.SECOND, 59);
                updateDateText();
                break;
            // Hides the panel and reloads from the first page with the edited filters.
            case R.id.filter_confrim:
                String operator = StringUtils.toText(filterPeople.getText());
                llSearch.setVisibility(View.GONE);
                presenter.loadList(
                        true,
                        this.inventoryMode,
                        StringUtils.toText(startCalendar.getTimeInMillis() / 1000),
                        StringUtils.toText(endCalendar.getTimeInMillis() / 1000),
                        operator,
                        StringUtils.toText(filterRecordCode.getText())
                );
                break;
            default:
                break;
        }
    }

    /**
     * Both bounds are shown as yyyy-MM-dd joined by " - "; the time part set elsewhere is not
     * displayed.
     */
    private void updateDateText() {
        String startString = InventoryUtils.formatTimestampSeconds(startCalendar.getTimeInMillis() / 1000, "yyyy-MM-dd");
        String endString = InventoryUtils.formatTimestampSeconds(endCalendar.getTimeInMillis() / 1000, "yyyy-MM-dd");
        filterCreateTime.setText(startString + " - " + endString);
    }

    /**
     * Chooses the allowed picker range from the current start. For the start picker it spans one
     * month before the current start up to tomorrow; for the end picker it spans the current start
     * to one month after it, so a chosen end never precedes the start or exceeds it by more than a
     * month.
     */
    private void showDatePicker(boolean isStart) {
        Calendar startTimeRange = Calendar.getInstance();
        startTimeRange.add(Calendar.MONTH, -1);
        Calendar endTimeRagne = Calendar.getInstance();
        endTimeRagne.add(Calendar.DAY_OF_YEAR, 1);
        if (startCalendar == null) {
            startCalendar = Calendar.getInstance();
        }
        if (endCalendar == null) {
            endCalendar = Calendar.getInstance();
        }
        if (isStart) {
            startTimeRange = (Calendar) startCalendar.clone();
            startTimeRange.add(Calendar.MONTH, -1);
            // If the current start is later than tomorrow, the lower bound is moved back to the
            // start itself and the upper bound becomes that same Calendar object, so the only
            // selectable day is the current start.
            if (endTimeRagne.before(startTimeRange)) {
                startTimeRange.add(Calendar.MONTH, 1);
                endTimeRagne = startTimeRange;
            }
        } else {
            startTimeRange = (Calendar) startCalendar.clone();
            endTimeRagne = (Calendar) startTimeRange.clone();
            endTimeRagne.add(Calendar.MONTH, 1);
        }

        final String title = isStart ? "请选择开始时间" : "请选择结束时间";
        // The field's own Calendar is passed as the initial selection, so the picker opens on the
        // current bound.
        final Calendar selectedCalendar = isStart ? startCalendar : endCalendar;
        DatePickerHelper.show(this, title, startTimeRange, endTimeRagne, selectedCalendar, selectedDate -> {
            if (isStart) {
                // A chosen start is cut to midnight; if the end now lies before it, the end moves
                // to that same day's 23:59:59, e.g. end on the 10th and start picked on the 20th
                // gives an end on the 20th.
                startCalendar.setTimeInMillis(selectedDate.getTime());
                startCalendar.set(Calendar.HOUR_OF_DAY, 0);
                startCalendar.set(Calendar.MILLISECOND, 0);
                startCalendar.set(Calendar.MINUTE, 0);
                startCalendar.set(Calendar.SECOND, 0);
                if (endCalendar.before(startCalendar)) {
                    endCalendar.setTimeInMillis(selectedDate.getTime());
                    endCalendar.set(Calendar.HOUR_OF_DAY, 23);
                    endCalendar.set(Calendar.MILLISECOND, 59);
                    endCalendar.set(Calendar.MINUTE, 59);
                    endCalendar.set(Calendar.SECOND, 59);
                }
                updateDateText();
                // 显示结束时间选择器
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showDatePicker(false);
                    }
                }, 500);

            } else {
                // A chosen end needs no check against the start because the picker range already
                // began at the start.
                endCalendar.setTimeInMillis(selectedDate.getTime());
                endCalendar.set(Calendar.HOUR_OF_DAY, 23);
                endCalendar.set(Calendar.MILLISECOND, 59);
                endCalendar.set(Calendar.MINUTE, 59);
                endCalendar.set(Calendar.SECOND, 59);
                updateDateText();
            }
        });
    }

    /**
     * Pull-to-refresh moves the end to the end of today, discarding a picked end date, keeps the
     * start and the text filters, and reloads from page one.
     */
    @Override
    public void onRefresh() {
        endCalendar = Calendar.getInstance();
        endCalendar.set(Calendar.HOUR_OF_DAY, 23);
        endCalendar.set(Calendar.MILLISECOND, 59);
        endCalendar.set(Calendar.MINUTE, 59);
        endCalendar.set(Calendar.SECOND, 59);
        presenter.loadList(
                true,
                this.inventoryMode,
                StringUtils.toText(startCalendar.getTimeInMillis() / 1000),
                StringUtils.toText(endCalendar.getTimeInMillis() / 1000),
                StringUtils.toText(filterPeople.getText()),
                StringUtils.toText(filterRecordCode.getText())
        );
    }

    /**
     * Loading state is shown only through the swipe-refresh spinner.
     */
    @Override
    public void showLoading() {
        this.swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        this.swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Flips the adapter first, then styles the screen for the new state: entering edit mode turns
     * the button into a red delete, hides the right icon, disables the draft tab and hides the
     * list tab; leaving restores the label for the current mode.
     */
    private void toggleEditMode() {
        draftAdapter.toggleEditMode();
        if (draftAdapter.isEditMode()) {
            btnInventory.setBackground(getResources().getDrawable(R.drawable.bg_border_red));
            btnInventory.setTextColor(getResources().getColor(R.color.color_F14851));
            btnInventory.setText(getString(R.string.delete));
            titleView.setToobarRightText(getString(R.string.all_selection));
            titleView.getToolbarRightImg().setVisibility(View.GONE);
            rlDraft.setEnabled(false);
            rlInventory.setVisibility(View.GONE);
        } else {
            btnInventory.setBackground(getResources().getDrawable(R.drawable.bg_edit_yellow_empty));
            btnInventory.setTextColor(getResources().getColor(R.color.color_FFB118));
            btnInventory.setText(getString(this.inventoryMode ? R.string.inventory : R.string.scan_warehouse_and_shelf));
            titleView.setToobarRightText("");
            titleView.getToolbarRightImg().setVisibility(View.VISIBLE);
            rlDraft.setEnabled(true);
            rlInventory.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Back key priority: close the search panel, then leave edit mode, and only then apply the
     * default behaviour.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && llSearch.getVisibility() == View.VISIBLE) {
            llSearch.setVisibility(View.GONE);
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK && draftAdapter.isEditMode()) {
            toggleEditMode();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Only events posted with the "inventory" tag arrive here; the message text picks the action
     * and any unknown text is ignored.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "inventory")
    public void onEventMainThread(String msg) {
        switch(msg) {
            default:
                break;
            case "inventory":
            {
                // Switches to the list tab, extends the end to today's last second and reloads
                // page one, then reloads the draft cache as well.
                showInventoryTab();
                endCalendar = Calendar.getInstance();
                endCalendar.set(Calendar.HOUR_OF_DAY, 23);
                endCalendar.set(Calendar.MILLISECOND, 59);
                endCalendar.set(Calendar.MINUTE, 59);
                endCalendar.set(Calendar.SECOND, 59);
                presenter.loadList(
                        true,
                        this.inventoryMode,
                        StringUtils.toText(startCalendar.getTimeInMillis() / 1000),
                        StringUtils.toText(endCalendar.getTimeInMillis() / 1000),
                        StringUtils.toText(filterPeople.getText()),
                        StringUtils.toText(filterRecordCode.getText())
                );
                if (this.inventoryMode) {
                    presenter.loadInventoryCache();
                } else {
                    presenter.loadShelfCache();
                }
                break;
            }
            case "draft":
            {
                // Shows the draft tab and reloads its cache for the current mode.
                showDraftTab();
                if (this.inventoryMode) {
                    presenter.loadInventoryCache();
                } else {
                    presenter.loadShelfCache();
                }
                break;
            }
            case "edit":
            {
                List<OperationRecord> list = new ArrayList<>();
                // Counts selected drafts synchronously; zero selected shows the select-all label,
                // any other count shows the reverse-selection label.
                Observable.fromIterable(draftAdapter.getDraftList()).doOnNext(operationRecord -> {
                    if (operationRecord.isSelected()) {
                        list.add(operationRecord);
                    }
                }).subscribe();
                if (list.size() == 0) {
                    titleView.setToobarRightText(getString(R.string.all_selection));
                } else {
                    titleView.setToobarRightText(getString(R.string.reverse_selection));
                }
                break;
            }
        }
    }

    /**
     * Pairs with the register call in initData so the bus no longer delivers to this finished
     * activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Attaches the draft adapter with a newly inflated empty view, disables pull-to-refresh and
     * shows btnEdit, which is also the flag the right-icon listener checks.
     */
    private void showDraftTab() {
        tvDraft.setTextColor(getResources().getColor(R.color.color_FFB118));
        llDraft.setBackgroundColor(getResources().getColor(R.color.color_FFB118));
        tvInventory.setTextColor(getResources().getColor(R.color.color_999999));
        llInventory.setBackgroundColor(getResources().getColor(R.color.white));
        titleView.getToolbarRightImg().setVisibility(View.GONE);
        View emptyView = LayoutInflater.from(this).inflate(R.layout.view_empty, mInventoryRecyclerView, false);
        ((TextView) emptyView.findViewById(R.id.txvNoDataInfo)).setText("暂无数据...");
        draftAdapter.setEmptyView(emptyView);
        mInventoryRecyclerView.setAdapter(draftAdapter);
        swipeRefreshLayout.setEnabled(false);
        btnEdit.setVisibility(View.VISIBLE);
    }

    /**
     * Reattaches the list adapter with whatever data it already holds, without reloading, and
     * restores refresh, the right icon and the hidden edit button.
     */
    private void showInventoryTab() {
        tvInventory.setTextColor(getResources().getColor(R.color.color_FFB118));
        llInventory.setBackgroundColor(getResources().getColor(R.color.color_FFB118));
        tvDraft.setTextColor(getResources().getColor(R.color.color_999999));
        llDraft.setBackgroundColor(getResources().getColor(R.color.white));
        mInventoryRecyclerView.setAdapter(inventoryAdapter);
        titleView.setToobarRightText("");
        titleView.getToolbarRightImg().setVisibility(View.VISIBLE);
        swipeRefreshLayout.setEnabled(true);
        btnEdit.setVisibility(View.GONE);
    }

    /**
     * Used as the Context for the record store during deletes, and by getContext.
     */
    @Override
    public Activity getActivity() {
        return InventoryListActivity.this;
    }

    @Override
    public Context getContext() {
        return getActivity();
    }
}
