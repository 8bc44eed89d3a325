/*
 * Screen where the user gathers bill-of-materials entries for a processing job, then clears their
 * counts, saves them as a named template or submits them. initView picks the starting path from
 * the "id" extra. With no id, it opens the BOM picker at once. Otherwise it asks the presenter for
 * that template's detail. The picker's result comes back in onActivityResult. BOMs already in
 * `boms` are kept as they are, and only unknown ids go to the presenter to load. bomId and
 * templateName are shared by the template dialog and the submit calls, and a non-empty bomId means
 * an existing template is being edited.
 */
package net.meldarix.app.inventory.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.component.DaggerProcessMaterialComponent;
import net.meldarix.app.inventory.di.ProcessMaterialActivityModule;
import net.meldarix.app.inventory.mvp.contract.ProcessMaterialContract;
import net.meldarix.app.inventory.mvp.model.entity.BomMaterial;
import net.meldarix.app.inventory.mvp.model.entity.ProcessBomDetail;
import net.meldarix.app.inventory.mvp.model.entity.ProcessBomEntity;
import net.meldarix.app.inventory.mvp.model.entity.ProcessTemplate;
import net.meldarix.app.inventory.mvp.presenter.ProcessMaterialPresenter;
import net.meldarix.app.inventory.mvp.ui.adapter.ProcessBomMaterialAdapter;
import net.meldarix.app.inventory.mvp.ui.utils.StringUtils;
import net.meldarix.app.inventory.mvp.ui.widget.TemplateDialog;
import net.meldarix.app.inventory.mvp.ui.widget.TitleView;
import net.shandian.arms.di.component.AppComponent;
import net.shandian.arms.base.BaseActivity;
import net.shandian.arms.utils.ArmsUtils;

public class ProcessMaterialActivity extends BaseActivity<ProcessMaterialPresenter> implements ProcessMaterialContract.ProcessMaterialView {
    @BindView(R.id.titleView)
    TitleView titleView;
    @BindView(R.id.rv_boms)
    RecyclerView rvBoms;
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
    @BindView(R.id.txv_all_reset)
    TextView txvAllReset;

    /**
     * 已选中的BOM
     */
    Map<String, ProcessBomEntity> selectedBoms;
    Map<String, Map<String, ProcessTemplate.ContentBean.MaterialsBean>> selectedMaterials;

    /**
     * Empty unless initView reads an "id" extra. It chooses the dialog title and is the first
     * argument to submit when saving a template.
     */
    String bomId = "";
    /**
     * Last name accepted in saveTemplate. It is handed to the dialog builder each time the dialog
     * is created.
     */
    String templateName;

    TemplateDialog templateDialog;

    /**
     * Selected BOMs shown on screen. Each change to it in this class is followed by
     * notifyDataSetChanged on bomAdapter.
     */
    List<ProcessBomEntity> boms;
    @Inject
    ProcessBomMaterialAdapter bomAdapter;

    String tempKey = "";
    @BindView(R.id.tv_shipments)
    TextView tvShipments;


    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_process_material;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerProcessMaterialComponent //如找不到该类,请编译一下项目
                .builder()
                .setAppComponent(appComponent)
                .setModule(new ProcessMaterialActivityModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The empty view appears while the adapter has no rows and tells the user to pick a BOM
        // before processing.
        ArmsUtils.configRecyclerView(rvBoms, new LinearLayoutManager(this));
        View emptyView = LayoutInflater.from(this).inflate(R.layout.view_empty, rvBoms, false);
        TextView txvNoDataInfo = emptyView.findViewById(R.id.txvNoDataInfo);
        txvNoDataInfo.setText("请先选择BOM单\n再进行加工");
        bomAdapter.setEmptyView(emptyView);
        // The adapter's remove callback is routed to removeBom with the entity and its row
        // position.
        bomAdapter.setOnRemoveListener(this::removeBom);
        rvBoms.setAdapter(bomAdapter);


        //判断ID
        Intent intent = getIntent();
        bomId = intent.getStringExtra("id");
        // The cast selects the CharSequence overload of isEmpty. With no id, performClick runs the
        // same path as tapping add, so the user goes straight to the BOM picker.
        if (StringUtils.isEmpty((CharSequence) bomId)) {
            rcAdd.performClick();
        } else {
            mPresenter.getTemplateDetail(bomId);

        }
    }

    /**
     * Removal is by equality and the position argument is not used. The adapter refreshes only
     * when an element was actually removed.
     */
    private void removeBom(ProcessBomEntity entity, int position) {
        if (boms.remove(entity)) bomAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.txv_all_reset, R.id.rc_add, R.id.txv_save_template, R.id.txv_submit, R.id.tv_shipments})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rc_add:
                // The current list is passed under "SELECTED_BOMS" so the picker can start from
                // it. Request code 1 must match the check in onActivityResult.
                Intent intent = new Intent(this, ProcessBomListActivity.class);
                intent.putExtra("SELECTED_BOMS", (Serializable) boms);
                launchActivityForResult(intent, 1);
                break;
            case R.id.txv_all_reset://清空
                if (boms!=null){
                    // Counts are reset to an empty string, not zero, for each BOM and each of its
                    // detail rows. The BOMs themselves stay in the list.
                    for (ProcessBomEntity bomEntity : boms){
                        bomEntity.setCount("");
                        List<ProcessBomDetail> bomDetails =  bomEntity.getList();
                        if (bomDetails !=null){
                            for (ProcessBomDetail detail : bomDetails){
                                detail.setCount("");

                            }
                        }
                    }
                    bomAdapter.notifyDataSetChanged();
                }

                break;
            case R.id.txv_save_template:
                // With nothing selected the click does nothing and no dialog is shown.
                if (boms == null || boms.isEmpty()) return;
                TemplateDialog.Builder builder = new TemplateDialog.Builder(this);
                builder.setLeftOnClick(this::dismissTemplateDialog);
                // The right button reads the typed name through saveTemplate. The left button only
                // dismisses the dialog.
                builder.setRightOnClick(v -> saveTemplate(builder, v));
                // The title depends on bomId: no id means saving a new template, an id means
                // editing one.
                if (StringUtils.isEmpty((CharSequence) bomId)) {
                            templateDialog = builder.create("保存模版", templateName);

                } else {
                            templateDialog = builder.create("修改模版", templateName);

                }
                templateDialog.show();

                break;
            case R.id.txv_submit:
                if (boms == null || boms.isEmpty()) return;
                // A plain submit sends an empty id and an empty template name, unlike
                // saveTemplate.
                mPresenter.submit("","");

                break;

        }
    }

    private void dismissTemplateDialog(View v) {
        if (templateDialog != null) templateDialog.dismiss();
    }

    /**
     * An empty name shows a message and leaves the dialog open. Otherwise the name is stored, the
     * dialog is closed and submit is called with bomId when present, or "" when not. For example,
     * with bomId "" and the name "A", this calls submit("", "A").
     */
    private void saveTemplate(TemplateDialog.Builder builder, View v) {
        String name = builder.getContent();
        if (StringUtils.isEmpty((CharSequence) name)) {
            showMessage("模板名称不能为空");
            return;
        }
        templateName = name;
        if (templateDialog != null) templateDialog.dismiss();
        if (!StringUtils.isEmpty((CharSequence) bomId)) {
            mPresenter.submit(bomId,templateName);
        } else {
            mPresenter.submit("",templateName);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker's result (code 1, RESULT_OK, with data) is handled. Anything else is
        // ignored.
        if (requestCode == 1 && data != null && resultCode == Activity.RESULT_OK) {
            List<BomMaterial> bomMaterials = (List<BomMaterial>) data.getSerializableExtra("SELECTED_BOMS");
            if (bomMaterials != null && !bomMaterials.isEmpty()) {
                // Collects the picked ids that are not yet in boms as a comma-joined string.
                String noExisId = "";
                selectedBoms.clear();
                // Indexes the current BOMs by id so each picked id can be looked up in one step.
                Map<String, ProcessBomEntity> tempBomsMap = new HashMap<>();
                if (boms != null && !boms.isEmpty()) {
                    tempBomsMap.clear();
                    for (ProcessBomEntity processBomEntity : boms) {
                        tempBomsMap.put(processBomEntity.getId(), processBomEntity);
                    }
                }
                // Example: boms holds ids 3 and 5 and the picker returns 3, 7 and 9. selectedBoms
                // becomes {3} and noExisId becomes "7,9," and then "7,9". BOM 5 is not carried
                // into selectedBoms.
                for (BomMaterial selectBom : bomMaterials) {
                    ProcessBomEntity existBom = tempBomsMap.get(selectBom.getId());
                    if (existBom != null) {
                        selectedBoms.put(selectBom.getId(), existBom);
                        continue;
                    }
                    noExisId += StringUtils.valueOf(selectBom.getId()) + ",";
                }
                if (noExisId.endsWith(",")) noExisId = noExisId.substring(0, noExisId.length() - 1);
                if (!StringUtils.isEmpty((CharSequence) noExisId)) {
                            // The whole comma-joined string goes to the presenter as a single
                            // array element, and boms is not changed in this branch.
                            mPresenter.loadBoms(new String[]{noExisId});
                }  else {
                    // Every picked id was already present, so boms is rebuilt from selectedBoms in
                    // the map's iteration order. This drops BOMs the user deselected.
                    boms.clear();
                    boms.addAll(selectedBoms.values());
                }
            } else {
                // An empty or missing pick clears the whole selection.
                boms.clear();
            }
            bomAdapter.notifyDataSetChanged();
        }
    }
}
