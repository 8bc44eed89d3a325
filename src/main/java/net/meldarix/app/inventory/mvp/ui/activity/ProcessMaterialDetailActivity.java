/*
 * Shows one processing record: a key-value detail list at the top and a list of BOM entries below
 * it, with a filter panel opened from the title bar. initView sets up both adapters and the title
 * bar, then asks the presenter for the record named by the "id" extra. The filter panel and the
 * content area are shown one at a time. toggleFilter, filter confirm, the back key and
 * onBackPressed each swap the two areas and the title arrow icon together. Confirm sends the two
 * filter strings to the presenter. Cancel only clears them. The expand button flips the BOM
 * adapter's collapsed flag for all rows.
 */
package net.meldarix.app.inventory.mvp.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zhy.autolayout.AutoLinearLayout;

import javax.inject.Inject;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.component.DaggerProcessMaterialDetailComponent;
import net.meldarix.app.inventory.di.ProcessMaterialDetailModule;
import net.meldarix.app.inventory.mvp.contract.ProcessMaterialDetailContract;
import net.meldarix.app.inventory.mvp.presenter.ProcessMaterialDetailPresenter;
import net.meldarix.app.inventory.mvp.ui.adapter.DialogKeyValueAdapter;
import net.meldarix.app.inventory.mvp.ui.adapter.ProcessBomLogAdapter;
import net.meldarix.app.inventory.mvp.ui.utils.StringUtils;
import net.meldarix.app.inventory.mvp.ui.widget.BaseTitleView;
import net.shandian.arms.di.component.AppComponent;
import net.shandian.arms.base.BaseActivity;
import net.shandian.arms.utils.ArmsUtils;

public class ProcessMaterialDetailActivity extends BaseActivity<ProcessMaterialDetailPresenter> implements ProcessMaterialDetailContract.ProcessMaterialDetailView {
    @BindView(R.id.titleView)
    BaseTitleView baseTitleView;
    @BindView(R.id.rv_detail_info)
    RecyclerView rvDetailInfo;
    @BindView(R.id.txv_all_expand)
    TextView txvAllExpand;
    @BindView(R.id.rv_boms_detail)
    RecyclerView rvBomsDetail;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.txv_target_name)
    TextView txvTargetName;
    @BindView(R.id.et_target_material_name)
    EditText etTargetMaterialName;
    @BindView(R.id.txv_name)
    TextView txvName;
    @BindView(R.id.et_material_name)
    EditText etMaterialName;
    @BindView(R.id.filter_canel)
    TextView filterCanel;
    @BindView(R.id.filter_confrim)
    TextView filterConfrim;
    @BindView(R.id.ll_foot)
    AutoLinearLayout llFoot;
    @BindView(R.id.ll_filter_content)
    LinearLayout llFilterContent;
    @Inject
    ProcessBomLogAdapter bomDetailAdapter;
    @Inject
    DialogKeyValueAdapter detailAdapter; //明细

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerProcessMaterialDetailComponent
                .builder()
                .setAppComponent(appComponent)
                .setModule(new ProcessMaterialDetailModule(this))
                .build().inject(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The adapters are attached before the presenter is asked for data.
        initAdapters();
        baseTitleView.setLeftImageOnClick(this::onBackClick);
        baseTitleView.isShowRightText(true);
        baseTitleView.setRightText("筛选");
        baseTitleView.setRightImage(true, R.mipmap.ic_white_row_top);
        // The right-side title icon opens and closes the filter panel. The up arrow means the
        // panel is closed and the down arrow means it is open.
        baseTitleView.setRightImageOnClick(this::toggleFilter);
        String id = getIntent().getStringExtra("id");
        // The id is passed as read from the Intent. It is null when the extra is absent.
        mPresenter.getDetail(id);

    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    private void toggleFilter(View v) {
        // isShown is true only when the panel and all its ancestors are visible, so the tap opens
        // the panel whenever it is not actually on screen.
        if (llFilterContent.isShown()) {
            llFilterContent.setVisibility(View.GONE);
            llContent.setVisibility(View.VISIBLE);
            baseTitleView.setRightImage(true, R.mipmap.ic_white_row_top);
        } else {
            llFilterContent.setVisibility(View.VISIBLE);
            llContent.setVisibility(View.GONE);
            baseTitleView.setRightImage(true, R.mipmap.ic_white_row_bottom);
        }
    }

    private void initAdapters() {
        //明细
        ArmsUtils.configRecyclerView(rvDetailInfo, new LinearLayoutManager(this));
        rvDetailInfo.setAdapter(detailAdapter);
        //BOM单
        ArmsUtils.configRecyclerView(rvBomsDetail, new LinearLayoutManager(this));
        View emptyView = LayoutInflater.from(this).inflate(R.layout.view_empty, rvBomsDetail, false);
        TextView textInfo = emptyView.findViewById(R.id.txvNoDataInfo);
        textInfo.setText("暂无BOM单数据...");
        bomDetailAdapter.setEmptyView(emptyView);
        rvBomsDetail.setAdapter(bomDetailAdapter);
    }


    @Override
    public void onBackPressed() {
        // Back leaves the screen only while the content area is showing. Otherwise it just closes
        // the filter panel.
        if (llContent.isShown()) {
            super.onBackPressed();
        } else {
            llFilterContent.setVisibility(View.GONE);
            llContent.setVisibility(View.VISIBLE);
            baseTitleView.setRightImage(true, R.mipmap.ic_white_row_top);
        }
    }


    @OnClick({R.id.txv_all_expand, R.id.filter_canel, R.id.filter_confrim})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.filter_confrim:             //确认
                // The current text of both fields is stored, sent to the presenter, and then the
                // panel is closed.
                targetMaterialName = StringUtils.valueOf(etTargetMaterialName.getText().toString());
                materialName = StringUtils.valueOf(etMaterialName.getText().toString());
                mPresenter.filterBoms(targetMaterialName, materialName);
                llFilterContent.setVisibility(View.GONE);
                llContent.setVisibility(View.VISIBLE);
                baseTitleView.setRightImage(true, R.mipmap.ic_white_row_top);
                break;
            case R.id.filter_canel:         //取消
                // Cancel clears the stored filter values and both inputs but leaves the panel open
                // and does not query the presenter again.
                targetMaterialName = "";
                materialName = "";
                etTargetMaterialName.setText("");
                etMaterialName.setText("");
                break;
            case R.id.txv_all_expand:       //全部展开/收起
                // The label names the action of the next tap. After expanding all rows it reads
                // collapse-all, and the reverse after collapsing.
                if (bomDetailAdapter.isAllCollapsed()) {
                    txvAllExpand.setText("全部收起");
                    bomDetailAdapter.setAllCollapsed(false);
                } else {
                    txvAllExpand.setText("全部展开");
                    bomDetailAdapter.setAllCollapsed(true);
                }
                bomDetailAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Last confirmed filter values. Cancel resets them to empty strings.
     */
    private String targetMaterialName = "";
    private String materialName = "";

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With the panel visible, back first runs the cancel click, which clears the inputs, then
        // closes the panel. Returning true consumes the key, so onBackPressed does not also handle
        // this press.
        if (keyCode == KeyEvent.KEYCODE_BACK && llFilterContent.getVisibility() == View.VISIBLE) {
            filterCanel.performClick();
            llFilterContent.setVisibility(View.GONE);
            llContent.setVisibility(View.VISIBLE);
            baseTitleView.setRightImage(true, R.mipmap.ic_white_row_top);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_process_material_detail;
    }
}
