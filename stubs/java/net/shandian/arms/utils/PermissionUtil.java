// Stand-in for the MVP framework net.shandian.arms (not served by Maven Central): asks for the camera permission from
// the top activity and reports the answer (BaseActivity hands the result back here). The RxPermissions and
// RxErrorHandler arguments are not needed for that and may be null.
package net.shandian.arms.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import net.shandian.arms.errorhandler.core.RxErrorHandler;

public final class PermissionUtil {
    private static final int REQUEST_CODE = 0x41;
    private static PermissionCallback pending;

    private PermissionUtil() {
    }

    public interface RequestPermission {
        void onRequestPermissionSuccess();

        void onRequestPermissionFailure(List<String> permissions);

        void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions);
    }

    public interface PermissionCallback {
        void onGranted();

        void onDenied(List<String> deniedPermission);

        void onDeniedForever(List<String> deniedPermission);
    }

    public static void launchCamera(RequestPermission request, RxPermissions rxPermissions, RxErrorHandler errorHandler) {
        requestPermissions(new PermissionCallback() {
            @Override
            public void onGranted() {
                request.onRequestPermissionSuccess();
            }

            @Override
            public void onDenied(List<String> deniedPermission) {
                request.onRequestPermissionFailure(deniedPermission);
            }

            @Override
            public void onDeniedForever(List<String> deniedPermission) {
                request.onRequestPermissionFailureWithAskNeverAgain(deniedPermission);
            }
        }, rxPermissions, errorHandler);
    }

    /** Granted already: onGranted at once. Else the system asks, and the answer comes to the callback. */
    public static void requestPermissions(PermissionCallback callback, RxPermissions rxPermissions, RxErrorHandler errorHandler) {
        Activity activity = ArmsUtils.obtainAppComponentFromContext(null).appManager().getTopActivity();
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            callback.onGranted();
        } else {
            pending = callback;
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, REQUEST_CODE);
        }
    }

    /** The answer to requestPermissions, from BaseActivity.onRequestPermissionsResult. */
    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        PermissionCallback callback = pending;
        if (requestCode != REQUEST_CODE || callback == null) {
            return;
        }
        pending = null;
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        if (denied.isEmpty()) {
            callback.onGranted();
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(activity, denied.get(0))) {
            callback.onDenied(denied);
        } else {
            callback.onDeniedForever(denied);
        }
    }
}
