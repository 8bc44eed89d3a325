/*
 * Shows either goods or materials in one RecyclerView by swapping between two adapters built over
 * the fragment's own lists. handleMessage sets the template type and text; initData reads them
 * once to show or hide the template label, and the add button consults the type again. With
 * template type 1, adding materials opens MaterialAddListActivity, and its result under request
 * code 10002 replaces materialList. Each material row offers delete and a unit picker that writes
 * the chosen unit back onto that row.
 */
package net.meldarix.app.inventory.mvp.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.entity.GoodInfoEntity;
import net.meldarix.app.inventory.entity.MateriaDetail;
import net.meldarix.app.inventory.entity.UnitBean;
import net.meldarix.app.inventory.mvp.ui.activity.MaterialAddListActivity;
import net.meldarix.app.inventory.mvp.ui.adapter.MaterialQuantityAdapter;
import net.meldarix.app.inventory.mvp.ui.adapter.SelectMaterialAdapter;
import net.meldarix.app.inventory.mvp.ui.utils.SinglePicker;
import net.meldarix.app.inventory.mvp.ui.utils.StringUtils;
import net.meldarix.app.inventory.mvp.ui.utils.ToastUtils;
import net.meldarix.app.inventory.mvp.ui.utils.UnitUtils;
import net.shandian.arms.base.BaseFragment;
import net.shandian.arms.di.component.AppComponent;
import net.shandian.arms.utils.ArmsUtils;

public class SelectFragment extends BaseFragment {
  @BindView(R.id.tv_good_title)
  TextView tvGoodTitle;
  @BindView(R.id.tv_material_title)
  TextView tvMaterialTitle;
  @BindView(R.id.ll_good_list_title)
  LinearLayout llGoodListTitle;
  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;
  @BindView(R.id.tv_add)
  TextView tvAdd;
  @BindView(R.id.ll_add)
  LinearLayout llAdd;
  @BindView(R.id.tv_template)
  TextView tvTemplate;
  @BindView(R.id.tv_submit)
  TextView tvSubmit;
  @BindView(R.id.ll_submit)
  LinearLayout llSubmit;
  /**
   * 0 means the goods tab is active, 1 the materials tab; only onViewClicked changes it.
   */
  private int selectedTab = 0;
  /**
   * Copied from Message.what in handleMessage; initData treats 1 as show-template and every other
   * value as hide.
   */
  private int templateType = 1;//模板类型
  private List<GoodInfoEntity> goodList = new ArrayList<>();
  private List<MateriaDetail> materialList = new ArrayList<>();
  private SelectMaterialAdapter goodAdapter;
  private MaterialQuantityAdapter materialAdapter;
  String templateText;

  @Override
  public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_select, container, false);
  }

  @Override
  public void setupFragmentComponent(AppComponent appComponent) {

  }

  @Override
  public void initData(Bundle savedInstanceState) {
    // updateUnit and onActivityResult change materialList and then notify materialAdapter, so they
    // rely on this adapter showing that same list.
    materialAdapter = new MaterialQuantityAdapter(materialList);
    goodAdapter = new SelectMaterialAdapter(goodList);
    ArmsUtils.configRecyclerView(recyclerView, new LinearLayoutManager(getActivity()));
    recyclerView.setAdapter(goodAdapter);
    // templateType is read here only once, so handleMessage must run before initData for the label
    // to match; a later message does not change the label's visibility.
    switch (templateType) {
      case 1:
        tvTemplate.setVisibility(View.VISIBLE);
        tvTemplate.setText(templateText);
        break;
      case 2:
        tvTemplate.setVisibility(View.GONE);
        break;
      case 4:
        tvTemplate.setVisibility(View.GONE);
        break;
      default:
        tvTemplate.setVisibility(View.GONE);
        break;
    }
    setListeners();
  }
  private void setListeners() {
    materialAdapter.setOnItemChildClickListener((adapter, view, position) -> onItemChildClick(adapter, view, position));
  }
  /**
   * iv_delete removes the row at position from materialAdapter; iv_unit opens the unit picker for
   * that row; other child ids are ignored.
   */
  private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    switch (view.getId()){
      case R.id.iv_delete:
        materialAdapter.remove(position);
        break;
      case R.id.iv_unit:
        showUnitDialog(adapter, position);
        break;
    }
  }

  /**
   * Reads the row from the adapter's data, so position must index that list; a null unit list
   * shows a toast and returns before any picker appears.
   */
  private void showUnitDialog(BaseQuickAdapter adapter, int position) {
    MateriaDetail materiaDetail = (MateriaDetail) adapter.getData().get(position);
    List<UnitBean> mUnitList = materiaDetail.getUnit();
    if (mUnitList == null){
      ToastUtils.show("该物料没有设置单位关系");
      return;
    }
    // sortUnits runs before the names and the preselected index are derived, and updateUnit later
    // indexes this same list object, so picker index i refers to mUnitList entry i.
    UnitUtils.sortUnits(mUnitList);
    List<String> displayUnits = UnitUtils.getUnitNames(mUnitList);
    // The picker starts at 0 unless the row's selected unit id, passed through
    // StringUtils.valueOf, equals some unit's getMuId(); e.g. units [kg, box, case] with box
    // selected give index 1, and no match leaves 0.
    int selectedIndex = 0;
    UnitBean selectedUnit = materiaDetail.getSelectedUnit();
    if (null != selectedUnit) {
      String mId = StringUtils.valueOf(selectedUnit.getMuId());
      for (int i = 0; i < mUnitList.size(); i++) {
        UnitBean unit = mUnitList.get(i);
        if (mId.equals(unit.getMuId())) {
          selectedIndex = i;
          break;
        }
      }
    }
    SinglePicker.showSingle(getActivity(),"单位切换",selectedIndex,displayUnits,index -> updateUnit(mUnitList,position,index));
  }

  /**
   * Picks the unit at the chosen index, sets it on materialList's row at position, then redraws
   * only that row; e.g. index 2 on row 0 stores mUnitList.get(2) as row 0's selected unit.
   */
  private void updateUnit(List<UnitBean> mUnitList, int position, int index) {
    UnitBean selectedUnit = mUnitList.get(index);
    materialList.get(position).setSelectedUnit(selectedUnit);
    materialAdapter.notifyItemChanged(position);
  }

  /**
   * Any non-Message argument is ignored; for a Message, what becomes templateType and obj becomes
   * templateText through StringUtils.valueOf.
   */
  public void handleMessage(Object message) {
    if (null != message && message instanceof Message){
      Message mes = (Message) message;
      templateType = mes.what;
      templateText = StringUtils.valueOf(mes.obj);
    }
  }

  @OnClick({R.id.tv_good_title, R.id.tv_material_title, R.id.ll_add, R.id.tv_template, R.id.tv_submit})
  public void onViewClicked(View view) {
    // Tab clicks swap the highlight colours and drawables, relabel the add button and point the
    // RecyclerView at the matching adapter; the add row dispatches on selectedTab.
    switch (view.getId()) {
      case R.id.tv_good_title:
        selectedTab = 0;
        tvGoodTitle.setTextColor(getResources().getColor(R.color.white));
        tvGoodTitle.setBackground(getResources().getDrawable(R.drawable.bg_fillet_yellow));
        tvMaterialTitle.setTextColor(getResources().getColor(R.color.color_3B424C));
        tvMaterialTitle.setBackground(getResources().getDrawable(R.drawable.bg_fillet_gray));
        tvAdd.setText("添加商品");
        recyclerView.setAdapter(goodAdapter);
        break;
      case R.id.tv_material_title:
        selectedTab = 1;
        tvGoodTitle.setTextColor(getResources().getColor(R.color.color_3B424C));
        tvGoodTitle.setBackground(getResources().getDrawable(R.drawable.bg_fillet_gray));
        tvMaterialTitle.setTextColor(getResources().getColor(R.color.white));
        tvMaterialTitle.setBackground(getResources().getDrawable(R.drawable.bg_fillet_yellow));
        tvAdd.setText("添加物料");
        recyclerView.setAdapter(materialAdapter);
        break;
      case R.id.ll_add:
        if (selectedTab == 0){
          addGoods();
        }
        if (selectedTab == 1){
          addMaterials();
        }
        break;
    }
  }

  private void addGoods() {
    switch (templateType) {
      case 1:
        break;
      case 2:
        break;
      case 4:
        break;
    }
  }

  private void addMaterials() {
    switch (templateType) {
      case 1:
        // Sends the current selection along; the Serializable cast holds because materialList is
        // created as an ArrayList and is only cleared and refilled, never reassigned.
        Intent intent = new Intent(getActivity(), MaterialAddListActivity.class);
        intent.putExtra("materielList", (Serializable) materialList);
        startActivityForResult(intent, 10002);
        break;
      case 2:
        break;
      case 4:
        break;
    }
  }
  /**
   * Acts only on request 10002 with RESULT_OK and non-null data; the returned selectMateriel list
   * replaces materialList's contents in place, and a missing extra leaves the list empty.
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == 10002 && resultCode == Activity.RESULT_OK) {
      if (data != null) {
        List<MateriaDetail> selectMateriels = (List<MateriaDetail>) data.getSerializableExtra("selectMateriel");
        materialList.clear();
        if (selectMateriels != null) {
          materialList.addAll(selectMateriels);
        }
        materialAdapter.notifyDataSetChanged();
      }
    }
  }
}
