/*
 * Moves a quick link on drop: the dragged row, carried as the drag's local state, is taken from
 * its CircularAdapter list and written into the "ADD" placeholder slot of an EditQuickLinksAdapter
 * target. The target is resolved from the view receiving the event, either one of the two lists by
 * id or, for a row, the RecyclerView two levels up. A per-instance flag records whether this
 * listener saw the current drag dropped, which decides whether the dragged view is made visible
 * again.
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

public class DragListener implements View.OnDragListener {
    private boolean isDropped = false;
    private Listener listener;

    public DragListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onDrag(View v, DragEvent event) {
        try {
            if (event.getAction() == DragEvent.ACTION_DRAG_STARTED) {
                isDropped = false;
            }
            if (event.getAction() == DragEvent.ACTION_DROP) {
                // Set on a drop and cleared when the next drag starts, so this listener stops
                // restoring visibility only for the drag that was dropped.
                isDropped = true;
                int startPosition = -1;
                View view = (View) event.getLocalState();
                RecyclerView quickLinks = null;
                if (v.getId() == R.id.rvQuickLinks) {
                    quickLinks = v.getRootView().findViewById(R.id.rvQuickLinks);
                } else if (v.getId() == R.id.circleList) {
                    quickLinks = v.getRootView().findViewById(R.id.circleList);
                } else   {
                    // Any other receiving view is treated as a row wrapper whose grandparent is
                    // the target list, and its bound position tag marks this as a row drop.
                    quickLinks = (RecyclerView) v.getParent().getParent();
                    startPosition =  (int) v.getTag();
                }

                if (view != null) {
                    // The source adapter is cast to CircularAdapter, so a drag started from
                    // another kind of list throws here and is only logged.
                    RecyclerView owner = (RecyclerView) view.getParent().getParent();
                    CircularAdapter circularAdapter = (CircularAdapter) owner.getAdapter();
                    // The tag is the raw endless position, wrapped as at bind: tag 12 over five
                    // menus gives index 2.
                    int pos = ((int) view.getTag()) % circularAdapter.getList().size();

                    int rvId = owner.getId();
                    Menu toRemoveItem = circularAdapter.getList().get(pos);
                    List<Menu> list = circularAdapter.getList();
                    // The item leaves the source only once it fills a slot in the edit list.

                    if (quickLinks instanceof CircleRecyclerView) {
                        // Drops onto the circular list leave both lists unchanged.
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

                    // A row drop, like the "ADD" case, fills the "ADD" slot only when one exists.
                    if (startPosition >= 0 && hasAddItem) {
                        // This branch and the final one act alike: [A, B, ADD, C] with X dropped
                        // becomes [A, B, X, C], and X leaves the source list.
                        list.remove(pos);
                        menus.remove(index);
                        menus.add(index, toRemoveItem);
                        adapter.updateList(menus);
                        adapter.notifyDataSetChanged();
                        circularAdapter.updateList(list);
                        // updateList does not notify, so re-setting the adapter is what redraws
                        // the source list.
                        owner.setAdapter(circularAdapter);
                    } else if (menus.size() == 9 && !hasAddItem) {
                        listener.cannotAddItems();
                    } else if (hasAddItem) {
                        list.remove(pos);
                        menus.remove(index);
                        menus.add(index, toRemoveItem);
                        adapter.updateList(menus);
                        adapter.notifyDataSetChanged();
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
            if (!isDropped && event.getLocalState() != null) {
                ((View) event.getLocalState()).setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            // Any exception, including a null menu code in the search above, is logged and the
            // event still returns true, keeping this view subscribed to the current drag.
            Logger.error(e);
        }
        return true;
    }
}
