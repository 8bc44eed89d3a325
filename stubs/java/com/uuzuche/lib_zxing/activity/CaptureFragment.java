// Stand-in for the zxing capture library (cn.yipianfengye zxing-library, not served by Maven Central): a
// device stand-in. It shows the camera layout given by CodeUtils.setFragmentArgs, but there is no camera
// here, so it decodes nothing and never calls its AnalyzeCallback; codes reach the app by typing or by the
// scanner's broadcast.
package com.uuzuche.lib_zxing.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.uuzuche.lib_zxing.decoding.CaptureActivityHandler;

public class CaptureFragment extends Fragment {
    /** The decoding handler, there while the fragment is resumed (the preview would run). */
    public CaptureActivityHandler handler;
    private CodeUtils.AnalyzeCallback analyzeCallback;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int layoutId = getArguments() == null ? 0 : getArguments().getInt(CodeUtils.LAYOUT_ID);
        return layoutId == 0 ? new FrameLayout(inflater.getContext()) : inflater.inflate(layoutId, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        handler = new CaptureActivityHandler();
    }

    @Override
    public void onPause() {
        handler = null;
        super.onPause();
    }

    public void setAnalyzeCallback(CodeUtils.AnalyzeCallback analyzeCallback) {
        this.analyzeCallback = analyzeCallback;
    }
}
