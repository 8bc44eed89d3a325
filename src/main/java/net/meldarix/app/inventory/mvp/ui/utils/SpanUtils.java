/*
 * Holds an Application that init stores once and keeps, ignoring later calls. Its inner span
 * applies a typeface to a paint both when drawing and when measuring. Bold or italic that the
 * paint's old typeface had but the new one lacks is imitated with fake bold or a skew.
 */
package net.meldarix.app.inventory.mvp.ui.utils;

import android.annotation.SuppressLint;
import android.app.Application;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

public final class SpanUtils {

    private static final String     LINE_SEPARATOR = System.getProperty("line.separator");
    private static       Application application;

    /**
     * Synchronized so concurrent first calls store a single Application.
     */
    public static synchronized void init(Application app) {
        if (application != null) {
            return;
        }
        application = app;
    }

    @SuppressLint("ParcelCreator")
    class CustomTypefaceSpan extends TypefaceSpan {
        private Typeface typeface;

        private void applyCustomTypeFace(Paint paint, Typeface tf) {
            if (tf == null) {
                return;
            }
            Typeface old = paint.getTypeface();
            int oldStyle = old == null ? 0 : old.getStyle();
            // Styles in the old typeface but not in the new. For example, old BOLD_ITALIC (3) and
            // new ITALIC (2) give 3 & ~2 = 1, so fake bold is set and no skew is applied.
            int fake = oldStyle & ~tf.getStyle();
            if ((fake & Typeface.BOLD) != 0) {
                paint.setFakeBoldText(true);
            }

            if ((fake & Typeface.ITALIC) != 0) {
                // A negative skew slants the text to imitate italic.
                paint.setTextSkewX(-0.25f);
            }
            paint.getShader();
            paint.setTypeface(tf);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            this.applyCustomTypeFace(ds, this.typeface);
        }

        @Override
        public void updateMeasureState(TextPaint paint) {
            this.applyCustomTypeFace(paint, this.typeface);
        }

        protected CustomTypefaceSpan() {
            // The cast picks the String family-name constructor among the overloads.
            super((String) null);
        }
    }
}
