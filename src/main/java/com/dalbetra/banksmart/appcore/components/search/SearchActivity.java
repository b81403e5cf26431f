/*
 * Shows a list of strings passed in by the caller, lets the user narrow it through the toolbar
 * search view, and hands the picked string back to the caller. onCreate builds the list, adapter
 * and index fast-scroll recycler, reads the caller's "tag", then calls loadItems to fill the list
 * that the adapter shares. Each query typed in the search view goes to the adapter's filter, and
 * the index bar is hidden while text is present. When the adapter reports a pick through
 * returnResult, the activity sets an OK result carrying the value and the same tag, then finishes.
 */
package com.dalbetra.banksmart.appcore.components.search;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dalbetra.banksmart.android.core.base.BaseActivity;
import com.dalbetra.banksmart.databinding.ActivitySearchBinding;
import com.dalbetra.manjushreefinance.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SearchActivity extends BaseActivity<ActivitySearchBinding> implements SearchAdapter.OnResultListener {

    /**
     * Backing list handed to the adapter in onCreate; loadItems changes it in place and then
     * notifies the adapter, so it must stay the same list object.
     */
    private List<String> items;
    private SearchAdapter adapter;
    private SearchView searchView;
    /**
     * Label supplied by the caller and sent back unchanged with the result, so the caller can tell
     * which request the value answers.
     */
    private String tag;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    /**
     * Left empty; all setup for this screen happens in onCreate and onCreateOptionsMenu.
     */
    @Override
    public void setupEventListeners() {

    }

    @Override
    public void setupObservers() {

    }

    @Override
    public void setupViews() {

    }

    /**
     * Rebuilds items from the "myList" string array extra; clearing first stops repeated calls
     * from duplicating entries, and with no extra the list ends up empty.
     */
    private void loadItems() {
        items.clear();
        List<String> itemList = new ArrayList<>();
        String intKey = "myList";
        if ((Object) getIntent().getSerializableExtra(intKey) != null) {
            final String[] values = getIntent().getStringArrayExtra(intKey);
            itemList = new ArrayList<>(Arrays.asList(values));
            // drop entries containing "select", ignoring case
            for (int i = 0; i < itemList.size(); i++) {
                Pattern findText = Pattern.compile(Pattern.quote("select"), Pattern.CASE_INSENSITIVE);
                Matcher matcher = findText.matcher(itemList.get(i));
                if (matcher.find()) {
                    itemList.remove(i);
                    // After a removal the next entry shifts into index i, so i is stepped back.
                    // For example, ["Select one","Beta","select all"] removes index 0, rechecks
                    // index 0 ("Beta", kept), then removes "select all", leaving ["Beta"].
                    i--;
                }
            }

            // Natural String order compares char codes, so uppercase initials sort before
            // lowercase ones, e.g. "Zeta" ahead of "alpha".
            Collections.sort(itemList);
        }

        items.addAll(itemList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        // When this check on the search view fails, back only collapses the search view to its
        // icon and the screen stays; otherwise normal back handling leaves the activity.
        if (!searchView.f()) {
            searchView.setIconified(true);
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setSupportActionBar(mBinding.toolbar);
        getSupportActionBar().d(true);
        getSupportActionBar().a("Filter");

        // The list and adapter must exist before loadItems runs at the end of onCreate, since it
        // clears the list and notifies the adapter.
        items = new ArrayList<>();
        adapter = new SearchAdapter(items, this);

        setLightStatusBar(mBinding.rvIndexFastScroll);

        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mBinding.rvIndexFastScroll.setLayoutManager(linearLayoutManager);

        final DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        mBinding.rvIndexFastScroll.setItemAnimator(itemAnimator);

        final SearchItemDecoration dividerItemDecoration = new SearchItemDecoration(this, LinearLayoutManager.VERTICAL, 36);
        mBinding.rvIndexFastScroll.addItemDecoration(dividerItemDecoration);

        mBinding.rvIndexFastScroll.setIndexBarTransparentValue((float) 0.4);

        mBinding.rvIndexFastScroll.setAdapter(adapter);

        // Read here, before any pick can happen, so that returnResult can send it back.
        tag = getIntent().getStringExtra("tag");

        loadItems();
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);
        final SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);

        searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        // Integer.MAX_VALUE lifts the SearchView width cap so the expanded field can span the
        // toolbar.
        searchView.setMaxWidth(Integer.MAX_VALUE);

        // listening to search query text change
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // filter recycler view when query submitted
                adapter.getFilter().filter(query);
                // Returning false keeps the SearchView's default submit handling.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                // filter recycler view when text is changed
                adapter.getFilter().filter(query);

                // The index bar is hidden while a query is typed and shown again once the field is
                // cleared.
                if (query.length() > 0) {
                    mBinding.rvIndexFastScroll.setIndexBarVisibility(false);
                } else {
                    mBinding.rvIndexFastScroll.setIndexBarVisibility(true);
                }
                return false;
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            // Consumed without further action; the action view handles the search itself.
            case R.id.action_search:
                return true;
            // Home reuses the back-press logic, so a tap may only collapse an open search view.
            case android.R.id.home:
                onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * From API 23 the light status bar flag gives dark status icons on the white status bar; older
     * versions are left unchanged.
     */
    private void setLightStatusBar(@NonNull View view) {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            view.setSystemUiVisibility(view.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(Color.WHITE);
        }
    }

    @Override
    public void returnResult(String result) {
        final Intent returnIntent = new Intent();
        returnIntent.putExtra("value", result);
        returnIntent.putExtra("tag", tag);
        setResult(Activity.RESULT_OK, returnIntent);
        finish();
    }
}
