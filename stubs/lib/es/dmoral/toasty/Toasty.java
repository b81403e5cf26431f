/* Stand-in for Toasty (es.dmoral.toasty, JitPack only, not served on Maven Central): only the members
 * this project calls, written from its callers. Each kind is a plain Toast, its text on a coloured
 * background that tells the kinds apart. */
package es.dmoral.toasty;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

public final class Toasty {
    private static final int INFO = Color.rgb(63, 81, 181);
    private static final int SUCCESS = Color.rgb(56, 142, 60);
    private static final int WARNING = Color.rgb(255, 160, 0);
    private static final int ERROR = Color.rgb(211, 47, 47);
    private static final int NORMAL = Color.rgb(53, 53, 53);

    private Toasty() { }

    /**
     * Unlike Toasty, whose info, success, warning and error toasts show an icon by default, these
     * carry text only; as in Toasty, the toast is returned unshown, so the caller must call
     * show().
     */
    public static Toast info(Context context, CharSequence message) { return make(context, message, Toast.LENGTH_SHORT, INFO); }
    public static Toast info(Context context, CharSequence message, int duration) { return make(context, message, duration, INFO); }
    public static Toast success(Context context, CharSequence message) { return make(context, message, Toast.LENGTH_SHORT, SUCCESS); }
    public static Toast success(Context context, CharSequence message, int duration) { return make(context, message, duration, SUCCESS); }
    public static Toast warning(Context context, CharSequence message) { return make(context, message, Toast.LENGTH_SHORT, WARNING); }
    public static Toast warning(Context context, CharSequence message, int duration) { return make(context, message, duration, WARNING); }
    public static Toast error(Context context, CharSequence message) { return make(context, message, Toast.LENGTH_SHORT, ERROR); }
    public static Toast error(Context context, CharSequence message, int duration) { return make(context, message, duration, ERROR); }
    public static Toast normal(Context context, CharSequence message) { return make(context, message, Toast.LENGTH_SHORT, NORMAL); }
    public static Toast normal(Context context, CharSequence message, int duration) { return make(context, message, duration, NORMAL); }

    @SuppressWarnings("deprecation")
    private static Toast make(Context context, CharSequence message, int duration, int color) {
        Toast toast = Toast.makeText(context.getApplicationContext(), message, duration);
        float density = context.getResources().getDisplayMetrics().density;
        TextView text = new TextView(context);
        text.setText(message);
        text.setTextColor(Color.WHITE);
        text.setGravity(Gravity.CENTER);
        int pad = (int) (12 * density);
        text.setPadding(pad * 2, pad, pad * 2, pad);
        GradientDrawable background = new GradientDrawable();
        background.setColor(color);
        background.setCornerRadius(24 * density);
        text.setBackground(background);
        toast.setView(text);
        return toast;
    }
}
