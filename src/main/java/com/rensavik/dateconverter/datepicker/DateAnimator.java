/*
 * A ViewAnimator that replaces its window-state accessibility announcement with a formatted date,
 * taken from the millis last passed to setDateMillis. All other event types use the default
 * dispatch.
 */
package com.rensavik.dateconverter.datepicker;

import android.content.Context;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.accessibility.AccessibilityEvent;
import android.widget.ViewAnimator;

public class DateAnimator extends ViewAnimator {
    /**
     * Epoch milliseconds; 0 until setDateMillis is called.
     */
    private long dateMillis;

    public DateAnimator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
        /* Announce the selected date from this view instead of the shown child. */
        if (event.getEventType() == AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED) {
            // Cleared so that only the date is announced.
            event.getText().clear();

            // Shows the weekday, date and year in the context's locale format.
            String selectedDate = DateUtils.formatDateTime(getContext(), dateMillis,
                    DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_WEEKDAY);
            event.getText().add(selectedDate);
            // True reports the event as fully populated, so children add nothing.
            return true;
        }

        return super.dispatchPopulateAccessibilityEvent(event);
    }

    public void setDateMillis(long millis) {
        this.dateMillis = millis;
    }
}
