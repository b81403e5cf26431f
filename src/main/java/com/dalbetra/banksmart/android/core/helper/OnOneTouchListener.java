package com.dalbetra.banksmart.android.core.helper;

import android.view.MotionEvent;
import android.view.View;

/**
 * A touch listener that acts once per touch: {@link #onOneTouch} is called when the finger goes
 * down, and the rest of the gesture is consumed.
 */
public abstract class OnOneTouchListener implements View.OnTouchListener {

    public abstract boolean onOneTouch(View view, MotionEvent event);

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            return onOneTouch(view, event);
        }
        return true;
    }
}
