/*
 * Lets the user pick materials for a BOM and returns them to the calling screen. Selections passed
 * in under "SELECTED_BOMS" pre-fill a map keyed by mid, and the checkbox callback adds or removes
 * entries as boxes change. Paged loads use the name, type, cid and barcode fields, which change
 * when an "INVENTORY_SEARCH" EventBus event arrives from AddMaterialSearchActivity. Commit returns
 * the selected items as a list under the same "SELECTED_BOMS" key with RESULT_OK.
 */
package net.meldarix.app.inventory.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.component.DaggerProcessBomListComponent;
import net.meldarix.app.inventory.di.BomMaterialModule;
import net.meldarix.app.inventory.mvp.contract.ProcessBomListContract;
import net.meldarix.app.inventory.mvp.model.entity.BomMaterial;
import net.meldarix.app.inventory.mvp.model.entity.ProcessBomEntity;
import net.meldarix.app.inventory.mvp.presenter.ProcessBomListPresenter;
import net.meldarix.app.inventory.mvp.ui.adapter.BomMaterialAdapter;
import net.meldarix.app.inventory.mvp.ui.utils.StringUtils;
import net.meldarix.app.inventory.mvp.ui.widget.TitleView;
import net.shandian.arms.di.component.AppComponent;
import net.shandian.arms.base.BaseActivity;
import net.shandian.arms.utils.ArmsUtils;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * 加工单-BOM单
 */
public class ProcessBomListActivity extends BaseActivity<ProcessBomListPresenter>
    implements SwipeRefreshLayout.OnRefreshListener, ProcessBomListContract.ProcessBomListView {

  @BindView(R.id.titleView) TitleView titleView;
  @BindView(R.id.rv_bom_list) RecyclerView rvBomList;
  @BindView(R.id.srl_refresh) SwipeRefreshLayout srlRefresh;
  @BindView(R.id.ll_operate_area) RelativeLayout llOperateArea;
  @BindView(R.id.btn_cancel) Button btnCancel;
  @BindView(R.id.btn_commit) Button btnCommit;

  @Inject BomMaterialAdapter adapter;
  /**
   * Injected, and shared between the pre-fill in initView, onMaterialSelected and the commit
   * handler. The key is the material's mid, so each mid appears at most once.
   */
  @Inject Map<String, BomMaterial> selectedMaterials;

  /**
   * 默认不搜索
   */
  String name = "";
  /**
   * These defaults are passed unchanged to the presenter and to the search screen until a search
   * event replaces them.
   */
  String type = "-1";
  String cid = "";
  String barcode = "";

  @Override
  public void setupActivityComponent(AppComponent appComponent) {
    DaggerProcessBomListComponent
        .newBuilder()
        .appComponent(appComponent)
        .appModule(new BomMaterialModule(this))
        .build()
        .inject(this);
  }

  @Override
  public int getLayoutId(Bundle savedInstanceState) {
    return R.layout.activity_process_bom_list;
  }

  @Override
  public void initView(Bundle savedInstanceState) {
    // Registration is what lets onEventMainThread receive "INVENTORY_SEARCH" events.
    EventBus.getDefault().register(this);
    titleView.getToolbarRightImg().setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent intent = new Intent(ProcessBomListActivity.this, AddMaterialSearchActivity.class);
        intent.putExtra("searchType", "1,2,4");
        // The current filters are forwarded so the search screen opens with the values last
        // applied here.
        intent.putExtra("name", name);
        intent.putExtra("barcode", barcode);
        intent.putExtra("cid", cid);
        intent.putExtra("type", type);

        launchActivity(intent);
      }
    });
    // 获取bunder中传递的参数
    Intent intent = getIntent();
    // Each entity becomes a BomMaterial that is already marked selected. If two entities share a
    // mid, the later one overwrites the earlier one in the map.
    if (intent != null && intent.hasExtra("SELECTED_BOMS")) {
      List<ProcessBomEntity> tmpEntities =
          (List<ProcessBomEntity>) intent.getSerializableExtra("SELECTED_BOMS");
      if (tmpEntities != null && !tmpEntities.isEmpty()) {
        for (ProcessBomEntity item : tmpEntities) {
          BomMaterial tmpItem = new BomMaterial();
          tmpItem.setSelected(true);
          tmpItem.setId(item.getId());
          tmpItem.setMid(item.getMid());
          selectedMaterials.put(StringUtils.valueOf(item.getMid()), tmpItem);
        }
      }
    }
    // The first load and load-more pass false; refresh and a new search pass true.
    presenter.loadMaterials(name, type, cid, false, barcode);
    ArmsUtils.configRecyclerView(rvBomList, new LinearLayoutManager(this));
    adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
      @Override
      public void onLoadMoreRequested() {
        presenter.loadMaterials(name, type, cid, false, barcode);
      }
    }, rvBomList);
    // 设置BOM单列表为空时的显示
    View emptyView = LayoutInflater.from(this).inflate(R.layout.view_empty, rvBomList, false);
    TextView noDataInfo = emptyView.findViewById(R.id.txvNoDataInfo);
    noDataInfo.setText("BOM单列表为空\n请先新建BOM单");
    adapter.setEmptyView(emptyView);
    // The adapter reports the item, its position and the new checked state on every checkbox
    // change.
    adapter.setListener(this::onMaterialSelected);
    rvBomList.setAdapter(adapter);
    srlRefresh.setColorSchemeColors(getResources().getColor(R.color.color_1B88EE));
    srlRefresh.setOnRefreshListener(this);
  }

  /**
   * 处理复选框事件
   *
   * @param bomMaterial 物料信息
   * @param isSelected 是否被选中
   */
  private void onMaterialSelected(BomMaterial bomMaterial, int index, boolean isSelected) {

    // put replaces any entry with the same mid, and removing a mid that is not in the map does
    // nothing. Either way, size() stays equal to the number of distinct selected mids.
    if (isSelected) {
      // 被选中的商品放入Map中
      selectedMaterials.put(bomMaterial.getMid(), bomMaterial);
    } else {
      // 删除未选中的商品
      selectedMaterials.remove(bomMaterial.getMid());
    }
    // 设置确定按钮上显示的商品数量
    int size = selectedMaterials.size();
    // For example, three selected materials label the button "确定(3)", and zero labels it plain
    // "确定".
    if (size == 0) {
      btnCommit.setText("确定");
    } else {
      btnCommit.setText("确定(" + size + ")");
    }
  }

  @Override
  public void hideLoading() {
    // The base hideLoading runs first; then the refresh spinner is stopped.
    super.hideLoading();
    srlRefresh.setRefreshing(false);
  }

  @OnClick({ R.id.btn_cancel, R.id.btn_commit })
  public void onViewClicked(View view) {
    switch (view.getId()) {
    case R.id.btn_cancel:
      // 取消选择
      onBackPressed();
      break;
    case R.id.btn_commit:
      // 返回所选商品
      List<BomMaterial> tmpList = new ArrayList<>();
      // Only map entries whose isSelected flag is true are returned. With nothing selected, an
      // empty list is still sent back.
      if (selectedMaterials != null && !selectedMaterials.isEmpty()) {
        for (BomMaterial item : selectedMaterials.values()) {
          if (item.isSelected()) {
            tmpList.add(item);
          }
        }
      }
      Intent intent = new Intent();
      // The list is cast so the Intent stores it as a Serializable extra, under the same key the
      // caller used to pass selections in.
      intent.putExtra("SELECTED_BOMS", (Serializable) tmpList);
      setResult(RESULT_OK, intent);
      finish();
      break;
    }
  }

  /**
   * 搜索条件回调
   */
  @Subscriber(mode = ThreadMode.MAIN, tag = "INVENTORY_SEARCH")
  public void onEventMainThread(
      HashMap<String, String> intentFiler) {
    // HashMap.get returns null for any missing key, and that null is then passed on to the
    // presenter and the search screen.
    name = intentFiler.get("name");
    cid = intentFiler.get("cid");
    type = intentFiler.get("type");
    barcode = intentFiler.get("barcode");
    // A new search reloads with true and uses the updated filters.
    presenter.loadMaterials(name, type, cid, true, barcode);
  }

  @Override
  public void onRefresh() {
    // Pull-to-refresh keeps the current search filters.
    presenter.loadMaterials(name, type, cid, true, barcode);
  }
}
