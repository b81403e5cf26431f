/*
 * Shows the signed-out entry screen as a two-page pager, with the login dashboard at 0 and Scan 2
 * Pay at 1, reusing the home layout. Selecting page 1 expands the dashboard and leaving it
 * collapses the dashboard. The scan fragment is resumed only while page 1 is current and has
 * settled. On creation the activity also starts an update check through appUpdateManager. Back
 * goes from page 1 to page 0, then collapses the dashboard, then asks before exiting.
 */
package com.dalbetra.banksmart.components.login.login;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.dalbetra.banksmart.android.core.adapter.GenericViewPagerAdapter;
import com.dalbetra.banksmart.android.core.adapter.TitleFragment;
import com.dalbetra.banksmart.android.core.base.BaseActivity;
import com.dalbetra.banksmart.appcore.components.scan2pay.Scan2PayFragment;
import com.dalbetra.banksmart.components.home.DrawerEventListener;
import com.dalbetra.banksmart.databinding.ActivityHomeBinding;
import com.dalbetra.manjushreefinance.R;

import e.b.a.d.a.a.c_2;

import java.util.ArrayList;
import java.util.List;

public class LoginContainerActivity extends BaseActivity<ActivityHomeBinding>
    implements DrawerEventListener {
  private LoginDashboardFragment dashboardFragment;
  private Scan2PayFragment scan2PayFragment;
  /**
   * Any scanRequest emission from the dashboard moves the pager to the Scan 2 Pay page.
   */
  private Observer<Boolean> dashboardObserver = o -> mBinding.viewPager.setCurrentItem(1);
  private Observer<Boolean> scan2PayObserver = o -> syncScanTabState();

  @Override
  public int getLayoutId() {
    // The home layout is shared, so this screen gets the same viewPager field, including its
    // canSwipe flag.
    return R.layout.activity_home;
  }

  @Override
  public void setupObservers() {
    dashboardFragment.scanRequest.observe(this, dashboardObserver);
    scan2PayFragment.stateChange.observe(this, scan2PayObserver);
  }

  @Override
  public void setupEventListeners() {

  }

  @Override
  public void setupViews() {
    setupPages();
  }

  private void setupPages() {
    dashboardFragment = LoginDashboardFragment.newInstance();
    scan2PayFragment = Scan2PayFragment.newInstance();

    List<TitleFragment> fragments = new ArrayList<>();
    fragments.add(new TitleFragment("Dashboard", dashboardFragment));
    fragments.add(new TitleFragment("Scan 2 Pay", scan2PayFragment));

    mBinding.viewPager.setAdapter(new GenericViewPagerAdapter(getSupportFragmentManager(), fragments));
    mBinding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }

      @Override
      public void onPageSelected(int position) {
        // collapse is called only when the dashboard is expanded, whereas expand is called on
        // every selection of page 1.
        if (position != 1) {
          if (dashboardFragment.isExpanded()) {
            dashboardFragment.collapse();
          }
        } else {
          dashboardFragment.expand();
        }
      }

      @Override
      public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_IDLE) {
          syncScanTabState();
        }
      }
    });
  }


  private void syncScanTabState() {
    // Page 1 is Scan 2 Pay here, unlike the home screen where the scan fragment sits at page 2.
    if (mBinding.viewPager.getCurrentItem() == 1) {
      scan2PayFragment.resume();
    } else {
      scan2PayFragment.pause();
    }
  }

  @Override
  public void drawerEvent(boolean isOpened) {
    mBinding.viewPager.canSwipe = !isOpened;
  }

  @Override
  public void onBackPressed() {
    // Back unwinds in steps: from Scan 2 Pay to the dashboard, then from expanded to collapsed,
    // and only then to the exit confirmation.
    if (mBinding.viewPager.getCurrentItem() == 1) {
      mBinding.viewPager.setCurrentItem(0);
    } else {
      if (dashboardFragment.isExpanded()) {
        dashboardFragment.collapse();
      } else {
        exitAppWithConfirmation();
      }
    }
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    checkPermissions();
  }

  private void checkPermissions() {
    e.b.a.d.a.a.b appUpdateManager = c_2.a(this);
    // When the callback receives appUpdateInfo, it passes that value back to appUpdateManager with
    // this activity and request code 1. Any exception is printed and swallowed so that onCreate
    // can continue.
    appUpdateManager.a().a(appUpdateInfo -> {
      try {
        appUpdateManager.a(appUpdateInfo,
            /*type of update flow*/1, /*current Activity*/this,
            /*Request code*/1);
      } catch (Exception e) {
        e.printStackTrace();
      }
    });
  }

  @Override
  protected void onPause() {
    super.onPause();
    // This mirrors HomeActivity: the scan fragment is always paused here, and syncScanTabState in
    // onResume decides whether it starts again.
    scan2PayFragment.pause();
  }

  @Override
  protected void onResume() {
    super.onResume();
    syncScanTabState();
  }
}
