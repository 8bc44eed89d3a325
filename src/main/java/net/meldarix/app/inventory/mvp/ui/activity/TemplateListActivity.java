/*
 * Shows the templates loaded by the presenter, with pull-to-refresh and a search by name. Typing
 * in the search box filters `templates` into `searchResults` and hands that list to the adapter.
 * Cancelling the search restores `templates`. Tapping a row opens ApplyInHouseActivity with the
 * template id, while the adapter's template callback asks the presenter to delete that template.
 * `mPresenter` and `adapter` are used in initView without being created in this class.
 */
package net.meldarix.app.inventory.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.component.DaggerTemplateListComponent;
import net.meldarix.app.inventory.di.TemplateListModule;
import net.meldarix.app.inventory.mvp.contract.TemplateContract;
import net.meldarix.app.inventory.mvp.model.entity.TemplateInfo;
import net.meldarix.app.inventory.mvp.presenter.TemplateListPresenter;
import net.meldarix.app.inventory.mvp.ui.adapter.TemplateListAdapter;
import net.meldarix.app.inventory.mvp.ui.utils.StringUtils;
import net.meldarix.app.inventory.mvp.ui.widget.BaseTitleView;
import net.shandian.arms.di.component.AppComponent;
import net.shandian.arms.base.BaseActivity;
import net.shandian.arms.utils.ArmsUtils;

/**
 * 模板列表
 */
public class TemplateListActivity extends BaseActivity<TemplateListPresenter> implements TemplateContract.TemplateView, TemplateListAdapter.TemplateClickListener {

    @BindView(R.id.titleView)
    BaseTitleView baseTitleView;
    @BindView(R.id.good_serch_cancle)
    Button goodSerchCancle;
    @BindView(R.id.edtSearch)
    EditText edtSearch;
    @BindView(R.id.good_serch_clear)
    RelativeLayout goodSerchClear;
    @BindView(R.id.good_serch_rl)
    RelativeLayout goodSerchRl;
    @BindView(R.id.rv_template_list)
    RecyclerView rvTemplateList;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;

    /**
     * Not constructed here, yet initView and the search paths dereference it, so it has to be set
     * before initView runs.
     */
    TemplateListAdapter adapter;

    /**
     * 数据源
     */
    List<TemplateInfo> templates;

    /**
     * 搜索结果
     */
    List<TemplateInfo> searchResults = new ArrayList<>();

    /**
     * 构建Activity的依赖注入器
     */
    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Passes this activity to the module as the view, then injects this activity's fields from
        // the built component.
        DaggerTemplateListComponent
                .builder()
                .appComponent(appComponent)
                .templateListModule(new TemplateListModule(this))
                .build()
                .inject(this);
    }

    /**
     * 返回该Activity的布局
     */
    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_template_list;
    }

    /**
     * 初始化视图
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        // Starts the first load before the listeners and adapter are wired; results come back
        // through the TemplateView contract.
        mPresenter.loadTemplates();
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is trimmed, so input of only spaces counts as empty; matching later
                // uses String.contains, which is case-sensitive.
                String keys = StringUtils.asString(edtSearch.getText().toString().trim());
                // An empty query shows an empty list and so the empty view, not the full
                // `templates`. Deleting all typed text leaves the list empty until search is
                // cancelled.
                if (StringUtils.isEmpty(keys)) {
                    searchResults.clear();
                    adapter.setNewData(searchResults);
                } else {
                    // For example, keys "A" with names "Apple" and "bag" keeps only "Apple".
                    filterTemplates(keys);
                }
            }
        });
        baseTitleView.setBackOnClick(this::onBackClicked);

        baseTitleView.setRightImage(true,R.mipmap.ic_query_goods);
        baseTitleView.setRightImageOnClick(this::onSearchIconClicked);

        ArmsUtils.configRecyclerView(rvTemplateList, new LinearLayoutManager(this));
        adapter.setClickListener(this);
        // Inflated against the RecyclerView for layout params but not attached; the adapter
        // decides when to show it.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.view_empty, rvTemplateList, false);
        TextView txvNoDataInfo = emptyView.findViewById(R.id.txvNoDataInfo);
        txvNoDataInfo.setText("没有查找到符合条件的模板");
        adapter.setEmptyView(emptyView);
        // Row taps navigate, while the setClickListener call above routes the adapter's template
        // callback to onTemplateClick.
        adapter.setOnItemClickListener(this::onItemClick);
        rvTemplateList.setAdapter(adapter);
        refreshLayout.setColorSchemeResources(R.color.color_1B88EE);
        // A pull reloads through the presenter; the spinner is stopped in hideLoading.
        refreshLayout.setOnRefreshListener(this::refreshData);

    }

    private void onBackClicked(View v) {
        closeActivity();
    }

    /**
     * 打开搜索框
     *
     * @param v 搜索按钮
     */
    private void onSearchIconClicked(View v) {
        // Shows the search bar in place of the title bar; the cancel branch of onViewClicked
        // reverses both.
        goodSerchRl.setVisibility(View.VISIBLE);
        goodSerchRl.startAnimation(AnimationUtils.loadAnimation(this, R.anim.search_alpha_in));
        // Focus comes first so the soft keyboard attaches to the search field.
        edtSearch.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(edtSearch, InputMethodManager.SHOW_FORCED);
        baseTitleView.setVisibility(View.GONE);
    }

    /**
     * 列表项点击事件
     *
     * @param adapter  适配器
     * @param view     视图
     * @param position 位置
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads from the adapter's current data, which is either `searchResults` or `templates`,
        // so the position matches the visible list.
        TemplateInfo item = (TemplateInfo) adapter.getData().get(position);
        // The id is converted to a String for the "tid" extra.
        String id = StringUtils.asString(item.getId());
        Intent intent = new Intent(TemplateListActivity.this, ApplyInHouseActivity.class);
        intent.putExtra("tid", id);
        launchActivity(intent);
    }

    /**
     * 刷新数据
     */
    private void refreshData() {
        mPresenter.loadTemplates();
    }

    @OnClick(R.id.good_serch_cancle)
    public void onViewClicked() {
    }

    /**
     * 根据搜索条件展示模板
     *
     * @param keys 搜索条件
     */
    private void filterTemplates(String keys) {
        // One list instance is reused, so it is cleared before refilling, otherwise each keystroke
        // would add duplicates.
        searchResults.clear();
        // If no templates are loaded, the result stays empty.
        if (this.templates != null && !this.templates.isEmpty()) {
            for (TemplateInfo info : templates) {
                String name = StringUtils.asString(info.getName());
                if (name.contains(keys)) {
                    searchResults.add(info);
                }
            }
        }
        adapter.setNewData(searchResults);
    }

    /**
     * 模板点击事件
     */
    @Override
    public void onTemplateClick(TemplateInfo info) {
        // This callback deletes; opening a template goes through onItemClick instead.
        mPresenter.deleteTemplate(info);
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Stops the refresh spinner whenever the base loading indicator is hidden, including after
        // a pull-to-refresh.
        refreshLayout.setRefreshing(false);
    }

    /**
     * Clicks on `good_serch_rl` and `rv_template_list` also reach this method but match no case.
     */
    @OnClick({R.id.good_serch_cancle, R.id.good_serch_clear, R.id.good_serch_rl, R.id.rv_template_list})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.good_serch_cancle:
                // Setting null text fires afterTextChanged, which empties `searchResults`;
                // setNewData(templates) below then shows the full list.
                edtSearch.setText(null);
                hideSoftKeyboard();
                goodSerchRl.setVisibility(View.GONE);
                goodSerchRl.startAnimation(AnimationUtils.loadAnimation(this, R.anim.search_alpha_out));
                baseTitleView.setVisibility(View.VISIBLE);
                baseTitleView.setVisibility(View.VISIBLE);
                searchResults.clear();
                adapter.setNewData(templates);
                break;
            case R.id.good_serch_clear:
                // The text watcher then shows an empty list while the search bar stays open.
                edtSearch.setText(null);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes an open search instead of leaving. performClick goes through the bound
        // listener, so both onViewClicked overloads run.
        if (goodSerchRl.getVisibility() == View.VISIBLE) {
            goodSerchCancle.performClick();
        } else {
            super.onBackPressed();
        }
    }
}
