/* Stand-in for Matisse (com.zhihu.matisse, not served on Maven Central): only the members this project
 * calls, written from its callers. The selection is handed on to the system's own picker
 * (ACTION_GET_CONTENT for the chosen MIME types); the result is read back from its intent. */
package com.zhihu.matisse.engine;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

/** How the picker loads its images (the app hands in a Glide-based one). */
public interface ImageEngine {
    void loadThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri);
    void loadGifThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri);
    void loadImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri);
    void loadGifImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri);
}
