/*
 * Lets the user review quick-link menus and saves their order before going home. onCreate
 * registers the Koin-supplied QuickLinksVm as a lifecycle observer and asks it to load menus. When
 * its menu list LiveData emits a non-empty list, listAllMenusObs builds the grid adapter and touch
 * helper. The done button runs saveMenuAndFinish, which reads the adapter's current list back,
 * keeps at most nine entries, passes them to the view model and routes home. The adapter is the
 * state shared between loading and saving.
 */
package com.dalbetra.banksmart.android.core.quicklinks;

import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalbetra.banksmart.android.core.R;
import com.dalbetra.banksmart.android.core.base.BaseActivity;
import com.dalbetra.banksmart.android.core.databinding.ActivityQuickLinksBinding;
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration;
import com.dalbetra.banksmart.android.core.domain.model.Menu;
import com.dalbetra.banksmart.android.core.helper.EditQuickLinksAdapter;
import com.dalbetra.banksmart.android.core.helper.Listener;
import com.dalbetra.banksmart.android.core.helper.OnStartDragListener;
import com.dalbetra.banksmart.android.core.helper.SimpleItemTouchHelperCallback;
import com.dalbetra.banksmart.android.core.router.Router;
import com.dalbetra.banksmart.android.core.utils.BackgroundUtils;
import com.dalbetra.banksmart.android.core.vm.menu.quicklinks.QuickLinksVm;

import org.koin.java.KoinJavaComponent;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class QuickLinksActivity extends BaseActivity<ActivityQuickLinksBinding> implements AdapterView.OnItemClickListener, Listener, OnStartDragListener {
    private LinearLayoutManager linearLayoutManager;
    /**
     * Resolved from Koin when the activity object is constructed, so it already exists when
     * onCreate registers it with the lifecycle.
     */
    QuickLinksVm mQuickLinksVm = KoinJavaComponent.get(QuickLinksVm.class);
    private EditQuickLinksAdapter editQuickLinksAdapter;
    private ItemTouchHelper mItemTouchHelper;

    @Override
    public int getLayoutId() {
        return R.layout.activity_quick_links;
    }

    @Override
    public void setupViews() {
        mBinding.toolbar.pageTitle.setText(R.string.label_quick_links);
        BackgroundUtils backgroundUtils = new BackgroundUtils(this);
        backgroundUtils.setBackgroundDrawable(mBinding.rlContainer);

        // The done icon goes on the same toolbar button that setupEventListeners wires to saving.
        mBinding.toolbar.btnOptionalRight.setImageDrawable(ContextCompat.getDrawable(QuickLinksActivity.this, R.drawable.ic_done_36dp));

        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        // getSize is tried first; if the method is missing at run time, the NoSuchMethodError is
        // caught and the older width and height getters fill the point instead.
        try {
            display.getSize(size);
        } catch (java.lang.NoSuchMethodError ignore) { // Older device
            size.x = display.getWidth();
            size.y = display.getHeight();
        }
        linearLayoutManager = new LinearLayoutManager(QuickLinksActivity.this, LinearLayoutManager.HORIZONTAL, false);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void setupObservers() {
        mQuickLinksVm.getAllMenusList().observe(this, listAllMenusObs);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Lets bound LiveData expressions in the layout follow this activity's lifecycle.
        mBinding.setLifecycleOwner(this);

        // Added as an observer before the load request so the view model gets this activity's
        // lifecycle events. The loaded menus reach the screen only through getAllMenusList, which
        // setupObservers observes.
        getLifecycle().addObserver(mQuickLinksVm);
        mQuickLinksVm.getAllMenuMerchants();


    }

    @Override
    public void setupEventListeners() {
        mBinding.toolbar.myToolbar.setNavigationOnClickListener(v -> onBackPressed());
        // Only this button saves; the toolbar's back navigation leaves without saving.
        mBinding.toolbar.btnOptionalRight.setOnClickListener(v -> {
            saveMenuAndFinish();
        });
    }


    private List<Menu> getRemainingMenus() {
        return new ArrayList<>();
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        mBinding.tvLabel.setVisibility(View.GONE);
    }

    @Override
    public void setText(String text) {

    }

    @Override
    public void setEmptyListTop(boolean listEmpty) {

    }

    @Override
    public void setEmptyListBottom(boolean listEmpty) {

    }

    @Override
    public void itemRemoved(Menu menu) {
    }

    @Override
    public void centerText(String text) {
        // Called through Listener to show the given text in the menu name view.
        mBinding.tvMenuName.setText(text);
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {

    }

    @Override
    public void cannotAddItems() {
        // Shown when the adapter reports the item limit; the nine matches the cap
        // saveMenuAndFinish applies.
        Toast.makeText(this, "Max No. of Items is 9!", Toast.LENGTH_SHORT).show();
    }

    private Observer<List<Menu>> listAllMenusObs = list -> {

        // requireNonNull throws on a null list; an empty list leaves the adapter unset, and
        // saveMenuAndFinish then saves nothing.
        if (Objects.requireNonNull(list).size() > 0) {
            // Three columns, so the nine-item maximum fills exactly three rows.
            mBinding.rvQuickLinks.setLayoutManager(new GridLayoutManager(QuickLinksActivity.this, 3));
            editQuickLinksAdapter = new EditQuickLinksAdapter(QuickLinksActivity.this, list);
            mBinding.rvQuickLinks.setAdapter(editQuickLinksAdapter);
            // The drag listener comes from the adapter, so drag events on the list act on the same
            // adapter whose list is saved later.
            mBinding.rvQuickLinks.setOnDragListener(editQuickLinksAdapter.getDragInstance());

            // The callback wraps the adapter and the helper attaches to the same RecyclerView, so
            // gestures the callback handles act on the adapter that saveMenuAndFinish reads.
            SimpleItemTouchHelperCallback simpleItemTouchHelperCallback = new SimpleItemTouchHelperCallback(editQuickLinksAdapter);
            mItemTouchHelper = new ItemTouchHelper(simpleItemTouchHelperCallback);
            mItemTouchHelper.attachToRecyclerView(mBinding.rvQuickLinks);
        }
    };

    private void saveMenuAndFinish() {
        // A new list is built in the adapter's current order and cut to nine. With 12 items only
        // indices 0 to 8 are kept; with 5 items all 5 are copied. A missing adapter, or a null or
        // empty list, leaves it empty.
        List<Menu> newOrderedList = new ArrayList<>();
        if (!(editQuickLinksAdapter == null || editQuickLinksAdapter.getList() == null || editQuickLinksAdapter.getList().isEmpty())) {
            List<Menu> menuList = editQuickLinksAdapter.getList();

            if (menuList.size() > 9) { // Max No. of Items is 9
                for (int i = 0; i < 9; i++) {
                    newOrderedList.add(menuList.get(i));
                }
            } else { // Max No. of Items is not exceeded
                for (int i = 0; i < menuList.size(); i++) {
                    newOrderedList.add(editQuickLinksAdapter.getList().get(i));
                }
            }
        }

        // Nothing is saved while no list has been shown.
        if (editQuickLinksAdapter != null) {
            // If the adapter exists but its list is empty, an empty list is still saved.
            mQuickLinksVm.saveQuickMenus(newOrderedList);
        }

        // Runs whether or not anything was saved. The target is the activity
        // ApplicationConfiguration maps to the code HOME_ACTIVITY, passed to Router.upToClearTask.
        new Router(QuickLinksActivity.this).upToClearTask(ApplicationConfiguration.getInstance().getActivityFromCode("HOME_ACTIVITY"));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
