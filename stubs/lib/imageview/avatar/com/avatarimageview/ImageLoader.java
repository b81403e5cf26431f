/* Stand-in for the AvatarImageView library (imageview.avatar.com.avatarimageview, JitPack only, not served
 * on Maven Central): only the members this project calls, written from its callers. */
package imageview.avatar.com.avatarimageview;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/** The library's image loader: hands on to Glide (served), whose request chain the callers use. */
public final class ImageLoader {
    private ImageLoader() { }

    public static RequestManager with(Context context) { return Glide.with(context); }
    public static RequestManager with(View view) { return Glide.with(view); }
    public static RequestManager with(Fragment fragment) { return Glide.with(fragment); }
    public static RequestManager with(FragmentActivity activity) { return Glide.with(activity); }
    public static RequestManager with(Activity activity) { return Glide.with(activity); }
}
