/*
 * Base binding for a statement card layout that keeps its text views, header and footer
 * containers, divider and statement RecyclerView as public final fields for direct access. A
 * subclass passes the views, already found in the inflated hierarchy, to the protected
 * constructor, which stores each one once.
 */
package app.ccms.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class CardStatementBinding extends ViewDataBinding {

    public final TextView titleText;
    public final TextView subtitleText;
    public final LinearLayout headerLayout;
    public final View divider;
    public final TextView amountText;
    public final TextView balanceText;
    public final RecyclerView statementList;
    public final LinearLayout footerLayout;
    public final TextView footerText;

    /**
     * The argument order decides which located view lands in which field, so a subclass must cast
     * its slots to match this order exactly.
     */
    protected CardStatementBinding(Object component, View view, int localFieldCount, TextView titleText,
            TextView subtitleText, LinearLayout headerLayout, View divider, TextView amountText,
            TextView balanceText, RecyclerView statementList, LinearLayout footerLayout, TextView footerText) {

        super(component, view, localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.headerLayout = headerLayout;
        this.divider = divider;
        this.amountText = amountText;
        this.balanceText = balanceText;
        this.statementList = statementList;
        this.footerLayout = footerLayout;
        this.footerText = footerText;
    }

}
