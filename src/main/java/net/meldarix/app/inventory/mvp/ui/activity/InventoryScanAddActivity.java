/*
 * Builds a list of goods for a stock-taking or shelving record by turning barcodes into goods
 * rows, then sends the list to an edit screen. A barcode comes from one of two camera paths,
 * chosen by device brand, or from typing. The first path drives the camera through surface
 * callbacks and decodes frames in an AsyncTask. The second hosts a zxing CaptureFragment. Every
 * barcode goes to the presenter, which answers through showGoods. addGood then merges the result
 * into goodList and goodMap, keyed by gid, and refreshes the adapter. Nothing is set up until
 * camera permission is granted.
 */
package net.meldarix.app.inventory.mvp.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sunmi.scan.Image;
import com.sunmi.scan.ImageScanner;
import com.sunmi.scan.Symbol;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.component.InventoryScanAddComponentImpl;
import net.meldarix.app.inventory.di.InventoryScanAddModule;
import net.meldarix.app.inventory.entity.GoodInfoEntity;
import net.meldarix.app.inventory.mvp.contract.InventoryScanAddContract;
import net.meldarix.app.inventory.mvp.presenter.InventoryScanAddPresenter;
import net.meldarix.app.inventory.mvp.ui.adapter.GoodsAddAdapter;
import net.meldarix.app.inventory.mvp.ui.utils.BeepPlayer;
import net.meldarix.app.inventory.mvp.ui.utils.NumberUtils;
import net.meldarix.app.inventory.mvp.ui.utils.OperationRecord;
import net.meldarix.app.inventory.mvp.ui.utils.StringUtils;
import net.meldarix.app.inventory.mvp.ui.utils.ToastUtils;
import net.meldarix.app.inventory.mvp.ui.widget.BaseTitleView;
import net.meldarix.app.inventory.mvp.ui.widget.EditTextEx;
import net.meldarix.app.inventory.mvp.ui.widget.FinderView;
import net.shandian.arms.base.BaseActivity;
import net.shandian.arms.di.component.AppComponent;
import net.shandian.arms.errorhandler.core.RxErrorHandler;
import net.shandian.arms.utils.ArmsUtils;
import net.shandian.arms.utils.DeviceUtils;
import net.shandian.arms.utils.PermissionUtil;

/**
 * Implements SurfaceHolder.Callback for the camera path and the view contract so the presenter can
 * push results and restart scanning.
 */
public class InventoryScanAddActivity extends BaseActivity<InventoryScanAddPresenter> implements SurfaceHolder.Callback, InventoryScanAddContract.InventoryScanAddView {
    @BindView(R.id.txv_scan_info)
    TextView mTxvScanInfo;
    @BindView(R.id.ll_next)
    LinearLayout mLlNext;
    @BindView(R.id.txv_next)
    TextView mTxvNext;
    @BindView(R.id.txv_select_good)
    TextView mTxvSelectGood;
    @BindView(R.id.edt_barcode)
    EditText mEdtBarcode;
    @BindView(R.id.txv_error_info)
    TextView mTxvErrorInfo;
    @BindView(R.id.edt_number)
    EditTextEx mEdtNumber;
    @BindView(R.id.txv_add)
    TextView mTxvAdd;
    @BindView(R.id.txv_reset)
    TextView mTxvReset;
    @BindView(R.id.ll_add)
    AutoLinearLayout mLlAdd;
    @BindView(R.id.rv_good)
    RecyclerView mRvGood;
    @BindView(R.id.txv_title_name)
    TextView mTxvTitleName;
    @BindView(R.id.txv_title_num)
    TextView mTxvTitleNum;
    @BindView(R.id.ll_title)
    LinearLayout mLlTitle;
    @BindView(R.id.titleView)
    BaseTitleView mBaseTitleView;

    @Inject
    RxErrorHandler errorHandler;
    @Inject
    GoodsAddAdapter goodAdapter;
    /**
     * Rows shown by the RecyclerView, most recently added or changed first.
     */
    @Inject
    ArrayList<GoodInfoEntity> goodList;
    /**
     * Holds the same entity objects as goodList, keyed by gid as a string, so a repeated good
     * updates its existing row instead of adding another.
     */
    @Inject
    Map<String, GoodInfoEntity> goodMap;
    @Inject
    CaptureFragment captureFragment;
    @Inject
    BeepPlayer beepManager;
    @Inject
    com.tbruyelle.rxpermissions2.RxPermissions rxPermissions;

    @BindView(R.id.fl_my_container)
    FrameLayout frameLayout;
    @BindView(R.id.finder_view)
    FinderView finderView;
    @BindView(R.id.iv_box)
    ImageView ivBox;


    private Camera camera;
    private SurfaceHolder surfaceHolder;
    @BindView(R.id.surface_view)
    SurfaceView surfaceView;

    private ImageScanner imageScanner; // 扫码对象

    private Handler handler;

    private ScanTask scanTask;

    /**
     * Vibration happens only while this is true; onResume resets it to false.
     */
    private boolean needVibrate;

    /**
     * Read from the intent with a default of true; chooses the title and is forwarded to the edit
     * screen.
     */
    private boolean isInventory;
    /**
     * Incremented once per successful camera-path decode and used only in the per-scan result
     * text.
     */
    public int scanCount = 0;

    /**
     * Set once the zxing path delivers a result; after that, a lookup with no match shows a toast
     * instead of the inline error.
     */
    private boolean hasScanned = false;

    /**
     * Stays empty unless a draft is restored; forwarded to the edit screen so the edit can be tied
     * to that draft.
     */
    private String inventoryId = "";

    @Override
    public Context getContext() {
        return getActivity();
    }

    public static void launch(Activity context, int oType) {
        Intent mIntent = new Intent(context, InventoryScanAddActivity.class);
        mIntent.putExtra("otype", oType);
        context.startActivity(mIntent);
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        InventoryScanAddComponentImpl
                .builder()
                .appComponent(appComponent)
                .inventoryScanAddModule(new InventoryScanAddModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int getLayoutId(Bundle bundle) {
        return R.layout.activity_add_good_with_scan;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        isInventory = this.getIntent().getBooleanExtra("isInventory", true);
        if (isInventory) {
            mBaseTitleView.setTitleText(getString(R.string.take_stock_record));
        } else {
            mBaseTitleView.setTitleText(getString(R.string.warehouse_and_shelf_record));
        }
        // setupViews runs only in onGranted, so a denial leaves the screen without a scanner, list
        // adapter or barcode listeners.
        PermissionUtil.requestPermissions(new PermissionUtil.PermissionCallback() {
            @Override
            public void onGranted() {
                setupViews();
            }

            @Override
            public void onDeniedForever(List<String> deniedPermission) {

            }

            @Override
            public void onDenied(List<String> deniedPermission) {

            }
        }, rxPermissions, errorHandler);
    }

    /**
     * 设置views
     */
    private void setupViews() {
        mBaseTitleView.setLeftImageOnClick(view -> onLeftClick(view));
        mBaseTitleView.setRightText("切换");
        mBaseTitleView.isShowRightText(true);
        mBaseTitleView.setRightTextOnClick(view -> onRightTextClick(view));
        mBaseTitleView.setRightImage(true, R.mipmap.ic_changeshop);
        mBaseTitleView.setRightImageOnClick(view -> onRightImageClick(view));

        // Devices whose brand contains the checked string use the camera and ImageScanner path;
        // all others use the zxing fragment.
        if (DeviceUtils.getDeviceBrand().contains("SUNMI")) {
            frameLayout.setVisibility(View.GONE);

            surfaceHolder = surfaceView.getHolder();
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
            // Registering the callback leads to surfaceCreated, which opens the camera, then
            // surfaceChanged, which configures and starts the preview.
            surfaceHolder.addCallback(this);

            /*
               配置识别
             */
            imageScanner = new ImageScanner();
            imageScanner.setConfig(0, 256, 2);
            imageScanner.setConfig(0, 257, 2);
            imageScanner.setConfig(0, 512, 0);
            imageScanner.setConfig(0, 513, 0);
            imageScanner.setConfig(57, 0, 0);

            // Created on the UI thread and used to re-arm autofocus and re-enable scanning; only
            // this path creates it, and both of those callbacks depend on it.
            handler = new Handler();

            scanTask = new ScanTask();

            scanCount = 0;

        } else {
            // The zxing path hides the camera-path views and shows the fragment in fl_my_container
            // instead.
            ivBox.setVisibility(View.GONE);
            surfaceView.setVisibility(View.GONE);
            finderView.setVisibility(View.GONE);
            // 使用zxing集成扫描
            captureFragment = new CaptureFragment();
            CodeUtils.setFragmentArgs(captureFragment, R.layout.inventory_camera);
            captureFragment.setAnalyzeCallback(scanCallback);
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_my_container, captureFragment).commit();
            // Schedules a delayed decode restart; restartCapture does nothing if the fragment's
            // handler is still null at that point.
            restartScan();
        }
        ArmsUtils.configRecyclerView(mRvGood, new LinearLayoutManager(this));
        // The adapter wraps the same goodList instance, so changing goodList and calling
        // notifyDataSetChanged updates the view.
        goodAdapter = new GoodsAddAdapter(goodList);
        View view = LayoutInflater.from(this).inflate(R.layout.view_empty, mRvGood, false);
        ((TextView) view.findViewById(R.id.txvNoDataInfo)).setText("暂无商品数据...");
        goodAdapter.setEmptyView(view);
        mRvGood.setAdapter(goodAdapter);

        //草稿数据还原
        if (getIntent().getSerializableExtra("inventoryDraft") != null) {
            OperationRecord inventoryDraft = (OperationRecord) getIntent().getSerializableExtra("inventoryDraft");
            this.inventoryId = inventoryDraft.getId();
            goodList.addAll(inventoryDraft.getGoodInfoList());
            for (GoodInfoEntity good : goodList) {
                this.goodMap.put(StringUtils.valueOf(good.getGid()), good);
            }
            this.goodAdapter.notifyDataSetChanged();
        }


        // Only the IME search action triggers a lookup; see onBarcodeEditorAction.
        mEdtBarcode.setOnEditorActionListener((view1, actionId, event) -> onBarcodeEditorAction(view1, actionId, event));
        mEdtBarcode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                //输入时隐藏错误
                mTxvErrorInfo.setVisibility(View.GONE);
            }
        });
    }

    private void onLeftClick(View view) {
        onBackPressed();
    }

    private void onRightTextClick(View view) {
        toggleAddPanel();
    }

    private void onRightImageClick(View view) {
        toggleAddPanel();
    }

    /**
     * Returns true to consume the search action even when the barcode is empty. Other actions
     * return false so the default handling still runs.
     */
    private boolean onBarcodeEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // 处理事件
            String barcode = mEdtBarcode.getText().toString();
            if (StringUtils.isEmpty(barcode)) {
                showMessage("请输入商品条码");
                return true;
            }

            // Only starts the lookup; the match arrives later through showGoods and is added with
            // accumulation.
            mPresenter.queryByBarcode(barcode);

            hideSoftKeyboard();

            return true;
        }
        return false;
    }

    @OnClick({R.id.ll_next, R.id.txv_next, R.id.txv_add, R.id.txv_reset, R.id.txv_select_good})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_next:
            case R.id.txv_next:
                // The edit screen is opened only when at least one good is listed.
                if (goodList.size() < 1) {
                    showMessage("请添加商品");
                    return;
                }
                Intent intent = new Intent(this, InventoryEditActivity.class);
                // Passes the list with request code 10010; onActivityResult acts only on results
                // whose result code is also 10010.
                intent.putExtra("shopGoodsList", goodList);
                intent.putExtra("isInventory", this.isInventory);
                intent.putExtra("inventoryId", this.inventoryId);
                startActivityForResult(intent, 10010);
                break;
            case R.id.txv_add:
                //隐藏输入法
                hideSoftKeyboard();
                String barcode = mEdtBarcode.getText().toString();
                String count = mEdtNumber.getText().toString();
                if (StringUtils.isEmpty(barcode)) {
                    showMessage("请输入商品条码");
                    return;
                }
                if (StringUtils.isEmpty(count)) {
                    showMessage("请输入数量");
                    return;
                }
                //获取商品信息
                mPresenter.queryWarehouseList(barcode, count);
                break;
            case R.id.txv_reset:
                mEdtBarcode.setText("");
                mEdtNumber.setText("");
                mTxvErrorInfo.setVisibility(View.GONE);
                break;
            case R.id.txv_select_good:
                // Uses the same request code, so goods picked here return through the same
                // onActivityResult branch.
                Intent selectIntent = new Intent(this, AddShopGoodsActivity.class);
                selectIntent.putExtra("isNeedFilter", true);
                startActivityForResult(selectIntent, 10010);
                break;
        }
    }

    /**
     * 切换添加/修改面板
     */
    private void toggleAddPanel() {
        // Keeps exactly one of the manual add panel and the scan hint visible.
        if (mLlAdd.getVisibility() != View.VISIBLE) {
            mLlAdd.setVisibility(View.VISIBLE);
            mTxvScanInfo.setVisibility(View.GONE);
        } else {
            mLlAdd.setVisibility(View.GONE);
            mTxvScanInfo.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores any result without data or whose request and result codes are not both 10010.
        if (data != null && requestCode == 10010 && resultCode == 10010) {
            if (data.hasExtra("goods")) {
                ArrayList<GoodInfoEntity> goods = (ArrayList<GoodInfoEntity>) data.getSerializableExtra("goods");
                // A missing or empty goods list changes nothing.
                if (goods == null || goods.isEmpty()) {
                    return;
                }
                boolean isNeedAdd = data.getBooleanExtra("isNeedAdd", true);
                if (goods.isEmpty()) {
                    GoodInfoEntity good = goods.get(0);
                    if (isNeedAdd) {
                        mEdtBarcode.setText(good.getBarCode());
                        mEdtNumber.setText("1");
                    }
                } else {
                    // Each returned good is added without accumulation. An existing row with the
                    // same gid takes the returned count (row 3, returned 5 gives 5), and a null
                    // count adds one unit.
                    for (GoodInfoEntity goodInfoEntity : goods) {
                        this.addGood(goodInfoEntity, false);
                    }
                }
            }
        }
    }

    @Override
    public void showGoods(List<GoodInfoEntity> goods) {
        // Only the first match is used.
        if (goods != null && !goods.isEmpty()) {
            //新增商品
            this.addGood(goods.get(0), true);
        } else {
            // A scanned miss gets a toast; a typed miss shows the inline error under the barcode
            // field.
            if (hasScanned) {
                ToastUtils.show("未搜索到该商品，请重试");
            } else {
                mTxvErrorInfo.setVisibility(View.VISIBLE);
            }

        }
    }

    @Override
    public void restartScan() {
        // Each call posts to a new Handler on the calling thread's looper, so the restart happens
        // 1200 ms later.
        Handler handler = new Handler();
        handler.postDelayed(() -> restartCapture(), 1200);
    }

    private void restartCapture() {
        // The fragment's handler exists only once its camera is decoding; before that, no restart
        // happens.
        if (captureFragment.handler != null) {
            captureFragment.handler.restartPreviewAndDecode();
        }
    }

    CodeUtils.AnalyzeCallback scanCallback = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap bitmap, String result) {
            // No restart is scheduled here on success; resuming is left to restartScan, which the
            // contract exposes to the presenter.
            mPresenter.queryByBarcode(result);
            hasScanned = true;
        }

        @Override
        public void onAnalyzeFailed() {
            // A failed decode restarts scanning after the same delay.
            showMessage("扫描失败,请重新扫描");
            restartScan();
        }
    };


    /**
     * 增加商品数据
     */
    private void addGood(GoodInfoEntity goodInfoEntity, boolean isAccumulate) {


        // Type "0" is counted in whole numbers, and any other type in decimals with three-place
        // defaults.
        String goodInfoType = StringUtils.valueOf(goodInfoEntity.getgType());
        String gid = StringUtils.valueOf(goodInfoEntity.getGid());
        GoodInfoEntity oldGoodEntity = goodMap.get(gid);
        if (oldGoodEntity != null) {
            //同款，数量累计
            goodList.remove(oldGoodEntity);
            double oldGoodCount = 0;
            if ("0".equals(goodInfoType)) {
                // Unparseable counts fall back to 0.
                oldGoodCount = NumberUtils.parseInt(oldGoodEntity.getOutCount(), 0);
            } else {
                oldGoodCount = NumberUtils.parseDouble(oldGoodEntity.getOutCount(), 0);//数量
            }
            // Example for type "0": an old count of "2" and an incoming "3" give 5 when
            // accumulating, or 3 when replacing. With a null incoming count, one unit is added, so
            // 2 becomes 3.
            if (goodInfoEntity.getOutCount() != null) {
                if (isAccumulate) {
                    oldGoodCount += "0".equals(goodInfoType) ? NumberUtils.parseInt(goodInfoEntity.getOutCount(), 0) : NumberUtils.parseDouble(goodInfoEntity.getOutCount(), 0);
                } else {
                    oldGoodCount = "0".equals(goodInfoType) ? NumberUtils.parseInt(goodInfoEntity.getOutCount(), 0) : NumberUtils.parseDouble(goodInfoEntity.getOutCount(), 0);
                }
            } else {
                oldGoodCount += "0".equals(goodInfoType) ? 1 : NumberUtils.parseDouble("1.000", 0);
            }
            // Written back as text in the format of its type.
            oldGoodEntity.setOutCount("0".equals(goodInfoType) ? NumberUtils.formatInteger(oldGoodCount) : NumberUtils.formatDecimal(oldGoodCount));
            goodList.add(0, oldGoodEntity);
        } else {
            //新增商品
            if (goodInfoEntity.getOutCount() == null) {
                goodInfoEntity.setOutCount(("0".equals(goodInfoType) ? "1" : "1.000"));
            }
            goodMap.put(gid, goodInfoEntity);
            goodList.add(0, goodInfoEntity);
        }
        this.goodAdapter.notifyDataSetChanged();
    }


    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Without a surface there is nothing to display the preview on.
        if (surfaceHolder.getSurface() == null) {
            return;
        }
        // Stopping first lets parameters change on a running preview. If surfaceCreated left
        // camera null, both try blocks end in caught exceptions and no preview starts.
        try {
            camera.stopPreview();
        } catch (Exception e) {
        }
        try {
            Camera.Parameters parameters = camera.getParameters();
            WindowManager windowManager = getWindowManager();
            // Passing true swaps the target, because camera sizes are landscape and the preview is
            // rotated. A 720x1280 display looks for 1280x720.
            Camera.Size previewSize = getOptimalPreviewSize(true, windowManager.getDefaultDisplay().getWidth(), windowManager.getDefaultDisplay().getHeight(), parameters.getSupportedPreviewSizes());
            parameters.setPreviewSize(previewSize.width, previewSize.height);

            camera.setParameters(parameters);

            // Rotates the landscape sensor image to match a portrait screen.
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(surfaceHolder);
            // Every preview frame reaches previewCallback, which uses scanEnabled so only one
            // frame is decoded at a time.
            camera.setPreviewCallback(previewCallback);
            camera.startPreview();
            // Starts the focus loop: each autofocus completion reposts autoFocusRunnable after
            // 1000 ms.
            camera.autoFocus(autoFocusCallback);
        } catch (Exception e) {
            Log.d("DBG", "Error starting camera preview: " + e.getMessage());
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // Opens the first back-facing camera; on failure camera stays null and the later
            // callbacks only log or skip.
            camera = Camera.open();
        } catch (Exception e) {
            Log.d("DBG", "surfaceCreated: " + e.getMessage());
            camera = null;
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The preview callback is cleared before release so no frame is delivered for a released
        // camera.
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.release();
            camera = null;
        }
    }

    /**
     * 初始化声音
     */
    private void initBeepManager() {
        // Creates and loads the beep only when injection left no player. An injected player is
        // used as it is, and sound 0 is not loaded for it here.
        if (beepManager == null) {
            beepManager = new BeepPlayer(this, 2);
            beepManager.load(0, R.raw.beep);

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.initBeepManager();
        needVibrate = false;

    }


    /**
     * 播放提示音并震动
     */
    private void playBeepAndVibrate() {
        // Plays sound 0, the beep loaded in initBeepManager.
        if (null != beepManager) {
            beepManager.play(0, 0);
        }

        if (needVibrate) {
            Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(200);
        }
    }

    Camera.PreviewCallback previewCallback = new Camera.PreviewCallback() {
        public void onPreviewFrame(byte[] data, Camera camera) {
            // scanEnabled is cleared before the task starts and set again 1200 ms after the task
            // finishes, so frames that arrive in between are dropped.
            if (scanEnabled) {
                Camera.Size size = camera.getParameters().getPreviewSize();
                // Y800 makes the decoder read the data as 8-bit grey; the default preview frames
                // begin with a full-size luminance plane.
                Image image = new Image(size.width, size.height, "Y800");
                // Height and width are passed swapped to match the 90-degree rotation of the
                // preview, so the finder rectangle maps onto the raw frame.
                Rect rect = finderView.getScanImageRect(size.height, size.width);
                image.setCrop(rect.top, rect.left, rect.height(), rect.width());
                image.setData(data);

                scanEnabled = false;
                // A new task is made for each frame because an AsyncTask instance can be executed
                // only once.
                scanTask = new ScanTask();
                scanTask.execute(image);
            }
        }
    };
    private Runnable autoFocusRunnable = new Runnable() {
        public void run() {
            // The camera may already have been released by surfaceDestroyed by the time this
            // delayed run happens.
            if (camera != null && autoFocusCallback != null) {
                camera.autoFocus(autoFocusCallback);
            }
        }
    };

    Camera.AutoFocusCallback autoFocusCallback = new Camera.AutoFocusCallback() {
        public void onAutoFocus(boolean success, Camera camera) {
            handler.postDelayed(autoFocusRunnable, 1000);
        }
    };

    /**
     * Returns an exact size match if one exists, or else the size whose aspect ratio is closest.
     * For a 1280x720 target (1.778), 1920x1080 beats 640x480 (1.333). On a tie the earlier entry
     * wins, because of the strict comparison. An empty list returns null, and surfaceChanged then
     * catches the error.
     */
    public static Camera.Size getOptimalPreviewSize(boolean iscrop, int containerWidth, int containerHeight, List<Camera.Size> customResolutions) {
        int targetWidth, targetHeight;
        if (iscrop) {
            targetWidth = containerHeight;
            targetHeight = containerWidth;
        } else {
            targetWidth = containerWidth;
            targetHeight = containerHeight;
        }
        Camera.Size optimalSize = null;
        for (Camera.Size size : customResolutions) {
            if (size.width == targetWidth && size.height == targetHeight) {
                optimalSize = size;
                break;
            }
        }
        if (optimalSize == null) {
            // Cannot find full match camera resolution
            // Find closest the resolution ratio
            float targetRatio = (float) targetWidth / targetHeight;
            float minDiffRatio = Float.MAX_VALUE;
            for (Camera.Size size : customResolutions) {
                float ratio = (float) size.width / size.height;
                if (Math.abs(targetRatio - ratio) < minDiffRatio) {
                    optimalSize = size;
                    minDiffRatio = Math.abs(targetRatio - ratio);
                }
            }
        }
        return optimalSize;
    }

    private boolean scanEnabled = true;

    /**
     * Decodes one cropped frame off the UI thread, then forwards any barcode to the presenter on
     * the UI thread.
     */
    private class ScanTask extends AsyncTask<Image, Integer, Void> {

        /**
         * Belongs to a single task, and each frame gets a new task, so it starts empty for every
         * frame.
         */
        private String lastResult = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Image... params) {
            return scanImage(params);
        }

        @Override
        protected void onPostExecute(Void result) {
            onScanFinished(result);
        }

        /**
         * 扫码但是在单独线程中
         */
        protected Void scanImage(Image... params) {
            scanEnabled = false;
            StringBuilder res = new StringBuilder();
            Image image = params[0];
            long start = System.currentTimeMillis();
            // A non-zero return is treated as at least one symbol found.
            int result = imageScanner.scanImage(image);
            long current = System.currentTimeMillis();
            long time = current - start;
            if (result != 0) {
                playBeepAndVibrate(); // 扫码震动

                scanCount++;
                res.append("计数: " + scanCount + ", 耗时: " + time + " ms \n");
                for (Symbol sym : imageScanner.getResults()) {
                    res.append("[ " + sym.getSymbolName() + " ]: " + sym.getResult() + "\n");
                    // If several symbols are found, only the last one is queried.
                    lastResult = sym.getResult();
                }
            }
            return null;
        }

        /**
         * 回调
         */
        protected void onScanFinished(Void result) {
            super.onPostExecute(result);

            // Scanning is re-enabled after the delay whether or not anything was decoded.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    scanEnabled = true;
                }
            }, 1200);

            // A frame with no decoded symbol sends no query.
            if (lastResult == null || lastResult.equals("")) {
                return;
            }


            // This path does not set hasScanned, so a miss here still shows the inline error
            // unless a zxing scan happened earlier.
            mPresenter.queryByBarcode(lastResult);
        }

    }

}
