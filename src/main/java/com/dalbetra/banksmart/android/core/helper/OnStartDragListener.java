package com.dalbetra.banksmart.android.core.helper;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Told when the user grabs a row to drag it.
 */
public interface OnStartDragListener {
    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
