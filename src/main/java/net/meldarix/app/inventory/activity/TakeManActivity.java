/*
 * Lists pickers from the server and returns the tapped one to the caller with result code 10001,
 * the Picking sitting in the "picking" extra. onCreate builds the adapter over the initially empty
 * pickers list, then loadPickers refills that same list in place and notifies the adapter. This
 * only works while the adapter and the activity share one list instance.
 */
package net.meldarix.app.inventory.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.adapter.PickingAdapter2;
import net.meldarix.app.inventory.base.BaseActivity;
import net.meldarix.app.inventory.entity.Picking;
import net.meldarix.app.inventory.mvp.ui.utils.GsonUtils;
import net.meldarix.app.inventory.mvp.ui.utils.InventoryUtils;
import net.meldarix.app.inventory.mvp.ui.utils.ToastUtils;
import net.meldarix.app.inventory.mvp.ui.utils.http.AppConfig;
import net.meldarix.app.inventory.mvp.ui.utils.http.HttpCallback;
import net.meldarix.app.inventory.mvp.ui.widget.BaseTitleView;

import org.json.JSONException;
import org.json.JSONObject;

public class TakeManActivity extends BaseActivity {
    private BaseTitleView titleView;
    private RecyclerView recyclerView;
    private PickingAdapter2 pickerAdapter;
    /**
     * Handed to the adapter by reference, so it is cleared and refilled rather than replaced.
     */
    private List<Picking> pickers = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_take_man);
        titleView=findViewById(R.id.titleView);
        recyclerView=findViewById(R.id.take_man_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        titleView.isShowBackImage(true);
        titleView.setTitleText("领料人列表");
        titleView.setBackOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        initAdapter();
        loadPickers();
    }

    private void loadPickers() {
        // 该接口使用另一个服务地址，回调中切回默认地址
        AppConfig.getInstance().setBaseUrl("https://v5.inventory.example/shop/");
        HashMap<String, String> params = new HashMap<>();

        InventoryUtils.sendRequestWithExtras(new HttpCallback() {
            @Override
            public void onError(String error) {
                AppConfig.getInstance().setBaseUrl("https://bc.inventory.example/Api/");
            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
                AppConfig.getInstance().setBaseUrl("https://bc.inventory.example/Api/");
                if (null == jsonObject) {return;}
                try {
                    // A missing "data" or an empty "[]" array leaves the current list untouched.
                    // On the first load, that means the list stays empty.
                    if (jsonObject.has("data") && !jsonObject.get("data").toString().equals("[]")) {
                        List<Picking> pickingList = GsonUtils.fromJsonList(jsonObject.getString("data"),Picking.class);
                        if (pickers == null) {
                            pickers = new ArrayList<>();
                        }
                        // Clearing first keeps only the latest server list and drops older
                        // entries.
                        pickers.clear();
                        if (!(null == pickingList || pickingList.isEmpty())){
                            pickers.addAll(pickingList);
                        }
                    }
                    // The adapter already exists from onCreate, so this normally just notifies it
                    // of the refilled list.
                    if (pickerAdapter == null) {
                        initAdapter();
                    } else {
                        pickerAdapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    ToastUtils.showText("数据解析错误!");
                }

            }
        }, this, "Picker/getPickerList", params);
    }
    private void initAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        pickerAdapter = new PickingAdapter2(pickers);
        recyclerView.setAdapter(pickerAdapter);
        pickerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Ignores clicks whose position no longer exists in the list.
                if (pickers.size() > position) {
                    Picking picker = pickers.get(position);
                    Intent intent = new Intent();
                    // Picking must be Parcelable or Serializable for putExtra to accept it; the
                    // caller reads it under "picking" after result code 10001.
                    intent.putExtra("picking",picker);
                    setResult(10001,intent);
                    finish();
                }
            }
        });
    }
}
