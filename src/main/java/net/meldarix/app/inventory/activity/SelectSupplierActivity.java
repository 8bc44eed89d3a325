/*
 * Shows the supplier list from the server, sorted by the first pinyin letter of each name, with a
 * letter side bar for jumping and an optional preselected entry. onCreate reads the "name" extra,
 * binds the views and sort helpers, then calls loadSuppliers. All list setup happens in the
 * success callback, so adapter and layoutManager stay null until data arrives. Tapping a supplier
 * returns it to the caller with RESULT_OK.
 */
package net.meldarix.app.inventory.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.adapter.SortAdapter;
import net.meldarix.app.inventory.base.BaseActivity;
import net.meldarix.app.inventory.entity.SortModel;
import net.meldarix.app.inventory.entity.Suppier;
import net.meldarix.app.inventory.mvp.ui.utils.InventoryUtils;
import net.meldarix.app.inventory.mvp.ui.utils.ToastUtils;
import net.meldarix.app.inventory.mvp.ui.utils.http.HttpCallback;
import net.meldarix.app.inventory.mvp.ui.utils.sort.CharacterParser;
import net.meldarix.app.inventory.mvp.ui.utils.sort.SortModelComparator;
import net.meldarix.app.inventory.mvp.ui.widget.BaseTitleView;
import net.meldarix.app.inventory.mvp.ui.widget.SideBar;

import org.json.JSONException;
import org.json.JSONObject;

public class SelectSupplierActivity extends BaseActivity {

    private BaseTitleView titleView;

    private RecyclerView recyclerView;

    private TextView dialogText;

    private SideBar sideBar;

    private SortAdapter adapter;

    /**
     * Rebuilt on each load and sorted in place. After sorting, its indices are the adapter
     * positions used by the side bar and locateItem.
     */
    private List<SortModel> sortModels;

    /**
     * Exact supplier name to highlight and scroll to; "" means none.
     */
    private String keyWord = "";

    private LinearLayoutManager layoutManager;

    private CharacterParser pinyinHelper;
    private SortModelComparator pinyinComparator;


    /**
     * Wraps each supplier with its display name and an index letter. For example, a name whose
     * pinyin starts with "z" gets "Z", while one starting with a digit fails the A to Z match and
     * gets "#".
     */
    private List<SortModel> buildSortModels(List<Suppier> suppierList){
        List<SortModel> sortModels = new ArrayList<>();
        for (int i=0;i<suppierList.size();i++){
            SortModel<Suppier> sortModel = new SortModel<>();
            sortModel.setBean(suppierList.get(i));
            sortModel.setName(suppierList.get(i).getName());
            String pinyin = pinyinHelper.toPinyin(suppierList.get(i).getName());
            String sortString = pinyin.substring(0, 1).toUpperCase();

            if (sortString.matches("[A-Z]")) {
                sortModel.setSortLetters(sortString.toUpperCase());
            } else {
                sortModel.setSortLetters("#");
            }
            sortModels.add(sortModel);
        }

        return sortModels;
    }

    private void loadSuppliers() {
        HashMap<String, String> params = new HashMap<>();

        // Sent with an empty parameter map, so the server receives no filter.
        InventoryUtils.sendRequestWithExtras(new HttpCallback() {
            @Override
            public void onError(String error) {
                ToastUtils.showTextRes(R.string.error_supplierlist);
            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
                if (jsonObject.has("data")){
                    try {
                        Gson gson = new Gson();
                        List<Suppier> suppierList = gson.fromJson(jsonObject.getString("data"), new TypeToken<List<Suppier>>() {
                        }.getType());

                        sortModels = buildSortModels(suppierList);
                        // 根据a-z进行排序
                        Collections.sort(sortModels,pinyinComparator);

                        sideBar.setTextView(dialogText);

                        // The listener reads adapter and layoutManager, which are assigned a few
                        // lines below. This works because letter touches can only happen after
                        // this callback returns.
                        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

                            @Override
                            public void onTouchingLetterChanged(String s) {
                                //该字母首次出现的位置
                                int position = adapter.getPositionForLetter(s.charAt(0));
                                // A position of -1 means no supplier starts with the touched
                                // letter, so the list does not move.
                                if (position != -1) {
                                    layoutManager.scrollToPositionWithOffset(position, 0);
                                }
                            }
                        });

                        layoutManager=new LinearLayoutManager(SelectSupplierActivity.this);
                        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        recyclerView.setLayoutManager(layoutManager);
                        adapter=new SortAdapter(SelectSupplierActivity.this,sortModels);
                        recyclerView.setAdapter(adapter);

                        // 进行定位显示
                        locateItem(keyWord);

                        adapter.setOnSortClickListener(new SortAdapter.OnSortClickListener() {
                            @Override
                            public void onSortClick(Object sort) {
                                Intent intent = new Intent(SelectSupplierActivity.this, StorageActivity.class);
                                Bundle bundle = new Bundle();
                                // Returns the tapped supplier as a Serializable "bean" with type
                                // 5. The intent is only handed to setResult as result data; it
                                // never starts the activity it names.
                                bundle.putSerializable("bean", (Suppier) sort);
                                bundle.putInt("type", 5);
                                intent.putExtras(bundle);
                                setResult(Activity.RESULT_OK, intent);
                                finish();
                            }
                        });

                    } catch (JSONException e) {
                        e.printStackTrace();
                        ToastUtils.showText(getString(R.string.error_supplierlist_analysis)+e.toString());
                    }
                }

            }

        }, this, "supplier/suppierList", params);
    }

    /**
     * Scans all entries and keeps the last exact name match, so with duplicate names the later
     * index is selected and scrolled to.
     */
    private void locateItem(String name){
        if("".equals(name)){
            return;
        }
        int position=-1;
        for(int i=0;i<sortModels.size();i++){
            if(name.equals(sortModels.get(i).getName())){
                position=i;
            }
        }
        layoutManager.scrollToPositionWithOffset(position, 0);
        adapter.setSelectedPosition(position);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.index_activity);
        Intent intent=this.getIntent();
        // Without a "name" extra, keyWord stays "" and locateItem returns at once.
        if(intent.getStringExtra("name")!=null){
            this.keyWord = intent.getStringExtra("name");
        }
        titleView=findViewById(R.id.indext_activity_title);
        recyclerView=findViewById(R.id.indext_activity_rv);
        dialogText=findViewById(R.id.indext_activity_dialog);
        sideBar=findViewById(R.id.indext_activity_sidrbar);
        titleView.isShowBackImage(true);
        titleView.setTitleText(getString(R.string.selection_suppliers));

        titleView.setBackOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // 实例化汉字转拼音类
        pinyinHelper = CharacterParser.getInstance();
        pinyinComparator = new SortModelComparator();

        loadSuppliers();
    }


}
