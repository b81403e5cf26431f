/*
 * Backs the editable quick-links list: each row shows a menu with a close icon that removes it,
 * and rows other than the "ADD" placeholder call onStartDrag on the context's OnStartDragListener
 * at touch down, with onItemMove reordering the list. The drag listeners read getList, write into
 * the placeholder slot, then call updateList and notifyDataSetChanged. Each row's wrapper is
 * tagged with its bound position, which those listeners use as the drop index.
 */
package com.dalbetra.banksmart.android.core.helper;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.dalbetra.banksmart.android.core.R;
import com.dalbetra.banksmart.android.core.databinding.RowQuickLinkEditItemBinding;
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration;
import com.dalbetra.banksmart.android.core.domain.model.Menu;
import com.dalbetra.banksmart.android.core.vm.menu.quicklinks.RowQuickLinksVm;

import androidx.core.view.MotionEventCompat;

import java.util.Collections;
import java.util.List;

import org.json.JSONException;

public class EditQuickLinksAdapter
        extends RecyclerView.Adapter<EditQuickLinksAdapter.VH> implements View.OnTouchListener, ItemTouchHelperAdapter {

    private List<Menu> mMenus;
    private Context mContext;
    private Listener listener;
    private static final String TAG = EditQuickLinksAdapter.class.getName();
    private final OnStartDragListener mDragStartListener;

    /**
     * The context must implement both Listener and OnStartDragListener, or a cast throws
     * ClassCastException.
     */
    public EditQuickLinksAdapter(Context context, List<Menu> menus) {
        this.mContext = context;
        listener = (Listener) context;
        Intent homeIntent = new Intent(Intent.ACTION_MAIN);
        homeIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        mMenus = menus;
        mDragStartListener = (OnStartDragListener) context;
    }

    /**
     * On touch down starts a platform drag carrying the touched view as local state and consumes
     * the event; any other action is left unhandled.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                v.startDragAndDrop(data, shadowBuilder, v, 0);
            } else {
                v.startDrag(data, shadowBuilder, v, 0);
            }
            return true;
        } else {
            return false;
        }
    }

    public void reloadMenus() throws JSONException {
    }

    /**
     * Builds the placeholder row the drag listeners look for by its code "ADD", with its action
     * resolved from the QUICK_LINKS configuration entry.
     */
    private void addMenu() {
        Menu menu = new Menu();
        menu.setIconId(R.drawable.ic_add);
        menu.setName("Add Item");
        menu.setCode("ADD");
        menu.setAction(ApplicationConfiguration.getInstance().getActivityFromCode("QUICK_LINKS"));
        mMenus.add(menu);
        notifyItemInserted(mMenus.size());
    }

    /**
     * Run from a row's close icon; the listener learns of the item before it leaves the list, and
     * the holder must still have a valid adapter position, since -1 would throw on the lookup.
     */
    private void removeThenAdd(VH holder) {
        Log.d(TAG, "selectedMenuCode: " + mMenus.get(holder.getAdapterPosition()).getCode());
        Menu item = mMenus.get(holder.getAdapterPosition());
        listener.itemRemoved(item);
        mMenus.remove(holder.getAdapterPosition());
        notifyItemRemoved(holder.getAdapterPosition());
    }

    public DragListener getDragInstance() {
        if (listener != null) {
            return new DragListener(listener);
        } else {
            Log.e("ListAdapter", "Listener wasn't initialized!");
            return null;
        }
    }

    public class VH extends RecyclerView.ViewHolder {

        TextView mMenuLabel;
        AppCompatImageView mMenuImage;
        RowQuickLinkEditItemBinding mBinding;
        FrameLayout wrapper;

        VH(RowQuickLinkEditItemBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
            wrapper = (FrameLayout) binding.getRoot().findViewById(R.id.wrapper);
        }
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        RowQuickLinkEditItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.row_quick_link_edit_item, parent, false);
        return new VH(binding);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        // Every menu needs a non-null code, since the placeholder check below calls
        // equalsIgnoreCase on it.
        Menu menu = mMenus.get(position);
        holder.mBinding.setVm(new RowQuickLinksVm(menu, false));
        // The holder, not the bound position, is passed, so the click removes whatever row the
        // holder shows at click time.
        holder.mBinding.ivClose.setOnClickListener(view -> {
            removeThenAdd(holder);
        });
        holder.wrapper.setTag(position);

        // The "ADD" placeholder cannot be dragged
        if (!menu.getCode().equalsIgnoreCase("ADD")) {
            holder.mBinding.wrapper.setOnTouchListener((v, event) -> {
                if (MotionEventCompat.getActionMasked(event) ==
                        MotionEvent.ACTION_DOWN) {
                    mDragStartListener.onStartDrag(holder);
                }
                // Returning false lets the view's own touch handling still run after onStartDrag
                // is called.
                return false;
            });
        } else {
            // Holders are recycled, so the placeholder must clear any listener left from a
            // draggable row it showed before.
            holder.mBinding.wrapper.setOnTouchListener(null);
        }
    }

    @Override
    public int getItemCount() {
        return mMenus.size();
    }

    public List<Menu> getList() {
        return mMenus;
    }

    public void updateList(List<Menu> data) {
        // Replaces the reference without notifying; callers follow with notifyDataSetChanged.
        mMenus = data;
    }

    /**
     * Bubbles the item with adjacent swaps so the rows between shift by one: moving 1 to 3 in [A,
     * B, C, D] gives [A, C, B, D], then [A, C, D, B].
     */
    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(mMenus, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(mMenus, i, i - 1);
            }
        }
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    @Override
    public void onItemDismiss(int position) {

    }
}
