/*
 * Runs an inventory screen whose single items list and ItemsAdapter switch between two modes:
 * paged inventory logs from loadInventoryLogs, and template rows from loadTemplates, which also
 * lets a row be deleted. Log mode asks the server for ten rows at a time and uses page as a shared
 * cursor. Template mode builds ItemsBean rows from InventoryLogEntity records and filters them by
 * name or creator on the device. A delete calls the model and removes matching rows from items
 * only on success. Each load's refresh flag decides whether the spinner shows and whether earlier
 * rows are dropped.
 */
package net.meldarix.app.inventory.mvp.presenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.meldarix.app.inventory.app.errorhandle.ErrorSubscriber;
import net.meldarix.app.inventory.app.rx.RxUtils;
import net.meldarix.app.inventory.entity.InventoryLogEntity;
import net.meldarix.app.inventory.entity.ItemsBean;
import net.meldarix.app.inventory.mvp.contract.MaterialInventoryListContract;
import net.meldarix.app.inventory.mvp.ui.adapter.ItemsAdapter;
import net.meldarix.app.inventory.mvp.ui.utils.NumberUtils;
import net.meldarix.app.inventory.mvp.ui.utils.StringUtils;
import net.meldarix.app.inventory.mvp.ui.utils.ToastUtils;
import net.shandian.arms.errorhandler.core.RxErrorHandler;
import net.shandian.arms.mvp.BasePresenter;
import net.shandian.arms.utils.RxLifecycleUtils;

/**
 * 盘点工具
 */
public class MaterialInventoryListPresenter extends BasePresenter<MaterialInventoryListContract.Model, MaterialInventoryListContract.View> {

    RxErrorHandler errorHandler;

    ItemsAdapter adapter;

    /**
     * Backing list shared by both modes; it is given to the adapter with setNewData or redrawn in
     * place with notifyDataSetChanged.
     */
    List<ItemsBean> items;
    /**
     * Next page to request. It starts at 0, a refresh sets it to 1, and it moves forward only
     * after a reply shows that more rows exist; a non-refresh call sends the current value.
     */
    private int page = 0;

    public MaterialInventoryListPresenter(MaterialInventoryListContract.Model model, MaterialInventoryListContract.View rootView) {
        super(model, rootView);
    }

    /**
     * 加载盘点记录
     */
    public void loadInventoryLogs(String status, String createUname, long startTime, long endTime, Boolean refresh) {
        // refresh is a Boolean that gets unboxed here, so it must not be null.
        if (refresh) {
            //第一次请求，从1开始
            page = 1;
            // Switches the shared adapter into log mode: load-more on, template names hidden,
            // delete callback removed.
            adapter.setEnableLoadMore(true);
            adapter.setShowTemplateName(false);
            adapter.setOnDeleteListener(null);
        }
        // All filters go to the server in this mode, unlike loadTemplates, which sends only the
        // time range.
        HashMap<String, String> temMap = new HashMap<>();
        temMap.put("type", status);
        temMap.put("page", String.valueOf(page));
        temMap.put("size", "10");
        temMap.put("createUName", StringUtils.asString(createUname));
        temMap.put("beginTime", NumberUtils.formatDate(startTime));
        temMap.put("endTime", NumberUtils.formatDate(endTime));
        // The io subscribeOn governs the request, and the later main-thread one governs
        // doOnSubscribe, so the spinner is shown on the main thread.
        mModel.getInventoryLog(temMap)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe((Consumer<? super Disposable>) disposable -> {
                    showLoading(refresh, disposable);
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    hideLoading(refresh);
                }).compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorSubscriber(errorHandler) {
                    @Override
                    public void toNext(Object data) {
                        handleTemplates((InventoryLogEntity) data);
                    }

                    /**
                     * 1.加载物料盘点模板
                     */
                    public void handleTemplates(InventoryLogEntity data) {
                        // Old rows are dropped only when a reply arrives, so a failed refresh
                        // leaves them on screen.
                        if (refresh) {
                            //清除旧数据
                            items.clear();
                            adapter.notifyDataSetChanged();
                        }
                        List<ItemsBean> categoryList = data.getList();

                        // A null or empty page adds no rows, but the paging
                        // check below still runs.
                        if (categoryList != null && !categoryList.isEmpty()) {
                            items.addAll(categoryList);
                            adapter.setNewData(items);
                        }
                        // Both values come from getCount. For a count of 25 and ten rows per page:
                        // after the first reply page becomes 2 (25 > 10 and 25 > 1), after the
                        // second it becomes 3, and after the third items holds 25, so loadMoreEnd
                        // is called.
                        int totalPage = NumberUtils.toInt(data.getCount(), 0);
                        int totalSize = NumberUtils.toInt(data.getCount(), 0);
                        if (totalSize > items.size() && totalPage > page) {
                            page++;
                        } else {
                            //上拉结束，没有更多数据
                            adapter.loadMoreEnd();
                        }
                    }
                });
    }

    /**
     * Shows the spinner only for a refresh; hideLoading undoes it from doFinally.
     */
    private void showLoading(Boolean refresh, Disposable disposable) {
        if (refresh) {
            mRootView.showLoading();
        }
    }

    private void hideLoading(Boolean refresh) {
        if (refresh) {
            mRootView.hideLoading();
        }
    }

    /**
     * 1.删除盘点模板
     */
    public void deleteTemplate(String id) {
        // A blank id stops here with a toast, and no request is made.
        if (StringUtils.isBlank(id)) {
            ToastUtils.show("模板id不能为空！");
            return;
        }
        HashMap<String, String> hashMap = new HashMap<>(1);
        hashMap.put("id", id);

        // The delete goes through submitInventoryLog with only the id, and the reply is read as a
        // Boolean.
        mModel.submitInventoryLog(hashMap)
                .compose(RxUtils.bindLoading(mRootView))
                .subscribe(new ErrorSubscriber(errorHandler) {
                    @Override
                    public void toNext(Object data) {
                        handleDelete((Boolean) data);
                    }

                    /**
                     * 删除模板
                     */
                    public void handleDelete(Boolean data) {
                        // On success the deleted entry is removed from items and a redraw is requested.
                        if (data) {
                            // Walks backwards so that removing a row does not shift rows still to
                            // be checked; every row with that logId is removed.
                            for (int i = items.size() - 1; i >= 0; i--) {
                                if (id.equals(items.get(i).getLogId())) {
                                    items.remove(i);
                                }
                            }
                            adapter.notifyDataSetChanged();
                            mRootView.showMessage("模板删除成功！");
                        } else {
                            ToastUtils.show("删除失败，请稍候重试");
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 加载模板
     */
    public void loadTemplates(String status, String createUname, String
            templateName, long startTime, long endTime, Boolean refresh) {
        // Switches the shared adapter into template mode: names shown, load-more off, delete routed to
        // onItemClicked. Without refresh, results are appended to items.
        if (refresh) {
            // Unlike loadInventoryLogs, items is cleared before the request, so a failed refresh
            // leaves the list empty.
            items.clear();
            adapter.setShowTemplateName(true);
            adapter.setEnableLoadMore(false);
            // The delete callback passes the row to onItemClicked, which calls deleteTemplate with
            // the row's logId.
            adapter.setOnDeleteListener(bean -> {
                onItemClicked(bean);
            });
            adapter.notifyDataSetChanged();
        }

        // Only the time range is sent, under startTime and endTime; createUname and templateName
        // are applied to the reply.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("startTime", NumberUtils.formatDate(startTime));
        hashMap.put("endTime", NumberUtils.formatDate(endTime));
        // status "1" reads getInventoryLogList and any other value reads getInventoryLogHistory;
        // both replies go through the same conversion.
        if ("1".equals(status)) {
            mModel.getInventoryLogList(hashMap)
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe((Consumer<? super Disposable>) disposable -> {
                        showInventoryLoading(refresh, disposable);
                    })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(() -> {
                        hideInventoryLoading(refresh);
                    }).compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                    .subscribe(new ErrorSubscriber(errorHandler) {
                        @Override
                        public void toNext(Object data) {
                            handleLogs((List<InventoryLogEntity>) data);
                        }

                        /**
                         * 盘点记录
                         */
                        public void handleLogs(List<InventoryLogEntity> data) {
                            // If createUname and templateName are both empty, every record is
                            // kept; otherwise a record is kept when its name equals templateName
                            // or its creator equals createUname, so templateName "A" keeps records
                            // named "A" whatever their creator.
                            for (InventoryLogEntity entity : data) {
                                //根据盘点记录信息，转换成ItemsBean对象。
                                ItemsBean bean = new ItemsBean();
                                if (StringUtils.isEmpty(createUname) && StringUtils.isEmpty(templateName)) {
                                    bean.setLogId(entity.getId());
                                    bean.setTemplateName(entity.getName());
                                    bean.setCreateTime(entity.getCreateTime());
                                    bean.setCreateUName(entity.getCreateUName());
                                    items.add(bean);
                                } else if (templateName.equals(entity.getName()) || createUname.equals(entity.getCreateUName())) {
                                    bean.setLogId(entity.getId());
                                    bean.setTemplateName(entity.getName());
                                    bean.setCreateTime(entity.getCreateTime());
                                    bean.setCreateUName(entity.getCreateUName());
                                    items.add(bean);
                                }
                            }
                            // The redraw happens once, after the whole reply has been converted
                            // and appended.
                            adapter.notifyDataSetChanged();
                        }
                    });
        } else {
            mModel.getInventoryLogHistory(hashMap)
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe((Consumer<? super Disposable>) disposable -> {
                        showLogLoading(refresh, disposable);
                    })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(() -> {
                        hideLogLoading(refresh);
                    }).compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                    .subscribe(new ErrorSubscriber(errorHandler) {
                        @Override
                        public void toNext(Object data) {
                            handleLogs((List<InventoryLogEntity>) data);
                        }

                        /**
                         * 盘点记录
                         */
                        public void handleLogs(List<InventoryLogEntity> data) {
                            // Same conversion and filtering as the getInventoryLogList branch.
                            for (InventoryLogEntity entity : data) {
                                //根据盘点记录信息，转换成ItemsBean对象。
                                ItemsBean bean = new ItemsBean();
                                if (StringUtils.isEmpty(createUname) && StringUtils.isEmpty(templateName)) {
                                    bean.setLogId(entity.getId());
                                    bean.setTemplateName(entity.getName());
                                    bean.setCreateTime(entity.getCreateTime());
                                    bean.setCreateUName(entity.getCreateUName());
                                    items.add(bean);
                                } else if (templateName.equals(entity.getName()) || createUname.equals(entity.getCreateUName())) {
                                    bean.setLogId(entity.getId());
                                    bean.setTemplateName(entity.getName());
                                    bean.setCreateTime(entity.getCreateTime());
                                    bean.setCreateUName(entity.getCreateUName());
                                    items.add(bean);
                                }
                            }
                            adapter.notifyDataSetChanged();
                        }
                    });
        }

    }

    /**
     * Spinner helpers for the getInventoryLogList branch, shown and hidden only on refresh.
     */
    private void showInventoryLoading(Boolean refresh, Disposable disposable) {
        if (refresh) {
            mRootView.showLoading();
        }
    }

    private void hideInventoryLoading(Boolean refresh) {
        if (refresh) {
            mRootView.hideLoading();
        }
    }


    /**
     * Same helpers for the getInventoryLogHistory branch.
     */
    private void showLogLoading(Boolean refresh, Disposable disposable) {
        if (refresh) {
            mRootView.showLoading();
        }
    }

    private void hideLogLoading(Boolean refresh) {
        if (refresh) {
            mRootView.hideLoading();
        }
    }

    /**
     * 模板点击事件
     */
    private void onItemClicked(ItemsBean bean) {
        // The row leaves the list only after the server reports a successful delete.
        deleteTemplate(bean.getLogId());
    }
}
