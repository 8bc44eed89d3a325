/*
 * Pages through the materials that can be used in a BOM, 15 per page, filtered by material name,
 * type, category id and barcode. Items whose mid is already in selectedMaterials are marked as
 * selected before they are shown. page holds the next page to request. A call with showLoading
 * true starts a fresh search from page 1 with an empty list. Calls with false append the next
 * page, which drives the adapter's load-more.
 */
package net.meldarix.app.inventory.mvp.presenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.meldarix.app.inventory.app.errorhandle.ErrorSubscriber;
import net.meldarix.app.inventory.app.rx.RxUtils;
import net.meldarix.app.inventory.mvp.contract.ProcessBomListContract.ProcessBomListModel;
import net.meldarix.app.inventory.mvp.contract.ProcessBomListContract.ProcessBomListView;
import net.meldarix.app.inventory.mvp.model.entity.BomMaterial;
import net.meldarix.app.inventory.mvp.model.entity.SelectBom;
import net.meldarix.app.inventory.mvp.ui.adapter.BomMaterialAdapter;
import net.meldarix.app.inventory.mvp.ui.utils.NumberUtils;
import net.meldarix.app.inventory.mvp.ui.utils.StringUtils;
import net.shandian.arms.errorhandler.core.RxErrorHandler;
import net.shandian.arms.mvp.BasePresenter;

public class ProcessBomListPresenter extends BasePresenter<ProcessBomListModel,ProcessBomListView> {
    /**
     * Next page to request. It starts at 1 and only advances when a page is accepted.
     */
    int page=1;
    String pageSize="15";
    List<BomMaterial> materials;
    BomMaterialAdapter adapter;
    RxErrorHandler errorHandler;
    /**
     * Keyed by StringUtils.valueOf of a material's mid; only whether a key is present is checked.
     */
    Map<String,BomMaterial> selectedMaterials;
    public ProcessBomListPresenter(ProcessBomListModel model, ProcessBomListView rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void loadMaterials(String material, String type, String cid, boolean showLoading,String barCode){ //获取BOM所用的原料列表
        // A loading call marks a new search, so paging and shown rows are reset before the
        // request.
        if(showLoading){
            page=1;
            materials.clear();
            adapter.notifyDataSetChanged();
        }
        Map<String,String> map=new HashMap<>(10);
        map.put("page", NumberUtils.format(page));
        map.put("num",pageSize);
        map.put("material",material);
        map.put("type",type);
        map.put("cid",cid);
        map.put("barCode",barCode);
        mModel.getSelectBom(map)
                .compose(RxUtils.bindLoading(mRootView))
                .subscribe(new ErrorSubscriber(errorHandler) {
                    @Override
                    public void toNext(Object data) {
                        onMaterialsLoaded((SelectBom)data);
                    }
                    public void onMaterialsLoaded(SelectBom bom){
                        List<BomMaterial> list=bom.getList();
                        if(list !=null&&!list.isEmpty()){
                            // mark materials that were already selected
                            for(BomMaterial m:list){
                                BomMaterial bomMaterial=selectedMaterials.get(StringUtils.valueOf(m.getMid()));
                                if(bomMaterial!=null){
                                    m.setSelected(true);
                                }
                            }
                        }
                        // total is compared with page as a page count. With total 3, pages 1 to 3
                        // are appended; the request for page 4 ends load-more instead. The same
                        // materials list is handed back to the adapter after appending.
                        if(NumberUtils.toInt(bom.getTotal(),0)>=page){
                            page++;
                            materials.addAll(list);
                            adapter.setNewData(materials);
                            adapter.setEnableLoadMore(true);
                        }else{
                            // Marks the current load-more as finished and stops further load-more
                            // requests.
                            adapter.loadMoreComplete();
                            adapter.loadMoreEnd();
                        }
                        adapter.notifyDataSetChanged();
                    }
                });


    }
}
