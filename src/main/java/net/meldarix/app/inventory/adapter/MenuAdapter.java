/*
 * Renders a menu with two row kinds, category headers (type 1) and clickable entries (type 2),
 * from MenuInfoEntity items. Tapping an entry starts its target Intent when one is set. The entry
 * whose id is "2551" also opens a confirmation dialog, and confirming it sends an all-shelve
 * request at most once per 30 minutes. That limit is tracked by a timestamp in the "spUtils"
 * shared preferences, and a successful reply posts the returned taskId on the EventBus under the
 * "REQUEST_TASK" tag.
 */
package net.meldarix.app.inventory.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.mvp.model.entity.MenuInfoEntity;
import net.meldarix.app.inventory.mvp.ui.utils.InventoryUtils;
import net.meldarix.app.inventory.mvp.ui.utils.StringUtils;
import net.meldarix.app.inventory.mvp.ui.utils.ToastUtils;
import net.meldarix.app.inventory.mvp.ui.utils.http.AppConfig;
import net.meldarix.app.inventory.mvp.ui.utils.http.HttpCallback;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

/**
 * 菜单适配器
 */
public class MenuAdapter extends BaseMultiItemQuickAdapter<MenuInfoEntity, BaseViewHolder> {

    public MenuAdapter(List data) {
        super(data);
        // Items get one of these layouts by reporting type 1 or 2, and bindMenu binds only these
        // two types.
        addItemType(1, R.layout.item_menu_category);
        addItemType(2, R.layout.item_menu_content);
    }

    @Override
    protected void convert(final BaseViewHolder holder, final MenuInfoEntity item) {
        bindMenu(holder, item);
    }

    protected void bindMenu(BaseViewHolder holder, final MenuInfoEntity item) {
        //获取position
        int position = holder.getAdapterPosition();
        View view = holder.getView(R.id.view_line);
        //获取title
        String title = StringUtils.valueOf(item.getTitle());
        switch (holder.getItemViewType()) {
            case 1:
                //标题
                if (position == 0) {
                    // The divider above a header is hidden only for the first row, so the list
                    // does not open with a line.
                    view.setVisibility(View.GONE);
                } else {
                    view.setVisibility(View.VISIBLE);
                }
                holder.setText(R.id.txv_menu_title, title);
                break;
            case 2:
                //标题
                holder.setText(R.id.txvMenuTitle, title);
                //图片
                holder.setImageResource(R.id.ivMenuImg, item.getImgSrc());
                //点击事件
                holder.getView(R.id.llMenuView).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent targetIntent = item.getTargetIntent();
                        // The dialog and the Intent are independent: if this entry also has a
                        // target Intent, the activity starts at once while the dialog is still
                        // showing.
                        if (StringUtils.valueOf(item.getId()).equals("2551")) {
                            showAllShelveDialog();
                        }
                        if (targetIntent != null) {
                            mContext.startActivity(targetIntent);
                        }
                    }
                });
                break;
        }
    }

    /**
     * 弹出一键全部上架弹出框
     */
    private void showAllShelveDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(mContext);//创建一个AlertDialog对象。
        dialog.setTitle("操作提示");//设置头部
        dialog.setMessage("一键全部上架，会将本店全部库存商品进行上架操作（上架后，全部商品库存会变为0），是否继续操作?");//设置文本内容
        // Cancel only closes the dialog; nothing is stored or sent.
        dialog.setNegativeButton("取消", (dialogInterface, i) -> dismissDialog(dialogInterface, i));
        dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                SharedPreferences sp = mContext.getSharedPreferences("spUtils", Context.MODE_PRIVATE);
                // A missing timestamp reads as 0, so the first confirm passes the 30 * 60 * 1000 =
                // 1,800,000 ms check.
                long dataTime = sp.getLong("all_shelve_request_date_time", 0L);
                long oldDataTime = Calendar.getInstance().getTimeInMillis();
                //距上次请求不足30分钟，不能进行请求
                if (oldDataTime - dataTime < 30 * 60 * 1000) {
                    ToastUtils.show("30分钟内一键全部上架操作，只能进行一次");
                } else {
                    SharedPreferences.Editor edit = sp.edit();
                    // The time is stored and committed before the request is sent, so a request
                    // that later fails still starts the 30-minute wait.
                    edit.putLong("all_shelve_request_date_time", Calendar.getInstance().getTimeInMillis());
                    edit.commit();
                    //调用后台服务器一键全部上架接口
                    String url = "https://api.inventory-service.example/Api/";
                    // Points the AppConfig instance at the service base URL before the relative
                    // path /shelves/allShelve is sent with an empty parameter map.
                    AppConfig.getInstance().setBaseUrl(url);
                    Map parameter = new HashMap();
                    InventoryUtils.sendRequest(new HttpCallback() {
                        @Override
                        public void onError(String message) {
                            ToastUtils.show(message);
                        }

                        @Override
                        public void onSuccess(JSONObject body) {
                            try {
                                // A body without data, or data without taskId, gives no toast and
                                // no event; a JSON error is only printed.
                                if (body.has("data")) {
                                    JSONObject jsonObject = body.getJSONObject("data");
                                    if (jsonObject.has("taskId")) {
                                        String taskId = jsonObject.getString("taskId");
                                        ToastUtils.show("请求成功，请等待请求结果");
                                        // Subscribers registered for the REQUEST_TASK tag receive
                                        // the task id as a String.
                                        EventBus.getDefault().post(taskId, "REQUEST_TASK");
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }, mContext, "/shelves/allShelve", parameter);
                }
            }
        }).show();//显示此对话框
    }

    //不操作相关弹出框按钮
    private static void dismissDialog(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
