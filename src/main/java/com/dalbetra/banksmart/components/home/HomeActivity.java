/*
 * Runs the signed-in home screen as a three-page pager: My Accounts at 0, Dashboard at 1 (the
 * start page) and Scan or Share at 2. LiveData requests from each fragment move the pager, and
 * page changes pause or resume the dashboard and the scan fragment. Back presses and logout
 * confirmation are handled here, and activity and permission results are passed on to the
 * dashboard. setupObservers reads the fragments that setupTabs creates, so setupViews must run
 * first.
 */
package com.dalbetra.banksmart.components.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.dalbetra.banksmart.android.core.adapter.GenericViewPagerAdapter;
import com.dalbetra.banksmart.android.core.adapter.TitleFragment;
import com.dalbetra.banksmart.android.core.base.BaseActivity;
import com.dalbetra.banksmart.android.core.databinding.DialogAlertViewBinding;
import com.dalbetra.banksmart.android.core.router.Router;
import com.dalbetra.banksmart.android.core.utils.AlertDialogUtils;
import com.dalbetra.banksmart.android.core.utils.NotificationUtils;
import com.dalbetra.banksmart.android.core.vm.home.HomeVm;
import com.dalbetra.banksmart.appcore.components.myaccounts.MyAccountsFragment;
import com.dalbetra.banksmart.features.scanshare.ScanShareFragment;
import com.dalbetra.banksmart.components.home.dashboard.DashboardFragment;
import com.dalbetra.banksmart.components.login.login.LoginContainerActivity;
import com.dalbetra.banksmart.databinding.ActivityHomeBinding;
import com.dalbetra.manjushreefinance.R;

import java.util.ArrayList;
import java.util.List;

public class HomeActivity extends BaseActivity<ActivityHomeBinding>
    implements HomeNavigator, DrawerEventListener {

  HomeVm homeVm = o.a.e.a.a(HomeVm.class);

  private MyAccountsFragment myAccountsFragment;
  private DashboardFragment dashboardFragment;
  private ScanShareFragment scanShareFragment;
  /**
   * Each observer ignores the Boolean it receives and reacts to any emission by jumping to a fixed
   * page index.
   */
  private Observer<Boolean> dashboardTabObserver = o -> mBinding.viewPager.setCurrentItem(1);
  private Observer<Boolean> scanShareTabObserver = o -> mBinding.viewPager.setCurrentItem(2);
  /**
   * A request from the scan fragment's myAccountsRequest leads to page 1, the Dashboard, and not
   * to page 0.
   */
  private Observer<Boolean> myAccountsTabObserver = o -> mBinding.viewPager.setCurrentItem(1);
  private Observer<Boolean> fragmentStateObserver = o -> updateFragmentState();

  @Override
  public int getLayoutId() {
    return R.layout.activity_home;
  }

  @Override
  public void setupObservers() {
    // loadingObs comes from the base class and is driven by homeVm.loading. logout() sets that
    // value to true and later back to false.
    homeVm.loading.observe(this, loadingObs);
    myAccountsFragment.dashboardRequest.observe(this, dashboardTabObserver);
    dashboardFragment.scanShareRequest.observe(this, scanShareTabObserver);
    scanShareFragment.myAccountsRequest.observe(this, myAccountsTabObserver);
    scanShareFragment.stateChange.observe(this, fragmentStateObserver);
  }

  private void pauseDashboard() {
    dashboardFragment.pause();
  }

  @Override
  public void setupEventListeners() {

  }

  @Override
  public void setupViews() {
    // A limit of 2 keeps all three pages alive. From page 0, page 2 is two pages away and stays
    // attached, so fragment state and observers survive swiping.
    mBinding.viewPager.setOffscreenPageLimit(2);
    setupTabs();
  }

  @Override
  public void showMyAccountsTab() {
    mBinding.viewPager.setCurrentItem(0);
  }

  @Override
  public void onLogoutRequested() {
    buildLogoutDialog();
  }

  @Override
  public void showScanShareTab() {
    mBinding.viewPager.setCurrentItem(2);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only DashboardFragment instances get the forwarded result. Other fragments in the manager
    // are skipped.
    List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
    if (fragmentList != null) {
      for (Fragment fragment : fragmentList) {
        if (fragment instanceof DashboardFragment) {
          fragment.onActivityResult(requestCode, resultCode, data);
        }
      }
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
    if (fragmentList != null) {
      for (Fragment fragment : fragmentList) {
        if (fragment instanceof DashboardFragment) {
          fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
      }

    }
  }

  @Override
  public void onBackPressed() {
    // On the Dashboard, a true canExit only pauses the dashboard and keeps the activity open. A
    // false one asks to log out. On either other page, back returns to the Dashboard instead.
    if (mBinding.viewPager.getCurrentItem() == 1) {
      if (dashboardFragment.canExit()) {
        pauseDashboard();
        return;
      }
      buildLogoutDialog();
    } else {
      mBinding.viewPager.setCurrentItem(1);
    }
  }

  @Override
  public void drawerEvent(boolean isOpened) {
    // Swiping is turned off while the drawer is open, so that drag gestures go to the drawer and
    // not to the pager.
    mBinding.viewPager.canSwipe = !isOpened;
  }

  private void logout() {
    homeVm.loading.setValue(true);
    // The no-argument Handler posts to the current thread's looper. After 500 ms it shows the
    // notice, resets the dashboard, clears the loading flag and then starts login while clearing
    // the task stack.
    new Handler().postDelayed(() -> {
      NotificationUtils.showInfo(this, getString(R.string.info_msg_successfully_logout));
      dashboardFragment.reset();
      homeVm.loading.setValue(false);
      new Router(this).upToClearTask(LoginContainerActivity.class);
    }, 500L);
  }

  private void setupTabs() {
    myAccountsFragment = MyAccountsFragment.newInstance();
    dashboardFragment = DashboardFragment.newInstance();
    scanShareFragment = ScanShareFragment.newInstance();

    List<TitleFragment> fragments = new ArrayList<>();
    fragments.add(new TitleFragment("My Accounts", myAccountsFragment));
    fragments.add(new TitleFragment("Dashboard", dashboardFragment));
    fragments.add(new TitleFragment("Scan or Share Fragment", scanShareFragment));

    mBinding.viewPager.setAdapter(new GenericViewPagerAdapter(getSupportFragmentManager(), fragments));
    // Page 1 is selected before the page listener is attached, so this first selection does not
    // reach onPageSelected.
    mBinding.viewPager.setCurrentItem(1);

    //adding listeners
    mBinding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }

      @Override
      public void onPageSelected(int position) {
        // The dashboard is paused on every page except index 1 and resumed when index 1 is
        // selected.
        if (position != 1) {
          pauseDashboard();
        } else {
          dashboardFragment.resume();
        }
      }

      @Override
      public void onPageScrollStateChanged(int state) {
        // The scan fragment state is checked only once scrolling settles, so pages passed during a
        // fling do not start it.
        if (state == ViewPager.SCROLL_STATE_IDLE) {
          updateFragmentState();
        }
      }
    });
  }

  private void buildLogoutDialog() {
    DialogAlertViewBinding viewBinding = AlertDialogUtils.getDialogViewBinding(this);
    viewBinding.tvTitle.setText(R.string.app_name);
    viewBinding.tvMessage.setText(R.string.msg_logout);

    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    // The dialog can't be dismissed from outside, so only Yes or No closes it.
    builder.setCancelable(false);
    builder.setView(viewBinding.getRoot());
    builder.setPositiveButton(R.string.action_yes, (dialog, which) -> {
      dialog.dismiss();
      // On Yes, the progress dialog is shown and homeVm.logOut() is called before the delayed
      // redirect to login runs.
      makeDialog(R.string.action_logging_out, false);
      homeVm.logOut();
      logout();
    });
    builder.setNegativeButton(R.string.action_no, (dialog, which) -> dialog.dismiss());
    builder.show();
  }

  private void updateFragmentState() {
    // The scan fragment runs only while page 2 is current and is paused in every other case.
    if (mBinding.viewPager.getCurrentItem() == 2) {
      scanShareFragment.resume();
    } else {
      scanShareFragment.pause();
    }
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  protected void onPause() {
    super.onPause();
    // The scan fragment is paused whatever page is showing. onResume restarts it only if page 2 is
    // still current.
    scanShareFragment.pause();
  }

  @Override
  protected void onResume() {
    super.onResume();
    updateFragmentState();
  }
}
