/* Stand-in for Matisse (com.zhihu.matisse, not served on Maven Central): only the members this project
 * calls, written from its callers. The selection is handed on to the system's own picker
 * (ACTION_GET_CONTENT for the chosen MIME types); the result is read back from its intent. */
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;
import androidx.fragment.app.Fragment;
import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import java.util.Set;

/** The picker's settings; forResult opens the system picker for the chosen types. */
public final class SelectionCreator {
    private final Matisse matisse;
    private final Set<MimeType> mimeTypes;
    private boolean countable;
    private boolean capture;
    private int maxSelectable = 1;
    private float thumbnailScale = 0.5f;
    private ImageEngine imageEngine;
    private CaptureStrategy captureStrategy;

    SelectionCreator(Matisse matisse, Set<MimeType> mimeTypes) {
        this.matisse = matisse;
        this.mimeTypes = mimeTypes;
    }

    public SelectionCreator countable(boolean countable) { this.countable = countable; return this; }
    public SelectionCreator capture(boolean enable) { this.capture = enable; return this; }
    public SelectionCreator maxSelectable(int maxSelectable) { this.maxSelectable = Math.max(1, maxSelectable); return this; }
    public SelectionCreator thumbnailScale(float scale) { this.thumbnailScale = scale; return this; }
    public SelectionCreator imageEngine(ImageEngine imageEngine) { this.imageEngine = imageEngine; return this; }
    public SelectionCreator captureStrategy(CaptureStrategy captureStrategy) { this.captureStrategy = captureStrategy; return this; }

    public void forResult(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        String[] types = new String[mimeTypes.size()];
        int i = 0;
        for (MimeType type : mimeTypes) types[i++] = type.getMimeTypeName();
        intent.setType(types.length == 1 ? types[0] : "*/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, types);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectable > 1);
        Fragment fragment = matisse.getFragment();
        Activity activity = matisse.getActivity();
        if (fragment != null) fragment.startActivityForResult(intent, requestCode);
        else if (activity != null) activity.startActivityForResult(intent, requestCode);
    }
}
