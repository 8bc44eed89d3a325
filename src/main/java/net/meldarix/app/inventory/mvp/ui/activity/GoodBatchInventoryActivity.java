/*
 * Drives the batch stock-count screen: it collects a warehouse, a list of goods and, for each
 * goods, a set of chosen batches, then hands them to the presenter to save as a template or to
 * submit. Three child screens answer through onActivityResult: request 1003 picks the warehouse,
 * 1002 returns the goods selection that is merged into goods, and 1001 returns the batches for
 * selectedGoods. Batches live in batchesByKey under the goods id joined to its area id, the same
 * key used by the adapter callbacks, the row tap and the merge. flowStep, templateId and warehouse
 * together decide whether the add button opens the warehouse list or the goods list.
 */
package net.meldarix.app.inventory.mvp.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.activity.BatchListForOutActivity;
import net.meldarix.app.inventory.component.DaggerGoodBatchInventoryComponent;
import net.meldarix.app.inventory.di.GoodBatchInventoryModule;
import net.meldarix.app.inventory.entity.BatchInfoEntity;
import net.meldarix.app.inventory.entity.WareHouseEntity;
import net.meldarix.app.inventory.mvp.contract.InventoryGoodsContract;
import net.meldarix.app.inventory.mvp.model.entity.InventoryGoodsEntity;
import net.meldarix.app.inventory.mvp.presenter.GoodBatchInventoryPresenter;
import net.meldarix.app.inventory.mvp.ui.adapter.BatchInventoryAdapter;
import net.meldarix.app.inventory.mvp.ui.utils.StringUtils;
import net.meldarix.app.inventory.mvp.ui.widget.BaseTitleView;
import net.meldarix.app.inventory.mvp.ui.widget.TemplateDialog;
import net.shandian.arms.base.BaseActivity;
import net.shandian.arms.di.component.AppComponent;
import net.shandian.arms.utils.ArmsUtils;

/**
 * 批次盘点，与ui相关
 */
public class GoodBatchInventoryActivity extends BaseActivity<GoodBatchInventoryPresenter>
    implements InventoryGoodsContract.InventoryGoodsView {

  /**
   * Its listener, click handler and empty view are all set in initData.
   */
  @Inject
  BatchInventoryAdapter goodsAdapter;

  @Inject
  Map<String, String> keyLabels;

  /**
   * Current goods list; changed in place through remove, clear and add, and never reassigned in
   * this class.
   */
  @Inject
  ArrayList<InventoryGoodsEntity> goods;

  /**
   * Chosen batches per goods, keyed by the string concatenation gid + areaId; for example, gid
   * "12" with area "7" gives the key "127".
   */
  @Inject
  Map<String, List<BatchInfoEntity>> batchesByKey;

  @BindView(R.id.titleView)
  BaseTitleView baseTitleView;

  /**
   * Set only from the 1003 result; while it is null, saveTemplate sends an empty warehouse id and
   * openGoodsList adds no "wid" extra.
   */
  WareHouseEntity warehouse;

  /**
   * Empty means a new count; a non-empty value from the "tid" extra means an existing record,
   * which changes the save button text, the leave handling and the add-button flow.
   */
  String templateId = "";
  /**
   * Prefilled into the template dialog and replaced by whatever name the user enters on save.
   */
  String templateName = "";

  /**
   * Goods whose row was tapped last; the 1001 result uses it to find the key the returned batches
   * belong to.
   */
  private InventoryGoodsEntity selectedGoods;
  private TemplateDialog templateDialog;

  @BindView(R.id.check_box)
  CheckBox checkBox;

  @BindView(R.id.rv_goods_list)
  RecyclerView rvGoodsList;

  @BindView(R.id.txv_add)
  TextView txvAdd;

  @BindView(R.id.rc_add)
  LinearLayout rcAdd;

  @BindView(R.id.txv_save_template)
  TextView txvSaveTemplate;

  @BindView(R.id.txv_submit)
  TextView txvSubmit;

  @BindView(R.id.ll_submit)
  LinearLayout llSubmit;

  @BindView(R.id.tv_surplus)
  TextView tvSurplus;

  // 奇数步时打开已有模板需先选择仓库
  int flowStep = 1;

  @Override
  public void setupActivityComponent(AppComponent appComponent) {
    DaggerGoodBatchInventoryComponent //如找不到该类,请编译一下项目
        .builder()
        .appComponent(appComponent)
        .goodBatchInventoryModule(new GoodBatchInventoryModule(this))
        .build()
        .inject(this);

  }

  @Override
  public int getLayoutId(Bundle savedInstanceState) {
    return R.layout.activity_good_batch_inventory;
  }

  @Override
  public void initData(Bundle savedInstanceState) {

    // templateId is overwritten only when the extra is non-empty, so otherwise it stays "".
    Intent intent = getIntent();

    if (intent != null) {
      String tid = intent.getStringExtra("tid");
      if (!StringUtils.isEmpty(tid)) {
        templateId = tid;
      }
    }

    // With a template, the presenter loads the stored record and the save button reads as an
    // overwrite; without one, it reads as a plain save.
    if (!StringUtils.isEmpty(templateId)) {
      //加载已有的盘点记录
      presenter.loadInventoryLog(templateId);
      txvSaveTemplate.setText("覆盖模板");
    } else {
      txvSaveTemplate.setText("保存模板");
    }

    bindTitleListeners();

    ArmsUtils.setLayoutManager(rvGoodsList, new LinearLayoutManager(this));

    goodsAdapter.setListener(new BatchInventoryAdapter.BatchInventoryListener() {
      @Override
      public void onRightMenuClick(InventoryGoodsEntity goodsEntity) {
        goods.remove(goodsEntity);
        goodsAdapter.notifyDataSetChanged();
      }

      // When a goods' out count changes, its chosen batches are cleared in place, so the same list
      // object stays in the map, and the list is redrawn; nothing happens if none were chosen.
      @Override
      public void onOutCountChanged(InventoryGoodsEntity goodsEntity) {

        //清空选中的批次
        List<BatchInfoEntity> selectedBatches =
            batchesByKey.get(goodsEntity.getGid() + goodsEntity.getAreaId());

        if (selectedBatches != null && !selectedBatches.isEmpty()) {
          selectedBatches.clear();
          goodsAdapter.notifyDataSetChanged();
        }
      }
    });

    rvGoodsList.setAdapter(goodsAdapter);

    // Tapping a row opens the batch picker for that goods with its current batches (or an empty
    // list) and its identifying fields; the reply comes back as request 1001.
    goodsAdapter.setOnItemClickListener((adapter, view, position) -> {

      selectedGoods = goods.get(position);

      Intent intent1 = new Intent(GoodBatchInventoryActivity.this, BatchListForOutActivity.class);

      // This cast requires the map value to be an ArrayList; the 1001 branch stores ArrayList
      // instances.
      ArrayList<BatchInfoEntity> out =
          (ArrayList<BatchInfoEntity>) batchesByKey.get(selectedGoods.getGid() + selectedGoods.getAreaId());

      intent1.putExtra("batchs", out == null ? new ArrayList<BatchInfoEntity>() : out);
      intent1.putExtra("gtype", StringUtils.toText(selectedGoods.getType()));
      intent1.putExtra("gname", StringUtils.toText(selectedGoods.getName()));
      intent1.putExtra("gunit", StringUtils.toText(selectedGoods.getUnit()));
      intent1.putExtra("gid", StringUtils.toText(selectedGoods.getGid()));
      intent1.putExtra("otype", false);
      intent1.putExtra("wid", StringUtils.toText(selectedGoods.getWid()));
      intent1.putExtra("shopId", StringUtils.toText(selectedGoods.getShopId()));
      intent1.putExtra("aid", StringUtils.toText(selectedGoods.getAreaId())); //区域
      launchActivityForResult(intent1, 1001);
    });

    goodsAdapter.setEmptyView(R.layout.view_good_empty, rvGoodsList);

    // A new count starts by sending the user to pick a warehouse.
    if (StringUtils.isEmpty(templateId)) {
      //如果是新建盘点，先选仓库
      openWarehouseList();
    }
  }

  private void bindTitleListeners() {
    baseTitleView.setLeftImageOnClick(this::goBack);
  }

  private void goBack(View view) {
    onBackPressed();
  }

  @Override
  public void onBackPressed() {

    // With no goods, back reopens the warehouse picker instead of leaving; otherwise a
    // confirmation dialog is shown whose positive button runs confirmLeave.
    if (goods == null || goods.isEmpty()) {
      openWarehouseList();
    } else {
      AlertDialog.Builder builder = new AlertDialog.Builder(this);
      builder.setTitle("操作提示");
      builder.setMessage("当前操作数据即将丢弃，是否退出当前页面?");
      builder
          .setNegativeButton("取消", GoodBatchInventoryActivity::dismissDialog)
          .setPositiveButton("确定", this::confirmLeave)
          .show();
    }
  }

  private static void dismissDialog(android.content.DialogInterface dialog, int which) {
    dialog.dismiss();
  }

  /**
   * After confirmation, a new count returns to the warehouse picker, while a template-based count
   * finishes the activity.
   */
  private void confirmLeave(android.content.DialogInterface dialog, int which) {
    dialog.dismiss();
    if (StringUtils.isEmpty(templateId)) {
      //如果是新建盘点，先选仓库
      openWarehouseList();
    } else {
      finish();
    }
  }

  /**
   * The reply arrives as request 1003; the extras set the mode that the warehouse list reads.
   */
  private void openWarehouseList() {
    Intent intent1 = new Intent(GoodBatchInventoryActivity.this, WarehouseListActivity.class);
    intent1.putExtra("operateType", 1);
    intent1.putExtra("otype", 2);
    intent1.putExtra("showType", false);
    startActivityForResult(intent1, 1003);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Each request expects its own result code: 1001 from the batch picker, RESULT_OK from the
    // goods list and 1003 from the warehouse list.
    switch (requestCode) {
      case 1001:
        {
          if (resultCode == 1001) {

            if (data != null) {

              //将选择好的批次，挂到是哪个商品上去
              ArrayList<BatchInfoEntity> selectedBatches =
                  (ArrayList<BatchInfoEntity>) data.getSerializableExtra("batch");
              // The key is rebuilt from selectedGoods; if that is null, the batches are stored
              // under "".
              String gid =
                  selectedGoods != null ? selectedGoods.getGid() + selectedGoods.getAreaId() : "";

              List<BatchInfoEntity> goodsBatches = batchesByKey.get(gid);

              if (goodsBatches == null) {
                goodsBatches = new ArrayList<>();
              }

              // Clearing and refilling keeps the same list object for the key; put stores a
              // freshly created list when none existed.
              goodsBatches.clear();
              goodsBatches.addAll(selectedBatches);
              batchesByKey.put(gid, goodsBatches);

              goodsAdapter.setBatchesByKey(batchesByKey);
              goodsAdapter.notifyDataSetChanged();
            }
          }
        }
        break;

      case 1002:
        {
          if (resultCode == RESULT_OK && data != null) {

            ArrayList<InventoryGoodsEntity> output =
                (ArrayList<InventoryGoodsEntity>) data.getSerializableExtra("goods");
            Map<String, InventoryGoodsEntity> selectedGoods = new HashMap<>();
            Map<String, InventoryGoodsEntity> currentGoods = new HashMap<>();

            // An empty or missing selection drops all goods and all batches and returns early,
            // which skips the flowStep increment below.
            if (output == null || output.isEmpty()) {
              goods.clear();
              batchesByKey.clear();
              goodsAdapter.notifyDataSetChanged();
              return;
            }

            // Merge step: current goods are indexed by key, and each returned goods keeps the
            // existing entity when its key matches, otherwise the returned one is used. Keys left
            // over were deselected and lose their batches. Example: current A1, B1 and returned
            // A1, C1 give the existing A1 plus the returned C1, and B1's batches are removed.
            if (goods != null && !goods.isEmpty()) {

              for (InventoryGoodsEntity entity : goods) {

                String key = entity.getGid() + entity.getAreaId();
                currentGoods.put(key, entity);
              }
            }

            for (InventoryGoodsEntity entity : output) {

              String key = entity.getGid() + entity.getAreaId();
              InventoryGoodsEntity temp = currentGoods.get(key);
              if (temp != null) {
                selectedGoods.put(key, temp);
                currentGoods.remove(key);
              } else {
                selectedGoods.put(key, entity);
              }
            }

            goods.clear();

            for (String gid : currentGoods.keySet()) {
              batchesByKey.remove(gid);//移除id为gid的批次信息
            }

            // goods is rebuilt from HashMap values, so its order follows the map's iteration order
            // rather than the returned order.
            for (InventoryGoodsEntity entity : selectedGoods.values()) {
              goods.add(entity);
            }

            //刷新商品列表
            goodsAdapter.notifyDataSetChanged();
          }

          // This runs whatever the result code was, so with a template even a cancelled goods list
          // advances flowStep.
          if (!StringUtils.isEmpty(templateId)) {
            flowStep++;
          }
        }
        break;

      case 1003:
        {
          // A cancelled or empty warehouse result calls closePage; a warehouse already held from
          // an earlier pick still advances flowStep.
          if (resultCode == 1003 && data != null) {
            warehouse = (WareHouseEntity) data.getSerializableExtra("wid");
          } else {
            closePage();
          }

          // Example: a template is opened with flowStep 1; add opens the warehouse list, and
          // picking one makes it 2. Add now opens the goods list, and returning from it makes it
          // 3, so the next add opens the warehouse list again.
          if (warehouse != null) {
            flowStep++;
          } else if (StringUtils.isEmpty(templateId)) {
            closePage();
          }
        }
        break;
    }
  }

  /**
   * Sends the current warehouse, when set, and the current goods list; the reply arrives as
   * request 1002.
   */
  public void openGoodsList() {
    Intent intent = new Intent(GoodBatchInventoryActivity.this, BatchInventoryGoodsListActivity.class);
    if (warehouse != null) {
      intent.putExtra("wid", warehouse);
    }
    intent.putExtra("goods", goods);
    startActivityForResult(intent, 1002);
  }

  /**
   * The presenter's flag sets the check box, and its state is read back as the flag passed on
   * submit and on save.
   */
  @Override
  public void showRefresh(boolean show) {
    checkBox.setChecked(show);
  }

  /**
   * Both context accessors resolve to this activity.
   */
  @Override
  public Context getContext() {
    return this.getActivity();
  }

  @Override
  public Activity getActivity() {
    return this;
  }

  @OnClick({R.id.rc_add, R.id.txv_save_template, R.id.ll_submit})
  public void onViewClicked(View view) {
    switch (view.getId()) {

      // For a template, an odd flowStep means a warehouse must be chosen first, so the warehouse
      // list opens; on even steps, and always for a new count, the goods list opens.
      case R.id.rc_add:
        //新建或者打开模板处理逻辑不同
        if (!StringUtils.isEmpty(templateId) && flowStep % 2 != 0) {
          openWarehouseList();
        } else {
          openGoodsList();
        }
        break;

      // Saving needs at least one goods; the dialog takes the button's current text and is
      // prefilled with the last template name.
      case R.id.txv_save_template:
        {
          if (goods.isEmpty()) {
            showMessage("请先选择商品再进行提交");
          } else {
            TemplateDialog.Builder builder = new TemplateDialog.Builder(this);
            builder.setLeftOnClick(this::dismissTemplate);
            builder.setRightOnClick(v -> saveTemplate(builder, v));
            templateDialog = builder.create(StringUtils.toText(txvSaveTemplate.getText().toString()), templateName);
            templateDialog.show();
          }
        }
        break;

      case R.id.ll_submit:
        // Submits through the presenter, passing the check box state.
        presenter.submitCheckTask(checkBox.isChecked());
        break;
    }
  }

  private void dismissTemplate(View view) {
    if (templateDialog != null) {
      templateDialog.dismiss();
    }
  }

  /**
   * An empty name keeps the dialog open and shows a message; otherwise the dialog closes and the
   * presenter receives the name, the warehouse id or "", the template id and the check box state.
   */
  private void saveTemplate(TemplateDialog.Builder builder, View v) {

    templateName = builder.getContent();
    if (StringUtils.isEmpty(templateName)) {
      showMessage("模板名称不能为空");
      return;
    }
    if (templateDialog != null) {
      templateDialog.dismiss();
    }

    String wid = warehouse != null ? StringUtils.toText(warehouse.getId()) : "";

    presenter.submitBatchInventory(templateName, wid, templateId, checkBox.isChecked());
  }

}
