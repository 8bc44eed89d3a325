/*
 * Validates a material-picking form, turns the chosen materials and their selected batches into a
 * JSON payload, and submits it through the model. When the response carries an id, it opens the
 * result screen and closes the current one. submitPickMaterial runs its checks in a fixed order
 * and stops at the first failure, showing that check's message without sending anything. The batch
 * map is looked up by material id, so its keys must match MateriaDetail.getId(). The request goes
 * through RxUtils.bindLoading on the view, and errors go to an ErrorSubscriber built with the
 * errorHandler field.
 */
package net.meldarix.app.inventory.mvp.presenter;

import android.content.Intent;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.meldarix.app.inventory.activity.ResultActivity;
import net.meldarix.app.inventory.app.errorhandle.ErrorSubscriber;
import net.meldarix.app.inventory.app.rx.RxUtils;
import net.meldarix.app.inventory.entity.MateriaBatch;
import net.meldarix.app.inventory.entity.MateriaDetail;
import net.meldarix.app.inventory.entity.MaterieltoJson;
import net.meldarix.app.inventory.mvp.contract.PickingMaterialContract.PickMaterialModel;
import net.meldarix.app.inventory.mvp.contract.PickingMaterialContract.PickingMaterialView;
import net.meldarix.app.inventory.mvp.model.entity.PickMaterialResponse;
import net.meldarix.app.inventory.mvp.ui.utils.NumberUtils;
import net.meldarix.app.inventory.mvp.ui.utils.StringUtils;
import net.shandian.arms.errorhandler.core.RxErrorHandler;
import net.shandian.arms.mvp.BasePresenter;

public class PickingMaterialPresenter extends BasePresenter<PickMaterialModel, PickingMaterialView> {
    /**
     * Passed to every request's ErrorSubscriber; onDestroy sets it to null after the base class
     * teardown.
     */
    RxErrorHandler errorHandler;

    public PickingMaterialPresenter(PickMaterialModel model, PickingMaterialView rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
    }

    /**
     * 提交领取物料
     */
    public void submitPickMaterial(List<MateriaDetail> list,
                                   Map<String, List<MateriaBatch>> map,
                                   String owner, String ownerName,
                                   String reason, String creator, String remarks) {
        // Form-level checks run in order: picker name, reason, operator, then the material list.
        // Only the first failing check is reported.
        if (null == ownerName || ownerName.length() == 0) {
            mRootView.showMessage("请选择领料人");
            return;
        }
        if (StringUtils.isEmpty(reason)) {
            mRootView.showMessage("请输入领料原因");
            return;
        }
        if (null == creator || creator.length() == 0) {
            mRootView.showMessage("操作人信息有误");
            return;
        }
        if (list.isEmpty()) {
            mRootView.showMessage("请选择物料");
            return;
        }
        for (MateriaDetail materiaDetail : list) {
            //判断物料的库存
            double surPlusNum = NumberUtils.toDouble(materiaDetail.getSurplus(), 0d);
            if (surPlusNum <= 0) {
                mRootView.showMessage(materiaDetail.getName() + "的库存量为0，不能领料");
                return;
            }
            // The entered total is widened to double. Zero or negative quantities are rejected
            // with the material's name in the message.
            double editNum = NumberUtils.toDouble((double) materiaDetail.getEditTotalNum(), 0d);
            if (editNum <= 0) {
                mRootView.showMessage(materiaDetail.getName() + "的领料数量不能为0");
                return;
            }
        }
        //获取领料物料
        List<MaterieltoJson> materielJsonData = new ArrayList<>();
        for (MateriaDetail m : list) {
            MaterieltoJson materiel = new MaterieltoJson();
            materiel.setMaterialId(m.getId());
            // Concatenating with "" means a null name is sent as the text "null" rather than as
            // null.
            materiel.setMaterialName(m.getName() + "");
            materiel.setMaterialType(m.getType());
            materiel.setMaterialBC(m.getBC());
            materiel.setValidity(m.getValidity());
            materiel.setValidityType(m.getValidityTypeNum());

            // Category ids are joined with commas. A category whose pid is "0" contributes only
            // its own name; any other category contributes "parentName-name". Example: {cid 3, pid
            // "0", name A} and {cid 7, pid 3, pName A, name B} give ids "3,7" and names "A,A-B".
            // Materials without categories leave both fields unset.
            if (m.getCate() != null && m.getCate().size() > 0) {
                String mc = "";
                String mcn = "";
                for (MateriaDetail.CateBean cb : m.getCate()) {
                    mc += cb.getCid() + ",";
                    if (cb.getPid().equals("0")) {
                        mcn += cb.getName() + ",";
                    } else {
                        mcn += cb.getPName() + "-" + cb.getName() + ",";
                    }
                }
                // Drops the trailing comma left by the loop.
                if (mcn.length() > 0) {
                    mcn = mcn.substring(0, mcn.length() - 1);
                }
                if (mc.length() > 0) {
                    mc = mc.substring(0, mc.length() - 1);
                }
                materiel.setMaterialCategory(mc);
                materiel.setMaterialCategoryName(mcn);
            }

            // The unit sent is the name of the material's minimum unit.
            materiel.setUnit(m.getMinUnitBean().getName());

            List<MaterieltoJson.BatchBean> materialBatchData = new ArrayList<>();
            // A material with no entry in the map, or an empty entry, is sent with an empty batch
            // list rather than null. Each batch quantity is sent as the string form of its
            // selected value.
            if (map.size() > 0) {
                List<MateriaBatch> materiaBatch = map.get(m.getId());
                if (null != materiaBatch && materiaBatch.size() > 0) {
                    for (MateriaBatch mb : materiaBatch) {
                        MaterieltoJson.BatchBean batchBean = new MaterieltoJson.BatchBean();
                        batchBean.setBatchId(mb.getBatchId());
                        batchBean.setNumber(mb.getSelectValues() + "");
                        batchBean.setWid(mb.getWid());
                        batchBean.setAreaId(mb.getAreaId());
                        materialBatchData.add(batchBean);
                    }
                }
            }
            // The material's total quantity is also sent as a string, separate from the per-batch
            // numbers.
            materiel.setNumber(m.getEditTotalNum() + "");
            materiel.setBatch(materialBatchData);
            materielJsonData.add(materiel);
        }

        // The material list is serialized by Gson into one JSON array string, sent as the
        // materialInfo form field next to the plain text fields.
        String sendData = new Gson().toJson(materielJsonData);
        HashMap<String, String> params = new HashMap<>();
        params.put("reason", reason);
        params.put("owner", owner);
        params.put("ownerName", ownerName);
        params.put("remarks", remarks);
        params.put("materialInfo", sendData);
        params.put("creatorName", creator);
        mModel.getPickMaterial(params)
                .compose(RxUtils.bindLoading(mRootView))
                .subscribe(new ErrorSubscriber(errorHandler) {
                    @Override
                    public void toNext(Object data) {
                        onSubmitted((PickMaterialResponse) data);
                    }

                    // Success is judged only by a non-empty id. The result screen receives page
                    // type 6, the server time, and the submitted owner name, remarks, creator and
                    // reason captured from the method's parameters. This screen is then closed.
                    public void onSubmitted(PickMaterialResponse response) {
                        String id = response.getId();
                        String time = response.getTime();
                        if (!StringUtils.isEmpty(id)) {
                            Intent intent = new Intent(((PickingMaterialView) mRootView).getActivity(), ResultActivity.class);
                            intent.putExtra(ResultActivity.pageTypeKey, 6);
                            intent.putExtra("time", time);
                            intent.putExtra("ownerName", ownerName);
                            intent.putExtra("remarks", remarks);
                            intent.putExtra("creatorName", creator);
                            intent.putExtra("reason", reason);
                            ((PickingMaterialView) mRootView).launchActivity(intent);
                            ((PickingMaterialView) mRootView).killMyself();
                        } else {
                            ((PickingMaterialView) mRootView).showMessage("未提交成功，请重试!");
                        }
                    }
                });
    }
}
