/*
 * Shows a paged, pull-to-refresh list of records fetched from the Billmaterial/getBomList
 * endpoint, with a filter panel that can be shown or hidden. onCreate sets the default date range,
 * builds the views and makes the first request. loadBomList sends the filter fields, the date
 * range in seconds and the current page, and its callback appends the results to bomList, which
 * the adapter displays. The filter panel edits startCalendar, endCalendar and the three type
 * icons. Confirming turns the icons into publicFilter and calls onRefresh, which resets to page 1
 * before reloading; scrolling to the end requests the next page through the same method.
 */
package net.meldarix.app.inventory.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.adapter.BomListAdapter;
import net.meldarix.app.inventory.base.BaseActivity;
import net.meldarix.app.inventory.entity.BomSingle;
import net.meldarix.app.inventory.mvp.ui.utils.DatePickerHelper;
import net.meldarix.app.inventory.mvp.ui.utils.GsonUtils;
import net.meldarix.app.inventory.mvp.ui.utils.InventoryUtils;
import net.meldarix.app.inventory.mvp.ui.utils.NumberUtils;
import net.meldarix.app.inventory.mvp.ui.utils.StringUtils;
import net.meldarix.app.inventory.mvp.ui.utils.http.AppConfig;
import net.meldarix.app.inventory.mvp.ui.utils.http.HttpCallback;
import net.meldarix.app.inventory.mvp.ui.widget.TitleView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 单品配方表
 */
public class BomSingleListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    private TitleView titleView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private BomListAdapter adapter;
    /**
     * The same LinkedList instance is handed to the adapter in initViews and again through
     * setNewData, so clearing or appending here changes what the list shows.
     */
    private LinkedList<BomSingle.ListBean> bomList = new LinkedList<>();
    /**
     * Next page to request, starting at 1. It is incremented on every successful response, even
     * when that response carries no rows, and reset only by onRefresh.
     */
    private int page = 1;

    /**
     * Lower bound of the creation-time filter. onCreate and the cancel button move it to midnight
     * 30 days back; the date picker moves it to midnight of the chosen day.
     */
    private Calendar startCalendar = Calendar.getInstance();
    /**
     * Upper bound of the creation-time filter: the moment of creation at first, then 23:59:59 of
     * whichever day the end picker returns.
     */
    private Calendar endCalendar = Calendar.getInstance();

    /**
     * Value sent as isPublic: "0" for all, "1" for public, "-1" for private, chosen in onClick
     * when the filter is confirmed.
     */
    private String publicFilter = "0";

    private AutoRelativeLayout searchLayout;
    private AutoLinearLayout timeFilterLayout;
    private TextView createTimeText;
    private EditText peopleEdit;
    private EditText gNameEdit;
    private EditText bomCodeEdit;

    private LinearLayout allTypeLayout;
    private ImageView allSelectImg;
    private LinearLayout publicTypeLayout;
    private ImageView publicSelectImg;
    private LinearLayout privateTypeLayout;
    private ImageView privateSelectImg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bom_single);
        // Example: opened at 15:42 on the 31st of a 31-day month, this yields the 1st of that
        // month at 00:00:00.000.
        startCalendar.add(Calendar.DAY_OF_YEAR,-30);
        startCalendar.set(Calendar.HOUR_OF_DAY,0);
        startCalendar.set(Calendar.MILLISECOND,0);
        startCalendar.set(Calendar.MINUTE,0);
        startCalendar.set(Calendar.SECOND,0);
        // initViews must run before loadBomList, because the request reads the three EditText
        // fields, and before updateTimeText, which writes to createTimeText.
        initViews();
        loadBomList();
        updateTimeText();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reuses the current page and filters. After any successful load, page already points past
        // the last page that was fetched.
        loadBomList();
    }

    private void initViews() {
        titleView = (TitleView) findViewById(R.id.titleView);
        adapter = new BomListAdapter(bomList);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setColorSchemeResources(R.color.color_1B88EE);
        swipeRefreshLayout.setOnRefreshListener(this);

        recyclerView = (RecyclerView) findViewById(R.id.rv_bom_single);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        adapter.setEmptyView(R.layout.view_bom_list_empty, recyclerView);
        recyclerView.setAdapter(adapter);

        titleView.getToolbarBack().setOnClickListener(this::onBackClick);
        titleView.getToolbarRightImg().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // searchLayout is looked up at the end of initViews, but this listener only reads
                // it on a click, by which time the field is set.
                if(searchLayout.getVisibility() == View.VISIBLE){
                    searchLayout.setVisibility(View.GONE);
                }else{
                    searchLayout.setVisibility(View.VISIBLE);
                }
            }
        });

        // The adapter calls this when the last row scrolls into view; loadBomList then fetches
        // whatever page the page field holds.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadBomList();
            }
        }, recyclerView);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Indexes bomList directly, which works because the adapter shows that same list
                // in the same order.
                BomSingle.ListBean item = bomList.get(position);
                Intent intent = new Intent(BomSingleListActivity.this, BomSingleDetailActivity.class);
                intent.putExtra("bid", StringUtils.toText(item.getId()));
                intent.putExtra("bomName", StringUtils.toText(item.getItemName()));
                BomSingleListActivity.this.startActivity(intent);
            }
        });

        timeFilterLayout = (AutoLinearLayout) findViewById(R.id.filter_rl_time);
        createTimeText = (TextView) findViewById(R.id.filter_create_time);
        peopleEdit = (EditText) findViewById(R.id.filter_people);
        gNameEdit = (EditText) findViewById(R.id.filter_gname);
        bomCodeEdit = (EditText) findViewById(R.id.filter_bom_code);
        allTypeLayout = (LinearLayout) findViewById(R.id.ll_all_type);
        allSelectImg = (ImageView) findViewById(R.id.img_all_select);
        publicTypeLayout = (LinearLayout) findViewById(R.id.ll_public_type);
        publicSelectImg = (ImageView) findViewById(R.id.img_public_select);
        privateTypeLayout = (LinearLayout) findViewById(R.id.ll_private_type);
        privateSelectImg = (ImageView) findViewById(R.id.img_private_select);

        timeFilterLayout.setOnClickListener(this);
        allTypeLayout.setOnClickListener(this);
        publicTypeLayout.setOnClickListener(this);
        privateTypeLayout.setOnClickListener(this);

        // All three type icons start visible, which onClick reads as the "all" selection when the
        // filter is confirmed.
        allSelectImg.setVisibility(View.VISIBLE);
        allSelectImg.setTag(1);
        publicSelectImg.setVisibility(View.VISIBLE);
        publicSelectImg.setTag(1);
        privateSelectImg.setVisibility(View.VISIBLE);
        privateSelectImg.setTag(1);

        findViewById(R.id.filter_canel).setOnClickListener(this);
        findViewById(R.id.filter_confrim).setOnClickListener(this);
        searchLayout = (AutoRelativeLayout) findViewById(R.id.ll_search);
    }

    /**
     * The toolbar back arrow closes the filter panel if it is open and otherwise goes through
     * onBackPressed.
     */
    private void onBackClick(View view) {
        if(searchLayout.getVisibility() == View.VISIBLE){
            searchLayout.setVisibility(View.GONE);
        }else{
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        // The system back key likewise closes an open filter panel first, and only leaves the
        // screen when the panel is already hidden.
        if(searchLayout.getVisibility() == View.VISIBLE){
            searchLayout.setVisibility(View.GONE);
        }else{
            super.onBackPressed();
        }
    }

    private void loadBomList() {
        Map<String, String> extras = new HashMap<>();
        // Calendar gives milliseconds and the request sends seconds, so 1700000000123 ms becomes
        // "1700000000".
        extras.put("startTime", StringUtils.toText(startCalendar.getTimeInMillis() / 1000));
        extras.put("endTime", StringUtils.toText(endCalendar.getTimeInMillis() / 1000));
        extras.put("isPublic",publicFilter);
        extras.put("createName",StringUtils.toText(peopleEdit.getText()));
        extras.put("bomNum",StringUtils.toText(bomCodeEdit.getText()));
        extras.put("gName",StringUtils.toText(gNameEdit.getText()));
        extras.put("page", page + "");
        // The page number is captured before the asynchronous call, because the callback
        // increments the field before it checks whether this was the first page or the last.
        final int requestPage = page;
        extras.put("num", "10");
        // The shared base URL is set again before every request, so it is in place whatever
        // another screen set it to before.
        AppConfig.getInstance().setBaseUrl("https://backend.example/Api/");

        InventoryUtils.sendRequestWithExtras(new HttpCallback() {
            @Override
            public void onError(String errorMsg) {
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onSuccess(JSONObject result) {
                // The increment happens before parsing, so a response with no data key or with
                // unparsable data still advances page.
                page++;
                swipeRefreshLayout.setRefreshing(false);
                if (result.has("data")) {
                    try {
                        BomSingle data = GsonUtils.fromJson(result.getString("data"), BomSingle.class);
                        if (data.getList() != null && !data.getList().isEmpty()) {
                             // A first-page response replaces the list. Rows from an earlier
                             // search are dropped here, not when the filter is confirmed.
                             if (requestPage == 1) {
                                bomList.clear();
                            }
                            // A totalPage that cannot be parsed counts as 0, which is <= any
                            // requested page, so load-more is switched off. Example: totalPage "3"
                            // with requestPage 2 keeps it on, and requestPage 3 turns it off.
                            boolean lastPage = NumberUtils.toIntOrDefault(data.getTotalPage(), 0) <= requestPage;
                            if (lastPage) {
                                adapter.setEnableLoadMore(false);
                            }
                            int dataSize = NumberUtils.toIntOrDefault(data.getTotalCount(), 0);
                            // Rows are appended only while fewer are held than totalCount reports.
                            // Example: with a totalCount of 25 and 10 rows per page, pages 1 to 3
                            // take the list to 10, 20 and 25 rows. Once 25 rows are held, a later
                            // response is not appended and neither loadMoreEnd nor
                            // loadMoreComplete is called.
                            if (bomList.size() < dataSize) {
                                bomList.addAll(data.getList());
                                adapter.setNewData(bomList);
                                if (lastPage) {
                                    adapter.loadMoreEnd();
                                } else {
                                    adapter.loadMoreComplete();
                                }
                            }
                        } else {
                            // An empty or missing list ends load-more, whichever page was
                            // requested.
                            adapter.loadMoreEnd();
                        }
                    } catch (JSONException e) {
                        // A data key whose value cannot be read is only logged; the refresh
                        // spinner has already been stopped above.
                        e.printStackTrace();
                    }
                }
            }
        }, this, "Billmaterial/getBomList", extras);
    }

    @Override
    public void onRefresh() {
        // Clearing the list and notifying the adapter before the request empties the screen
        // straight away, so the empty view shows until results arrive.
        page = 1;
        bomList.clear();
        adapter.notifyDataSetChanged();
        // A new search may have more pages again after an earlier one reached its last page.
        adapter.setEnableLoadMore(true);
        loadBomList();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.filter_rl_time:
                showDatePicker(true);
                break;
            case R.id.ll_all_type:
                // Tapping "all" shows all three icons or hides all three, so the rows never show a
                // mix after this tap.
                if(allSelectImg.getVisibility()==View.VISIBLE){
                    allSelectImg.setVisibility(View.INVISIBLE);
                    publicSelectImg.setVisibility(View.INVISIBLE);
                    privateSelectImg.setVisibility(View.INVISIBLE);
                }else{
                    allSelectImg.setVisibility(View.VISIBLE);
                    publicSelectImg.setVisibility(View.VISIBLE);
                    privateSelectImg.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.ll_public_type:
                // Selecting public shows only its icon. Deselecting it hides every icon, and
                // confirming with nothing visible leaves publicFilter at its previous value.
                if(publicSelectImg.getVisibility()==View.VISIBLE){
                    publicSelectImg.setVisibility(View.INVISIBLE);
                    allSelectImg.setVisibility(View.INVISIBLE);
                    privateSelectImg.setVisibility(View.INVISIBLE);
                }else{
                    publicSelectImg.setVisibility(View.VISIBLE);
                    allSelectImg.setVisibility(View.INVISIBLE);
                    privateSelectImg.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.ll_private_type:
                if(privateSelectImg.getVisibility()==View.VISIBLE){
                    privateSelectImg.setVisibility(View.INVISIBLE);
                    publicSelectImg.setVisibility(View.INVISIBLE);
                    allSelectImg.setVisibility(View.INVISIBLE);
                }else{
                    privateSelectImg.setVisibility(View.VISIBLE);
                    publicSelectImg.setVisibility(View.INVISIBLE);
                    allSelectImg.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.filter_canel:
                // Cancel only resets the fields and the date range back to their start values. It
                // neither closes the panel nor reloads; the next confirm or refresh uses the reset
                // values.
                peopleEdit.setText(null);
                gNameEdit.setText(null);
                bomCodeEdit.setText(null);
                publicFilter = "0";

                // New Calendar instances replace the old ones, so a date picker left open from
                // earlier edits a calendar no longer in use.
                startCalendar = Calendar.getInstance();
                startCalendar.add(Calendar.DAY_OF_YEAR, -30);
                startCalendar.set(Calendar.HOUR_OF_DAY, 0);
                startCalendar.set(Calendar.MILLISECOND, 0);
                startCalendar.set(Calendar.MINUTE, 0);
                startCalendar.set(Calendar.SECOND, 0);
                updateTimeText();

                endCalendar = Calendar.getInstance();

                allSelectImg.setVisibility(View.VISIBLE);
                allSelectImg.setTag(0);
                publicSelectImg.setVisibility(View.VISIBLE);
                publicSelectImg.setTag(0);
                privateSelectImg.setVisibility(View.VISIBLE);
                privateSelectImg.setTag(0);
                break;
            case R.id.filter_confrim:
                // The checks run in a fixed order, all, then private, then public, so when several
                // icons are visible the first match decides the value.
                if(allSelectImg.getVisibility() == View.VISIBLE){
                    publicFilter = "0";
                }else if(privateSelectImg.getVisibility() == View.VISIBLE){
                    publicFilter = "-1";
                }else if(publicSelectImg.getVisibility() == View.VISIBLE){
                    publicFilter = "1";
                }

                searchLayout.setVisibility(View.GONE);
                // Going through onRefresh resets page to 1 and turns load-more back on, so the new
                // filters start from the first page.
                onRefresh();
                break;
            default:
                break;
        }
    }

    /**
     * The start picker allows dates from one month before the current start up to tomorrow. The
     * end picker allows dates from the start date to one month after it. Example: with the start
     * on the 10th of one month, the end picker covers the 10th of that month to the 10th of the
     * next.
     */
    private void showDatePicker(final boolean isStart) {
        Calendar minDate = Calendar.getInstance();
        minDate.add(Calendar.MONTH, -1);

        Calendar maxDate = Calendar.getInstance();
        maxDate.add(Calendar.DAY_OF_YEAR, 1);

        if (startCalendar == null) {
            startCalendar = Calendar.getInstance();
        }
        if (endCalendar == null) {
            endCalendar = Calendar.getInstance();
        }

        Calendar minDateCalendar;
        Calendar maxDateCalendar;
        if (isStart) {
            minDateCalendar = (Calendar) startCalendar.clone();
            minDateCalendar.add(Calendar.MONTH, -1);

            // This happens only when the start date lies more than a month past tomorrow.
            if (maxDate.before(minDateCalendar)) {
                // min and max become the same calendar, moved back to the start date
                minDateCalendar.add(Calendar.MONTH, 1);
                maxDateCalendar = minDateCalendar;
            } else {
                maxDateCalendar = maxDate;
            }
        } else {
            minDateCalendar = (Calendar) startCalendar.clone();
            maxDateCalendar = (Calendar) minDateCalendar.clone();
            maxDateCalendar.add(Calendar.MONTH, 1);
        }


        String title = isStart ? "请选择开始时间" : "请选择结束时间";

        // The picker opens on the calendar being edited, but the chosen date is copied into it by
        // onDateSelected rather than by the picker.
        Calendar selectCalendar = isStart ? startCalendar : endCalendar;

        DatePickerHelper.show(this, title, minDateCalendar, maxDateCalendar, selectCalendar, date -> {
            onDateSelected(isStart, date);
        });
    }

    private void onDateSelected(boolean isStart, Date date) {
        if (isStart) {
            startCalendar.setTimeInMillis(date.getTime());
            // The start is moved to midnight, so it covers the whole chosen day.
            startCalendar.set(Calendar.HOUR_OF_DAY, 0);
            startCalendar.set(Calendar.MILLISECOND, 0);
            startCalendar.set(Calendar.MINUTE, 0);
            startCalendar.set(Calendar.SECOND, 0);

            // If the chosen start falls after the current end, the end moves to 23:59:59 of the
            // same day, so the range never runs backwards.
            if (endCalendar.before(startCalendar)) {
                endCalendar.setTimeInMillis(date.getTime());
                endCalendar.set(Calendar.HOUR_OF_DAY, 23);
                endCalendar.set(Calendar.MILLISECOND, 59);
                endCalendar.set(Calendar.MINUTE, 59);
                endCalendar.set(Calendar.SECOND, 59);
            }

            updateTimeText();
            // After a start date is chosen, the end picker opens half a second later on this
            // thread's looper, so choosing a range always takes both dialogs.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showDatePicker(false);
                }
            }, 500);
        } else {
            endCalendar.setTimeInMillis(date.getTime());
            // The end is moved to the last second of the chosen day, with the millisecond field
            // set to 59 as well.
            endCalendar.set(Calendar.HOUR_OF_DAY, 23);
            endCalendar.set(Calendar.MILLISECOND, 59);
            endCalendar.set(Calendar.MINUTE, 59);
            endCalendar.set(Calendar.SECOND, 59);

            updateTimeText();
        }
    }

    private void updateTimeText() {
        // Both bounds are formatted as day-only dates and joined with " - ", for example
        // "2024-01-01 - 2024-01-31".
        String startDate = InventoryUtils.formatTimestampSeconds(startCalendar.getTimeInMillis() / 1000, "yyyy-MM-dd");
        String endDate = InventoryUtils.formatTimestampSeconds(endCalendar.getTimeInMillis() / 1000, "yyyy-MM-dd");
        createTimeText.setText(startDate + " - " + endDate);
    }
}
