/* Stand-in for HtmlTextView (org.sufficientlysecure.htmltextview, not served here): only the member this
 * project calls, written from its caller. setHtml shows the HTML as styled text, through the
 * framework's own HTML parser. */
package org.sufficientlysecure.htmltextview;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatTextView;

public class HtmlTextView extends AppCompatTextView {

    public HtmlTextView(Context context) {
        super(context);
    }

    public HtmlTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HtmlTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setHtml(String html) {
        setText(html == null ? "" : Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT));
    }
}
