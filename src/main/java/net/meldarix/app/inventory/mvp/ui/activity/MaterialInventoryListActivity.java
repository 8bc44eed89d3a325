/*
 * Shows a swipe-refreshable list of inventory-count records for either materials or goods, with a
 * second tab for templates and a slide-in filter panel for operator, template name and a date
 * range. The intent's "type" extra sets inventoryType, which every presenter call carries.
 * listMode (0 logs, 1 templates) decides whether a refresh asks loadInventoryLogs or
 * loadTemplates, and where a tapped row leads. The date range lives in startCalendar and
 * endCalendar and is sent as epoch seconds; confirmed filter values are copied into the saved
 * fields so that reopening the panel restores them. The presenter reports back through
 * showLoading, hideLoading, onRefreshFinished and onLoadMoreFinished, and EventBus events tagged
 * MATERIAL_INVENTORY can switch tabs or start a warehouse pick.
 */
package net.meldarix.app.inventory.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.Calendar;
import java.util.List;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.component.DaggerMaterialInventoryListComponent;
import net.meldarix.app.inventory.di.MaterialInventoryListModule;
import net.meldarix.app.inventory.entity.ItemsBean;
import net.meldarix.app.inventory.entity.WareHouseEntity;
import net.meldarix.app.inventory.mvp.contract.MaterialInventoryListContract;
import net.meldarix.app.inventory.mvp.presenter.MaterialInventoryListPresenter;
import net.meldarix.app.inventory.mvp.ui.adapter.ItemsAdapter;
import net.meldarix.app.inventory.mvp.ui.utils.DatePickerHelper;
import net.meldarix.app.inventory.mvp.ui.utils.InventoryUtils;
import net.meldarix.app.inventory.mvp.ui.utils.StringUtils;
import net.meldarix.app.inventory.mvp.ui.widget.TitleView;
import net.shandian.arms.di.component.AppComponent;
import net.shandian.arms.base.BaseActivity;
import net.shandian.arms.utils.ArmsUtils;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class MaterialInventoryListActivity extends BaseActivity<MaterialInventoryListPresenter>
        implements SwipeRefreshLayout.OnRefreshListener,MaterialInventoryListContract.View {

    /**
     * Sent to the presenter as the inventory kind, "0" for material and "1" for goods; it also
     * picks where rows and the create button lead.
     */
    private String inventoryType = "1";

    /**
     * 0 shows paged inventory logs, 1 shows templates; this class never assigns any other value.
     */
    private int listMode = 0;
    /**
     * Filled only on filter confirm and emptied on every tab switch. Template loads send these
     * keywords, while log loads read the people field's current text instead.
     */
    private String filterPeopleKeyword="";
    private String filterTemplateKeyword="";

    /**
     * Snapshot of the range at the last confirm. It stays null until the first confirm, and until
     * then reopening the panel keeps whatever range is being edited.
     */
    private Calendar savedStartCalendar;
     private Calendar savedEndCalendar;


    /**
     * Working range edited by the panel and the date picker; initData narrows it to 30 days ago
     * 00:00:00 through today 23:59:59.
     */
    private Calendar startCalendar = Calendar.getInstance();
    private Calendar endCalendar = Calendar.getInstance();


    /**
     * Filled by the generated binding class before initData runs; unbind sets every one of these
     * fields back to null.
     */
    @BindView(R.id.titleView)
    TitleView titleView;
    @BindView(R.id.filter_create_time)
    TextView filterCreateTime;
    @BindView(R.id.filter_rl_time)
    AutoLinearLayout filterRlTime;
    @BindView(R.id.filter_people)
    EditText filterPeople;
    @BindView(R.id.filter_template_name)
    EditText filterTemplateName;
    @BindView(R.id.filter_canel)
    TextView filterCanel;
    @BindView(R.id.filter_confrim)
    TextView filterConfrim;
    @BindView(R.id.inventory_recycler_view)
    RecyclerView inventoryRecyclerView;


    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;


    @BindView(R.id.ll_foot)
    AutoLinearLayout llFoot;
    @BindView(R.id.ll_search)
    AutoRelativeLayout llSearch;


    @BindView(R.id.tv_inventory)
    TextView tvInventory;
    @BindView(R.id.ll_inventory)
    AutoLinearLayout llInventory;
    @BindView(R.id.rl_inventory)
    AutoRelativeLayout rlInventory;
    @BindView(R.id.tv_template)
    TextView tvTemplate;
    @BindView(R.id.ll_template)
    AutoLinearLayout llTemplate;
    @BindView(R.id.rl_template)
    AutoRelativeLayout rlTemplate;
    @BindView(R.id.btn_inventory)
    TextView btnInventory;

    @BindView(R.id.tv_search_title)
    TextView tvSearchTitle;

    @BindView(R.id.ll_template_name)
    LinearLayout llTemplateName;
    @BindView(R.id.view_template_name)
    View viewTemplateName;


    /**
     * onItemClicked indexes itemList by the adapter's position and onRefresh clears it in place,
     * so the adapter must show exactly these rows in this order.
     */
    ItemsAdapter adapter;
    List<ItemsBean> itemList;


    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // initData uses presenter, adapter and itemList, and all of them are filled by this inject
        // call.
        DaggerMaterialInventoryListComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .materialInventoryListModule(new MaterialInventoryListModule(this))
                .build()
                .inject(this);
    }


    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_material_inventory_list;
    }



    @Override
    public void initData(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy, so onEventMainThread receives
        // MATERIAL_INVENTORY events only while the activity exists.
        EventBus.getDefault().register(this);

        // Start of the default range is 30 days back at 00:00:00.000; for example, opening on the
        // 31st of a 31-day month gives the 1st of that month at midnight.
        startCalendar.add(Calendar.DAY_OF_YEAR, -30);
         startCalendar.set(Calendar.HOUR_OF_DAY, 0);
        startCalendar.set(Calendar.MILLISECOND, 0);
        startCalendar.set(Calendar.MINUTE, 0);
        startCalendar.set(Calendar.SECOND, 0);

        // End of the default range is today at 23:59:59, so records made later today still fall
        // inside it.
        endCalendar.set(Calendar.HOUR_OF_DAY, 23);
        endCalendar.set(Calendar.MILLISECOND, 59);
        endCalendar.set(Calendar.MINUTE, 59);
        endCalendar.set(Calendar.SECOND, 59);



        Intent intent = getIntent();
        if (intent != null) {
            // Any value other than "material" selects goods mode.
            String type = StringUtils.safeString(intent.getStringExtra("type"));
            if ("material".equals(type)) {
                inventoryType = "0";
                titleView.setToobarTitle("物料盘库列表");
            } else {
                inventoryType = "1";
                titleView.setToobarTitle("商品盘库列表");
            }

        }

        // Requests the first page of logs, with times divided by 1000 into seconds. The last
        // argument is true here and in onRefresh and false only from loadMore, so it separates a
        // first page from a next page. The people field is still empty at this point.
        presenter.loadInventoryLogs(inventoryType, StringUtils.safeString(filterPeople.getText().toString()),
                startCalendar.getTimeInMillis() / 1000, endCalendar.getTimeInMillis() / 1000,true);
        setupViews();
        updateDateText();
    }

    private void setupViews() {
        titleView.getToolbarBack().setOnClickListener(this::onToolbarBackClick);
        // The right toolbar icon toggles the filter panel.
        titleView.getToolbarRightImg().setOnClickListener(this::onToolbarRightClick);

        ArmsUtils.configRecyclerView(inventoryRecyclerView, new LinearLayoutManager(this));
        // The adapter shows this view whenever itemList has no rows, including the gap between
        // onRefresh clearing the list and the reply.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.view_empty, inventoryRecyclerView, false);
        ((TextView)emptyView.findViewById(R.id.txvNoDataInfo)).setText("暂无数据...");
        adapter.setEmptyView(emptyView);
        inventoryRecyclerView.setAdapter(adapter);


        swipeLayout.setColorSchemeResources(R.color.color_1B88EE);
        swipeLayout.setOnRefreshListener(this);

        adapter.setOnItemClickListener(this::onItemClicked);
        // Reaching the end of the list calls loadMore; onLoadMoreFinished must follow each request
        // to release the footer.
        adapter.setOnLoadMoreListener(this::loadMore,inventoryRecyclerView);



    }

    private void onToolbarBackClick(View view) {
        // Back first closes an open filter panel without applying it or resetting its fields; only
        // a second press leaves the activity.
        if(llSearch.getVisibility()==View.VISIBLE){
            llSearch.setVisibility(View.GONE);
        }else{
            killMyself();
        }
    }

    private void onToolbarRightClick(View view) {



        // The panel title and the template-name row follow the current tab: log mode hides the
        // template-name field and template mode shows it.
        if(listMode==0){
            tvSearchTitle.setText(getString(R.string.stockpile));
            llTemplateName.setVisibility(View.GONE);
            viewTemplateName.setVisibility(View.GONE);

        }

        if (listMode == 1) {
            tvSearchTitle.setText(getString(R.string.template));
            llTemplateName.setVisibility(View.VISIBLE);
            viewTemplateName.setVisibility(View.VISIBLE);
        }

        // Acts as a toggle. On opening, the working range and both fields are reset to the last
        // confirmed values, dropping unconfirmed edits; if nothing has been confirmed yet, the
        // working range stays as it is.
        if(llSearch.getVisibility()==View.VISIBLE){
            llSearch.setVisibility(View.GONE);
        }else{
            llSearch.setVisibility(View.VISIBLE);
            // Clones the snapshot so that later picker edits to the working range leave the saved
            // copy untouched until the next confirm.
            if (savedStartCalendar != null) {
                startCalendar = (Calendar)savedStartCalendar.clone();
            }
            if (savedEndCalendar != null) {
                endCalendar = (Calendar)savedEndCalendar.clone();
            }

            filterPeople.setText(filterPeopleKeyword);
            filterTemplateName.setText(filterTemplateKeyword);

            updateDateText();
        }

    }

    private void onItemClicked(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // i is the adapter position and is used directly as the itemList index.
        ItemsBean itemsBean = itemList.get(i);

        Intent intent;
        // Template rows open MaterialListActivity with "id" for materials, or
        // GoodBatchInventoryActivity with "tid" for goods. Log rows open the detail screen with
        // "logId" and the kind.
        if (listMode != 0) {
            if ("0".equals(inventoryType)) {
                intent = new Intent(this, MaterialListActivity.class);
                intent.putExtra("id",itemsBean.getLogId());
            } else {
                intent = new Intent(this, GoodBatchInventoryActivity.class);
                intent.putExtra("tid",itemsBean.getLogId());
            }
        } else {
            intent = new Intent(this, InventoryGoodsWithMaterialDetailActivity.class);
            intent.putExtra("logId",StringUtils.safeString(itemsBean.getLogId()));
            intent.putExtra("type",inventoryType);
        }

        launchActivity(intent);
    }

    /**
     * Only logs are paged. Templates arrive in one unpaged reply, so a load-more still queued from
     * the log tab does nothing on the template tab.
     */
    private void loadMore() {
        if (listMode != 0) {
            return;
        }
        presenter.loadInventoryLogs(inventoryType,StringUtils.safeString(filterPeople.getText().toString()),
                startCalendar.getTimeInMillis() / 1000,endCalendar.getTimeInMillis()/1000,false);
    }

    @OnClick({R.id.btn_inventory, R.id.filter_canel, R.id.filter_confrim, R.id.filter_rl_time, R.id.rl_inventory, R.id.rl_template})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_inventory:

                // A material count starts with a warehouse pick whose result, request 1003, comes
                // back in onActivityResult. A goods count opens GoodBatchInventoryActivity
                // directly with no extras.
                if ("0".equals(inventoryType)){
                    Intent intent = new Intent(this,WarehouseListActivity.class);
                    intent.putExtra("operateType",1);
                    intent.putExtra("otype",2);
                    intent.putExtra("showType",false);
                    startActivityForResult(intent,1003);
                } else {
                    launchActivity(new Intent(this,GoodBatchInventoryActivity.class));
                }



                break;
            case R.id.filter_canel:
                // Reset changes only the panel: both fields are cleared, and the range goes back
                // to 30 days ago through the current instant. Nothing reloads, and the saved
                // keywords stay until the next confirm.
                filterPeople.setText(null);
                filterTemplateName.setText(null);
                startCalendar = Calendar.getInstance();
                startCalendar.add(Calendar.DAY_OF_YEAR, -30);
                startCalendar.set(Calendar.HOUR_OF_DAY, 0);
                startCalendar.set(Calendar.MILLISECOND, 0);
                startCalendar.set(Calendar.MINUTE, 0);
                startCalendar.set(Calendar.SECOND, 0);

                endCalendar = Calendar.getInstance();


                updateDateText();
                break;
            case R.id.filter_confrim:

                // Confirm commits the panel: the keywords and a copy of the range become the saved
                // state, the panel closes, and the list reloads from the first page.
                filterPeopleKeyword = filterPeople.getText().toString();
                filterTemplateKeyword = filterTemplateName.getText().toString();
                savedStartCalendar = (Calendar)startCalendar.clone();
                savedEndCalendar = (Calendar)endCalendar.clone();

                llSearch.setVisibility(View.GONE);

                onRefresh();

                break;
            case R.id.filter_rl_time:

                // The picker always begins with the start date, and choosing one chains to the
                // end-date picker.
                showDatePicker(true);

                break;
            case R.id.rl_inventory:
                // A tab switch drops the saved keywords but keeps the date range, recolours both
                // tabs, and reloads the new tab from an empty list.
                listMode = 0;
                filterPeopleKeyword = "";
                filterTemplateKeyword = "";

                llInventory.setBackgroundColor(getResources().getColor(R.color.color_FFB118));
                tvInventory.setTextColor(getResources().getColor(R.color.color_FFB118));
                tvTemplate.setTextColor(getResources().getColor(R.color.color_999999));
                llTemplate.setBackgroundColor(getResources().getColor(R.color.white));

                onRefresh();
                break;
            case R.id.rl_template:
                listMode = 1;
                filterPeopleKeyword = "";
                filterTemplateKeyword = "";

                llInventory.setBackgroundColor(getResources().getColor(R.color.white));
                tvInventory.setTextColor(getResources().getColor(R.color.color_999999));
                tvTemplate.setTextColor(getResources().getColor(R.color.color_FFB118));
                llTemplate.setBackgroundColor(getResources().getColor(R.color.color_FFB118));
                onRefresh();

                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs only for the warehouse pick started with request 1003, and only when the picker
        // also returns result code 1003 and a "wid" extra; the material list then opens with that
        // warehouse.
        if(requestCode == 1003 && resultCode == 1003 && data!=null){
            WareHouseEntity wid= (WareHouseEntity) data.getSerializableExtra("wid");
            if (wid!=null){
                Intent intent = new Intent(this,MaterialListActivity.class);
                intent.putExtra("selectWarehouseEntity",wid);
                launchActivity(intent);
            }
        }
    }


    /**
     * Events trigger the same actions as the UI: 0 shows logs, 1 shows templates and 2 starts the
     * warehouse pick, while other values do nothing. Tab switches made here reload without
     * clearing itemList or the saved keywords.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "MATERIAL_INVENTORY")
    public void onEventMainThread(int type) {
        if (type == 0) {
            listMode = 0;

            llInventory.setBackgroundColor(getResources().getColor(R.color.color_FFB118));
            tvInventory.setTextColor(getResources().getColor(R.color.color_FFB118));
            tvTemplate.setTextColor(getResources().getColor(R.color.color_999999));
            llTemplate.setBackgroundColor(getResources().getColor(R.color.white));

            presenter.loadInventoryLogs(inventoryType, StringUtils.safeString(filterPeople.getText().toString()),
                    startCalendar.getTimeInMillis() / 1000, endCalendar.getTimeInMillis() / 1000,true);
        } else if (type == 1) {

            listMode = 1;
            llInventory.setBackgroundColor(getResources().getColor(R.color.white));
            tvInventory.setTextColor(getResources().getColor(R.color.color_999999));
            tvTemplate.setTextColor(getResources().getColor(R.color.color_FFB118));
            llTemplate.setBackgroundColor(getResources().getColor(R.color.color_FFB118));
            presenter.loadTemplates(inventoryType, filterPeopleKeyword, filterTemplateKeyword,
                    startCalendar.getTimeInMillis() / 1000, endCalendar.getTimeInMillis() / 1000,true);
        } else if (type == 2) {

            Intent intent = new Intent(this,WarehouseListActivity.class);
            intent.putExtra("operateType",1);
            intent.putExtra("otype",2);
            intent.putExtra("showType",false);
            startActivityForResult(intent,1003);
        }

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With the panel open, hardware back acts as Reset and then close, and it consumes the key
        // so the activity stays. The toolbar back only hides the panel.
        if(keyCode == KeyEvent.KEYCODE_BACK && llSearch.getVisibility()==View.VISIBLE){
            filterCanel.performClick();
            llSearch.setVisibility(View.GONE);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void showLoading() {
        swipeLayout.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        swipeLayout.setRefreshing(false);
    }

    @Override
    public void onRefreshFinished() {
        swipeLayout.setRefreshing(false);
    }

    @Override
    public void onLoadMoreFinished() {
        // Ends the adapter's load-more state so the next scroll to the end can fire loadMore
        // again.
        adapter.loadMoreComplete();
    }


    @Override
    public void onRefresh() {

        // Clearing before the request empties the screen at once while the new first page loads.
        itemList.clear();
        adapter.notifyDataSetChanged();

        // Template loads take the saved keywords. Log loads read the people field directly, so
        // text that was typed but not confirmed also applies.
        if(listMode==0){
            presenter.loadInventoryLogs(inventoryType, StringUtils.safeString(filterPeople.getText().toString()),
                    startCalendar.getTimeInMillis() / 1000, endCalendar.getTimeInMillis() / 1000,true);
        }else {
            presenter.loadTemplates(inventoryType,filterPeopleKeyword,filterTemplateKeyword,
                    startCalendar.getTimeInMillis() / 1000, endCalendar.getTimeInMillis() / 1000,true);
        }
    }


    private void updateDateText() {
        // Both ends are shown as yyyy-MM-dd, without the time of day.
        String startDate = InventoryUtils.formatTimestampSeconds(startCalendar.getTimeInMillis() / 1000, "yyyy-MM-dd");
        String endDate = InventoryUtils.formatTimestampSeconds(endCalendar.getTimeInMillis() / 1000, "yyyy-MM-dd");
        filterCreateTime.setText(startDate + " - " + endDate);
    }

    private void showDatePicker(boolean start) {

        Calendar oneMonthAgoCalendar = Calendar.getInstance();
        oneMonthAgoCalendar.add(Calendar.MONTH, -1);

        Calendar tomorrowCalendar = Calendar.getInstance();
        tomorrowCalendar.add(Calendar.DAY_OF_YEAR, 1);

        if (startCalendar == null) {
            startCalendar = Calendar.getInstance();
        }

        if (endCalendar == null) {
            endCalendar = Calendar.getInstance();
        }

        Calendar minCalendar;
        Calendar maxCalendar;
        // For the start picker, the lower bound is one month before the current start and the
        // upper bound is tomorrow. If the start already lies after tomorrow, both bounds collapse
        // to the current start. Example: a start on the 10th gives bounds from the 10th of the
        // previous month to tomorrow.
        if (start) {
            minCalendar = (Calendar)startCalendar.clone();
            minCalendar.add(Calendar.MONTH, -1);
            maxCalendar = tomorrowCalendar;
            if (maxCalendar.before(minCalendar)) {
                minCalendar.add(Calendar.MONTH, 1);
                maxCalendar = minCalendar;
            }


        } else {
            // The end picker allows from the current start up to one calendar month after it.
            minCalendar = (Calendar)startCalendar.clone();
            maxCalendar = (Calendar)minCalendar.clone();
            maxCalendar.add(Calendar.MONTH, 1);

        }

        String title = start ? "请选择开始时间" : "请选择结束时间";
        Calendar initCalendar = start ? startCalendar : endCalendar;
        DatePickerHelper.show(this, title, minCalendar, maxCalendar, initCalendar, date -> {
            if (start) {
                // The picked day is normalised to 00:00:00.000. If the current end now lies before
                // it, the end moves to 23:59:59 of that same day.
                startCalendar.setTimeInMillis(date.getTime());
                startCalendar.set(Calendar.HOUR_OF_DAY, 0);
                startCalendar.set(Calendar.MILLISECOND, 0);
                startCalendar.set(Calendar.MINUTE, 0);
                startCalendar.set(Calendar.SECOND, 0);

                if (endCalendar.before(startCalendar)) {
                     endCalendar.setTimeInMillis(date.getTime());
                    endCalendar.set(Calendar.HOUR_OF_DAY, 23);
                    endCalendar.set(Calendar.MILLISECOND, 59);
                    endCalendar.set(Calendar.MINUTE, 59);
                    endCalendar.set(Calendar.SECOND, 59);

                }

                updateDateText();

                // 选完开始时间选择结束时间
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showDatePicker(false);
                    }
                }, 500);
            } else {
                // The end day is stretched to 23:59:59, so records from any time that day fall
                // inside the range.
                endCalendar.setTimeInMillis(date.getTime());
                endCalendar.set(Calendar.HOUR_OF_DAY, 23);
                endCalendar.set(Calendar.MILLISECOND, 59);
                endCalendar.set(Calendar.MINUTE, 59);
                endCalendar.set(Calendar.SECOND, 59);

                updateDateText();
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData.
        EventBus.getDefault().unregister(this);
    }
}
