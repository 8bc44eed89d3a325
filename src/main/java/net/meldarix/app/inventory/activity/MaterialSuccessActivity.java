/*
 * Shows the result screen after a stock operation and offers to continue or go back to the main
 * screen. The two static start methods pack an operation code, a detail list and, in the longer
 * form, three count strings into the intent. onCreate reads them in readIntent before building the
 * views, because showResultTexts chooses its texts from the code and the counts. The detail list
 * is laid out on a two-column grid whose rows take their width from each bean. The continue button
 * reopens MaterialActivity with the same code as "type", and both buttons finish this screen.
 */
package net.meldarix.app.inventory.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.Serializable;
import java.util.List;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.adapter.DetailTextAdapter;
import net.meldarix.app.inventory.base.BaseActivity;
import net.meldarix.app.inventory.entity.DetailTextBean;
import net.meldarix.app.inventory.mvp.ui.activity.MainActivity;
import net.meldarix.app.inventory.mvp.ui.activity.MaterialActivity;
import net.meldarix.app.inventory.mvp.ui.utils.InventoryUtils;

public class MaterialSuccessActivity extends BaseActivity {

    private TextView successText;
    private RecyclerView recyclerView;//显示列表
    private LinearLayout allNumLayout;//本次总商品数布局
    private TextView allNumText;//本次总商品数
    private TextView shelvesText;//上架数
    private TextView numText;//库存数
    private Button addButton;//继续操作
    private Button mainButton;//返回首页
    private List<DetailTextBean> beanList;//详情数据
    private int from;//从哪个界面跳转过来
    private String allNum, shelves, inventory;

    /**
     * The list is cast to Serializable, so callers must pass a serializable list such as
     * ArrayList, or the cast throws ClassCastException. With this overload the three count extras
     * are absent and read back as null.
     */
    public static void start(Activity activity, int from, List<DetailTextBean> beanList) {
        Intent intent = new Intent(activity, MaterialSuccessActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("from", from);
        bundle.putSerializable("beanList", (Serializable) beanList);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * The three count strings are only shown when from is 1.
     */
    public static void start(Activity activity, int from, List<DetailTextBean> beanList, String allNum, String shelves, String inventory) {
        Intent intent = new Intent(activity, MaterialSuccessActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("from", from);
        bundle.putSerializable("beanList", (Serializable) beanList);
        bundle.putString("allNum", allNum);
        bundle.putString("shelves", shelves);
        bundle.putString("inventory", inventory);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_material_success);
        // readIntent must run first, because initViews and setupRecyclerView read from, the counts
        // and beanList.
        readIntent();
        initViews();
        setupListeners();
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Positions past the end of beanList take both columns, so with three beans
                // position 3 gets 2. A bean's own span must be 1 or 2, because GridLayoutManager
                // rejects a span wider than its column count.
                if (position >= beanList.size()) {
                    return 2;
                }
                return beanList.get(position).getSpanCount();
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);
        DetailTextAdapter adapter = new DetailTextAdapter(this, beanList);
        recyclerView.setAdapter(adapter);
    }

    private void setupListeners() {
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MaterialSuccessActivity.this, MaterialActivity.class);
                // MaterialActivity receives the same operation code under "type". finish() keeps
                // this result screen out of the back stack, and the main-screen button below does
                // the same.
                intent.putExtra("type", from);
                startActivity(intent);
                finish();
            }
        });
        mainButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MaterialSuccessActivity.this, MainActivity.class));
                finish();
            }
        });
    }

    private void readIntent() {
        Bundle bundle = getIntent().getExtras();
        //得到从哪个activity跳转而来，分别对应入库、耗损和盘库
        from = bundle.getInt("from", 0);
        // This is an unchecked cast, and setupRecyclerView needs beanList to be non-null.
        beanList = (List<DetailTextBean>) bundle.getSerializable("beanList");
        allNum = bundle.getString("allNum");
        shelves = bundle.getString("shelves");
        inventory = bundle.getString("inventory");

    }

    private void initViews() {
        successText = (TextView) findViewById(R.id.success_tv);
        recyclerView = (RecyclerView) findViewById(R.id.rv);
        allNumLayout = (LinearLayout) findViewById(R.id.all_num_ll);
        allNumText = (TextView) findViewById(R.id.allnum_tv);
        shelvesText = (TextView) findViewById(R.id.shelves_tv);
        numText = (TextView) findViewById(R.id.num_tv);
        addButton = (Button) findViewById(R.id.goto_add_bt);
        mainButton = (Button) findViewById(R.id.goto_main_bt);
        showResultTexts(from);
    }

    private void showResultTexts(int from) {
        // Code 1 also fills the three count texts from string resources. Codes 4 and 7 change only
        // the title and the button, and code 7 hides the continue button. Any other code keeps the
        // layout's default texts.
        switch (from) {
            case 1:
                successText.setText("入库成功！");
                addButton.setText("继续入库");
                InventoryUtils.setViewVisibility(allNumLayout, View.GONE);
                allNumText.setText(getString(R.string.all_num_lines, allNum));
                shelvesText.setText(getString(R.string.shelves_lines, shelves));
                numText.setText(getString(R.string.inventory_lines, inventory));
                break;
            case 4:
                successText.setText("耗损成功！");
                addButton.setText("继续耗损");
                break;
            case 7:
                successText.setText("盘库成功！");
                InventoryUtils.setViewVisibility(addButton, View.GONE);
                break;
            default:
                break;
        }

    }
}
