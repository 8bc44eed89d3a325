// Stand-in for the MVP framework net.shandian.arms (not served by Maven Central): the app's handler of stream errors.
package net.shandian.arms.errorhandler.handler.listener;

import android.content.Context;

public interface ResponseErrorListener {
    void handleResponseError(Context context, Throwable throwable);
}
