/*
 * Shows the success screen that follows an inventory operation and offers buttons to continue or
 * leave. onCreate reads an integer pageType from the launching Intent before initViews, because
 * both applyTitle and initContent switch on it. The values are 1 for stock-in, 2 for shelving, 3
 * for unshelving, 4 for loss and 6 for material picking; any other value keeps generic text. Types
 * 1 and 2 read their quantities from a serialized result entity stored under goodInfoKey, while 3,
 * 4 and 6 read only plain extras. onClick routes by the same pageType, either back to the scan
 * screen for another operation of that type or to a home or management screen.
 */
package net.meldarix.app.inventory.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.base.BaseActivity;
import net.meldarix.app.inventory.entity.ShelvesResultEntity;
import net.meldarix.app.inventory.entity.StorageResultEntity;
import net.meldarix.app.inventory.mvp.ui.activity.MainActivity;
import net.meldarix.app.inventory.mvp.ui.activity.MaterialManagerActivity;
import net.meldarix.app.inventory.mvp.ui.utils.InventoryUtils;
import net.meldarix.app.inventory.mvp.ui.utils.NumberUtils;
import net.meldarix.app.inventory.mvp.ui.utils.StringUtils;
import net.meldarix.app.inventory.mvp.ui.widget.BaseTitleView;

/**
 * 结果页面
 */
public class ResultActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These are key names for the launching Intent. onCreate reads the page type with the literal
     * "pageType", which has the same value, and goodInfoKey holds the serialized result entity
     * used by types 1 and 2.
     */
    public static String pageTypeKey = "pageType";
    public static String goodInfoKey = "goodInfo";
    private LinearLayout supplierLayout;
    private LinearLayout numLayout;
    private TextView supplierTitle;
    private TextView supplier;
    private Button nextButton;
    private Button backHomeButton;

    /**
     * This stays 0 when the extra is absent. A value of 0 hits the default branches in applyTitle
     * and initContent and makes Next simply close the screen.
     */
    private int pageType = 0;

    private TextView totalTitle;
    private TextView shelvesTitle;
    private TextView stockTitle;

    private BaseTitleView titleView;

    private ImageView successImage;
    private TextView successInfo;

    private LinearLayout nameLayout;
    private TextView goodNameTitle;
    private TextView goodName;

    private LinearLayout barCodeLayout;
    private TextView barCodeTitle;
    private TextView barCode;

    private LinearLayout typeLayout;
    private TextView typeTitle;
    private TextView type;

    private LinearLayout batchCodeLayout;
    private TextView batchCodeTitle;
    private TextView batchCode;

    private LinearLayout reasonLayout;
    private TextView reasonTitle;
    private TextView reason;

    private LinearLayout countLayout;
    private TextView countTitle;
    private TextView count;

    private TextView totalQuantity;

    private TextView shelvesCount;
    private TextView inventoryCount;

    private void applyTitle(BaseTitleView titleView) {

        // The title starts from the generic success label and is overridden per type, so an
        // unlisted type such as 5 keeps the generic title.
        String title = getString(R.string.label_operate_suc);
        switch (pageType) {
            case 1:
                title = getString(R.string.label_ruku_suc);
                break;
            case 2:
                title = getString(R.string.label_shangjia_suc);
                break;
            case 3:
                title = getString(R.string.label_xiajia_suc);
                break;
            case 4:
                title = getString(R.string.label_haosun_suc);
                break;
            case 6://领料成功
                title = "领料成功";
                break;
            default:
                break;
        }

        titleView.setTitleText(title);
    }

    private void initViews() {

        //1.根据pageType设置titlebar显示的信息
        titleView = (BaseTitleView) findViewById(R.id.titleView);
        // The title depends on pageType, which onCreate must have set before it calls initViews.
        applyTitle(titleView);

        //2.中间主体部分
        //2.1 成功图标
        successImage = (ImageView) findViewById(R.id.ivSuccessImg);
        //2.2 成功提示信息
        successInfo = (TextView) findViewById(R.id.txvSucInfo);
        //2.3 商品名称
        nameLayout = (LinearLayout) findViewById(R.id.llName);
        goodNameTitle = (TextView) findViewById(R.id.txvGoodNameTitle);
        goodName = (TextView) findViewById(R.id.txvGoodName);

        //2.4 商品条码
        barCodeLayout = (LinearLayout) findViewById(R.id.llBarCode);
        barCodeTitle = (TextView) findViewById(R.id.txvBarCodeTitle);
        barCode = (TextView) findViewById(R.id.txvBarCode);

        //2.5 入库方式（入库成功页面）
        typeLayout = (LinearLayout) findViewById(R.id.llType);
        typeTitle = (TextView) findViewById(R.id.txvTypeTitle);
        type = (TextView) findViewById(R.id.txvType);
        //2.6 批次条码
        batchCodeLayout = (LinearLayout) findViewById(R.id.llBatchCode);
        batchCodeTitle = (TextView) findViewById(R.id.txvBatchCodeTitle);
        batchCode = (TextView) findViewById(R.id.txvBatchCode);
        //2.7 原因
        reasonLayout = (LinearLayout) findViewById(R.id.llReason);
        reasonTitle = (TextView) findViewById(R.id.txvReasonTitle);
        reason = (TextView) findViewById(R.id.txvReason);

        //2.8 本次入库数量（入库成功页面）
        countLayout = (LinearLayout) findViewById(R.id.llCount);
        countTitle = (TextView) findViewById(R.id.txvCountTitle);
        count = (TextView) findViewById(R.id.txvCount);

        //2.9 供应商
        supplierLayout = (LinearLayout) findViewById(R.id.llSupplier);
        numLayout = (LinearLayout) findViewById(R.id.ll_num);
        supplierTitle = (TextView) findViewById(R.id.txvSupplierTitle);
        supplier = (TextView) findViewById(R.id.txvSupplier);

        //2.10 总数;
        totalQuantity = (TextView) findViewById(R.id.total_quantity_tv);

        //2.11 上架
        shelvesCount = (TextView) findViewById(R.id.txvShelvesCount);

        //2.12 库存
        inventoryCount = (TextView) findViewById(R.id.txvInventoryCount);

        //3.底部按钮区域
        nextButton = (Button) findViewById(R.id.btnNext);
        backHomeButton = (Button) findViewById(R.id.btnBackHome);

        // Both buttons share this activity's onClick, which tells them apart by view id.
        nextButton.setOnClickListener(this);
        backHomeButton.setOnClickListener(this);
        totalTitle = (TextView) findViewById(R.id.txv_total_title);
        shelvesTitle = (TextView) findViewById(R.id.txv_shelves_title);
        stockTitle = (TextView) findViewById(R.id.txv_stock_title);

        // initContent uses every view looked up above, so this call must stay at the end.
        initContent();
    }

    /**
     * 初始化内容
     */
    private void initContent() {
        // The title strings start empty; after the switch, an empty one leaves the layout's own
        // label in place. submitStr, by contrast, is written to the Next button unconditionally.
        String successInfoStr = getString(R.string.label_operate_suc) + "！";
        String typeTitleStr = "";
        String reasonTitleStr = "";
        String countTitleStr = "";
        String submitStr = "";
        Intent receiveIntent = getIntent();
        String unit = StringUtils.valueOf(receiveIntent.getStringExtra("unit"));
        // When a unit extra is given, it is appended to the three quantity headings, so unit "kg"
        // turns the total heading into its label followed by the unit in brackets.
        if (!StringUtils.isEmpty((CharSequence) unit)) {
            totalTitle.setText(String.format("%s(%s）", getString(R.string.main_total), unit));
            shelvesTitle.setText(String.format("%s(%s)", getString(R.string.main_shelves), unit));
            stockTitle.setText(String.format("%s(%s)", getString(R.string.main_inventory), unit));
        }
        switch (pageType) {
            case 1://入库
                //1.1 成功提示
                supplierLayout.setVisibility(View.VISIBLE);
                successInfoStr = getString(R.string.label_ruku_suc) + "！";
                //1.2 入库方式
                typeTitleStr = getString(R.string.label_ruku_type) + "：";//入库方式

                //1.3 仓库
                reasonTitleStr = getString(R.string.warehouse) + "：";//仓库

                //1.4 本次入库数量
                countTitleStr = getString(R.string.label_ruku_count);//本次入库数量
                //1.5 继续入库
                submitStr = getString(R.string.label_continue_storage);

                // The result entity's data only gates this block. Names, codes, warehouse,
                // supplier and type come from separate extras, while the four quantities come from
                // the entity's data; if data is null, all of these views keep their layout text.
                StorageResultEntity result = (StorageResultEntity) receiveIntent.getSerializableExtra(goodInfoKey);
                StorageResultEntity.ResultEntity resultEntity = result.getData();
                if (resultEntity != null) {
                    goodName.setText(receiveIntent.getStringExtra("gName"));
                    barCode.setText(receiveIntent.getStringExtra("gBarcode"));
                    batchCode.setText(receiveIntent.getStringExtra("gBatchcode"));
                    reason.setText(receiveIntent.getStringExtra("gWarehouse"));
                    supplier.setText(receiveIntent.getStringExtra("gSupplier"));
                    type.setText(receiveIntent.getStringExtra("gType"));
                    count.setText(StringUtils.valueOf(resultEntity.getAddAmount()));
                    totalQuantity.setText(StringUtils.valueOf(resultEntity.getTotalAmount()));
                    shelvesCount.setText(StringUtils.valueOf(resultEntity.getShelfAmount()));
                    inventoryCount.setText(StringUtils.valueOf(resultEntity.getInventoryAmount()));
                }
                break;
            case 2://上架
                // Shelving hides the method row and uses the reason row for the shelf. Its
                // quantities are passed from the entity's getters straight to setText.
                typeLayout.setVisibility(View.GONE);
                //1.1 成功提示
                successInfoStr = getString(R.string.label_shangjia_suc) + "！";
                //1.2 货架
                reasonTitleStr = getString(R.string.shelves) + "：";
                countTitleStr = getString(R.string.shelf_qty) + "：";//上架数量

                submitStr = getString(R.string.label_continue_shelves);
                ShelvesResultEntity shelvesResultEntity = (ShelvesResultEntity) receiveIntent.getSerializableExtra(goodInfoKey);

                ShelvesResultEntity.GoodInfoEntity shelvesResultInfo = shelvesResultEntity.getData();
                if (shelvesResultInfo != null) {
                    goodName.setText(receiveIntent.getStringExtra("gName"));
                    barCode.setText(receiveIntent.getStringExtra("gBarcode"));
                    batchCode.setText(receiveIntent.getStringExtra("gBatch"));
                    reason.setText(receiveIntent.getStringExtra("gShelf"));
                    count.setText(shelvesResultInfo.getPutawayNum());
                    totalQuantity.setText(shelvesResultInfo.getTotalAmount());
                    shelvesCount.setText(shelvesResultInfo.getShelfAmount());
                    inventoryCount.setText(shelvesResultInfo.getInventoryAmount());
                }
                break;
            case 3://下架
                //1.1 提示内容
                successInfoStr = getString(R.string.label_xiajia_suc) + "！";
                //1.2 下架方式
                typeTitleStr = getString(R.string.undercarriage_method) + "：";
                //1.3 下架原因
                reasonTitleStr = getString(R.string.undercarriage_reason) + "：";
                //1.4 下架数量
                countTitleStr = getString(R.string.undercarriage_num) + "：";

                submitStr = getString(R.string.label_continue_unshelves);
                //商品信息
                type.setText(getString(1 == receiveIntent.getIntExtra("unshelveWay", 0) ? R.string.undercarriage_consume : R.string.undercarriage_inventory));
                if ( 1 == receiveIntent.getIntExtra("unshelveWay", 0)) {
                    batchCodeLayout.setVisibility(View.GONE);
                }

                goodName.setText(receiveIntent.getStringExtra("gName"));
                barCode.setText(receiveIntent.getStringExtra("gBarcode"));
                batchCode.setText(receiveIntent.getStringExtra("gBatch"));
                reason.setText(receiveIntent.getStringExtra("reason"));
                // Every unshelving value arrives as a string extra and is shown as is; nothing
                // here is computed.
                count.setText(receiveIntent.getStringExtra("consumeNum"));
                totalQuantity.setText(receiveIntent.getStringExtra("totalNum"));
                shelvesCount.setText(receiveIntent.getStringExtra("shelfAmount"));
                inventoryCount.setText(receiveIntent.getStringExtra("inventoryAmount"));
                break;
            case 4://耗损
                //1.1 提示内容
                successInfoStr = getString(R.string.label_haosun_suc) + "！";
                //1.2 仓库
                typeTitleStr = getString(R.string.warehouse) + "：";
                //1.3 消耗原因
                reasonTitleStr = getString(R.string.consume_reason) + "：";
                //1.4 仓库消耗
                countTitleStr = getString(R.string.ware_consume) + "：";
                submitStr = getString(R.string.label_continue_loss);
                // This runs after the unit formatting above, so in loss mode the total heading
                // reads "batch total" without a unit suffix.
                totalTitle.setText("批次总量");
                count.setText(receiveIntent.getStringExtra("consumeNum"));
                totalQuantity.setText(receiveIntent.getStringExtra("totalSurplus"));
                shelvesCount.setText(receiveIntent.getStringExtra("shelfAmount"));
                inventoryCount.setText(receiveIntent.getStringExtra("inventoryAmount"));
                //商品信息
                goodName.setText(receiveIntent.getStringExtra("gName"));
                barCode.setText(receiveIntent.getStringExtra("gBarcode"));
                batchCode.setText(receiveIntent.getStringExtra("gBatch"));
                reason.setText(receiveIntent.getStringExtra("reason"));
                // In loss mode the type row carries the warehouse, matching the warehouse title
                // set for it above.
                type.setText(receiveIntent.getStringExtra("wareHouse"));
                break;
            case 6:
                successInfoStr = "领料成功";
                typeTitleStr = "操作人：";
                reasonTitleStr = "备注：";
                submitStr = "返回首页";

                // Picking reuses the generic rows under new labels: the name row shows the
                // receiver, the barcode row the picking reason, the type row the operator, the
                // batch row the time and the reason row the remarks.
                if (receiveIntent != null) {
                    goodNameTitle.setText("领料人：");
                    goodName.setText(receiveIntent.getStringExtra("ownerName"));
                    barCodeTitle.setText("领料原因");
                    barCode.setText(receiveIntent.getStringExtra("reason"));

                    type.setText(receiveIntent.getStringExtra("creatorName"));

                    batchCodeTitle.setText("操作时间：");
                    // The time extra is a string of seconds and is multiplied by 1000 for the
                    // millisecond formatter, so "90" becomes 90000 ms.
                    long time = NumberUtils.parseLong(receiveIntent.getStringExtra("time"), 0L);
                    batchCode.setText(InventoryUtils.formatTimestampMillis(time * 1000, "yyyy-MM-dd HH:mm"));
                    reason.setText(receiveIntent.getStringExtra("remarks"));
                    // Picking hides the count row and the quantity block, leaving only the reused
                    // text rows.
                    countLayout.setVisibility(View.GONE);
                    nextButton.setText("返回首页");
                    // In picking mode the back-home button is relabelled to "view details", and
                    // onClick sends it to the material management screen instead of the main
                    // screen.
                    backHomeButton.setText("查看详情");
                    numLayout.setVisibility(View.GONE);
                }

                break;
            default:
                break;
        }
        successInfo.setText(successInfoStr);
        //2.填内容
        if (!StringUtils.isEmpty((CharSequence) typeTitleStr)) {
            typeTitle.setText(typeTitleStr);
        }
        if (!StringUtils.isEmpty((CharSequence) reasonTitleStr)) {
            reasonTitle.setText(reasonTitleStr);
        }
        if (!StringUtils.isEmpty((CharSequence) countTitleStr)) {
            countTitle.setText(countTitleStr);
        }
        // This runs for every type. For picking, submitStr holds the same return-home text set
        // above, and for an unlisted type such as 0 the button gets empty text.
        nextButton.setText(submitStr);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBackHome:
                // Picking goes to material management; every other type returns to the main
                // screen, and both paths finish this screen.
                if (pageType == 6) {
                    Intent mIntent = new Intent(this, MaterialManagerActivity.class);
                    startActivity(mIntent);
                    finish();
                }
                else {
                    Intent intent = new Intent(this, MainActivity.class);
                    startActivity(intent);
                    finish();
                }
                break;
            case R.id.btnNext:
                // Picking goes to the main screen. Any other non-zero type reopens the scan screen
                // with "type" set to pageType, so the next scan starts the same kind of operation.
                if (pageType == 6) {
                   Intent mIntent  = new Intent(this,MainActivity.class);
                   startActivity(mIntent);
                   finish();
                }
               else if (pageType != 0) {
                    Intent billingCodeIntent = new Intent(this, ScanActivity.class);
                    Intent intent = new Intent(billingCodeIntent);
                    intent.putExtra("type", pageType);
                    startActivity(intent);
                }
                // finish runs on every Next path, so with type 0 the button only closes this
                // screen.
                finish();
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);

        Intent receiveIntent = getIntent();
        if (receiveIntent != null) {
            // pageType is read before initViews because the title, the content and the button
            // routing all depend on it.
            pageType = receiveIntent.getIntExtra("pageType", 0);
        }
        initViews();
    }

}
