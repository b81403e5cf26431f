package com.dalbetra.banksmart.android.core.helper;

/**
 * An adapter whose rows can be moved by dragging or removed by swiping.
 */
public interface ItemTouchHelperAdapter {
    boolean onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int position);
}
