/*
 * Feeds a RecyclerView an effectively endless run of rows by wrapping each adapter position back
 * into the menu list, so scrolling loops through the same entries. Each bound row's wrapper
 * carries its raw position as a tag, starts a platform drag on long press with itself as local
 * state, and takes drops through a DragListenerCircular. The drag listeners mutate the live list
 * from getList, pass it back through updateList and re-set the adapter to redraw.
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
import com.dalbetra.banksmart.android.core.databinding.CircleListItemBinding;
import com.dalbetra.banksmart.android.core.domain.model.Menu;
import com.dalbetra.banksmart.android.core.vm.menu.quicklinks.RowCircleListVm;

import java.util.List;

import org.json.JSONException;

public class CircularAdapter
        extends RecyclerView.Adapter<CircularAdapter.VH> implements View.OnTouchListener, View.OnLongClickListener {

    private List<Menu> mMenus;
    private Context mContext;
    private Listener listener;

    /**
     * The context must implement Listener or the cast throws ClassCastException; stable ids are
     * enabled, with each position as its own id.
     */
    public CircularAdapter(Context context, List<Menu> menus) {
        this.mContext = context;
        listener = (Listener) context;
        Intent homeIntent = new Intent(Intent.ACTION_MAIN);
        homeIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        mMenus = menus;
        setHasStableIds(true);
    }

    /**
     * Consumes every touch event this listener receives by returning true.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }

    public void reloadMenus() throws JSONException {
    }

    private void addMenu() {
        Menu menu = new Menu();
        menu.setIconId(R.drawable.ic_add);
        menu.setName("Add Item");
        mMenus.add(menu);
        notifyItemInserted(mMenus.size());
    }

    private void removeThenAdd(VH holder) {
        mMenus.remove(holder.getAdapterPosition());
        notifyItemRemoved(holder.getAdapterPosition());
        addMenu();
    }

    /**
     * Starts a drag whose local state is the pressed wrapper, which the drop listeners read for
     * its position tag and owning RecyclerView; API 24 and newer use startDragAndDrop, older
     * releases startDrag, and returning true consumes the long press.
     */
    @Override
    public boolean onLongClick(View v) {
        ClipData data = ClipData.newPlainText("", "");
        View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            v.startDragAndDrop(data, shadowBuilder, v, 0);
        } else {
            v.startDrag(data, shadowBuilder, v, 0);
        }
        return true;
    }

    public DragListenerCircular getDragInstance() {
        // A null context casts to a null listener, so the null branch is reached only when the
        // adapter was built without a context.
        if (listener != null) {
            return new DragListenerCircular(listener);
        } else {
            Log.e("ListAdapter", "Listener wasn't initialized!");
            return null;
        }
    }

    public class VH extends RecyclerView.ViewHolder {

        TextView mMenuLabel;
        AppCompatImageView mMenuImage;
        CircleListItemBinding mBinding;
        FrameLayout wrapper;

        VH(CircleListItemBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
            wrapper = (FrameLayout) binding.getRoot().findViewById(R.id.wrapper);
        }
    }

    @Override
    public CircularAdapter.VH onCreateViewHolder(ViewGroup parent, int viewType) {
        CircleListItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.circle_list_item, parent, false);
        return new VH(binding);
    }

    @Override
    public void onBindViewHolder(CircularAdapter.VH holder, int position) {
        // The modulo maps the endless position onto the list: with five menus, position 12 binds
        // menu 2; an empty list throws ArithmeticException here.
        Menu menu = mMenus.get(position % mMenus.size());
        holder.mBinding.setVm(new RowCircleListVm(menu));
        // The tag keeps the raw position, 12 in that example, and the drag listeners apply the
        // same modulo when they read it.
        holder.wrapper.setTag(position);
        holder.wrapper.setOnLongClickListener(this);
        holder.wrapper.setOnDragListener(new DragListenerCircular(listener));
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    // Practically endless so the circular list keeps scrolling; positions wrap around the menu list
    @Override
    public int getItemCount() {
        return Integer.MAX_VALUE;
    }

    public List<Menu> getList() {
        return mMenus;
    }

    public void updateList(List<Menu> data) {
        mMenus = data;
    }
}
