// Stand-in for the MVP framework net.shandian.arms (not served by Maven Central): the view side of a screen, an
// activity or a fragment. The defaults act on getActivity(); Activity and Fragment members of the same name win.
package net.shandian.arms.mvp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

public interface IView {
    Activity getActivity();

    void startActivity(Intent intent);

    default Context getContext() {
        return getActivity();
    }

    default void showLoading() {
    }

    default void hideLoading() {
    }

    default void showMessage(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    default void launchActivity(Intent intent) {
        startActivity(intent);
    }

    default void killMyself() {
        getActivity().finish();
    }

    default void finishPage() {
        killMyself();
    }

    default void finish() {
        getActivity().finish();
    }

    /** Hides the soft keyboard from the focused view, or from the window when nothing has focus. */
    default void hideSoftInput() {
        Activity activity = getActivity();
        View focus = activity.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow((focus != null ? focus : activity.getWindow().getDecorView()).getWindowToken(), 0);
        }
    }
}
