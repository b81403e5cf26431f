/* Stand-in for the AvatarImageView library (imageview.avatar.com.avatarimageview, JitPack only, not served
 * on Maven Central): only the members this project calls, written from its callers. */
package imageview.avatar.com.avatarimageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatImageView;
import com.bumptech.glide.Glide;

/**
 * A round avatar: the image at the avatar's URL (http, https, file or content, loaded with Glide)
 * cropped to a circle, or, with no loadable URL, the name's initials on a circle whose colour
 * follows the name.
 */
public class AvatarImageView extends AppCompatImageView {
    private static final int[] COLORS = {
            Color.rgb(0x1E, 0x88, 0xE5), Color.rgb(0x43, 0xA0, 0x47), Color.rgb(0xE5, 0x39, 0x35),
            Color.rgb(0x8E, 0x24, 0xAA), Color.rgb(0xFB, 0x8C, 0x00), Color.rgb(0x00, 0x89, 0x7B)};

    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect textBounds = new Rect();
    private Avatar avatar;
    private String initials = "";
    private boolean showInitials = true;

    public AvatarImageView(Context context) { this(context, null); }
    public AvatarImageView(Context context, AttributeSet attrs) { this(context, attrs, 0); }
    public AvatarImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setFakeBoldText(true);
        circlePaint.setColor(COLORS[0]);
    }

    public Avatar getAvatar() { return avatar; }

    public void setAvatar(Avatar avatar) {
        this.avatar = avatar;
        String name = avatar == null || avatar.getName() == null ? "" : avatar.getName().trim();
        initials = initialsOf(name);
        circlePaint.setColor(COLORS[Math.abs(name.hashCode()) % COLORS.length]);
        String url = avatar == null ? null : avatar.getImageUrl();
        if (url != null && (url.startsWith("http://") || url.startsWith("https://") || url.startsWith("file://")
                || url.startsWith("content://"))) {
            showInitials = false;
            Glide.with(this).load(url).circleCrop().into(this);
        } else {
            showInitials = true;
            setImageDrawable(null);
        }
        invalidate();
    }

    private static String initialsOf(String name) {
        StringBuilder result = new StringBuilder();
        for (String part : name.split("\\s+")) {
            if (!part.isEmpty() && result.length() < 2) result.append(Character.toUpperCase(part.charAt(0)));
        }
        return result.toString();
    }

    @Override protected void onDraw(Canvas canvas) {
        if (!showInitials && getDrawable() != null) {
            super.onDraw(canvas);
            return;
        }
        float cx = getWidth() / 2f, cy = getHeight() / 2f, radius = Math.min(cx, cy);
        canvas.drawCircle(cx, cy, radius, circlePaint);
        if (!initials.isEmpty()) {
            textPaint.setTextSize(radius * 0.8f);
            textPaint.getTextBounds(initials, 0, initials.length(), textBounds);
            canvas.drawText(initials, cx, cy + textBounds.height() / 2f, textPaint);
        }
    }
}
