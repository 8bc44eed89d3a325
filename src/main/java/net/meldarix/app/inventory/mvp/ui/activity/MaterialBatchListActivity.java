/*
 * Shows the batches of one material and returns the ones the user gave a positive selected
 * quantity. initView reads an optional material and an optional starting batch list from the
 * launching intent, fills batchList and batchMap, hands the price unit and minimum unit to the
 * adapter, and then asks the presenter to load batches for the material id. Commit collects every
 * batch whose getSelectValues is above zero and sends it back with the material id under
 * RESULT_OK. Cancel closes the page without calling setResult.
 */
package net.meldarix.app.inventory.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.component.DaggerMaterialBatchListComponent;
import net.meldarix.app.inventory.di.MaterialBatchListModule;
import net.meldarix.app.inventory.entity.MateriaBatch;
import net.meldarix.app.inventory.entity.MateriaDetail;
import net.meldarix.app.inventory.entity.UnitBean;
import net.meldarix.app.inventory.mvp.contract.MaterialBatchListContract;
import net.meldarix.app.inventory.mvp.presenter.MaterialBatchListPresenter;
import net.meldarix.app.inventory.mvp.ui.adapter.MaterialBatchInfoAdapter;
import net.meldarix.app.inventory.mvp.ui.utils.StringUtils;
import net.meldarix.app.inventory.mvp.ui.widget.TitleView;
import net.shandian.arms.base.BaseActivity;
import net.shandian.arms.di.component.AppComponent;
import net.shandian.arms.utils.ArmsUtils;

/**
 * 物料批次列表
 **/
public class MaterialBatchListActivity extends BaseActivity<MaterialBatchListPresenter> implements MaterialBatchListContract.View {

    /**
     * 标题
     **/
    @BindView(R.id.titleView)
    TitleView titleView;
    @BindView(R.id.rv_batch_list)
    RecyclerView rvBatchList;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    /**
     * 物料详情
     **/
    MateriaDetail material;
    /**
     * 批次适配器
     **/
    MaterialBatchInfoAdapter adapter;
    /**
     * 批次列表
     **/
    List<MateriaBatch> batchList;
    /**
     * 按批次id索引的批次集合
     **/
    Map<String, MateriaBatch> batchMap;
    /**
     * 最小单位
     **/
    private UnitBean minUnit;
    /**
     * 选中的价格单位
     **/
    private UnitBean selectPriceUnit;

    /**
     * Builds the Dagger component with a module that wraps this activity as the view, then injects
     * into this activity.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerMaterialBatchListComponent
                .builder()
                .setAppComponent(appComponent)
                .setMaterialBatchListModule(new MaterialBatchListModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        /**接收物料详情**/
        Intent intent = getIntent();
        // Both extras are optional. Without "material" the title keeps its default, and both units
        // stay null, so the adapter receives null for them.
        if (intent.hasExtra("material")) {
            material = (MateriaDetail) intent.getSerializableExtra("material");
            if (material != null) {
                titleView.setToobarTitle(material.getName());
                selectPriceUnit = material.getSelectPriceUnitBean();
                minUnit = material.getMinUnitBean();
            }
        }
        /**批次集合**/
        if (intent.hasExtra("batchList")) {
            // This is an unchecked cast of the serialized list. Every batch is appended to
            // batchList and indexed in batchMap by batch id, so two batches with the same id both
            // stay in the list while the map keeps only the later one.
            List<MateriaBatch> batchList0 = (List<MateriaBatch>) intent.getSerializableExtra("batchList");
            if (batchList0 != null) {
                batchList.addAll(batchList0);
                for (MateriaBatch batch : batchList0) {
                    batchMap.put(batch.getBatchId(), batch);
                }
            }
        }
        ArmsUtils.configRecyclerView(rvBatchList, new LinearLayoutManager(getActivity()));
        // The units are given to the adapter before it is attached to the list, so its first bind
        // already has them.
        adapter.setBigUnit(selectPriceUnit);
        adapter.setSmallUnit(minUnit);
        adapter.bindToRecyclerView(rvBatchList);
        /**加载物料批次**/
        presenter.loadBatches(material.getId());
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_material_batch_list;
    }

    /**
     * Both buttons come to this one handler, and the clicked view's id picks the branch.
     */
    @OnClick({R.id.btn_cancel, R.id.btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                closePage();
                break;
            case R.id.btn_commit:
                /**只返回已选数量大于0的批次**/
                ArrayList<MateriaBatch> selected = new ArrayList<>();
                // Batches keep list order. For example, selected values 0, 3 and 1 return the
                // second and third batches only, and if none is above zero an empty list is still
                // returned.
                for (MateriaBatch m : batchList) {
                    if (m.getSelectValues() > 0)
                        selected.add(m);
                }
                Intent intent = new Intent();
                // The selection goes back under the same "batchList" key this page reads on start.
                intent.putExtra("batchList", selected);
                // The material id is returned as text through StringUtils.valueOf, under "mid".
                intent.putExtra("mid", StringUtils.valueOf(material.getId()));
                // The result is set before closePage so that it is in place when the page
                // finishes.
                setResult(Activity.RESULT_OK, intent);
                closePage();
                break;
        }
    }

}
