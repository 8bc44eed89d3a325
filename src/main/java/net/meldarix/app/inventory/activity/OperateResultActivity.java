/*
 * Shows a confirmation screen after a dispatch shipment succeeds. onCreate copies the operation's
 * id, related id, warehouse names, operator, reason and remark from the launching Intent into
 * fields. It then calls initViews, which binds the layout and writes those fields into the
 * matching text views, along with a fixed status and the current time. The fields must be filled
 * before initViews runs, because it reads them only once. Two buttons leave the screen and finish
 * it: one opens the dispatch list, the other opens the detail page of the related dispatch.
 */
package net.meldarix.app.inventory.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.base.BaseActivity;
import net.meldarix.app.inventory.mvp.ui.activity.DispatchDetailActivity;
import net.meldarix.app.inventory.mvp.ui.activity.DispatchListActivity;
import net.meldarix.app.inventory.mvp.ui.utils.InventoryUtils;
import net.meldarix.app.inventory.mvp.ui.utils.StringUtils;

public class OperateResultActivity extends BaseActivity {
    private LinearLayout titleLayout;
    private LinearLayout backLayout;
    private ImageView leftImage;
    private TextView titleText;
    private ImageView noteImage;
    private TextView rightText;
    private ImageView rightLeftImage;
    private ImageView successImage;
    private TextView successInfo;

    private TextView operateCodeTitle;
    private TextView operateCode;
    private TextView operateStatusTitle;
    private TextView operateStatus;
    private TextView sourceWarehouseTitle;
    private TextView sourceWarehouse;
    private TextView targetWarehouseTitle;
    private TextView targetWarehouse;
    private TextView operatorTitle;
    private TextView operator;
    private TextView reasonTitle;
    private TextView reason;
    private TextView remarkTitle;
    private TextView remark;
    private TextView dateTitle;
    private TextView date;

    /**
     * These default to empty, but onCreate replaces each one with getStringExtra, which returns
     * null when the launching Intent lacks that key.
     */
    private String orderId = "";
    private String relatedId = "";//相关ID
    private String targetWarehouseName = "";//目标仓库
    private String sourceWarehouseName = "";//来源仓库
    private String operatorName = "";//操作人
    private String reasonText = "";//原因
    private String remarkText = "";//备注

    private void initViews() {
        titleLayout = (LinearLayout) findViewById(R.id.ll_title);
        backLayout = (LinearLayout) findViewById(R.id.ll_back);
        // The back arrow goes through the normal back handling, so it returns to whatever screen
        // launched this one.
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OperateResultActivity.this.onBackPressed();
            }
        });
        leftImage = (ImageView) findViewById(R.id.img_left);
        titleText = (TextView) findViewById(R.id.txv_title);
        // The title and the status text below are fixed strings rather than Intent values, so
        // every launch shows the shipped state.
        titleText.setText("出货成功");
        noteImage = (ImageView) findViewById(R.id.img_note);
        rightText = (TextView) findViewById(R.id.txv_right);
        rightLeftImage = (ImageView) findViewById(R.id.txv_right_left);

        successImage = (ImageView) findViewById(R.id.ivSuccessImg);
        successInfo = (TextView) findViewById(R.id.txvSucInfo);

        //操作单号
        operateCodeTitle = (TextView) findViewById(R.id.txv_operate_code_title);
        operateCode = (TextView) findViewById(R.id.txv_operate_code);
        // orderId must already hold the Intent value here, which is why onCreate calls initViews
        // only after reading the extras.
        operateCode.setText(orderId);

        operateStatusTitle = (TextView) findViewById(R.id.txv_operate_statu_title);
        operateStatus = (TextView) findViewById(R.id.txv_operate_statu);
        operateStatus.setText("已出货");

        sourceWarehouseTitle = (TextView) findViewById(R.id.txv_source_warehouse_title);
        sourceWarehouse = (TextView) findViewById(R.id.txv_source_warehouse);
        sourceWarehouse.setText(sourceWarehouseName);

        targetWarehouseTitle = (TextView) findViewById(R.id.txv_target_warehouse_title);
        targetWarehouse = (TextView) findViewById(R.id.txv_target_warehouse);
        targetWarehouse.setText(targetWarehouseName);

        operatorTitle = (TextView) findViewById(R.id.txv_operator_title);
        operator = (TextView) findViewById(R.id.txv_operator);
        operator.setText(operatorName);

        reasonTitle = (TextView) findViewById(R.id.txv_reason_title);
        reason = (TextView) findViewById(R.id.txv_reason);
        reason.setText(reasonText);

        remarkTitle = (TextView) findViewById(R.id.txv_remark_title);
        remark = (TextView) findViewById(R.id.txv_remark);
        remark.setText(remarkText);

        dateTitle = (TextView) findViewById(R.id.txv_date_title);
        date = (TextView) findViewById(R.id.txv_date);
        // The date is the moment the screen opens, not a value passed in. Milliseconds are divided
        // by 1000 for a formatter that takes seconds, so 1500123 ms becomes 1500 s.
        date.setText(InventoryUtils.formatTimestampSeconds(System.currentTimeMillis() / 1000L, "yyyy-MM-dd HH:mm:ss"));

        findViewById(R.id.btnNext).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Next opens the dispatch list and finishes this screen, so Back from the list
                // does not return here.
                Intent intent = new Intent(OperateResultActivity.this, DispatchListActivity.class);
                startActivity(intent);
                finish();
            }
        });

        findViewById(R.id.btnBackHome).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The related id received as "rid" is forwarded under "dispatchId", so the detail
                // page opens for the dispatch this shipment belongs to.
                Intent intent = new Intent(OperateResultActivity.this, DispatchDetailActivity.class);
                intent.putExtra("dispatchId", StringUtils.valueOf(relatedId));
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_operate_result);
        Intent mIntent = this.getIntent();

        if (mIntent != null) {
            // The keys are short codes: "inw" fills the target warehouse and "outw" the source
            // warehouse, while "id" and "rid" feed the order number and the detail link.
            orderId = mIntent.getStringExtra("id");
            relatedId = mIntent.getStringExtra("rid");
            targetWarehouseName = mIntent.getStringExtra("inw");
            sourceWarehouseName = mIntent.getStringExtra("outw");
            operatorName = mIntent.getStringExtra("person");
            reasonText = mIntent.getStringExtra("reason");
            remarkText = mIntent.getStringExtra("remark");
        }
        initViews();
    }
}
