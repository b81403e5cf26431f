/* Stand-in for uCrop (com.yalantis.ucrop; Maven Central serves only 2.2.0, built on the old support library,
 * whose start(Context, Fragment) takes a support Fragment): only the members this project calls, written
 * from its callers. */
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Crops without a crop screen: the source image, cut in its centre to the requested aspect ratio and
 * scaled down to the maximum size when those are given, is written as a JPEG to the destination.
 * Answers RESULT_OK with the destination, or UCrop.RESULT_ERROR with the error.
 * (Must be declared in the app's manifest.)
 */
public class UCropActivity extends Activity {

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        Uri source = in.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        Uri destination = in.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        try {
            if (source == null || destination == null) throw new IllegalArgumentException("Both input and output Uri must be specified");
            Bitmap bitmap;
            try (InputStream stream = getContentResolver().openInputStream(source)) {
                bitmap = BitmapFactory.decodeStream(stream);
            }
            if (bitmap == null) throw new IllegalArgumentException("The source is no image: " + source);
            float ax = in.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0f), ay = in.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0f);
            if (ax > 0f && ay > 0f) bitmap = centreCrop(bitmap, ax / ay);
            int maxX = in.getIntExtra(UCrop.EXTRA_MAX_SIZE_X, 0), maxY = in.getIntExtra(UCrop.EXTRA_MAX_SIZE_Y, 0);
            if (maxX > 0 && maxY > 0 && (bitmap.getWidth() > maxX || bitmap.getHeight() > maxY)) {
                float scale = Math.min((float) maxX / bitmap.getWidth(), (float) maxY / bitmap.getHeight());
                bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                        Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
            }
            try (OutputStream out = getContentResolver().openOutputStream(destination)) {
                if (out == null || !bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)) throw new IllegalStateException("Cannot write " + destination);
            }
            setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, destination));
        } catch (Exception e) {
            setResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, e));
        }
        finish();
    }

    private static Bitmap centreCrop(Bitmap bitmap, float ratio) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int cw = w, ch = Math.round(w / ratio);
        if (ch > h) { ch = h; cw = Math.round(h * ratio); }
        return Bitmap.createBitmap(bitmap, (w - cw) / 2, (h - ch) / 2, Math.max(1, cw), Math.max(1, ch));
    }
}
