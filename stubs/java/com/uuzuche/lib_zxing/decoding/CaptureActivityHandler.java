// Stand-in for the zxing capture library (cn.yipianfengye zxing-library, not served by Maven Central): a
// device stand-in for the camera's decoding handler. There is no camera preview here, so restarting the
// preview and decoding has nothing to do.
package com.uuzuche.lib_zxing.decoding;

public class CaptureActivityHandler {
    public void restartPreviewAndDecode() {
    }
}
