/*
 * Lets the user review a batch of scanned goods, add an abbreviation and a remark, and then either
 * save it as a draft or go back to scanning. initData fills the fields from the intent extras and
 * the signed-in user, and those fields later feed the OperationRecord that both handlers build.
 * onNextScanClick passes the record on to InventoryScanAddActivity. onViewClicked saves the record
 * to OperationRecordStore and, on success, closes the related screens and posts an EventBus
 * notice.
 */
package net.meldarix.app.inventory.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;

import javax.inject.Inject;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.component.DaggerSaveDraftComponent;
import net.meldarix.app.inventory.di.SaveDraftModule;
import net.meldarix.app.inventory.entity.GoodInfoEntity;
import net.meldarix.app.inventory.mvp.contract.SaveDraftContract;
import net.meldarix.app.inventory.mvp.presenter.SaveDraftPresenter;
import net.meldarix.app.inventory.mvp.ui.utils.InventoryUtils;
import net.meldarix.app.inventory.mvp.ui.utils.OperationRecord;
import net.meldarix.app.inventory.mvp.ui.utils.OperationRecordStore;
import net.meldarix.app.inventory.mvp.ui.utils.StringUtils;
import net.meldarix.app.inventory.mvp.ui.utils.data.ShopDataManager;
import net.meldarix.app.inventory.mvp.ui.widget.BaseTitleView;
import net.shandian.arms.di.component.AppComponent;
import net.shandian.arms.base.BaseActivity;
import net.shandian.arms.integration.AppManager;

import org.simple.eventbus.EventBus;

public class SaveDraftActivity extends BaseActivity<SaveDraftPresenter> implements SaveDraftContract.SaveDraftView {

    @BindView(R.id.titleView)
    BaseTitleView baseTitleView;
    @BindView(R.id.tv_operator)
    TextView tvOperator;
    @BindView(R.id.tv_operator_time)
    TextView tvOperatorTime;
    @BindView(R.id.et_abbreviation)
    EditText etAbbreviation;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.btn_inventory)
    TextView btnInventory;

    @Inject
    AppManager appManager;

    /**
     * Stays empty unless the "inventoryId" extra is present; an empty value makes onViewClicked
     * skip the follow-up update.
     */
    private String inventoryId = "";
    /**
     * Filled once in initData from the intent, and handed as-is to every OperationRecord built on
     * this screen.
     */
    ArrayList<GoodInfoEntity> goodsList = new ArrayList<>();

    /**
     * true when the batch belongs to the "inventory" store and false for the "shelf" store; it
     * also travels on to the next scan screen.
     */
    boolean isInventory;
    /**
     * Captured once when the screen opens, in seconds, so the shown time and the saved operation
     * time always agree.
     */
    long draftTime;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerSaveDraftComponent
                .builder()
                .appComponent(appComponent)
                .saveDraftModule(new SaveDraftModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_save_draft;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The right-hand title text becomes the "continue scanning" action; its click handler is
        // attached at the end of initData.
        baseTitleView.setRightText("继续扫描");
        baseTitleView.isShowRightText(true);
        baseTitleView.setBackOnClick(this::onBackClick);
        tvOperator.setText(ShopDataManager
                .getInstance()
                .getUserInfo()
                .getUserName());
        draftTime = InventoryUtils.currentTimeSeconds();
        tvOperatorTime.setText(InventoryUtils.formatTimestampSeconds(draftTime, ""));

        // The goods are copied into the activity's own list, so a missing or null extra leaves
        // goodsList empty rather than null.
        if (getIntent().getSerializableExtra("shopGoodsList") != null) {
            ArrayList<GoodInfoEntity> _goodsList = (ArrayList<GoodInfoEntity>) getIntent()
                    .getSerializableExtra("shopGoodsList");
            if (_goodsList != null) {
                goodsList.addAll(_goodsList);
            }
        }
        if (getIntent().getStringExtra("inventoryId") != null) {
            inventoryId = getIntent().getStringExtra("inventoryId");
        }

        // A missing extra defaults to true, so the inventory store is used.
        isInventory = getIntent().getBooleanExtra("isInventory", true);

        baseTitleView.setRightTextOnClick(this::onNextScanClick);
    }

    private void onBackClick(View view) {
        killMyself();
    }

    /**
     * Carries the current form into a fresh scan screen as the "inventoryDraft" extra instead of
     * saving it, then closes the edit and scan-add screens and this one.
     */
    private void onNextScanClick(View view) {
        Intent intent = new Intent(SaveDraftActivity.this, InventoryScanAddActivity.class);
        OperationRecord operationRecord = new OperationRecord();
        operationRecord.setRemarks(etRemark.getText().toString());
        operationRecord.setGoodInfoList(goodsList);
        operationRecord.setOperator(tvOperator.getText().toString());
        // Stored as a decimal string of the seconds value taken in initData, not the formatted
        // text shown on screen.
        operationRecord.setOperationTime(String.valueOf(draftTime));
        operationRecord.setAbbreviation(etAbbreviation.getText().toString());
        intent.putExtra("inventoryDraft", operationRecord);
        intent.putExtra("isInventory", isInventory);
        launchActivity(intent);
        appManager.killActivity(InventoryEditActivity.class);
        appManager.killActivity(InventoryScanAddActivity.class);
        killMyself();
    }

    /**
     * Builds the same record as onNextScanClick, saves it under the store picked by isInventory,
     * and closes the flow only when the save reports success.
     */
    @OnClick(R.id.btn_inventory)
    public void onViewClicked() {
        OperationRecord operationRecord = new OperationRecord();
        operationRecord.setRemarks(etRemark.getText().toString());
        operationRecord.setGoodInfoList(goodsList);
        operationRecord.setOperator(tvOperator.getText().toString());
        operationRecord.setOperationTime(String.valueOf(draftTime));
        operationRecord.setAbbreviation(etAbbreviation.getText().toString());
        boolean flag = false;
        // isInventory selects the store name, "inventory" or "shelf". The update keyed on "id"
        // with inventoryId is issued only after the record is saved and when the id is not empty.
        if (isInventory) {
            flag = OperationRecordStore.getInstance(this)
                    .saveRecord("inventory", operationRecord);
        } else {
            flag = OperationRecordStore.getInstance(this)
                    .saveRecord("shelf", operationRecord);
        }
        if (flag && !StringUtils.isEmpty((CharSequence) inventoryId)) {
            if (isInventory) {
                OperationRecordStore.getInstance(this)
                        .updateRecordAsync("inventory", "id", inventoryId);
            } else {
                OperationRecordStore.getInstance(this)
                        .updateRecordAsync("shelf", "id", inventoryId);
            }
        }
        if (flag) {
            appManager.killActivity(InventoryEditActivity.class);
            appManager.killActivity(InventoryScanAddActivity.class);
            appManager.killActivity(DraftDetailActivity.class);
            // The event is posted with the tag "inventory" whether the record went to the
            // inventory or the shelf store.
            EventBus.getDefault().post("draft", "inventory");
            killMyself();
        } else {
            // On failure the screen stays open, so the user's input is kept for another try.
            showMessage("保存失败");
        }
    }
}
