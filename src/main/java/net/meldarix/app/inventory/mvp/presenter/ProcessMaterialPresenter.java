/*
 * Backs a material-processing screen: it fetches BOM entries by id, fills the shared bomEntities
 * list, then loads warehouses filtered to the current shop. When a template has been read first
 * through getTemplateDetail, its per-BOM material map is used to prefill counts and units as BOMs
 * arrive, so templateMaterials must be filled before loadBoms for the prefill to happen. Entries
 * in pendingBoms are added after each fetched batch and then dropped. submit turns the list into
 * ProcessBomRequest objects with quantities scaled by unit value, sends them as one JSON "content"
 * field, and picks create-process, create-template or update-template from its id and name
 * arguments.
 */
package net.meldarix.app.inventory.mvp.presenter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import net.meldarix.app.inventory.app.errorhandle.ErrorSubscriber;
import net.meldarix.app.inventory.app.rx.RxUtils;
import net.meldarix.app.inventory.entity.UnitBean;
import net.meldarix.app.inventory.entity.UserInfo;
import net.meldarix.app.inventory.entity.Ware;
import net.meldarix.app.inventory.mvp.contract.ProcessMaterialContract;
import net.meldarix.app.inventory.mvp.model.entity.ProcessBomDetail;
import net.meldarix.app.inventory.mvp.model.entity.ProcessBomEntity;
import net.meldarix.app.inventory.mvp.model.entity.ProcessBomRequest;
import net.meldarix.app.inventory.mvp.model.entity.ProcessTemplate;
import net.meldarix.app.inventory.mvp.ui.adapter.ProcessBomMaterialAdapter;
import net.meldarix.app.inventory.mvp.ui.utils.GsonUtils;
import net.meldarix.app.inventory.mvp.ui.utils.NumberUtils;
import net.meldarix.app.inventory.mvp.ui.utils.StringUtils;
import net.meldarix.app.inventory.mvp.ui.utils.ToastUtils;
import net.meldarix.app.inventory.mvp.ui.utils.data.ShopDataManager;
import net.shandian.arms.errorhandler.core.RxErrorHandler;
import net.shandian.arms.mvp.BasePresenter;

import org.simple.eventbus.EventBus;

public class ProcessMaterialPresenter extends BasePresenter<ProcessMaterialContract.ProcessMaterialModel, ProcessMaterialContract.ProcessMaterialView> {
    @Inject
    ProcessBomMaterialAdapter wareAdapter;
    /**
     * Rebuilt on each BOM load and read by submit; wareAdapter is notified after every change made
     * to it here.
     */
    @Inject
    List<ProcessBomEntity> bomEntities;
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    public ProcessMaterialPresenter(ProcessMaterialContract.ProcessMaterialModel model, ProcessMaterialContract.ProcessMaterialView rootView) {
        super(model, rootView);
    }

    /**
     * Only the values are used: they are appended after the next fetched batch and then the map is
     * cleared, so each pending entry is added once.
     */
    @Inject
    Map<String, ProcessBomEntity> pendingBoms;
    // template materials keyed by bom id, then by material id
    @Inject
    Map<String, Map<String, ProcessTemplate.ContentBean.MaterialsBean>> templateMaterials;
    @Override
    public void onStart() {
        super.onStart();
    }
    /**
     * Joins the ids into one comma-separated "id" value, for example ("12", "15") gives "12,15";
     * with no ids the value is empty.
     */
    public void loadBoms(String... ids) {
        Map<String, String> params = new HashMap<>(1);
        String _ids = "";
        for (String id : ids) {
            _ids += id + ",";
        }
        // Strips the trailing comma left by the loop above.
        if (_ids.endsWith(",")) _ids = _ids.substring(0, _ids.length() - 1);
        params.put("id", _ids);
        mModel.getBomsByIds(params).compose(RxUtils.bindLoading(mRootView)).subscribe(new ErrorSubscriber(errorHandler) {
            @Override
            public void toNext(Object data) {
                onBomsLoaded((List<ProcessBomEntity>) data);
            }

            public void onBomsLoaded(List<ProcessBomEntity> entities){
                // Clearing first makes a reload replace the rows instead of appending to them.
                bomEntities.clear();
                wareAdapter.notifyDataSetChanged();
                // Prefill runs only when a template was loaded; each BOM looks up its map by its
                // id as a string, then by material id.
                if (!templateMaterials.isEmpty()) {
                    for (ProcessBomEntity bom : entities) {

                        String id = StringUtils.toStr(bom.getId());
                        Map<String, ProcessTemplate.ContentBean.MaterialsBean> boms = templateMaterials.get(id);
                        if (boms == null) continue;
                        if (boms.isEmpty()) continue;
                        // The BOM's own material (getMid) takes the template count; its unit is
                        // the one whose muId equals the template unitId, and since the loop does
                        // not stop, the last match wins.
                        ProcessTemplate.ContentBean.MaterialsBean tb = boms.get(bom.getMid());
                        if (tb != null) {
                            bom.setCount(StringUtils.toStr(tb.getNum()));
                            List<UnitBean> bu = bom.getUnit();
                            if (bu != null && !bu.isEmpty()) {
                                for (UnitBean u : bu) {
                                    if (StringUtils.toStr(u.getMuId()).equals(StringUtils.toStr(tb.getUnitId()))) {
                                        bom.setSelectedUnit(u);
                                    }
                                }
                            }
                        }
                        // Detail rows use the same per-BOM map, so the target material and its
                        // detail materials share one set of material-id keys.
                        List<ProcessBomDetail> tbs = bom.getList();
                        if (tbs != null && !tbs.isEmpty()) {
                            for (ProcessBomDetail t : tbs) {
                                tb = boms.get(t.getMid());
                                if (tb == null) continue;
                                t.setCount(StringUtils.toStr(tb.getNum()));
                                List<UnitBean> tt = t.getUnit();
                                if (tt == null || tt.isEmpty()) continue;
                                for (UnitBean u : tt) {
                                    if (StringUtils.toStr(u.getMuId()).equals(StringUtils.toStr(tb.getUnitId()))) {
                                        t.setSelectedUnit(u);
                                    }
                                }
                            }
                        }
                    }
                }
                // Fetched BOMs come first, then any pending ones.
                bomEntities.addAll(entities);
                Collection<ProcessBomEntity> pendings = pendingBoms.values();
                if (!pendings.isEmpty()) {
                    bomEntities.addAll(pendings);
                }
                pendingBoms.clear();
                wareAdapter.notifyDataSetChanged();
                // Warehouses are refetched after every BOM load.
                loadWarehouses();
            }
        });
    }

    public void loadWarehouses() {
        mModel.getWarehouses().compose(RxUtils.bindLoading(mRootView))
                .subscribe(new ErrorSubscriber(errorHandler) {
                    @Override
                    public void toNext(Object data) {
                        onWaresLoaded((List<Ware>) data);
                    }

                    public void onWaresLoaded(List<Ware> wares) {
                        List<Ware> wws = new ArrayList<>();
                        if (wares != null && !wares.isEmpty()) {
                            for (Ware w : wares) {
                                // owner holds a pair such as "5,8", which gives "8", while "5,0"
                                // gives "5"; an owner without a comma leaves shopId empty, so that
                                // warehouse is kept only if the current shop id is empty too.
                                String owner = StringUtils.toStr(w.getOwner());
                                String shopId = "";
                                // owner holds two ids separated by a comma; the second is used unless it is "0"
                                if (owner.contains(",")) {
                                    int idx = owner.indexOf(",");
                                    shopId = owner.substring(idx + 1, owner.length());
                                    if (shopId.equals("0")) {
                                        shopId = owner.substring(0, idx);
                                    }
                                }
                                if (shopId.equals(ShopDataManager.getInstance().getShopId(mRootView.getContext())))
                                    wws.add(w);
                            }
                        }
                        // The filtered list replaces the adapter's warehouses even when it is
                        // empty.
                        wareAdapter.setWarehouses(wws);
                        wareAdapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Builds one request per BOM in list order; the first BOM whose count is missing, unparseable
     * or not above zero shows a toast and returns, discarding any requests already built.
     */
    public void submit(String id,String name){
        List<ProcessBomRequest> reqs = new ArrayList<>();
        // A non-positive count shows a toast and stops the save: nothing is sent.
        for(ProcessBomEntity b : bomEntities){
            if(NumberUtils.parseDoubleOrDefault(b.getCount(),0.0) <= 0){
                ToastUtils.showToast(b.getMaterial() + "数量不能为空!");
                return;
            }
            ProcessBomRequest quest = new ProcessBomRequest();
            quest.bomId = StringUtils.toStr(b.getId());
            ProcessBomRequest.TargetBean target = new ProcessBomRequest.TargetBean();
            target.id = StringUtils.toStr(b.getMid());
            target.num = StringUtils.toStr(b.getCount());
            // A non-empty swid is used; otherwise it falls back to wid, and the area id follows
            // the same rule with sareaId and areaId.
            String wid = StringUtils.toStr(b.getSwid());
            if(StringUtils.isEmpty(wid)){
                wid = StringUtils.toStr(b.getWid());
            }
            target.wid = wid;
            String areaId = StringUtils.toStr(b.getSareaId());
            if(StringUtils.isEmpty(areaId)){
                areaId = StringUtils.toStr(b.getAreaId());
            }
            target.areaId = areaId;
            UnitBean unit = b.getSelectedUnit();
            if(unit != null){
                target.unitId = StringUtils.toStr(unit.getMuId());
                target.uName = StringUtils.toStr(unit.getName());
                // The sent quantity is count times unit value, with a missing value or one below 1
                // raised to 1: count "2.5" with value "12" sends 30, while value "0.5" becomes 1
                // and sends 2.5.
                double vv = NumberUtils.parseDoubleOrDefault(unit.getValue(),1.0);
                vv = vv<1.0?1.0:vv;
                double vvv = NumberUtils.parseDoubleOrDefault(b.getCount(),0.0) * vv;
                target.num = NumberUtils.formatDouble(vvv);
            }else{
                // With no selected unit, the last unit flagged isDefault "1" is chosen, else the
                // last flagged isMin "1", else the first; a null or empty unit list leaves unit
                // null.
                List<UnitBean> units = b.getUnit();
                if(units != null){
                    UnitBean d = null;
                    UnitBean m = null;
                    for(UnitBean u : units){
                        if("1".equals(StringUtils.toStr(u.getIsDefault()))){
                            d = u;
                        }
                        if("1".equals(StringUtils.toStr(u.getIsMin()))){
                            m = u;
                        }
                    }
                    if(d == null && !units.isEmpty()){
                        if(m != null){
                            d = m;
                        }else{
                            d = units.get(0);
                        }
                    }
                    unit = d;
                }
                // A BOM with no usable unit stops the whole submit, unlike detail rows below,
                // which are sent without a unit.
                if(unit == null){
                    ToastUtils.showToast(b.getMaterial() + " 物料单位不存在");
                    return;
                }
                target.unitId = StringUtils.toStr(unit.getMuId());
                target.uName = StringUtils.toStr(unit.getName());
                double vv = NumberUtils.parseDoubleOrDefault(unit.getValue(),1.0);
                vv = vv<1.0?1.0:vv;
                double vvv = NumberUtils.parseDoubleOrDefault(b.getCount(),0.0) * vv;
                target.num = NumberUtils.formatDouble(vvv);
            }
            target.mName = StringUtils.toStr(b.getMaterial());
            target.wName = StringUtils.toStr(b.getWarehouse());
            target.aName = StringUtils.toStr(b.getWarehouseArea());
            quest.target = target;
            List<ProcessBomRequest.TargetBean> materials = new ArrayList<>();
            // quest.materials stays unassigned when the BOM has no detail list.
            List<ProcessBomDetail> dt = b.getList();
            if(dt != null){
                for(ProcessBomDetail d : dt){
                    ProcessBomRequest.TargetBean tb = new ProcessBomRequest.TargetBean();
                    tb.id = StringUtils.toStr(d.getMid());
                    // Detail rows apply the same unit choice and scaling as the target, but a row
                    // with no unit sends empty unitId and uName and uses a factor of 1.
                    UnitBean tu = d.getSelectedUnit();
                    if(tu != null){
                        tb.unitId = StringUtils.toStr(tu.getMuId());
                        tb.uName = StringUtils.toStr(tu.getName());
                        double vv = NumberUtils.parseDoubleOrDefault(tu.getValue(),1.0);
                        vv = vv<1.0?1.0:vv;
                        double vvv = NumberUtils.parseDoubleOrDefault(d.getCount(),0.0) * vv;
                        tb.num = NumberUtils.formatDouble(vvv);
                    }else{
                        List<UnitBean> tts = d.getUnit();
                        if(tts != null){
                            UnitBean ds = null;
                            UnitBean mn = null;
                            for(UnitBean tt : tts){
                                if("1".equals(StringUtils.toStr(tt.getIsDefault()))){
                                    ds = tt;
                                }
                                if("1".equals(StringUtils.toStr(tt.getIsMin()))){
                                    mn = tt;
                                }
                            }
                            if(ds == null && !tts.isEmpty()){
                                if(mn != null){
                                    ds = mn;
                                }else{
                                    ds = tts.get(0);
                                }
                            }
                            tu = ds;
                        }

                        tb.unitId = tu == null ? "":StringUtils.toStr(tu.getMuId());
                        tb.uName = tu == null?"":StringUtils.toStr(tu.getName());
                        double vs = 1.0;
                        if (tu != null) {
                            vs = NumberUtils.parseDoubleOrDefault(tu.getValue(), 1.0);
                        }
                        vs = vs<1.0?1.0:vs;
                        double vs2 = NumberUtils.parseDoubleOrDefault(d.getCount(),0.0) * vs;
                        tb.num = NumberUtils.formatDouble(vs2);
                    }
                    tb.mName = StringUtils.toStr(d.getMaterial());
                    // Detail rows with a count not above zero are dropped without any message,
                    // while a zero target count aborts the submit.
                    if(NumberUtils.parseDoubleOrDefault(d.getCount(),0.0) > 0)
                        materials.add(tb);
                }
                quest.materials = materials;
            }
            reqs.add(quest);
        }
        Map<String,String> params = new HashMap<>();
        // Every BOM that passes the checks adds one request, so this is reached only when
        // bomEntities is empty.
        if(reqs.isEmpty()){
            ToastUtils.showToast("提交数据不能为空！");
            return;
        }
        // The whole request list goes as a single JSON string; the other params are added only for
        // template saves.
        params.put("content", GsonUtils.toJson(reqs));
        // Both empty creates a process; an empty id with a name creates a template, sending an
        // empty id; a non-empty id updates that template, even if name is empty.
        if(StringUtils.isEmpty(id) && StringUtils.isEmpty(name)){
            mModel.createProcess(params).compose(RxUtils.bindLoading(mRootView)).subscribe(new ErrorSubscriber(errorHandler) {
                @Override
                public void toNext(Object data) {
                    onProcessCreated((String) data);
                }

                // Success is judged only by a non-empty returned id; then "0" is posted under the
                // "PROCESS_MATERIAL" tag and the view is told the save finished, while an empty id
                // only shows a failure toast.
                public void onProcessCreated(String id){
                    if(!StringUtils.isEmpty(id)){
                        ToastUtils.showToast("加工成功");
                        EventBus.getDefault().post("0","PROCESS_MATERIAL");
                        mRootView.onSaveFinished();
                    }else{
                        ToastUtils.showToast("加工失败！");
                    }
                }
            });
        }else{
            if(StringUtils.isEmpty(id)){
                params.put("name",name);
                params.put("id",id);
                UserInfo ui = ShopDataManager.getInstance().getUserInfo();
                if(ui!= null){
                    params.put("userName",StringUtils.toStr(ui.getUserName()));
                }
                mModel.createTemplate(params).compose(RxUtils.bindLoading(mRootView)).subscribe(new ErrorSubscriber(errorHandler) {
                    @Override
                    public void toNext(Object data) {
                        onTemplateCreated((String) data);
                    }

                    // Template saves post "1" under the same tag and finish without checking the
                    // returned id.
                    public void onTemplateCreated(String id){
                        EventBus.getDefault().post("1","PROCESS_MATERIAL");
                        mRootView.onSaveFinished();
                    }
                });
            }else{
                params.put("name",name);
                params.put("id",id);
                UserInfo ui = ShopDataManager.getInstance().getUserInfo();
                if(ui!= null){
                    params.put("userName",StringUtils.toStr(ui.getUserName()));
                }
                mModel.updateTemplate(params).compose(RxUtils.bindLoading(mRootView)).subscribe(new ErrorSubscriber(errorHandler) {
                    @Override
                    public void toNext(Object data) {
                        onTemplateUpdated((String) data);
                    }

                    public void onTemplateUpdated(String id){
                        EventBus.getDefault().post("1","PROCESS_MATERIAL");
                        mRootView.onSaveFinished();
                    }
                });
            }
        }

    }

    /**
     * Reads a template and stores, for each content entry, a map from material id to its template
     * material under that entry's bomId, then requests those BOMs so onBomsLoaded can prefill
     * them.
     */
    public void getTemplateDetail(String id){
        Map<String,String> params = new HashMap<>(1);
        params.put("id",id);
        mModel.getTemplate(params).compose(RxUtils.bindLoading(mRootView)).subscribe(new ErrorSubscriber(errorHandler) {
            @Override
            public void toNext(Object data) {
                onTemplateReceived((ProcessTemplate) data);
            }
            public void onTemplateReceived(ProcessTemplate template){
                List<ProcessTemplate.ContentBean> content = template.getContent();
                if(content != null){
                    for(ProcessTemplate.ContentBean ct : content){
                        // The target is put first, so a listed material with the same id as the
                        // target replaces it in this map.
                        Map<String, ProcessTemplate.ContentBean.MaterialsBean> materials_ = new HashMap<>();
                        String bomId = ct.getBomId();
                        ProcessTemplate.ContentBean.MaterialsBean target = ct.getTarget();
                        materials_.put(target.getId(), target);
                        List<ProcessTemplate.ContentBean.MaterialsBean> ms = ct.getMaterials();
                        if (ms != null) {
                            for (ProcessTemplate.ContentBean.MaterialsBean mi : ms) {
                                materials_.put(mi.getId(), mi);
                            }
                        }
                        // An entry with a repeated bomId overwrites the earlier one; the map is
                        // never cleared here, so ids from earlier calls are requested again below.
                        templateMaterials.put(bomId, materials_);
                    }
                    // Empty bom ids are skipped, so template keys {"3", "7"} give "3,7" in the
                    // map's iteration order.
                    String ids = "";
                    for (String i : templateMaterials.keySet()) {
                        if (!StringUtils.isEmpty(i)) ids += StringUtils.toStr(i) + ",";
                    }
                    if (ids.endsWith(",")) ids = ids.substring(0, ids.length() - 1);
                    // When no non-empty bom id exists, loadBoms is skipped but onTemplateLoaded
                    // still runs; when content is null, neither runs.
                    if (!StringUtils.isEmpty(ids)) loadBoms(ids);
                    mRootView.onTemplateLoaded();
                }
            }
        });
    }
}
