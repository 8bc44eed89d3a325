/*
 * Loads one BOM record by id and fills two adapters: one for the BOM's component lines and one for
 * a key/value summary. It can also delete the record or open the edit screen. getProcessBomDetail
 * is an EventBus subscriber on tag "PROCESS_BOM_DETAIL" delivered on the main thread, so another
 * screen can trigger a load by posting an id. The loaded entity is kept in bomEntity, and
 * openEditBom does nothing until a load has succeeded. After a successful delete, an event is
 * posted that makes ProcessBomPresenter reload its list, and then this screen closes.
 */
package net.meldarix.app.inventory.mvp.presenter;

import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.meldarix.app.inventory.app.errorhandle.ErrorSubscriber;
import net.meldarix.app.inventory.app.rx.RxUtils;
import net.meldarix.app.inventory.entity.UnitBean;
import net.meldarix.app.inventory.mvp.contract.ProcessBomDetailContract.ProcessBomDetailModel;
import net.meldarix.app.inventory.mvp.contract.ProcessBomDetailContract.ProcessBomDetailView;
import net.meldarix.app.inventory.mvp.model.entity.BaseKeyValue;
import net.meldarix.app.inventory.mvp.model.entity.ProcessBomDetail;
import net.meldarix.app.inventory.mvp.model.entity.ProcessBomEntity;
import net.meldarix.app.inventory.mvp.ui.activity.NewBomActivity;
import net.meldarix.app.inventory.mvp.ui.adapter.DialogKeyValueAdapter;
import net.meldarix.app.inventory.mvp.ui.adapter.ProcessBomDetailAdapter;
import net.meldarix.app.inventory.mvp.ui.utils.InventoryUtils;
import net.meldarix.app.inventory.mvp.ui.utils.NumberUtils;
import net.meldarix.app.inventory.mvp.ui.utils.StringUtils;
import net.meldarix.app.inventory.mvp.ui.utils.ToastUtils;
import net.shandian.arms.errorhandler.core.RxErrorHandler;
import net.shandian.arms.mvp.BasePresenter;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class ProcessBomDetailPresenter extends BasePresenter<ProcessBomDetailModel,ProcessBomDetailView> {
    RxErrorHandler errorHandler;

    /**
     * infoItems and detailList are cleared and refilled in place and their adapters are only
     * notified, never given a new list. So these must be the same list instances the adapters
     * display.
     */
    List<BaseKeyValue>  infoItems;
    DialogKeyValueAdapter infoAdapter;
    ProcessBomDetailAdapter detailAdapter;
    /**
     * Null until the first successful load; each later load replaces it.
     */
    private ProcessBomEntity bomEntity;
    List<ProcessBomDetail> detailList;

    public ProcessBomDetailPresenter(ProcessBomDetailModel model, ProcessBomDetailView rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Runs on the main thread, so it can safely touch adapters and the view before the request
     * starts.
     */
    @Subscriber(mode = ThreadMode.MAIN,tag = "PROCESS_BOM_DETAIL")
    public void getProcessBomDetail(String id){  //获取BOM信息
        Map<String,String> map=new HashMap<>(1);
        map.put("id",id);
        mModel.getProcessBomDetail(map)
                .compose(RxUtils.bindLoading(mRootView))
                .subscribe(new ErrorSubscriber(errorHandler) {
                    @Override
                    public void toNext(Object data) {
                        onDetailLoaded((ProcessBomEntity)data);
                    }

                    public void onDetailLoaded(ProcessBomEntity entity){
                        bomEntity=entity;
                        String materialName= StringUtils.valueOf(entity.getMaterial());
                        mRootView.setTitle(materialName);
                        List<ProcessBomDetail> list=entity.getList();
                        // When the response has no list, the previous rows and the displayed count
                        // are left unchanged.
                        if(list!=null){
                            detailList.clear();
                            detailList.addAll(list);
                            detailAdapter.notifyDataSetChanged();
                            mRootView.setMaterialCount(detailList.size());
                        }
                        // The summary rows are rebuilt from scratch on every load, always in the
                        // same order: units, warehouse, type, negative stock, creation time.
                        infoItems.clear();
                        BaseKeyValue keyValue;
                        String units="";
                        keyValue =new BaseKeyValue();
                        List<UnitBean> unitBeans=entity.getUnit();
                        if(unitBeans!=null){
                            // Unit names are joined with "、" and the trailing separator is
                            // removed, so units "kg" and "g" show as "kg、g". No units gives an
                            // empty value.
                            for(UnitBean bean:unitBeans){
                                units+= StringUtils.valueOf(bean.getName()) +"、";
                            }
                        }
                        if(units.endsWith("、")){
                            units=units.substring(0,units.length()-1);
                        }
                        keyValue.setKey("产出物料单位：");
                        keyValue.setValue(units);
                        infoItems.add(keyValue);

                        keyValue =new BaseKeyValue();
                        String warehouse= StringUtils.valueOf(entity.getWarehouse());
                        String area= StringUtils.valueOf(entity.getWarehouseArea());
                        keyValue.setKey("默认入库仓库：");
                        keyValue.setValue(warehouse+"-"+area);
                        infoItems.add(keyValue);

                        keyValue =new BaseKeyValue();
                        keyValue.setKey("BOM单类型：");
                        // Only a type of "0" is shown as manual; any other value is shown as
                        // automatic.
                        keyValue.setValue(StringUtils.valueOf(entity.getType()).equals("0")?"手动":"自动");
                        infoItems.add(keyValue);

                        keyValue =new BaseKeyValue();
                        keyValue.setKey("库存可以为负数：");
                        // Only "0" is shown as "no"; any other value is shown as "yes".
                        keyValue.setValue(StringUtils.valueOf(entity.getIsNegative()).equals("0")?"否":"是");
                        infoItems.add(keyValue);

                        keyValue =new BaseKeyValue();
                        keyValue.setKey("创建时间：");
                        // createTime is in seconds
                        keyValue.setValue(InventoryUtils.formatTimestampMillis(NumberUtils.toLong(entity.getCreateTime(),0L)*1000L,"yyyy-MM-dd HH:mm"));
                        infoItems.add(keyValue);
                        infoAdapter.notifyDataSetChanged();
                    }
                });
    }


    /**
     * A true result shows a toast, tells the list to refresh, and closes the screen. A false
     * result keeps the screen open and shows a retry message.
     */
    public void deleteBom(String id){ //删除BOM
        Map<String,String> map=new HashMap<>(1);
        map.put("id",id);
        mModel.deleteProcessBom(map)
                .compose(RxUtils.bindLoading(mRootView))
                .subscribe(new ErrorSubscriber(errorHandler) {
                    @Override
                    public void toNext(Object data) {
                        onDeleted((Boolean)data);
                    }
                    public void onDeleted(Boolean result){
                        if(result){
                            ToastUtils.show("删除成功！");
                            // The empty payload is ignored by the receiver. ProcessBomPresenter's
                            // "PROCESS_BOM_LIST" subscriber reloads its list from page 1.
                            EventBus.getDefault().post("", "PROCESS_BOM_LIST");
                            mRootView.killMyself();
                        }else {
                            mRootView.showMessage("删除失败，请稍候重试");
                        }
                    }
                });
    }


    /**
     * Passing the entity as an intent extra requires ProcessBomEntity to be Serializable or
     * Parcelable.
     */
    public void openEditBom(Context context){//编辑BOM
        if(bomEntity!=null){
            //打开编辑BOM页面
            Intent intent=new Intent(context, NewBomActivity.class);
            intent.putExtra("ProcessBomEntity",bomEntity);
            mRootView.launchActivity(intent);
        }
    }
}
