/*
 * Shows a paged calendar document in a ViewPager with a "current of total" page indicator.
 * onCreate titles the toolbar, keeps the current-page label in step with swipes, and fills both
 * labels once at start, while the toolbar's navigation icon goes back.
 */
package com.dalbetra.banksmart.appcore.components.calendarpdf;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.dalbetra.banksmart.android.core.base.BaseActivity;
import com.dalbetra.banksmart.databinding.CalendarPdfContainerBinding;
import com.dalbetra.manjushreefinance.R;

public class CalendarPdfContainerActivity extends BaseActivity<CalendarPdfContainerBinding> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBinding.toolbarMain.pageTitle.setText(getString(R.string.label_calendar));

        mBinding.viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Positions are zero-based and the label is one-based, so selecting position 2
                // shows "3".
                mBinding.currentPage.setText(String.valueOf(position + 1));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The label starts at the first page, since the listener above only updates it when a page
        // is selected.
        mBinding.currentPage.setText("1");
        // An adapter must already be attached to the pager at this point, because getAdapter() is
        // dereferenced. The count is read only once, so the total does not follow later changes to
        // the adapter.
        mBinding.totalPages.setText(String.valueOf(mBinding.viewPager.getAdapter().getCount()));
    }

    @Override
    public void setupEventListeners() {
        mBinding.toolbarMain.myToolbar.setNavigationOnClickListener(v -> onBackPressed());
    }

    @Override
    public void setupObservers() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_calendar_pdf_container;
    }

    @Override
    public void setupViews() {

    }
}
