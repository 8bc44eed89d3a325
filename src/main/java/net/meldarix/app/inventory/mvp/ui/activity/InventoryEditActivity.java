/*
 * Shows a list of goods handed over in the intent, looks up their shelf stock through the
 * presenter, and lets the user save them as a draft, submit them, or go back to scanning. The
 * incoming gids are sent in pages of 20, and each reply lands in onGoodNumsLoaded. That method
 * copies the stock onto the matching goods, adds them to goodInfoList and refreshes the adapter.
 * The isInventory flag read in initView picks the submit label, the submit path, the sorting and
 * the record type updated in finishPage.
 */
package net.meldarix.app.inventory.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.mvp.contract.InventoryEditContract;
import net.meldarix.app.inventory.component.InventoryEditComponentImpl;
import net.meldarix.app.inventory.di.InventoryEditModule;
import net.meldarix.app.inventory.entity.GoodInfoEntity;
import net.meldarix.app.inventory.mvp.model.entity.GoodNumBean;
import net.meldarix.app.inventory.mvp.presenter.InventoryEditPresenter;
import net.meldarix.app.inventory.mvp.ui.adapter.InventoryEditAdapter;
import net.meldarix.app.inventory.mvp.ui.utils.NumberUtils;
import net.meldarix.app.inventory.mvp.ui.utils.OperationRecordStore;
import net.meldarix.app.inventory.mvp.ui.utils.StringUtils;
import net.meldarix.app.inventory.mvp.ui.widget.BaseTitleView;
import net.meldarix.app.inventory.mvp.ui.widget.EditableDialog;
import net.shandian.arms.di.component.AppComponent;
import net.shandian.arms.base.BaseActivity;
import net.shandian.arms.utils.ArmsUtils;

public class InventoryEditActivity extends BaseActivity<InventoryEditPresenter>
        implements InventoryEditContract.InventoryEditView {
    @BindView(R.id.titleView)
    BaseTitleView baseTitleView;
    @BindView(R.id.ll_title)
    AutoLinearLayout llTitle;
    @BindView(R.id.rv_good)
    RecyclerView rvGood;
    @BindView(R.id.txv_save_draft)
    TextView txvSaveDraft;
    @BindView(R.id.txv_txv_submit)
    TextView txvTxvSubmit;
    @BindView(R.id.ll_next)
    LinearLayout llNext;
    @BindView(R.id.txv_title_name)
    TextView txvTitleName;
    @BindView(R.id.txv_title_num)
    TextView txvTitleNum;
    /**
     * Goods this screen acts on; it gains an entry in onGoodNumsLoaded for each gid match in a
     * stock reply.
     */
    @Inject
    ArrayList<GoodInfoEntity> goodInfoList;

    @Inject
    InventoryEditAdapter goodsAdapter;

    /**
     * Remark dialog from the last showEditDialog call, kept so the cancel and confirm handlers can
     * dismiss it; null until then.
     */
    private EditableDialog editDialog;
    /**
     * True for a stock count: submit asks for a remark, goods are sorted and the record type is
     * "inventory". False for shelving: submit runs directly, there is no sort and the record type
     * is "shelf".
     */
    private boolean isInventory;
    private String inventoryId = "";


    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        InventoryEditComponentImpl
                .builder()
                .appComponent(appComponent)
                .inventoryEditModule(new InventoryEditModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_inventory_edit;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // A missing extra counts as stock-count mode.
        isInventory = getIntent().getBooleanExtra("isInventory", true);
        ArmsUtils.configRecyclerView(rvGood, new LinearLayoutManager(this));
        rvGood.setAdapter(goodsAdapter);
        goodsAdapter.setEditable(isInventory);

        if (isInventory) {
            txvTxvSubmit.setText(getString(R.string.inventory_submit));
        } else {
            txvTxvSubmit.setText(getString(R.string.warehouse_and_shelf));
        }

        if (getIntent().getSerializableExtra("shopGoodsList") != null) {
            ArrayList<GoodInfoEntity> shopGoodsList = (ArrayList<GoodInfoEntity>) getIntent().getSerializableExtra("shopGoodsList");
            if (shopGoodsList != null && !shopGoodsList.isEmpty()) {
                // 大于一个数量的时候，分批去做查询
                StringBuilder builder;
                int j;
                int i = 0;
                // The page count is ceil(size / 20.0), so 45 goods give 3 pages covering indices
                // 0-19, 20-39 and 40-44. i carries on from where the previous page stopped, and
                // the j = i, i = j update leaves both unchanged.
                for (int page = 1; page <= Math.ceil(shopGoodsList.size() / Double.parseDouble("20")); ++page, j = i, i = j) {
                    builder = new StringBuilder();
                    // 生成 20 个的 gids
                    j = i;
                    // j is set to i before the loop and advanced with it, so get(j) reads the
                    // element at index i. Goods with an empty gid are skipped, so a page can hold
                    // fewer than 20 ids.
                    for (; i < shopGoodsList.size() && i < page * 20; ++i) {
                        String gid = StringUtils.nullToEmpty(shopGoodsList.get(j).getGid());
                        if (!StringUtils.isEmpty(gid)) {
                            builder.append(gid);
                            builder.append(",");
                        }
                        j++;
                    }

                    // 这里需要去掉末尾的 ","
                    StringBuilder gids = builder.toString().endsWith(",") ?
                            new StringBuilder(builder.substring(0, builder.length() - 1)) : builder;

                    // 查询 本页数的请求
                    HashMap<String, String> goodsIds = new HashMap<>();
                    goodsIds.put("gids", gids.toString());

                    // One request per page, so several replies may come back, each handled
                    // separately by onGoodNumsLoaded.
                    mPresenter.loadGoodNums(goodsIds);
                }
            }
        }

        // inventoryId stays "" unless the caller passes it. It is forwarded to the draft screen
        // and used as the record key in finishPage.
        if (getIntent().getStringExtra("inventoryId") != null) {
            inventoryId = getIntent().getStringExtra("inventoryId");
        }

        baseTitleView.isShowRightText(true);
        baseTitleView.setRightText("继续扫描");
        baseTitleView.setLeftImageOnClick((View v) -> onBackClick(v));
        baseTitleView.setRightTextOnClick((View v) -> onRightTextClick(v));

    }

    private void onBackClick(View v) {
        killMyself();
    }

    /**
     * Returns to the scanning screen with result code 10010, handing back the current goods with
     * isNeedAdd false, then closes this screen.
     */
    private void onRightTextClick(View v) {
        Intent intent1 = new Intent();
        intent1.putExtra("goods", goodInfoList);
        intent1.putExtra("isNeedAdd", false);
        setResult(10010, intent1);
        killMyself();
    }

    /**
     * Both buttons refuse to act on an empty goods list. Saving a draft forwards the list, the
     * mode and inventoryId to SaveDraftActivity and closes this screen. Submit either opens the
     * remark dialog for a stock count or submits straight away without a remark.
     */
    @OnClick({R.id.txv_save_draft, R.id.txv_txv_submit})
    public void onViewClicked(View view) {
        if (goodInfoList.size() < 1) {
            showMessage("请添加商品");
            return;
        }
        switch (view.getId()) {
            case R.id.txv_save_draft:
                Intent intent = new Intent(InventoryEditActivity.this, SaveDraftActivity.class);
                intent.putExtra("shopGoodsList", goodInfoList);
                intent.putExtra("isInventory", isInventory);
                intent.putExtra("inventoryId", inventoryId);
                launchActivity(intent);
                killMyself();
                break;
            case R.id.txv_txv_submit:
                if (isInventory) {//盘点
                    showEditDialog();
                } else {//上架入库，调用上架入库接口
                    mPresenter.submitInventoryNoRemark(goodInfoList, isInventory);
                }
                break;
        }
    }

    @Override
    public void finishPage() {
        // Updates the operation record for inventoryId in the store, under "inventory" or "shelf"
        // depending on the mode.
        if (isInventory) {
            OperationRecordStore.getInstance(this).updateRecordAsync("inventory", "id", inventoryId);
        } else {
            OperationRecordStore.getInstance(this).updateRecordAsync("shelf", "id", inventoryId);
        }
    }


    /**
     * Moves ahead of the others any good whose shelf stock and out count compare differently
     * against 0.0. For o1 with shelveNum 5 and outCount 0, and o2 with both 0, first is true and
     * second is false, so Boolean.compare(false, true) is -1 and o1 sorts first. Collections.sort
     * is stable, so goods within each group keep their order.
     */
    public void sortGoods(List<GoodInfoEntity> mGoods) {
        Collections.sort(mGoods, (o1, o2) -> {
            boolean first = NumberUtils.compareDouble(o1.getShelveNum(), 0.0) !=
                    NumberUtils.compareDouble(o1.getOutCount(), 0.0);
            boolean second = NumberUtils.compareDouble(o2.getShelveNum(), 0.0) !=
                    NumberUtils.compareDouble(o2.getOutCount(), 0.0);
            return Boolean.compare(second, first);
        });
    }


    /**
     * Reads the original list from the intent again. For every stock entry whose id equals a
     * good's gid, it stores the shelf stock on that good and appends it to goodInfoList. This runs
     * once per reply, so the list grows across pages and, in stock-count mode, is re-sorted each
     * time; a good with no matching entry never appears.
     */
    @Override
    public void onGoodNumsLoaded(List<GoodNumBean> goodNumBeans) {
        ArrayList<GoodInfoEntity> shopGoodsList = (ArrayList<GoodInfoEntity>) getIntent().getSerializableExtra("shopGoodsList");

        // 设置库存,符合条件的库存
        for (GoodNumBean goodNumBean : goodNumBeans) {
            for (GoodInfoEntity good : shopGoodsList) {
                if (goodNumBean.getId().equals(good.getGid())) {
                    good.setShelveNum(goodNumBean.getShelvesNum());
                    goodInfoList.add(good);
                }
            }
        }
        // 排序
        if (isInventory) {
            sortGoods(goodInfoList);
        }
        goodsAdapter.notifyDataSetChanged();
    }

    /**
     * The builder is handed to the confirm handler because the typed remark is read from it, not
     * from the dialog.
     */
    public void showEditDialog() {
        final EditableDialog.Builder builder = new EditableDialog.Builder(this);
        builder.setLeftOnClick((View v) -> onDialogCancel(v))
                .setRightOnClick((View v) -> onDialogConfirm(builder, v));
        editDialog = builder.create();
        editDialog.show();
    }

    private void onDialogCancel(View v) {
        if (editDialog != null) {
            editDialog.dismiss();
        }
    }

    /**
     * Takes the remark from the builder first, then dismisses the dialog and submits the whole
     * goods list with that remark.
     */
    private void onDialogConfirm(EditableDialog.Builder builder, View v) {
        String remark = builder.getContent();
        // 隐藏Dialog
        if (editDialog != null) {
            editDialog.dismiss();
        }

        mPresenter.submitInventory(goodInfoList, isInventory, remark);
    }
}
