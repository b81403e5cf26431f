/* Stand-in for QRGen's Android module (net.glxn.qrgen.android; Maven Central serves only its core and javase
 * modules, which draw with java.awt): only the members this project calls, written from its callers.
 * The QR code is made for real with zxing core (served) and drawn into an android Bitmap. */
package net.glxn.qrgen.android;

import android.graphics.Bitmap;
import android.graphics.Color;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import java.util.EnumMap;
import java.util.Map;

public class QRCode {
    private final String text;
    private int width = 125;
    private int height = 125;
    private int onColor = Color.BLACK;
    private int offColor = Color.WHITE;
    private final Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);

    protected QRCode(String text) {
        this.text = text;
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
    }

    /** A QR code of the given text. */
    public static QRCode from(String text) { return new QRCode(text); }

    public QRCode withSize(int width, int height) { this.width = width; this.height = height; return this; }

    public QRCode withColor(int onColor, int offColor) { this.onColor = onColor; this.offColor = offColor; return this; }

    public QRCode withCharset(String charset) { hints.put(EncodeHintType.CHARACTER_SET, charset); return this; }

    public QRCode withErrorCorrection(ErrorCorrectionLevel level) { hints.put(EncodeHintType.ERROR_CORRECTION, level); return this; }

    public QRCode withHint(EncodeHintType hintType, Object value) { hints.put(hintType, value); return this; }

    /** The QR code drawn at the requested size. */
    public Bitmap bitmap() {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, width, height, hints);
            int w = matrix.getWidth(), h = matrix.getHeight();
            int[] pixels = new int[w * h];
            for (int y = 0; y < h; y++) {
                int row = y * w;
                for (int x = 0; x < w; x++) pixels[row + x] = matrix.get(x, y) ? onColor : offColor;
            }
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
            return bitmap;
        } catch (WriterException e) {
            throw new IllegalStateException("Failed to create QR image from text", e);
        }
    }
}
