package com.dalbetra.banksmart.android.core.adapter;

import java.util.List;

/**
 * Binds one item of a {@link GenericRecyclerAdapter} to its row's binding; the whole list is
 * handed along for rows that look at their neighbours.
 */
public interface RecyclerCallback<VM, T> {
    void bindData(VM binder, T model, List<T> list);
}
