/*
 * Shows one BOM: an info list and a material list whose header has a detail/compact toggle and a
 * count title. initView reads the "id" extra, sets up both RecyclerViews, and only then asks the
 * presenter to load the detail. The presenter answers through setTitle and setMaterialCount. The
 * footer buttons route through onViewClicked either to deleting the BOM by its id or to opening
 * the edit screen.
 */
package net.meldarix.app.inventory.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zhy.autolayout.AutoLinearLayout;

import java.util.List;

import javax.inject.Inject;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.component.DaggerProcessBomDetailComponent;
import net.meldarix.app.inventory.di.ProcessBomDetailModule;
import net.meldarix.app.inventory.mvp.contract.ProcessBomDetailContract;
import net.meldarix.app.inventory.mvp.model.entity.BaseKeyValue;
import net.meldarix.app.inventory.mvp.model.entity.ProcessBomDetail;
import net.meldarix.app.inventory.mvp.presenter.ProcessBomDetailPresenter;
import net.meldarix.app.inventory.mvp.ui.adapter.DialogKeyValueAdapter;
import net.meldarix.app.inventory.mvp.ui.adapter.ProcessBomDetailAdapter;
import net.meldarix.app.inventory.mvp.ui.utils.StringUtils;
import net.meldarix.app.inventory.mvp.ui.utils.ToastUtils;
import net.meldarix.app.inventory.mvp.ui.widget.BaseTitleView;
import net.shandian.arms.di.component.AppComponent;
import net.shandian.arms.base.BaseActivity;
import net.shandian.arms.utils.ArmsUtils;

/**
 * 加工单-BOM单-详情
 */
public class ProcessBomDetailActivity extends BaseActivity<ProcessBomDetailPresenter>
    implements ProcessBomDetailContract.ProcessBomDetailView {

  @BindView(R.id.titleView) BaseTitleView baseTitleView;
  @BindView(R.id.rv_bom_info) RecyclerView rvBomInfo;
  @BindView(R.id.rv_bom_detail) RecyclerView rvBomDetail;
  @BindView(R.id.tv_left_button) TextView tvLeftButton;
  @BindView(R.id.tv_right_button) TextView tvRightButton;
  @BindView(R.id.ll_foot) AutoLinearLayout llFoot;
  /**
   * BOM单列表头部
   */
  TextView changeButton;
  /**
   * Created in initView from the header layout; setMaterialCount writes into it, so it must exist
   * before the load starts.
   */
  TextView materialTitle;


  /**
   * BOM单信息
   */
  @Inject DialogKeyValueAdapter infoAdapter;
  @Inject List<BaseKeyValue> infoItems;

  /**
   * 原物料信息适配器
   */
  @Inject ProcessBomDetailAdapter detailAdapter;
  @Inject List<ProcessBomDetail> detailItems;

  /**
   * BOM单Id
   */
  String bomId = "";

  @Override
  public void setupActivityComponent(AppComponent appComponent) {
    DaggerProcessBomDetailComponent
        .newBuilder()
        .appComponent(appComponent)
        .appModule(new ProcessBomDetailModule(this))
        .build()
        .inject(this);
  }

  @Override
  public int getLayoutId(Bundle savedInstanceState) {
    return R.layout.activity_process_bom_detail;
  }

  @Override
  public void initView(Bundle savedInstanceState) {
    // 获取bunder中传递的参数
    Intent intent = getIntent();
    // The id is replaced only when the extra is non-empty. Otherwise bomId stays "", the load
    // below is still requested with it, and delete is refused with a toast.
    if (intent != null) {
      String tmpId = intent.getStringExtra("id");
      if (!StringUtils.isEmpty((CharSequence) tmpId)) {
        bomId = tmpId;
      }
    }
    // Back from the title bar goes through onBackPressed, so it behaves the same as the system
    // Back key.
    baseTitleView.setLeftImageOnClick(this::onBackClick);
    ArmsUtils.configRecyclerView(rvBomInfo, new LinearLayoutManager(this));
    ArmsUtils.configRecyclerView(rvBomDetail, new LinearLayoutManager(this));
    rvBomInfo.setAdapter(infoAdapter);
    // 设置BOM单为空数据情况下的显示
    View emptyView = LayoutInflater.from(this).inflate(R.layout.view_empty, rvBomDetail, false);
    TextView noDataInfo = emptyView.findViewById(R.id.txvNoDataInfo);
    noDataInfo.setText("暂无BOM单数据...");
    // The empty view belongs to the detail list only; the info list has none.
    detailAdapter.setEmptyView(emptyView);
    // 添加头部
    View headerView =
        LayoutInflater.from(this).inflate(R.layout.process_view_header, rvBomDetail, false);
    changeButton = headerView.findViewById(R.id.txv_change);
    changeButton.setOnClickListener(this::toggleDetailMode);
    materialTitle = headerView.findViewById(R.id.txv_material_list);
    // Starts as "原料物料组成（0种）" until the presenter reports a real count.
    materialTitle.setText(String.format("原料物料组成（%s种）", 0));
    // The header is added to the adapter before setAdapter, so it is present from the first layout
    // pass.
    detailAdapter.addHeaderView(headerView);
    rvBomDetail.setAdapter(detailAdapter);
    // The load is requested last, because its callbacks write to materialTitle and the adapters,
    // which must already be in place.
    presenter.getProcessBomDetail(bomId);
  }

  private void onBackClick(View v) {
    onBackPressed();
  }

  /**
   * 切换详情/简洁模式
   */
  private void toggleDetailMode(View v) {
    // The mode is read from the button's own label. "详细" switches to showing warehouses and
    // relabels to "简洁"; any other label hides warehouses and relabels to "详细".
    if ("详细".equals(changeButton.getText().toString())) {
      changeButton.setText("简洁");
      detailAdapter.setHideWarehouse(false);
    } else {
      changeButton.setText("详细");
      detailAdapter.setHideWarehouse(true);
    }
    // The flag affects how every row is drawn, so the whole list is rebound, not just one item.
    detailAdapter.notifyDataSetChanged();
  }

  /**
   * 主体部分的按钮监听事件
   */
  @OnClick({ R.id.tv_left_button, R.id.tv_right_button })
  public void onViewClicked(View view) {
    switch (view.getId()) {
    case R.id.tv_left_button:
      // 根据加工ID删除BOM单
      if (!StringUtils.isEmpty((CharSequence) bomId)) {
        // An empty id never reaches the presenter; the user gets a toast instead.
        presenter.deleteBom(bomId);
      } else {
        ToastUtils.show("BOM单Id不能为空");
      }
      break;
    case R.id.tv_right_button:
      // 跳转至编辑BOM单页面
      presenter.openEditBom(this);
      break;
    }
  }

  @Override
  public void setTitle(String goodName) {
    // The title shows the good name supplied by the presenter instead of a fixed string.
    baseTitleView.setTitleText(goodName);
  }

  /**
   * 显示原物料列表时，更新原物料总数
   */
  @Override
  public void setMaterialCount(int materialCount) {
    // 增加原物料个数显示
    if (materialCount > 0) {
      // For example, a count of 3 gives "原料物料组成（3种）".
      materialTitle.setText(String.format("原料物料组成（%s种）", materialCount));
    } else {
      // A count of zero or less drops the count, leaving just the plain title.
      materialTitle.setText("原料物料组成");
    }
  }
}
