// Stand-in for RichText of the zzhoujay RichText library (package com.zzhoujay.richtext). Written
// for this project from the way the app uses it; it is not the library's code and covers only
// what the app calls. Images are shown as empty placeholders, not loaded.
package com.zzhoujay.richtext;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import java.io.File;

/** Shows HTML in a TextView: RichText.from(html).bind(tag).showBorder(b).size(w, h).into(textView). */
public final class RichText {

    private RichText() {
    }

    /** Creates the cache folder, a "richText" folder in the app's cache dir. */
    public static void initCacheDir(Context context) {
        File dir = new File(context.getCacheDir(), "richText");
        dir.mkdirs();
    }

    public static Builder from(String html) {
        return new Builder(html);
    }

    /** The settings of one rendering, ended by {@link #into(TextView)}. */
    public static final class Builder {
        private final String html;
        private int imageWidth = Integer.MAX_VALUE;
        private int imageHeight = Integer.MIN_VALUE;

        Builder(String html) {
            this.html = html == null ? "" : html;
        }

        /** Ties the rendering to an owner (such as an activity); kept for nothing else here. */
        public Builder bind(Object tag) {
            return this;
        }

        /** Whether image placeholders get a border; placeholders here have none either way. */
        public Builder showBorder(boolean showBorder) {
            return this;
        }

        /**
         * Image placeholder size in pixels; Integer.MAX_VALUE means the TextView's width and
         * Integer.MIN_VALUE (or any other value below 1) means no height.
         */
        public Builder size(int width, int height) {
            this.imageWidth = width;
            this.imageHeight = height;
            return this;
        }

        /** Sets the HTML, as styled text with image placeholders, on the TextView. */
        @SuppressWarnings("deprecation")
        public void into(final TextView textView) {
            Html.ImageGetter placeholders = new Html.ImageGetter() {
                @Override
                public Drawable getDrawable(String source) {
                    Drawable drawable = new ColorDrawable(Color.TRANSPARENT);
                    int width = imageWidth == Integer.MAX_VALUE ? textView.getWidth() : Math.max(imageWidth, 0);
                    drawable.setBounds(0, 0, width, Math.max(imageHeight, 0));
                    return drawable;
                }
            };
            textView.setText(Html.fromHtml(html, placeholders, null));
        }
    }
}
