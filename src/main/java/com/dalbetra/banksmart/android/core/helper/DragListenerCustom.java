/*
 * Handles drops into an EditQuickLinksAdapter list from a CircularAdapter list: a drop on a row
 * inserts the item at that row's index, while a drop on the list fills the "ADD" placeholder. A
 * row's target list is its direct parent. Both adapters are notified and the source adapter is
 * re-set afterwards.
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

public class DragListenerCustom implements View.OnDragListener {
    private boolean isDropped = false;
    private Listener listener;

    public DragListenerCustom(Listener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onDrag(View v, DragEvent event) {
        try {
            if (event.getAction() == DragEvent.ACTION_DRAG_STARTED) {
                isDropped = false;
            }
            if (event.getAction() == DragEvent.ACTION_DROP) {
                // Stays true until the next drag starts, so the visibility restore at the end
                // skips the rest of this drag.
                isDropped = true;
                int startPosition = -1;
                View view = (View) event.getLocalState();
                RecyclerView quickLinks = null;
                if (v.getId() == R.id.rvQuickLinks) {
                    quickLinks = v.getRootView().findViewById(R.id.rvQuickLinks);
                } else if (v.getId() == R.id.circleList) {
                    quickLinks = v.getRootView().findViewById(R.id.circleList);
                } else   {
                    // A row view's direct parent is taken as the target list; its tag, set at
                    // bind, becomes the insert position.
                    quickLinks = (RecyclerView) v.getParent() ;
                    startPosition =  (int) v.getTag();
                }

                if (view != null) {
                    RecyclerView owner = (RecyclerView) view.getParent().getParent();
                    CircularAdapter circularAdapter = (CircularAdapter) owner.getAdapter();
                    // The dragged view's raw position tag is wrapped into the source list, so tag
                    // 9 over four menus gives index 1.
                    int pos = ((int) view.getTag()) % circularAdapter.getList().size();

                    int rvId = owner.getId();
                    Menu toRemoveItem = circularAdapter.getList().get(pos);
                    List<Menu> list = circularAdapter.getList();
                    // The source loses the item only once the target accepts it.

                    if (quickLinks instanceof CircleRecyclerView) {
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

                    // The full check comes first, so even a row drop is refused when nine entries
                    // exist with no placeholder.
                    if (menus.size() == 9 && !hasAddItem) {
                        listener.cannotAddItems();
                    } else if (startPosition >= 0) {
                        // This inserts at the row's position and notifies both adapters.
                        list.remove(pos);
                        // The placeholder is removed only when the list is full, keeping nine
                        // entries: with ADD at 8 and a drop on row 3, ADD goes and the item lands
                        // at 3; with five entries ADD stays and the list grows to six.
                        if (hasAddItem && menus.size() == 9) {
                            menus.remove(index);
                        }
                        // The clamp appends when the tag exceeds the size, for example position 12
                        // into eight entries inserts at 8.
                        menus.add(Math.min(startPosition, menus.size()), toRemoveItem);
                        adapter.updateList(menus);
                        adapter.notifyDataSetChanged();
                        circularAdapter.updateList(list);
                        circularAdapter.notifyDataSetChanged();
                        owner.setAdapter(circularAdapter);
                    } else if (hasAddItem) {
                        list.remove(pos);
                        menus.remove(index);
                        menus.add(index, toRemoveItem);
                        adapter.updateList(menus);
                        adapter.notifyDataSetChanged();
                        circularAdapter.updateList(list);
                        circularAdapter.notifyDataSetChanged();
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
            // Exceptions such as failed casts or a null menu code are logged, and true is still
            // returned so this view keeps getting drag events.
            Logger.error(e);
        }
        return true;
    }
}
