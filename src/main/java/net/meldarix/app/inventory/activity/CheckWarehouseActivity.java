/*
 * Shows one material and its batches in one of two modes, chosen by the "from" extra. Mode 0 is a
 * stock count: each batch's count starts at its current stock, and changed counts are submitted to
 * Goodsinventory/setInventory. Mode 1 lets the user pick quantities from batches and hands the
 * picked batches back to the caller. The launch methods pack the material, the batch lists and,
 * for mode 1, shop and warehouse ids into the Intent, and readIntentExtras unpacks them in
 * onCreate. On each resume, mode 1 reloads batches from the server and mode 0 goes straight to
 * refreshDetailItems, which builds text on a pool thread and posts messages 10010 and 10011 to
 * messageHandler for the main-thread view updates. selectedUnit, minUnit and conversionRate are
 * shared by the pool thread, the handler and the unit picker, and each path ends by passing them
 * to batchAdapter.setBatchData.
 */
package net.meldarix.app.inventory.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.adapter.BatchAdapter2;
import net.meldarix.app.inventory.adapter.DetailTextAdapter;
import net.meldarix.app.inventory.base.BaseActivity;
import net.meldarix.app.inventory.entity.DetailTextBean;
import net.meldarix.app.inventory.entity.MateriaBatch;
import net.meldarix.app.inventory.entity.MateriaDetail;
import net.meldarix.app.inventory.entity.UnitBean;
import net.meldarix.app.inventory.entity.UserInfo;
import net.meldarix.app.inventory.mvp.ui.utils.GsonUtils;
import net.meldarix.app.inventory.mvp.ui.utils.InventoryUtils;
import net.meldarix.app.inventory.mvp.ui.utils.NumberUtils;
import net.meldarix.app.inventory.mvp.ui.utils.SinglePicker;
import net.meldarix.app.inventory.mvp.ui.utils.StringUtils;
import net.shandian.arms.common.ThreadPoolManager;
import net.meldarix.app.inventory.mvp.ui.utils.ToastUtils;
import net.meldarix.app.inventory.mvp.ui.utils.data.ShopDataManager;
import net.meldarix.app.inventory.mvp.ui.utils.http.HttpCallback;
import net.meldarix.app.inventory.mvp.ui.widget.BaseTitleView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用来盘点
 * <p>
 * 和
 * <p>
 * 出库时 选择批次
 */


public class CheckWarehouseActivity extends BaseActivity {

    /**
     * 通过标志，判断是（盘点）还是（出库事的选择批次）
     * 0 盘点
     * 1 选择批次
     */
    private int mode;


    private BaseTitleView titleView;
    private RelativeLayout detailLayout;
    private TextView nameText;
    private RecyclerView detailRecycler;
    private LinearLayout remarkLayout;
    private EditText remarkEdit;
    private RecyclerView batchRecycler;
    private TextView unitConversionText;
    private TextView cancelText;
    private TextView ensureText;

    private MateriaDetail materiaDetail;                //物料详情
    private List<MateriaBatch> batchList;               //接收传递过来的物料批次列表
    private List<MateriaBatch> selectedBatchList;       //用于接收已经选择的物料批次
    private StringBuilder unitBuilder;                  //用于拼接物料单位（大/中/小）Builder
    private StringBuilder conversionBuilder;            //用于拼接单位转换信息
    private double conversionRate;                      //单位转换比率

    private DetailTextAdapter detailAdapter;
    private BatchAdapter2 batchAdapter;

    /**
     * Written by calculateStock on every refresh and shown as the "默认单位" row in mode 0; it also
     * seeds selectedUnit the first time no unit has been chosen.
     */
    private UnitBean defaultUnit = null;
    /**
     * Unit the batch list is displayed in; set by calculateStock only while still null, by the
     * unit picker, or from materiaDetail.getSelectUnitBean() when showUnit is true.
     */
    private UnitBean selectedUnit = null;
    /**
     * Smallest unit of the material, overwritten by calculateStock on every refresh and by the
     * showUnit branches; passed to the batch adapter together with selectedUnit.
     */
    private UnitBean minUnit = null;

    /**
     * Read by the grid's span lookup on the main thread, so only the 10010 handler replaces it;
     * the pool thread builds its rows in a separate local list.
     */
    private List<DetailTextBean> detailItems = new ArrayList<>();


    //用来接收物料批次，更新界面
    @SuppressLint("HandlerLeak")
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Runs on the main thread; the pool thread in refreshDetailItems posts 10010 first and
            // then 10011, both with the same 75 ms delay.
            switch (msg.what) {
                case 10010:
                    //物料详情
                    nameText.setText(materiaDetail.getName());
                    // Replacing the field here, rather than on the pool thread, keeps the span
                    // lookup in initRecyclerViews in step with what the adapter shows.
                    detailItems = (List<DetailTextBean>) msg.obj;
                    detailAdapter.setData(detailItems);
                    break;
                case 10011:
                    //物料批次
                    //如果由于更新单位，需要重置默认单位/最小单位/转换比率
                    if (showUnit) {
                        selectedUnit = materiaDetail.getSelectUnitBean();
                        minUnit = materiaDetail.getMinUnitBean();
                        batchAdapter.setUnitConvertEnabled(false);
                        conversionRate = 1;
                    }
                    batchAdapter.setBatchData(batchList, selectedUnit, minUnit, conversionRate);
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Taken from the "show" extra, which only startForResult sets, so it is false when the screen
     * is opened with start.
     */
    private boolean showUnit = false;
    /**
     * Guards the one-time copy of stock into counts in refreshDetailItems, which onPostResume
     * calls again on every resume.
     */
    private boolean countsInitialized = false;
    /**
     * shopId and warehouseId arrive through startForResult and are added to the batch request only
     * when not empty; a missing extra becomes "" through nullToEmpty.
     */
    private String shopId = "";
    private String warehouseId = "";


    /**
     * 用于盘点
     *
     * @param materiaDetail 物料详情
     * @param list          物料批次
     */
    public static void start(Activity activity, int from, MateriaDetail materiaDetail, List<MateriaBatch> list) {
        // Puts the batches under "materiaBatchList", which readIntentExtras loads straight into
        // batchList, so mode 0 counts the batches it is given.
        Intent intent = new Intent(activity, CheckWarehouseActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("from", from);
        bundle.putSerializable("materiaDetail", materiaDetail);
        bundle.putSerializable("materiaBatchList", (Serializable) list);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * 用于出库时 选择批次
     *
     * @param from                   0 盘点 1 出库时 选择批次
     * @param materiaDetail          物料详情
     * @param list                   物料批次
     */
    public static void startForResult(Activity activity, int from, int requestCode, MateriaDetail materiaDetail, List<MateriaBatch> list, boolean showUnit, String shopId, String warehouseId) {
        Intent intent = new Intent(activity, CheckWarehouseActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("from", from);
        bundle.putBoolean("show", showUnit);
        intent.putExtra("shopId", shopId);
        intent.putExtra("wid", warehouseId);
        bundle.putSerializable("materiaDetail", materiaDetail);
        bundle.putSerializable("materialBatchSelectList", (Serializable) list);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
    }


    /**
     * 计算物料单位 & 单位转换 & 总库存
     */
    private String calculateStock(MateriaDetail data) {
        // The string is read right after CalculatingStock returns, so it holds only what the
        // callback has appended by that time.
        StringBuilder sb = new StringBuilder();
        if (unitBuilder == null)
            unitBuilder = new StringBuilder();
        if (conversionBuilder == null)
            conversionBuilder = new StringBuilder();

        // Both builders are cleared first so repeated refreshes do not append unit and conversion
        // text twice.
        unitBuilder.setLength(0);
        conversionBuilder.setLength(0);
        MateriaDetail.CalculatingStock(data, new MateriaDetail.CallBack() {
            @Override
            public void callBack(String stockInfo, UnitBean defaultUnit, UnitBean minUnit, String unit, String convert, double conversionRate) {
                sb.append(stockInfo);
                CheckWarehouseActivity.this.defaultUnit = defaultUnit;
                // Only the first calculation picks the default unit and its rate. A unit chosen
                // later in the picker, or set by the showUnit branch, is kept across refreshes.
                if (selectedUnit == null) {
                    selectedUnit = defaultUnit;
                    CheckWarehouseActivity.this.conversionRate = conversionRate;
                }
                CheckWarehouseActivity.this.minUnit = minUnit;
                unitBuilder.append(unit);
                conversionBuilder.append(convert);
            }
        });
        return sb.toString();
    }


    /**
     * Builds the four full-width rows shown on the success screen after a count is submitted. time
     * is the server's "time" value in seconds, multiplied by 1000 before formatting. Example: 1
     * becomes 1000 ms after the epoch. When the response has no "time", 0 is used.
     */
    private List<DetailTextBean> buildRecordInfo(long time) {
        List<DetailTextBean> infoList = new ArrayList<>();
        UserInfo userInfo = ShopDataManager.getInstance().getUserInfo();
        infoList.add(DetailTextBean.creatDetailTextBeanAndRight(2, "操作人：",
                R.color.color_999999,
                userInfo != null ? userInfo.getUserName() : "",
                R.color.color_333333));
        infoList.add(DetailTextBean.creatDetailTextBeanAndRight(2, "操作时间：",
                R.color.color_999999,
                new SimpleDateFormat(getString(R.string.data_time_format)).format(time * 1000L),
                R.color.color_333333));
        infoList.add(DetailTextBean.creatDetailTextBeanAndRight(2, "名称：",
                R.color.color_999999,
                materiaDetail.getName(),
                R.color.color_333333));
        infoList.add(DetailTextBean.creatDetailTextBeanAndRight(2, "备注：",
                R.color.color_999999,
                remarkEdit.getText().toString().trim(),
                R.color.color_333333));
        return infoList;
    }

    //返回所有选择的批次
    private void returnSelectedBatches() {
        // Only batches with a picked quantity above zero are returned; zero or negative quantities
        // are dropped.
        List<MateriaBatch> list = new ArrayList<>();
        if (batchList != null && batchList.size() > 0) {
            for (MateriaBatch materiaBatch : batchList) {
                if (materiaBatch.getSelectValues() > 0) {
                    list.add(materiaBatch);
                }
            }
        }
        if (list.size() == 0) {
            ToastUtils.show("你还没有选择" + materiaDetail.getName() + "相关的批次");
            return;
        }

        Intent intent = new Intent();
        intent.putExtra("materielBatchList", (Serializable) list);
        //返回选择的物料id
        intent.putExtra("mid", materiaDetail.getId());
        // The caller receives result code 10003 with the picked batches under "materielBatchList"
        // and the material id under "mid".
        setResult(10003, intent);
        hideKeyboard();
        finish();
    }

    //加载物料的批次数据
    private void loadBatches() {
        // The material id is always sent; shop and warehouse ids are sent only when they were
        // passed in.
        Map<String, String> map = new HashMap<>();
        map.put("mid", materiaDetail.getId());
        if (!StringUtils.isEmpty((CharSequence) shopId))
            map.put("shopId", shopId);
        if (!StringUtils.isEmpty((CharSequence) warehouseId))
            map.put("wid", warehouseId);
        InventoryUtils.sendRequest(new HttpCallback() {
            @Override
            public void onError(String result) {
                ToastUtils.show(result);
            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
                try {
                    // Only a "data" object that holds a "list" replaces the batches; any other
                    // response leaves batchList and the screen as they were.
                    if (null != jsonObject && jsonObject.has("data") && jsonObject.get("data") instanceof JSONObject) {
                        JSONObject dataObject = jsonObject.getJSONObject("data");
                        if (dataObject.has("list")) {
                            if (batchList == null)
                                batchList = new ArrayList<>();
                            // The list is cleared in place. selectedBatchList is a separate list
                            // (see onPostResume), so the earlier selection survives this clear.
                            batchList.clear();
                            JSONArray listArray = dataObject.getJSONArray("list");
                            for (int i = 0; i < listArray.length(); i++) {
                                JSONObject listObject = listArray.getJSONObject(i);
                                MateriaBatch materiaBatch = GsonUtils.fromJson(listObject.toString(), MateriaBatch.class);
                                batchList.add(materiaBatch);
                            }
                            //就是为了接受已经选择物料批次
                            if (selectedBatchList != null && selectedBatchList.size() > 0 && batchList.size() > 0) {
                                for (MateriaBatch localData : selectedBatchList) {
                                    for (MateriaBatch serverData : batchList) {
                                        if (localData.getBatchId().equals(serverData.getBatchId())) {
                                            serverData.setSelectValues(localData.getSelectValues());
                                        }
                                    }
                                }
                            }
                            // The batch list reaches the adapter only through refreshDetailItems
                            // and message 10011.
                            refreshDetailItems();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, CheckWarehouseActivity.this, true, "Invoicing/getMaterialBatch", map);
    }


    //===
    //===        生命周期
    //===

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_warehouse_check);

        //读取传递过来的参数
        readIntentExtras();


        findViews();


        initTitleBar();


        bindListeners();


        initRecyclerViews();
    }


    //读取Intent携带的参数
    private void readIntentExtras() {
        Intent intent = getIntent();
        mode = intent.getIntExtra("from", 0);
        showUnit = intent.getBooleanExtra("show", false);
        shopId = StringUtils.nullToEmpty(intent.getStringExtra("shopId"));
        warehouseId = StringUtils.nullToEmpty(intent.getStringExtra("wid"));
        if (intent.hasExtra("materiaDetail"))
            materiaDetail = (MateriaDetail) intent.getSerializableExtra("materiaDetail");
        if (intent.hasExtra("materiaBatchList"))
            batchList = (List<MateriaBatch>) intent.getSerializableExtra("materiaBatchList");
        if (intent.hasExtra("materialBatchSelectList"))
            selectedBatchList = (List<MateriaBatch>) intent.getSerializableExtra("materialBatchSelectList");
    }

    private void bindListeners() {
        // The unit picker is reachable only in mode 0, because findViews hides this view in mode
        // 1.
        unitConversionText.setOnClickListener(v -> onUnitConversionClick(v));

        cancelText.setOnClickListener(v -> onCancelClick(v));

        ensureText.setOnClickListener(v -> onEnsureClick(v));
    }

    private void onUnitConversionClick(View v) {
        showUnitPicker();
    }

    private void onCancelClick(View v) {
        finish();
    }

    private void onEnsureClick(View v) {
        // Without a material there is nothing to submit or return, so the button does nothing.
        if (materiaDetail == null)
            return;
        if (mode == 0) {
            //用户进行盘点操作
            submitInventory();
        } else if (mode == 1) {
            //用户选择出库批次
            returnSelectedBatches();
        }
    }

    private void initRecyclerViews() {
        // Two columns. Each detail row's span count sets its width: 1 puts two rows side by side,
        // 2 gives a row the full width.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Positions past the current list, for example while the adapter still holds older
                // data, get the full width instead of indexing out of range.
                if (position >= detailItems.size())
                    return 2;

                return detailItems.get(position).getSpanCount();
            }
        });
        detailRecycler.setLayoutManager(layoutManager);
        detailAdapter = new DetailTextAdapter(this, null);
        detailRecycler.setAdapter(detailAdapter);

        LinearLayoutManager batchLayoutManager = new LinearLayoutManager(this);
        // stackFromEnd lays the batch rows out from the bottom of the list.
        batchLayoutManager.setStackFromEnd(true);
        batchLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        batchRecycler.setLayoutManager(batchLayoutManager);
        // Mode 0 gets its batches only through message 10011 after the counts are initialised.
        // Mode 1 shows the batch list from the Intent right away, before loadBatches replaces it.
        if (mode == 0) {
            batchAdapter = new BatchAdapter2(this, true, true);
        } else {
            batchAdapter = new BatchAdapter2(this);
            //首次加载物料批次，如果由于更新单位，需要重置默认单位/最小单位/转换比率
            if (showUnit) {
                selectedUnit = materiaDetail.getSelectUnitBean();
                minUnit = materiaDetail.getMinUnitBean();
                conversionRate = 1;
                batchAdapter.setUnitConvertEnabled(false);
            }
            batchAdapter.setBatchData(batchList, selectedUnit, minUnit, conversionRate);
        }
        batchRecycler.setAdapter(batchAdapter);
    }


    private void initTitleBar() {
        //设置标题栏
        if (mode == 0) {
            titleView.setTitleText("盘库");
        }

        if (mode == 1) {
            //设置标题栏
            if (materiaDetail == null)
                titleView.setTitleText("");
            else
                titleView.setTitleText(materiaDetail.getName());
        }


        titleView.isShowBackImage(true);
        titleView.setBackOnClick(v -> onBackClick(v));
    }

    private void onBackClick(View v) {
        finish();
    }

    private void findViews() {
        titleView = (BaseTitleView) findViewById(R.id.titleView);

        detailLayout = (RelativeLayout) findViewById(R.id.detail_rl);
        nameText = (TextView) findViewById(R.id.name_tv);
        detailRecycler = (RecyclerView) findViewById(R.id.detail_rv);

        remarkLayout = (LinearLayout) findViewById(R.id.remark_ll);
        remarkEdit = (EditText) findViewById(R.id.remark_et);

        batchRecycler = (RecyclerView) findViewById(R.id.batch_rv);

        unitConversionText = (TextView) findViewById(R.id.unit_conversion_tv);
        cancelText = (TextView) findViewById(R.id.cancel_tv);
        ensureText = (TextView) findViewById(R.id.ensure_tv);


        // Detail and remark areas are made visible only for stock counting; mode 1 also hides the
        // unit switch.
        if (mode == 0) {
            InventoryUtils.setViewVisibility(detailLayout, View.VISIBLE);
            InventoryUtils.setViewVisibility(remarkLayout, View.VISIBLE);
        }

        if (mode == 1) {
            InventoryUtils.setViewVisibility(unitConversionText, View.GONE);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // refreshDetailItems copies this field into a local before checking it, so a pool task
        // that finishes after destroy posts nothing.
        messageHandler = null;
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        if (mode == 1) {
            // The current batches, with their picked quantities, become the selection to restore.
            // It is a new list, so the clear in loadBatches does not empty it. On the first resume
            // batchList is usually null, and the selection from the Intent is kept.
            if (batchList != null && !batchList.isEmpty())
                selectedBatchList = new ArrayList<>(batchList);
            loadBatches();
        } else {
            // Mode 0 does not reload from the server; it recomputes from the material and batches
            // passed in.
            refreshDetailItems();
        }
    }

    /**
     * 刷新物料详情
     */
    private void refreshDetailItems() {
        ThreadPoolManager.getInstance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // Locking on the activity keeps two refreshes, such as one from a resume and one
                // from loadBatches, from resetting the shared builders and unit fields at the same
                // time.
                synchronized (CheckWarehouseActivity.this) {
                    String totalStock = calculateStock(materiaDetail);//在子线程中计算总量及单位转换
                    if (mode == 0) {
                        List<DetailTextBean> detailItems = new ArrayList<>();
                        detailItems.add(DetailTextBean.creatDetailTextBean(1, "简码：",
                                R.color.color_1B88EE,
                                materiaDetail.getBC(),
                                R.color.color_1B88EE));
                        detailItems.add(DetailTextBean.creatDetailTextBean(1, "品牌：",
                                R.color.color_1B88EE,
                                materiaDetail.getBrandName(),
                                R.color.color_1B88EE));
                        detailItems.add(DetailTextBean.creatDetailTextBean(1, "保质期：",
                                R.color.color_1B88EE,
                                materiaDetail.getValidity() + materiaDetail.getValidityType(),
                                R.color.color_1B88EE));
                        // defaultUnit and minUnit must have been set by the calculateStock call
                        // above before these rows read their names.
                        detailItems.add(DetailTextBean.creatDetailTextBean(1, "默认单位：",
                                R.color.color_1B88EE,
                                defaultUnit.getName(),
                                R.color.color_1B88EE));
                        detailItems.add(DetailTextBean.creatDetailTextBean(1, "最小单位：",
                                R.color.color_1B88EE,
                                minUnit.getName(),
                                R.color.color_1B88EE));
                        UserInfo userInfo = ShopDataManager.getInstance().getUserInfo();
                        detailItems.add(DetailTextBean.creatDetailTextBean(1, "操作员：",
                                R.color.color_1B88EE,
                                userInfo != null ? userInfo.getUserName() : "",
                                R.color.color_1B88EE));
                        detailItems.add(DetailTextBean.creatDetailTextBean(2, "物料单位：",
                                R.color.color_1B88EE,
                                unitBuilder.toString(),
                                R.color.color_1B88EE));
                        detailItems.add(DetailTextBean.creatDetailTextBean(2, "物料总量：",
                                R.color.color_1B88EE,
                                totalStock,
                                R.color.color_1B88EE));

                        // Each category name is followed by ";", so two categories "A" and "B"
                        // give "A;B;".
                        String categoryName = "";
                        List<MateriaDetail.CateBean> cateBeans = materiaDetail.getCate();
                        if (cateBeans != null && !cateBeans.isEmpty()) {
                            for (MateriaDetail.CateBean cateBean : cateBeans)
                                categoryName = categoryName + StringUtils.nullToEmpty(cateBean.getName()) + ";";
                        }
                        detailItems.add(DetailTextBean.creatDetailTextBean(2, "分类",
                                R.color.color_1B88EE,
                                categoryName,
                                R.color.color_1B88EE));
                        detailItems.add(DetailTextBean.creatDetailTextBean(2, "物料简码：",
                                R.color.color_1B88EE,
                                materiaDetail.getBarCode(),
                                R.color.color_1B88EE));

                        StringBuilder pnStringBuilder = new StringBuilder();
                        // A category whose pid is "0" shows only its parent name; others show
                        // "parent-name". The separator goes between entries only. Example: (pid
                        // "0", pName "A") then (pid "5", pName "B", name "C") gives "A;B-C".
                        for (int i = 0; cateBeans != null && i < cateBeans.size(); i++) {
                            MateriaDetail.CateBean cateBean = materiaDetail.getCate().get(i);
                            if (cateBean.getPid().equals("0")) {
                                pnStringBuilder.append(cateBean.getPName());
                            } else {
                                pnStringBuilder.append(cateBean.getPName());
                                pnStringBuilder.append("-");
                                pnStringBuilder.append(cateBean.getName());
                            }
                            if (materiaDetail.getCate().size() > 0 && i < materiaDetail.getCate().size() - 1)
                                pnStringBuilder.append(";");
                        }
                        detailItems.add(DetailTextBean.creatDetailTextBean(2, "",
                                R.color.color_1B88EE,
                                pnStringBuilder.toString(),
                                R.color.color_1B88EE));

                        detailItems.add(DetailTextBean.creatDetailTextBean(2, "单位切换：",
                                R.color.color_1B88EE,
                                "",
                                R.color.color_1B88EE));
                        detailItems.add(DetailTextBean.creatDetailTextBean(2, "",
                                R.color.color_1B88EE,
                                conversionBuilder.toString(),
                                R.color.color_1B88EE));
                        // The field is read into a local once so the null check and the send use
                        // the same object even if onDestroy clears the field between them.
                        Handler handler = messageHandler;
                        if (handler != null)
                            handler.sendMessageDelayed(handler.obtainMessage(10010, detailItems), 75);
                    }

                    if (mode == 0 && !countsInitialized) {
                        // In mode 0, the first refresh sets each batch's entered count to its
                        // current stock; later refreshes keep the counts already entered.
                        countsInitialized = true;
                        // The count entered for each batch starts at its stock; an unparsable
                        // surplus starts at 0.0.
                        for (MateriaBatch materiaBatch : batchList) {
                            //设置盘库数量为当前库存数量,若未设置则为0
                            materiaBatch.setSelectValues(NumberUtils.parseDouble(materiaBatch.getSurplus(), 0.0));
                        }
                    }
                    Handler handler = messageHandler;
                    if (handler != null)
                        handler.sendEmptyMessageDelayed(10011, 75);
                }
            }
        });

    }

    /**
     * 提交盘点信息
     */
    private void submitInventory() {
        List<MateriaBatch> matrialBatchList = new ArrayList<>();
        for (MateriaBatch materiaBatch : batchList) {
            // A batch is submitted only if its count differs exactly from its parsed stock.
            // Example: surplus "5" with a count of 5.0 is left out.
            if (materiaBatch.getSelectValues() != NumberUtils.parseDouble(materiaBatch.getSurplus(), 0.0))
                matrialBatchList.add(materiaBatch);
        }
        if (matrialBatchList.isEmpty()) {
            ToastUtils.show("数量未改变!");
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("mid", materiaDetail.getId());
        map.put("remark", remarkEdit.getText().toString().trim());
        JSONArray jsonArray = new JSONArray();
        try {
            for (MateriaBatch materiaBatch : matrialBatchList) {
                double newSurplus = materiaBatch.getSelectValues();
                double oldSurplus = NumberUtils.parseDouble(materiaBatch.getSurplus(), 0.0);
                // Negative counts are skipped. If every changed batch is negative, the array ends
                // up empty and the "unchanged" toast is shown.
                if (newSurplus >= 0 && newSurplus != oldSurplus) {
                    JSONObject valueObject = new JSONObject();
                    valueObject.put("batchId", materiaBatch.getBatchId());
                    valueObject.put("wid", materiaBatch.getWid());
                    valueObject.put("areaId", materiaBatch.getAreaId());
                    // Each entry sends the counted quantity as the batch's new surplus, together
                    // with the ids that locate the batch.
                    valueObject.put("surplus", materiaBatch.getSelectValues());
                    jsonArray.put(valueObject);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (jsonArray.length() == 0) {
            ToastUtils.show("数量未改变!");
            return;
        }
        map.put("data", jsonArray.toString());
        InventoryUtils.sendRequestWithExtras2(new HttpCallback() {
            @Override
            public void onError(String result) {
                ToastUtils.show(result);
            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
                long time = 0;
                try {
                    if (jsonObject.has("time")) {
                        time = jsonObject.getLong("time");
                    }
                    if (jsonObject.has("data")) {
                        JSONObject dataObject = jsonObject.getJSONObject("data");
                        if (dataObject.has("res")) {
                            // Only a true "res" opens the success screen (type 7) and closes this
                            // one. A false "res" shows a failure toast, and a response without
                            // "res" does nothing.
                            if (dataObject.getBoolean("res")) {
                                MaterialSuccessActivity.start(CheckWarehouseActivity.this, 7,
                                        buildRecordInfo(time));
                                finish();
                            } else {
                                ToastUtils.show("盘库提交失败!");
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, this, true, "Goodsinventory/setInventory", map);
    }

    /**
     * 显示单位切换选择器
     */
    private void showUnitPicker() {
        List<UnitBean> units = materiaDetail.getUnit();
        List<String> names = new ArrayList<>();
        int currentIndex = 0;
        // Preselects the entry whose muId matches selectedUnit. If none matches, the picker opens
        // on the first unit.
        for (int i = 0; i < units.size(); i++) {
            UnitBean bean = units.get(i);
            if (bean.getMuId().equals(selectedUnit.getMuId())) {
                currentIndex = i;
            }
            names.add(bean.getName());
        }
        hideKeyboard();
        SinglePicker.showSingle(CheckWarehouseActivity.this, "单位切换", currentIndex, names, position -> onUnitSelected(units, position));
    }

    /**
     * 单位切换结果
     * @param units    单位列表
     * @param position 选择后的单位下标
     */
    private void onUnitSelected(List<UnitBean> units, int position) {
        UnitBean selectUnitBean = units.get(position);
        selectedUnit = null;
        selectedUnit = selectUnitBean;
        // The chosen unit's value becomes the conversion rate, so a value of "12" gives 12.0. The
        // parse is given 0.0 as its default.
        conversionRate = NumberUtils.parseDouble(selectUnitBean.getValue(), 0.0);
        //如果由于更新单位，需要重置默认单位/最小单位/转换比率
        if (showUnit) {
            selectedUnit = materiaDetail.getSelectUnitBean();
            minUnit = materiaDetail.getMinUnitBean();
            conversionRate = 1;
            batchAdapter.setUnitConvertEnabled(false);
        }
        batchAdapter.setBatchData(batchList, selectedUnit, minUnit, conversionRate);
    }
}
