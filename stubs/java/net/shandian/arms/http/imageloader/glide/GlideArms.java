// Stand-in for the MVP framework net.shandian.arms (not served by Maven Central): image loading, handed on to Glide.
package net.shandian.arms.http.imageloader.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

public final class GlideArms {
    private GlideArms() {
    }

    public static RequestManager with(Context context) {
        return Glide.with(context);
    }
}
