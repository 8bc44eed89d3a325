/*
 * Shows tab titles taken from XML attributes in a grid-backed RecyclerView and tracks which tab is
 * selected. initView inflates the layout, fills tabList from the styled attributes and attaches a
 * TabSwitchAdapter that shares that same list instance until setTabList replaces it. A tap calls
 * onClickTab, then updates selectPosition and the adapter's selection and redraws. selectTab and
 * getSelectPosition go through the adapter only.
 */
package net.meldarix.app.inventory.mvp.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.Arrays;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.mvp.ui.adapter.TabSwitchAdapter;
import net.shandian.arms.utils.ArmsUtils;

/**
 * Tab 切换控件
 */
public class TabSwitchView extends AutoLinearLayout {

  private RecyclerView tabSwitchRecyclerView;
  private TabSwitchAdapter tabSwitchAdatper;
  private ArrayList<String> tabList = new ArrayList<>();

  public int selectPosition;
  public TabSwitchTitleOnClick onClickTab;

  public interface TabSwitchTitleOnClick {
    void onClickTab(int selectPosition, String text);
  }

  public TabSwitchView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView(context, attrs);
  }

  public TabSwitchView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView(context, attrs);
  }

  private void initView(Context context, AttributeSet attrs) {
    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    inflater.inflate(R.layout.view_tab_switch, this);
    tabSwitchRecyclerView = findViewById(R.id.tab_switch_recycler_view);
    tabSwitchAdatper = new TabSwitchAdapter(tabList);
    // Attributes are read by index into the TabSwitchView styleable array, and the TypedArray is
    // recycled only after the last colour has been read below.
    TypedArray a = context.obtainStyledAttributes(attrs, net.meldarix.app.inventory.R.styleable.TabSwitchView);
    // comma-separated tab titles
    if (a.hasValue(3)) {
      String data = a.getString(3);
      // String.split keeps inner empty pieces but drops trailing ones, so "A,,B" gives three tabs
      // and "A,B," gives two. The grid gets one column per piece.
      String[] megArr = data.split(",");
      tabList.addAll(Arrays.asList(megArr));
      ArmsUtils.configRecyclerView(tabSwitchRecyclerView, new GridLayoutManager(context, tabList.size()));
      tabSwitchRecyclerView.setAdapter(tabSwitchAdatper);
      tabSwitchAdatper.notifyDataSetChanged();
    }
    // span count
    if (a.hasValue(2)) {
      // This block runs after the titles block, so when both attributes are set the span count
      // replaces the per-title column count. For example, three titles with span count 4 end up in
      // four columns. A value of 0 appends a placeholder title, and Math.max raises the column
      // count to 1. The RecyclerView receives its adapter only in these two blocks.
      int spanCount = a.getInteger(2, 0);
      if (spanCount == 0) tabList.add("\u8bf7\u5728Activity\u521d\u59cb\u5316\u65f6\uff0c\u6dfb\u52a0Tab\u6807\u7b7e\u5185\u5bb9");
      timber.log.Timber.d("spanCount" + spanCount, new Object[0]);
      ArmsUtils.configRecyclerView(tabSwitchRecyclerView, new GridLayoutManager(context, Math.max(1, spanCount)));
      tabSwitchRecyclerView.setAdapter(tabSwitchAdatper);
      tabSwitchAdatper.notifyDataSetChanged();
    }
    // selected tab color
    if (a.hasValue(1)) {
      int selectedTabRes = a.getColor(1, context.getResources().getColor(R.color.color_FFB118));
      tabSwitchAdatper.setSelectedTabRes(selectedTabRes);
    }
    // normal tab color
    if (a.hasValue(0)) {
      int selectedTabRes = a.getColor(0, context.getResources().getColor(R.color.white));
      tabSwitchAdatper.setNormalTabRes(selectedTabRes);
    }
    a.recycle();
    // The callback gets the tapped position and its title before the selection changes, so inside
    // it selectPosition and the adapter still hold the previous tab.
    tabSwitchAdatper.setOnItemClickListener((BaseQuickAdapter adapter, View view, int position) -> {
      if (onClickTab != null) {
        onClickTab.onClickTab(position, adapter.getData().get(position).toString());
      }
      selectPosition = position;
      tabSwitchAdatper.setSelectedPosition(selectPosition);
      tabSwitchAdatper.notifyDataSetChanged();
    });
  }

  public void selectTab(int position){
    if (tabSwitchAdatper!=null){
      tabSwitchAdatper.setSelectedPosition(position);
      tabSwitchAdatper.notifyDataSetChanged();
    }
  }

  public int getSelectPosition() {
    return tabSwitchAdatper.getSelectedPosition();
  }

  public ArrayList<String> getTabList() {
    return tabList;
  }

  public TabSwitchTitleOnClick getOnClickTab() {
    return onClickTab;
  }

  public void setOnClickTab(TabSwitchTitleOnClick onClickTab) {
    this.onClickTab = onClickTab;
  }

  /**
   * Swaps both the list this view holds and the adapter's data. The column count set in initView
   * is left unchanged.
   */
  public void setTabList(ArrayList<String> tabList) {
    this.tabList = tabList;
    tabSwitchAdatper.setNewData(tabList);
  }
}
