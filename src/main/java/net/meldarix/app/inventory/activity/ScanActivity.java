/*
 * Scans a barcode and turns it into either navigation or a returned result. On devices matched by
 * the model check, it runs its own camera preview through the sunmi ImageScanner in a background
 * task; on other devices it embeds a zxing CaptureFragment. On every device, a broadcast receiver
 * also accepts codes pushed by the hardware scanner. Every decoded string goes to handleResult,
 * which either looks the barcode up on the server and opens the screen chosen by the launch "type"
 * extra, or, when no type was passed, hands the barcode back to the caller. On the camera path,
 * surfaceCreated opens the camera, surfaceChanged configures it and starts preview plus a
 * repeating autofocus loop, and surfaceDestroyed releases it.
 */
package net.meldarix.app.inventory.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sunmi.scan.Image;
import com.sunmi.scan.ImageScanner;
import com.sunmi.scan.Symbol;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.base.BaseActivity;
import net.meldarix.app.inventory.entity.GoodInfoEntity;
import net.meldarix.app.inventory.mvp.ui.activity.GoodsBatchListActivity;
import net.meldarix.app.inventory.mvp.ui.activity.GoodsListActivity;
import net.meldarix.app.inventory.mvp.ui.activity.UnshelvesActivity;
import net.meldarix.app.inventory.mvp.ui.utils.BeepPlayer;
import net.meldarix.app.inventory.mvp.ui.utils.GsonUtils;
import net.meldarix.app.inventory.mvp.ui.utils.InventoryUtils;
import net.meldarix.app.inventory.mvp.ui.utils.StringUtils;
import net.meldarix.app.inventory.mvp.ui.utils.ToastUtils;
import net.meldarix.app.inventory.mvp.ui.utils.http.AppConfig;
import net.meldarix.app.inventory.mvp.ui.utils.http.HttpCallback;
import net.meldarix.app.inventory.mvp.ui.widget.BaseTitleView;
import net.meldarix.app.inventory.mvp.ui.widget.FinderView;
import net.shandian.arms.utils.DeviceUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 扫描界面
 */
public class ScanActivity extends BaseActivity implements SurfaceHolder.Callback {
    /**
     * Created lazily by initBeep in onResume, and only on matching devices; while it is null,
     * playFeedback skips the sound.
     */
    BeepPlayer beepPlayer;
    /**
     * Launch mode from the "type" extra, or -1 when absent. A value of -1 returns the barcode to
     * the caller, other values pick the screen opened after lookup, and 5 or -1 hide the scan
     * button.
     */
    private int type;
    private BaseTitleView titleView;
    private TextView scanButton;
    private Camera camera;
    private SurfaceHolder surfaceHolder;
    private SurfaceView surfaceView;
    private ImageScanner imageScanner;
    private Handler handler;
    /**
     * Current decode task. Its ready flag gates previewCallback so only one frame is decoded at a
     * time, followed by a one second pause.
     */
    private ScanTask scanTask;
    /**
     * onResume sets this false on matching devices, so playFeedback only beeps there.
     */
    private boolean vibrateEnabled;
    // 扫码Rect
    private FinderView finderView;
    /**
     * Only created on non-matching devices. resumeCapture dereferences it, so
     * restartCaptureDelayed must only run on that path, which is why handleResult checks the model
     * first.
     */
    private com.uuzuche.lib_zxing.activity.CaptureFragment captureFragment;

    private FrameLayout container;

    /**
     * Receives hardware scanner broadcasts carrying the code in the "data" extra. Missing or empty
     * payloads are ignored; any other code is shown and processed exactly like a camera scan.
     */
    private BroadcastReceiver scanReceiver=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String scanResult=intent.getStringExtra("data");
            if(scanResult==null||scanResult.isEmpty()){
                return;
            }
            ToastUtils.showText(scanResult);
            handleResult(scanResult);
        }
    };

    private void initListeners() {
        scanButton.setOnClickListener(this::onScanButtonClick);
    }

    /**
     * Opens the goods list for the same type instead of scanning, and finishes so that back does
     * not return here.
     */
    private void onScanButtonClick(View view) {
        Intent intent=new Intent(ScanActivity.this, GoodsListActivity.class);
        intent.putExtra("type",type);
        startActivity(intent);
        finish();
    }

    private void initViews() {
        titleView = (BaseTitleView) findViewById(R.id.titleView);
        scanButton = (TextView) findViewById(R.id.scan_activity_bt);
        surfaceView = (SurfaceView) findViewById(R.id.surface_view);
        finderView = (FinderView) findViewById(R.id.finder_view);
        container =  findViewById(R.id.fl_my_container);
        titleView.isShowBackImage(true);
        titleView.setTitleText(getString(R.string.scan_bar_code));
        titleView.setBackOnClick(this::onBackClick);


        // This check decides which pipeline is live for the activity's whole lifetime. The same
        // check is repeated in onResume and handleResult, so all three must agree.
        if(DeviceUtils.getDeviceModel().contains("SUNMI")){
            container.setVisibility(View.GONE);
            surfaceHolder = surfaceView.getHolder();
            // Push buffers is the surface type the legacy Camera preview needed on old Android
            // versions; newer versions set it automatically and ignore this call.
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
            // Registering the callback means the camera is only opened once the surface exists.
            surfaceHolder.addCallback(this);
            imageScanner = new ImageScanner();
            imageScanner.setConfig(0, 256, 2);
            imageScanner.setConfig(0, 257, 2);
            imageScanner.setConfig(0, 512, 0);
            imageScanner.setConfig(0, 513, 0);
            imageScanner.setConfig(57, 0, 0);
            handler = new Handler();
            // The initial task is never executed. It only starts with ready true, so the first
            // preview frame is accepted for decoding.
            scanTask = new ScanTask();
            scanCount = 0;
        }else {
            surfaceView.setVisibility(View.GONE);
            finderView.setVisibility(View.GONE);
            captureFragment = new com.uuzuche.lib_zxing.activity.CaptureFragment();
            CodeUtils.setFragmentArgs(captureFragment, R.layout.my_camera);
            captureFragment.setAnalyzeCallback(captureCallback);
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_my_container, captureFragment).commit();
            // One second later, asks the fragment to restart preview and decoding, if its handler
            // exists by then.
            restartCaptureDelayed();
        }
    }

    private void onBackClick(View view) {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan);
        initViews();
        initListeners();
        // Read after the listeners are attached; that order is safe because the click handler only
        // reads type when tapped.
        type=getIntent().getIntExtra("type",-1);
        if(type==5||type==-1){
            scanButton.setVisibility(View.GONE);
        }
        registerScanReceiver();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Called after surfaceCreated and again on every size or format change. Each call restarts
        // preview with the same fixed settings.
        if (surfaceHolder.getSurface() == null) {
            return;
        }
        // Preview must be stopped before parameters change, and a stop failure, for example when
        // preview has not started yet, is ignored. If Camera.open failed, camera is null and both
        // blocks fall into their catch, so no preview appears.
        try {
            camera.stopPreview();
        } catch (Exception e) {
        }

        try {
            Camera.Parameters parameters = camera.getParameters();

            // Fixed 800x480 preview. If the camera rejects this size, setParameters throws, the
            // catch logs it, and preview does not start.
            parameters.setPreviewSize(800, 480);
            camera.setParameters(parameters);

            // Rotates only the on-screen image for portrait. Frame buffers stay landscape, which
            // is why previewCallback swaps height and width when asking for the scan rectangle.
            camera.setDisplayOrientation(90);

            camera.setPreviewDisplay(surfaceHolder);
            camera.setPreviewCallback(previewCallback);
            camera.startPreview();
            // Starts the focus loop. Each completion reposts autoFocusRunnable one second later.
            camera.autoFocus(autoFocusCallback);
        } catch (Exception e) {
            Log.d("DBG", "Error starting camera preview: " + e.getMessage());
        }
    }

    /**
     * Called with each preview frame. Frames that arrive while a task is decoding, or during its
     * one second cooldown, are dropped.
     */
    Camera.PreviewCallback previewCallback = new Camera.PreviewCallback() {
        @Override
        public void onPreviewFrame(byte[] data, Camera camera) {
            if (scanTask.isReady()) {
                Camera.Size size = camera.getParameters().getPreviewSize();
                // Y800 is an 8-bit grayscale format. The scanner reads the frame's luminance
                // bytes, which lead the default NV21 preview buffer.
                Image image = new Image(size.width, size.height, "Y800");
                // The finder rectangle is measured in portrait coordinates, hence height before
                // width. For an 800x480 frame it is computed for a 480x800 area, then passed to
                // setCrop as top, left, height, width.
                Rect rect = finderView.getScanImageRect(size.height, size.width);
                image.setCrop(rect.top, rect.left, rect.height(), rect.width());
                image.setData(data);
                // A fresh task is needed because an AsyncTask instance executes only once.
                // Clearing ready immediately makes the following frames skip before doInBackground
                // even starts.
                scanTask = new ScanTask();
                scanTask.ready = false;
                scanTask.execute(image);
            }
        }
    };

    private void playFeedback() {
        if (beepPlayer != null) {
            beepPlayer.play(0, 0);
        }
        if (vibrateEnabled) {
            Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(200L);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            camera = Camera.open();
        } catch (Exception e) {
            Log.d("DBG", "surfaceCreated: " + e.getMessage());
            camera = null;
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.release();
            camera = null;
        }
    }

    private Runnable autoFocusRunnable = new Runnable() {
        @Override
        public void run() {
            if (camera != null && autoFocusCallback != null) {
                camera.autoFocus(autoFocusCallback);
            }
        }
    };

    Camera.AutoFocusCallback autoFocusCallback = new Camera.AutoFocusCallback() {
        @Override
        public void onAutoFocus(boolean success, Camera camera) {
            // Keeps autofocus cycling every second for as long as the camera exists; the runnable
            // stops once surfaceDestroyed nulls it.
            handler.postDelayed(autoFocusRunnable, 1000);
        }
    };

    /**
     * Decodes one frame off the main thread. On completion it reopens the ready gate after one
     * second and forwards any non-empty code to handleResult.
     */
    private class ScanTask extends AsyncTask<Image, Integer, Void> {
        private boolean ready = true;
        /**
         * Stays empty when no symbol is found, and that tells onScanFinished to do nothing.
         */
        private String scanResult = "";
        @Override
        protected Void doInBackground(Image... params) {
            return scanImages(params);
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            onScanFinished(aVoid);
        }

        protected Void scanImages(Image... params) {
            ready = false;
            StringBuilder sb = new StringBuilder();
            Image image = params[0];
            long time = System.currentTimeMillis();
            // Any nonzero return from scanImage is treated as a hit.
            int result = imageScanner.scanImage(image);
            long time2 = System.currentTimeMillis() - time;
            if (result != 0) {
                // Runs on the background thread, before the result reaches the main thread.
                playFeedback();
                scanCount++;
                sb.append("计数: " + String.valueOf(scanCount) + ", 耗时: " + String.valueOf(time2) + " ms \n");
                Iterator<Symbol> iterator = imageScanner.getResults().iterator();
                // When one frame holds several symbols, each iteration overwrites scanResult, so
                // only the last symbol's text is handled.
                while (iterator.hasNext()) {
                    scanResult = iterator.next().getResult();
                }
            }
            return null;
        }

        protected void onScanFinished(Void aVoid) {
            super.onPostExecute(aVoid);
            // Cooldown before the next frame is accepted. For example, a 150 ms decode means the
            // next frame is taken about 1.15 s after this one arrived. This flag belongs to the
            // same instance previewCallback checks, because scanTask is only replaced while ready.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ready = true;
                }
            }, 1000);

            if (scanResult != null && !scanResult.equals("")) {
                handleResult(scanResult);
            }
        }

        public boolean isReady() {
            return ready;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only the sunmi camera path plays feedback, so the beep player is prepared on matching
        // devices only.
        if(DeviceUtils.getDeviceModel().contains("SUNMI")) {
            initBeep();
            vibrateEnabled=false;
        }
    }

    private void initBeep() {
        if (beepPlayer == null) {
            beepPlayer = new BeepPlayer(this, 2);
            beepPlayer.loadSound(0, R.raw.beep);
        }
    }

    /**
     * Reset in initViews and increased once per frame that yields a hit.
     */
    public int scanCount = 0;

    /**
     * Shared endpoint for all three sources: the broadcast receiver, ScanTask and the zxing
     * callback. The type field decides between a server lookup and returning the code to the
     * caller.
     */
    public void handleResult(String scannerId) {
        if(-1!=type){
            Map<String,String> params=new HashMap<>();
            params.put("barcode",StringUtils.asString(scannerId));
            // 该接口使用另一个服务地址，回调中切回默认地址
            AppConfig.getInstance().setBaseUrl("https://v5.inventory.example/shop/");
            InventoryUtils.sendRequestWithExtras(new HttpCallback() {
                @Override
                public void onError(String error) {
                    AppConfig.getInstance().setBaseUrl("https://bc.inventory.example/Api/");
                    ToastUtils.showText("未查找到改商品");
                    // After a result, the zxing fragment needs an explicit restart to decode
                    // again. Matching devices resume instead through the ScanTask cooldown.
                    if(!DeviceUtils.getDeviceModel().contains("SUNMI")) {
                        restartCaptureDelayed();
                    }
                }

                @Override
                public void onSuccess(JSONObject jsonObject) {
                    AppConfig.getInstance().setBaseUrl("https://bc.inventory.example/Api/");
                    if(!DeviceUtils.getDeviceModel().contains("SUNMI")) {
                        restartCaptureDelayed();
                    }
                    if (jsonObject.has("data")) {
                        try {
                            String dataJson = jsonObject.getJSONObject("data").toString();
                            // An empty data object serializes as "{}" and means the barcode is
                            // unknown. The screen stays open for another scan.
                            if(null==dataJson ||dataJson.equals("{}")) {
                                ToastUtils.showText("没有检索到该商品，请重新扫描");
                                return;
                            }
                            // Only the goods id is used. An empty id leaves the activity open with
                            // no message.
                            String goodId = StringUtils.asString(GsonUtils.fromJson(dataJson,GoodInfoEntity.class).getId());
                            if(!StringUtils.isEmpty(goodId)) {
                                Intent intent ;
                                // Type 1 opens storage, type 3 opens unshelving, and every other
                                // type, including 2, 4 and 5, opens the batch list. All of them
                                // receive gid and the original type.
                                switch (type){
                                    case 1:
                                        intent=new Intent(ScanActivity.this,StorageActivity.class);
                                        intent.putExtra("gid",goodId);
                                        intent.putExtra("type",type);
                                        startActivity(intent);
                                        break;
                                    case 2:
                                        intent=new Intent(ScanActivity.this,GoodsBatchListActivity.class);
                                        intent.putExtra("gid",goodId);
                                        intent.putExtra("type",type);
                                        startActivity(intent);
                                        break;
                                    case 3:
                                        intent=new Intent(ScanActivity.this,UnshelvesActivity.class);
                                        intent.putExtra("gid",goodId);
                                        intent.putExtra("type",type);
                                        startActivity(intent);
                                        break;
                                    case 4:
                                        intent=new Intent(ScanActivity.this,GoodsBatchListActivity.class);
                                        intent.putExtra("gid",goodId);
                                        intent.putExtra("type",type);
                                        startActivity(intent);
                                        break;
                                    default:
                                        intent=new Intent(ScanActivity.this,GoodsBatchListActivity.class);
                                        intent.putExtra("gid",goodId);
                                        intent.putExtra("type",type);
                                        startActivity(intent);
                                        break;
                                }
                                // Finishes 300 ms after starting the next screen.
                                new Handler().postDelayed(()-> finishActivity(),300);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtils.showText("没有检索到该商品，请重新扫描");
                        }
                    }
                }
                private void finishActivity() {
                    finish();
                }
            },this,"goods/getGoodsByBarcode",params);
        }else {
            // With no type, the activity was opened for a result: the barcode goes back under
            // "barcode" with RESULT_OK, and the screen closes 300 ms later.
            Intent data = new Intent();
            data.putExtra("barcode", StringUtils.asString(scannerId));
            setResult(Activity.RESULT_OK, data);
            new Handler().postDelayed(()-> this.closeScreen(),300);
        }
    }

    private void closeScreen() {
        finish();
    }


    CodeUtils.AnalyzeCallback captureCallback = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap bitmap, String result) {
            handleResult(result);
        }

        @Override
        public void onAnalyzeFailed() {
            Toast.makeText(ScanActivity.this, R.string.scan_fail, Toast.LENGTH_SHORT).show();
        }
    };

    public void restartCaptureDelayed() {
        new Handler().postDelayed(()->resumeCapture(), 1000);
    }

    /**
     * The fragment's handler is null until its camera has started; in that case this restart
     * attempt is simply skipped.
     */
    private void resumeCapture(){
        if (captureFragment.handler != null){
            captureFragment.handler.restartPreviewAndDecode();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters the receiver registered in onCreate, so it is never left attached to a
        // destroyed activity.
        unregisterScanReceiver();
        super.onDestroy();
    }

    private void registerScanReceiver(){
        IntentFilter filter = new IntentFilter();
        // The only broadcast action listened for, sent by the device's hardware scanner with the
        // code in "data".
        filter.addAction("com.sunmi.scanner.ACTION_DATA_CODE_RECEIVED");
        registerReceiver(scanReceiver,filter);
    }

    private void unregisterScanReceiver(){
        unregisterReceiver(scanReceiver);
    }

}
