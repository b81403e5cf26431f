/*
 * Hosts a two-page pager, with the FAQ fragment first and the security tips fragment second, below
 * a toolbar whose back arrow finishes the screen. setupViews fills the pager and links it to the
 * tab layout. setupEventListeners then repaints the two tab views on each selection, so that one
 * asset set marks the left tab active and the other marks the right tab active.
 */
package com.dalbetra.banksmart.components.faqsecuritytips;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.view.ViewCompat;

import com.dalbetra.banksmart.android.core.adapter.GenericViewPagerAdapter;
import com.dalbetra.banksmart.android.core.adapter.TitleFragment;
import com.dalbetra.banksmart.android.core.base.BaseActivity;
import com.dalbetra.banksmart.android.core.utils.BackgroundUtils;
import com.dalbetra.banksmart.databinding.ActivityFaqSecurityTipsBinding;
import com.dalbetra.manjushreefinance.R;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class FaqSecurityTipsContainerActivity extends BaseActivity<ActivityFaqSecurityTipsBinding> {

  @Override
  public void setupEventListeners() {
    // Only selection is handled, because every selection redraws both tabs at once, so the
    // unselected and reselected callbacks have nothing left to do.
    mBinding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
      @Override
      public void onTabSelected(TabLayout.Tab tab) {
        // Position 0 is the FAQ page, as added in setupViews. Any other position, which can only
        // be 1 with two pages, gets the right-selected pair.
        if (tab.getPosition() == 0) {
          setTabDrawables(R.drawable.tab_left_select, R.drawable.tab_right_unselect);
        } else {
          setTabDrawables(R.drawable.tab_left_unselect, R.drawable.tab_right_select);
        }
      }

      @Override
      public void onTabUnselected(TabLayout.Tab tab) {

      }

      @Override
      public void onTabReselected(TabLayout.Tab tab) {

      }
    });
  }
  @Override
  public int getLayoutId() {
    return R.layout.activity_faq_secutity_tips;
  }

  @Override
  public void setupObservers() {

  }

  @Override
  public void setupViews() {
    // The order of the list below sets the page order, and that order is what the position check
    // in the tab listener relies on.
    new BackgroundUtils(this).setBackgroundDrawable(mBinding.container);
    List<TitleFragment> fragments = new ArrayList<>();
    fragments.add(new TitleFragment(getString(R.string.label_faq), FaqFragment.newInstance()));
    fragments.add(new TitleFragment(getString(R.string.label_security_tips), SecurityTipsFragment.newInstance()));
    mBinding.viewPager.setAdapter(new GenericViewPagerAdapter(getSupportFragmentManager(), fragments));
    // setupWithViewPager creates one tab per adapter page and takes the tab labels from the
    // TitleFragment titles.
    mBinding.tabLayout.setupWithViewPager(mBinding.viewPager);
  }

  // Swaps the backgrounds of the two tab views while keeping their padding.
  private void setTabDrawables(int leftUnselect, int rightSelect) {
    // The first child of the TabLayout is treated as the strip that holds the tab views. Its child
    // 0 is the left tab and child 1 is the right tab.
    ViewGroup tabStrip = (ViewGroup) mBinding.tabLayout.getChildAt(0);
    View firstLayout = tabStrip.getChildAt(0);
    View secondLayout = tabStrip.getChildAt(1);

    // Each tab is null-checked on its own, so a strip with fewer than two tabs only updates the
    // tabs that exist.
    if (firstLayout != null) {
      // Setting a background can replace the view's padding with the drawable's own padding, so
      // the current values are read first and put back afterwards.
      int paddingStart = firstLayout.getPaddingStart();
      int paddingTop = firstLayout.getPaddingTop();
      int paddingEnd = firstLayout.getPaddingEnd();
      int paddingBottom = firstLayout.getPaddingBottom();
      ViewCompat.setBackground(firstLayout, AppCompatResources.getDrawable(firstLayout.getContext(), leftUnselect));
      ViewCompat.setPaddingRelative(firstLayout, paddingStart, paddingTop, paddingEnd, paddingBottom);
    }
    if (secondLayout != null) {
      int paddingStart = secondLayout.getPaddingStart();
      int paddingTop = secondLayout.getPaddingTop();
      int paddingEnd = secondLayout.getPaddingEnd();
      int paddingBottom = secondLayout.getPaddingBottom();
      ViewCompat.setBackground(secondLayout, AppCompatResources.getDrawable(secondLayout.getContext(), rightSelect));
      ViewCompat.setPaddingRelative(secondLayout, paddingStart, paddingTop, paddingEnd, paddingBottom);
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The title is a fixed literal rather than a string resource.
    mBinding.toolbar.pageTitle.setText("FAQ / Security Tips");
    mBinding.toolbar.myToolbar.setNavigationOnClickListener(view -> onBackPressed());

  }
}
