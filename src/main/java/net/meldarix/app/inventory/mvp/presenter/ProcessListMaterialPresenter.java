/*
 * Backs a list screen of material processing records in two modes. In paged mode, requestPage
 * fetches pages of ten records by date range and operator name, and the rows build up in
 * loadedItems. In full mode, loadAll fetches every record into allItems. The adapter shows
 * whichever list was set last, and filter narrows allItems locally, so filter only works after
 * loadAll has finished. Taps on rows either delete a record or open another screen. A delete
 * updates both allItems and the adapter's data.
 */
package net.meldarix.app.inventory.mvp.presenter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.app.errorhandle.ErrorSubscriber;
import net.meldarix.app.inventory.app.rx.RxUtils;
import net.meldarix.app.inventory.mvp.contract.ProcessListContract;
import net.meldarix.app.inventory.mvp.model.entity.ProcessMaterialListEntity;
import net.meldarix.app.inventory.mvp.ui.activity.ProcessMaterialActivity;
import net.meldarix.app.inventory.mvp.ui.activity.ProcessMaterialDetailActivity;
import net.meldarix.app.inventory.mvp.ui.adapter.ProcessMaterialAdapter;
import net.meldarix.app.inventory.mvp.ui.utils.NumberUtils;
import net.meldarix.app.inventory.mvp.ui.utils.StringUtils;
import net.shandian.arms.errorhandler.core.RxErrorHandler;
import net.shandian.arms.mvp.BasePresenter;

public class ProcessListMaterialPresenter extends
    BasePresenter<ProcessListContract.ProcessListMaterialModel, ProcessListContract.ProcessListMaterialView> {
    RxErrorHandler errorHandler;
    ProcessMaterialAdapter adapter;
    List<ProcessMaterialListEntity.ListBean> loadedItems; // 从服务端加载过来的数据

    /**
     * The number of the page the next request asks for; it advances only when a response arrives,
     * so a failed request asks for the same page again.
     */
    private int page = 1;
    List<ProcessMaterialListEntity.ListBean> allItems = new ArrayList<>();

    public ProcessListMaterialPresenter(
        ProcessListContract.ProcessListMaterialModel model,
        ProcessListContract.ProcessListMaterialView view) {
        super(model, view);
    }

    /**
     * A refresh resets paging to 1, but the old rows are cleared only when that page's response
     * comes back.
     */
    public void requestPage(long bdate, long edate, String operatorName, boolean isRefresh) {
        if (isRefresh) {
            page = 1;
        }
        HashMap<String, String> filterParams = new HashMap<>(5);
        filterParams.put("page", String.valueOf(page));
        filterParams.put("size", "10");
        // The bounds are divided by 1000, so they are taken in milliseconds and sent as seconds;
        // for example, 1700000000000 becomes 1700000000.
        filterParams.put("beginTime", StringUtils.toSecondsString(bdate / 1000));
        filterParams.put("endTime", StringUtils.toSecondsString(edate / 1000));
        filterParams.put("name", operatorName);

        mModel.getProcessMaterialList(filterParams)
            .compose(RxUtils.bindLoading(mRootView))
            .subscribe(new ErrorSubscriber<ProcessMaterialListEntity>(errorHandler) {
                @Override
                public void toNext(ProcessMaterialListEntity processMaterialListEntity) {
                    handlePage(processMaterialListEntity);
                }

                public void handlePage(ProcessMaterialListEntity entity) {
                    // page still holds the number just requested here, so only a first-page
                    // response replaces the accumulated rows; later pages are appended.
                    if (page == 1) {
                        loadedItems.clear();
                    }

                    page++;
                    loadedItems.addAll(entity.getList());
                    adapter.setNewData(loadedItems);

                    // The total is compared with the page number that was already advanced. With a
                    // total of 3, the third response leaves page at 4, and 3 < 4 turns load-more
                    // off. parseInt throws on a non-numeric total.
                    if (Integer.parseInt(entity.getTotal()) < page) {
                        adapter.setEnableLoadMore(false);
                    }
                }
            });
    }

    /**
     * Load-more is switched off because this mode fetches everything in one call and pages nothing
     * in.
     */
    public void loadAll() {
        mModel.getProcessMaterialBeans()
            .compose(RxUtils.bindLoading(mRootView))
            .subscribe(new ErrorSubscriber<List<ProcessMaterialListEntity.ListBean>>(errorHandler) {
                @Override
                public void toNext(List<ProcessMaterialListEntity.ListBean> listBeans) {
                    handleAll(listBeans);
                }

                public void handleAll(List<ProcessMaterialListEntity.ListBean> items) {
                    allItems.clear();
                    allItems.addAll(items);
                    adapter.setNewData(allItems);
                    adapter.setEnableLoadMore(false);
                }
            });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The result goes to the adapter as a new list, so allItems stays whole for the next filter
     * call.
     */
    public void filter(long bdate, long edate, String ename, String longname) {
        if (!allItems.isEmpty()) {
            List<ProcessMaterialListEntity.ListBean> items = new ArrayList<>();
            for (ProcessMaterialListEntity.ListBean allItem : allItems) {
                BigDecimal time = NumberUtils.parseBigDecimal(allItem.getCreateTime(), 0.0);
                BigDecimal btime = NumberUtils.parseBigDecimal(StringUtils.toSecondsString(bdate / 1000), 0.0);
                BigDecimal etime = NumberUtils.parseBigDecimal(StringUtils.toSecondsString(edate / 1000), 0.0);

                // Both time bounds are exclusive, so a record created exactly at btime or etime is
                // dropped. Name and operator use substring matching, so an empty string matches
                // every record.
                if (btime.compareTo(time) < 0 &&
                    etime.compareTo(time) > 0 &&
                    allItem.getName().contains(longname) &&
                    allItem.getCreateUName().contains(ename)) {
                    items.add(allItem);
                }
            }

            adapter.setNewData(items);
        }
    }

    public void onItemChildClick(final Context context, View view, int id, int isLog) {
        final ProcessMaterialListEntity.ListBean bean = (ProcessMaterialListEntity.ListBean) adapter.getData().get(id);
        // With isLog 1, the swipe menu deletes the record and a row tap opens
        // ProcessMaterialActivity with the record id. With isLog 0, a row tap opens
        // ProcessMaterialDetailActivity with the log id. Any other combination does nothing.
        if (view.getId() == R.id.right_menu && isLog == 1) {
            deleteItem(bean.getId());
        } else if (view.getId() == R.id.rl_item && isLog == 1) {
            Intent i = new Intent(context, ProcessMaterialActivity.class);
            i.putExtra("id", bean.getId());
            mRootView.startActivity(i);
        } else if (view.getId() == R.id.rl_item && isLog == 0) {
            Intent i = new Intent(context, ProcessMaterialDetailActivity.class);
            i.putExtra("id", bean.getLogId());
            mRootView.startActivity(i);
        }
    }

    public void deleteItem(String id) {
        HashMap<String, String> deleteParams = new HashMap<>(1);
        deleteParams.put("id", id);
        mModel.deleteProcessMaterial(deleteParams)
            .compose(RxUtils.bindLoading(mRootView))
            .subscribe(new ErrorSubscriber<Boolean>(errorHandler) {
                @Override
                public void toNext(Boolean aBoolean) {
                    handleDeleteResult(aBoolean);
                }

                public void handleDeleteResult(Boolean success) {
                    if (success) {
                        // The deleted template leaves the list shown and the full list the filter uses.
                        allItems.removeIf(item -> id.equals(item.getId()));
                        // The adapter's data may be a separate paged or filtered list, so it is
                        // pruned on its own before the view is redrawn.
                        adapter.getData().removeIf(item -> id.equals(item.getId()));
                        adapter.notifyDataSetChanged();
                    } else {
                        mRootView.showMessage("删除失败");
                    }
                }
            });
    }
}
