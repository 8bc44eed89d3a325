/*
 * Collects a material-picking request in a form with a header of taker, reason, remark and
 * operator fields above a RecyclerView of chosen materials. Three other screens return results.
 * MaterialAddListActivity sends back the whole material list (request 10002), and TakeManActivity
 * sends back the taker, whose id goes into pickingId (10001). MaterialBatchListActivity returns
 * one material's batches, which are stored in batchMap by material id and also set that material's
 * edited total (10003). The submit button hands the list, batchMap, pickingId and the header texts
 * to the presenter's submitPickMaterial.
 */
package net.meldarix.app.inventory.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.activity.TakeManActivity;
import net.meldarix.app.inventory.component.DaggerPickingMaterialComponent;
import net.meldarix.app.inventory.di.PickingMaterialModule;
import net.meldarix.app.inventory.entity.MateriaBatch;
import net.meldarix.app.inventory.entity.MateriaDetail;
import net.meldarix.app.inventory.entity.Picking;
import net.meldarix.app.inventory.entity.UserInfo;
import net.meldarix.app.inventory.mvp.contract.PickingMaterialContract;
import net.meldarix.app.inventory.mvp.presenter.PickingMaterialPresenter;
import net.meldarix.app.inventory.mvp.ui.adapter.MaterielTakeAdapter;
import net.meldarix.app.inventory.mvp.ui.utils.StringUtils;
import net.meldarix.app.inventory.mvp.ui.utils.ToastUtils;
import net.meldarix.app.inventory.mvp.ui.utils.data.ShopDataManager;
import net.meldarix.app.inventory.mvp.ui.utils.listener.MateriaDetailListener;
import net.meldarix.app.inventory.mvp.ui.widget.BaseTitleView;
import net.meldarix.app.inventory.mvp.ui.widget.EditTextEx;
import net.shandian.arms.base.BaseActivity;
import net.shandian.arms.di.component.AppComponent;
import net.shandian.arms.utils.ArmsUtils;

/**
 * Acts as its own View.OnClickListener, so the add button, the submit button and the header's
 * taker row all share onClick.
 */
public class PickingMaterialActivity extends BaseActivity<PickingMaterialPresenter> implements View.OnClickListener, PickingMaterialContract.PickingMaterialView {

    /**
     * Created in initHeaderView over materialDetails itself, so rows change by editing that list
     * and notifying the adapter.
     */
    MaterielTakeAdapter materialAdapter;
    @BindView(R.id.titleView)
    BaseTitleView baseTitleView;

    private TextView txvTakeMaterielMan;
    private EditTextEx edtTakeReason;
    private EditTextEx edtTakeRemark;
    private TextView txvOperationMan;
    private RelativeLayout rlMaterielListTitle;

    @BindView(R.id.id_list_materiel)
    RecyclerView rvMateriel;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.id_take_commit)
    TextView txvTakeCommit;
    private List<MateriaDetail> materialDetails = new ArrayList<>();
    /**
     * Batches chosen per material, keyed by MateriaDetail id; an id absent here means no batches
     * are stored for that material.
     */
    private Map<String, List<MateriaBatch>> batchMap = new HashMap<>();
    /**
     * Id of the chosen taker; stays empty until TakeManActivity returns one, and is submitted as
     * it stands.
     */
    private String pickingId = "";

    private ImageView ivInvalidStar;

    /**
     * Builds the Dagger component with a PickingMaterialModule that receives this activity;
     * inject(this) then fills the activity's injected members.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerPickingMaterialComponent.newBuilder()
                .appComponent(appComponent)
                .appModule(new PickingMaterialModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        baseTitleView.setBackOnClick(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                }
        );

        tvAdd.setOnClickListener(this);
        txvTakeCommit.setOnClickListener(this);

        initHeaderView();
    }

    private void initHeaderView(){
        ArmsUtils.configRecyclerView(rvMateriel, new LinearLayoutManager(getActivity()));
        materialAdapter = new MaterielTakeAdapter(materialDetails);

        // Inflated with rvMateriel as parent but not attached, so it gets layout params suited to
        // the list while the adapter places it as the header row.
        View headerView = LayoutInflater.from(this).inflate(R.layout.picking_material_header, rvMateriel, false);

        headerView.findViewById(R.id.id_rl_man).setOnClickListener(this);
        ivInvalidStar = headerView.findViewById(R.id.invalid_time_star);

        txvTakeMaterielMan = headerView.findViewById(R.id.id_take_materiel_man);
        edtTakeReason = headerView.findViewById(R.id.id_take_reason);
        edtTakeRemark = headerView.findViewById(R.id.id_take_remark);
        txvOperationMan = headerView.findViewById(R.id.id_operation_man);
        rlMaterielListTitle = headerView.findViewById(R.id.rl_materiel_list_title);

        // The operator defaults to the stored user's name, or an empty string when no user info is
        // available.
        UserInfo userInfo = ShopDataManager.getInstance().getUserInfo();
        txvOperationMan.setText(StringUtils.valueOf(userInfo != null ? userInfo.getUserName() : ""));

        materialAdapter.setHeaderView(headerView);
        materialAdapter.setListener(new MateriaDetailListener() {
            @Override
            public void onAdd(MateriaDetail materiaDetail) {
                if(materialDetails.size() > 0){
                    MateriaDetail item = null;
                    for(MateriaDetail materiaDetail1 : materialDetails){
                        if(materiaDetail1.getId().equals(materiaDetail.getId())){
                            item = materiaDetail1;
                        }
                    }

                    if(item != null){
                        List<MateriaBatch> batchList;
                        // Batches are removed only when the stored list is non-empty, so an empty
                        // list stays in the map.
                        if(batchMap != null && batchMap.size() > 0){
                            batchList = batchMap.get(item.getId());
                            if(batchList != null && batchList.size() > 0){
                                batchMap.remove(item.getId());
                            }
                        }

                        materialDetails.remove(item);
                        materialAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onEdit(MateriaDetail materiaDetail) {
                // Drops this material's batches and hands the updated map to the adapter.
                batchMap.remove(materiaDetail.getId());
                materialAdapter.setBatchMap(batchMap);
            }

            @Override
            public void onDelete(MateriaDetail data) {
                // Opens the batch list for this material with its current batches, which is null
                // when none are stored; the result returns under request 10003.
                List<MateriaBatch> batchList = batchMap.get(data.getId());

                Intent intent = new Intent(getActivity(), MaterialBatchListActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("material", data);
                bundle.putSerializable("batchList", (Serializable) batchList);
                intent.putExtras(bundle);
                startActivityForResult(intent, 10003);
            }

            @Override
            public void onReset() {
                // Only shows a toast saying the entered total may not exceed the stock quantity.
                ToastUtils.show("输入总量不能大于库存量");
            }
        });

        // Attaches the adapter, with the header set above, to rvMateriel.
        materialAdapter.bindToRecyclerView(rvMateriel);
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_picking_material;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_add:
                Intent intent = new Intent(getActivity(), MaterialAddListActivity.class);
                // Passes the live selection, cast to Serializable because it is an ArrayList; the
                // result under 10002 replaces the whole list.
                intent.putExtra("materielList", (Serializable) materialDetails);
                startActivityForResult(intent, 10002);
                break;
            case R.id.id_take_commit:
                String takeMateriel = StringUtils.valueOf(txvTakeMaterielMan.getText());
                String takeReason = StringUtils.valueOf(edtTakeReason.getText());
                String operation = StringUtils.valueOf(txvOperationMan.getText());
                String remark = StringUtils.valueOf(edtTakeRemark.getText());

                // pickingId is still empty here if no taker was chosen, and the presenter receives
                // the live list and map rather than copies.
                mPresenter.submitPickMaterial(materialDetails, batchMap, pickingId, takeMateriel, takeReason, operation, remark);
                break;
            case R.id.id_rl_man:
                startActivityForResult(new Intent(getActivity(), TakeManActivity.class), 10001);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 10001: //选择领取人后回调
                // This request expects result code 10001 rather than RESULT_OK; any other code, a
                // missing intent or a null Picking leaves the taker unchanged.
                if(resultCode == 10001 && data != null){
                    Picking picking = (Picking) data.getSerializableExtra("picking");
                    if(picking != null){
                        txvTakeMaterielMan.setText(picking.getName());
                        this.pickingId = picking.getId();
                    }
                }

                break;
            case 10002: //物料选择后回调
                if(resultCode == RESULT_OK && data != null){
                    List<MateriaDetail> slMateriel = (List<MateriaDetail>) data.getSerializableExtra("selectMateriel");
                    // The returned list replaces the selection entirely, and a null list leaves it
                    // empty; batchMap is not touched here.
                    materialDetails.clear();
                    if(slMateriel != null) {
                        materialDetails.addAll(slMateriel);
                    }

                    materialAdapter.notifyDataSetChanged();
                }

                break;
            case 10003: //批次列表返回
                if(resultCode == RESULT_OK && data != null){
                    List<MateriaBatch> batchList = (List<MateriaBatch>) data.getSerializableExtra("batchList");
                    String mid = data.getStringExtra("mid");

                    if(batchList != null && mid != null) {
                        // Replaces any earlier batches for this material. For example, batches
                        // with selected values 2 and 3.5 give every material with this id an
                        // edited total of 5.5.
                        batchMap.remove(mid);
                        batchMap.put(mid, batchList);

                        for(MateriaDetail materiaDetail : materialDetails){
                            if(materiaDetail.getId().equals(mid)){
                                double totalQty = sumSelectedValues(batchList);
                                materiaDetail.setEditTotalNum(totalQty);
                            }
                        }
                    }

                    // Rebuilds the adapter and header only if no adapter exists. Otherwise the
                    // adapter receives the map, even when batchList or mid was null and nothing
                    // changed.
                    if(materialAdapter == null) {
                        initHeaderView();
                    }else{
                        materialAdapter.setBatchMap(batchMap);
                    }
                }
                break;
        }
    }

    /**
     * Sums getSelectValues over batchList and skips null entries, so values 1, null and 4 give 5.
     * It returns 0 for a null or empty list, or when batchMap is null.
     */
    private double sumSelectedValues(List<MateriaBatch> batchList){
        double totalQty = 0;
        if(batchMap != null && batchList != null) {
            int size = batchList.size();
            if(size > 0){
                for(int i = 0; i < batchList.size(); i ++){
                    MateriaBatch batch = batchList.get(i);
                    if(batch != null) {
                        totalQty += batch.getSelectValues();
                    }
                }
            }
        }

        return totalQty;
    }
}
