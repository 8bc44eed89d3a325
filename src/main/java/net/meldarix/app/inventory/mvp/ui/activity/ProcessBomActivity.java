/*
 * Shows a paged BOM list with pull-to-refresh and a search panel that can be toggled to filter by
 * product and creator. The two filter strings are shared state: they are set only when the user
 * confirms the panel, and every load reads them. Refresh and filter-confirm call
 * presenter.loadBomList with true, while the adapter's load-more callback calls it with false.
 * Tapping a row opens ProcessBomDetailActivity with that row's "id", and the footer button opens
 * NewBomActivity.
 */
package net.meldarix.app.inventory.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.List;

import javax.inject.Inject;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.component.DaggerProcessBomComponent;
import net.meldarix.app.inventory.di.ProcessBomModule;
import net.meldarix.app.inventory.mvp.contract.ProcessBomContract;
import net.meldarix.app.inventory.mvp.model.entity.ProcessBomListEntity;
import net.meldarix.app.inventory.mvp.presenter.ProcessBomPresenter;
import net.meldarix.app.inventory.mvp.ui.adapter.ProcessBomListAdapter;
import net.meldarix.app.inventory.mvp.ui.utils.StringUtils;
import net.meldarix.app.inventory.mvp.ui.widget.BaseTitleView;
import net.shandian.arms.di.component.AppComponent;
import net.shandian.arms.base.BaseActivity;
import net.shandian.arms.utils.ArmsUtils;

/**
 * 加工单-BOM单页面
 */
public class ProcessBomActivity extends BaseActivity<ProcessBomPresenter>
    implements SwipeRefreshLayout.OnRefreshListener, ProcessBomContract.ProcessBomView {

  @BindView(R.id.titleView) BaseTitleView baseTitleView;
  @BindView(R.id.rv_process_bom) RecyclerView rvProcessBom;
  @BindView(R.id.swipe_layout) SwipeRefreshLayout swipeLayout;
  @BindView(R.id.btn_new_process_bom) TextView btnNewProcessBom;
  @BindView(R.id.filter_produce_material) EditText filterProduceMaterial;
  @BindView(R.id.filter_founder) EditText filterFounder;
  @BindView(R.id.filter_canel) TextView filterCanel;
  @BindView(R.id.filter_confrim) TextView filterConfrim;
  @BindView(R.id.ll_foot) AutoLinearLayout llFoot;
  @BindView(R.id.ll_search) AutoRelativeLayout llSearch;


  /**
   * Filled by inject(this) in setupActivityComponent; initView dereferences it right away.
   */
  @Inject ProcessBomListAdapter adapter;

  // 筛选-加工商品
  private String produceMaterialFilter = "";
  // 筛选-创建人
  private String founderFilter = "";

  @Override
  public void setupActivityComponent(AppComponent appComponent) {
    // The module gets this activity as its view, so the presenter can call back into showLoading,
    // hideLoading and the contract methods.
    DaggerProcessBomComponent
        .newBuilder()
        .appComponent(appComponent)
        .appModule(new ProcessBomModule(this))
        .build()
        .inject(this);
  }

  @Override
  public int getLayoutId(Bundle savedInstanceState) {
    return R.layout.activity_process_bom;
  }

  @Override
  public void initView(Bundle savedInstanceState) {
    baseTitleView.setBackOnClick(this::onBackClick);
    baseTitleView.setRightText(getString(R.string.good_filter));
    // 显示右边筛选View
    baseTitleView.setRightImage(true, R.mipmap.ic_title_search);
    // 设置筛选点击事件
    baseTitleView.getRightImageView().setOnClickListener(this::toggleSearchPanel);
    ArmsUtils.configRecyclerView(rvProcessBom, new LinearLayoutManager(this));
    // Inflated with the RecyclerView as parent only for layout params (attach is false); the
    // adapter shows it whenever its data is empty.
    View emptyView = LayoutInflater.from(this).inflate(R.layout.view_empty, rvProcessBom, false);
    TextView noDataInfo = emptyView.findViewById(R.id.txvNoDataInfo);
    noDataInfo.setText("暂无数据...");
    adapter.setEmptyView(emptyView);
    rvProcessBom.setAdapter(adapter);
    swipeLayout.setColorSchemeColors(getResources().getColor(R.color.color_1B88EE));
    swipeLayout.setOnRefreshListener(this);
    // Load-more pages use the filter fields saved at the last confirm, so text typed but not
    // confirmed does not affect later pages.
    adapter.setOnLoadMoreListener(this::reloadList, rvProcessBom);
    adapter.setOnItemClickListener(this::onItemClick);
    btnNewProcessBom.setOnClickListener(this::openNewBom);
    filterCanel.setOnClickListener(this::resetFilters);
    filterConfrim.setOnClickListener(this::applyFilters);
  }


  /**
   * 切换筛选面板的显示状态
   */
  private void toggleSearchPanel(View v) {
    // Any state other than VISIBLE, including INVISIBLE, falls into the else branch and opens the
    // panel.
    if (llSearch.getVisibility() == View.VISIBLE) {
      llSearch.setVisibility(View.GONE);
    } else {
      llSearch.setVisibility(View.VISIBLE);
    }
  }

  private void onBackClick(View v) {
    finishActivity();
  }

  private void reloadList() {
    // Passes false, unlike onRefresh and applyFilters, which pass true.
    presenter.loadBomList(false, produceMaterialFilter, founderFilter);
  }

  /**
   * BOM单列表项点击事件
   */
  private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    // The click position is used directly as an index into the adapter's data list.
    List<ProcessBomListEntity.ListBean> listBeans = adapter.getData();
    ProcessBomListEntity.ListBean item = listBeans.get(position);
    Intent intent = new Intent(this, ProcessBomDetailActivity.class);
    // ProcessBomDetailActivity reads this back with getStringExtra("id").
    intent.putExtra("id", item.getId());
    launchActivity(intent);
  }

  /**
   * 打开新增BOM单
   */
  private void openNewBom(View v) {
    Intent intent = new Intent(this, NewBomActivity.class);
    launchActivity(intent);
  }

  /**
   * 重置筛选条件
   */
  private void resetFilters(View v) {
    // Clears the saved filters and both inputs but starts no reload, so the list keeps its current
    // results until the next refresh or confirm.
    produceMaterialFilter = "";
    founderFilter = "";
    filterProduceMaterial.setText("");
    filterFounder.setText("");
  }

  private void applyFilters(View v) {

    // 收集选中的筛选条件
    produceMaterialFilter = StringUtils.valueOf(filterProduceMaterial.getText().toString());
    // From here on, refresh and load-more both use these values until they are reset or confirmed
    // again.
    founderFilter = StringUtils.valueOf(filterFounder.getText().toString());
    // 刷新数据
    presenter.loadBomList(true, produceMaterialFilter, founderFilter);
    // The panel is hidden only after the reload has been requested.
    llSearch.setVisibility(View.GONE);
  }

  @Override
  public void onRefresh() {
    // Pull-to-refresh keeps the confirmed filters; it does not clear them.
    presenter.loadBomList(true, produceMaterialFilter, founderFilter);
  }

  @Override
  public void showLoading() {
    // The presenter drives the swipe spinner through these two contract methods.
    swipeLayout.setRefreshing(true);
  }

  @Override
  public void hideLoading() {
    swipeLayout.setRefreshing(false);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Fields are cleared after super.onDestroy(), so nothing in this class may touch them or the
    // adapter afterwards.
    produceMaterialFilter = null;
    founderFilter = null;
    adapter = null;
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // When the panel is open, Back acts like the cancel button (clearing filters and inputs),
    // hides the panel and consumes the key. In every other case the default Back handling runs.
    if (keyCode == KeyEvent.KEYCODE_BACK && llSearch.getVisibility() == View.VISIBLE) {
      filterCanel.performClick();
      llSearch.setVisibility(View.GONE);
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }
}
