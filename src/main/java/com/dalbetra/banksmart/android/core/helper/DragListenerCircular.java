/*
 * Handles drops for rows of the circular list, where CircularAdapter attaches it: the dragged row
 * comes from its CircularAdapter list and is written into the "ADD" placeholder slot of the
 * quick-links edit list. A drop on either list is resolved by its id, while a drop on any other
 * view, such as a circular row, targets the rvQuickLinks list found from the root view. The
 * isDropped flag lasts from a drop until the next drag starts.
 */
package com.dalbetra.banksmart.android.core.helper;

import android.view.DragEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dalbetra.banksmart.android.core.R;
import com.dalbetra.banksmart.android.core.domain.model.Menu;
import com.dalbetra.banksmart.android.core.utils.Logger;
import com.dalbetra.banksmart.android.core.view.CircleRecyclerView;

import java.util.List;

public class DragListenerCircular implements View.OnDragListener {
    private boolean isDropped = false;
    private Listener listener;

    public DragListenerCircular(Listener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onDrag(View v, DragEvent event) {
        try {
            if (event.getAction() == DragEvent.ACTION_DRAG_STARTED) {
                isDropped = false;
            }
            if (event.getAction() == DragEvent.ACTION_DROP) {
                // Stays true for the rest of this drag, so later events skip the visibility
                // restore below.
                isDropped = true;
                int startPosition = -1;
                View view = (View) event.getLocalState();
                RecyclerView quickLinks = null;
                if (v.getId() == R.id.rvQuickLinks) {
                    quickLinks = v.getRootView().findViewById(R.id.rvQuickLinks);
                } else if (v.getId() == R.id.circleList) {
                    quickLinks = v.getRootView().findViewById(R.id.circleList);
                } else   {
                    // A row drop is redirected to the quick-links list found from the root, so
                    // dropping onto a circular row still fills the edit list; the row's tag marks
                    // it as a row drop.
                    quickLinks = v.getRootView().findViewById(R.id.rvQuickLinks);
                    startPosition =  (int) v.getTag();
                }

                if (view != null) {
                    // The casts assume the dragged view sits two levels below a RecyclerView whose
                    // adapter is a CircularAdapter; otherwise the exception is caught below.
                    RecyclerView owner = (RecyclerView) view.getParent().getParent();
                    CircularAdapter circularAdapter = (CircularAdapter) owner.getAdapter();
                    // Wraps the raw tag into the list: tag 7 over three menus gives index 1.
                    int pos = ((int) view.getTag()) % circularAdapter.getList().size();

                    int rvId = owner.getId();
                    Menu toRemoveItem = circularAdapter.getList().get(pos);
                    List<Menu> list = circularAdapter.getList();
                    // Removed from the source only once it has been placed in the edit list.

                    if (quickLinks instanceof CircleRecyclerView) {
                        // A CircleRecyclerView target ends the drop with no change.
                        return true;
                    }

                    EditQuickLinksAdapter adapter = (EditQuickLinksAdapter) quickLinks.getAdapter();

                    List<Menu> menus = adapter.getList();
                    boolean hasAddItem = false;
                    int index = 0;

                    // Locate the "ADD" placeholder slot, if any
                    for (int i = 0; i < menus.size(); i++) {
                        if (menus.get(i).getCode().equalsIgnoreCase("ADD")) {
                            hasAddItem = true;
                            index = i;
                            break;
                        }
                    }

                    // A row drop replaces the "ADD" placeholder slot at index.
                    if (startPosition >= 0 && hasAddItem) {
                        // Here the edit list is updated before the source shrinks; toRemoveItem
                        // was read earlier, so the order does not change which item moves.
                        menus.remove(index);
                        menus.add(index, toRemoveItem);
                        adapter.updateList(menus);
                        adapter.notifyDataSetChanged();
                        list.remove(pos);
                        circularAdapter.updateList(list);
                        owner.setAdapter(circularAdapter);
                    } else if (menus.size() == 9 && !hasAddItem) {
                        listener.cannotAddItems();
                    } else if (hasAddItem) {
                        menus.remove(index);
                        menus.add(index, toRemoveItem);
                        adapter.updateList(menus);
                        adapter.notifyDataSetChanged();
                        list.remove(pos);
                        circularAdapter.updateList(list);
                        owner.setAdapter(circularAdapter);
                    }

                    if (rvId == R.id.circleList) {
                        if (circularAdapter.getItemCount() < 1) {
                            listener.setEmptyListBottom(true);
                        }
                    }

                    if (rvId == R.id.rvQuickLinks) {
                        if (circularAdapter.getItemCount() < 1) {
                            listener.setEmptyListTop(true);
                        }
                    }
                }
            }
            // Events from a drag this instance never saw dropped restore the dragged view's
            // visibility.
            if (!isDropped && event.getLocalState() != null) {
                ((View) event.getLocalState()).setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            Logger.error(e);
        }
        // Returning true for every event, even after a logged exception, keeps this view receiving
        // the current drag's events.
        return true;
    }
}
