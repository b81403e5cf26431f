/*
 * Binds a dashboard layout to an AccountBalanceVm and a HideShowBalanceVm. It pushes their
 * LiveData values into the account type text, the account number text, an amount view and the
 * balance container background, and writes edits in two TextViews back into LiveData. Setters and
 * LiveData callbacks each set a bit in the shared mDirtyFlags word and request a rebind.
 * executeBindings then takes and clears that word and runs only the update blocks whose masks
 * overlap the taken bits. Three included layouts are held as child bindings, and invalidation,
 * pending checks, lifecycle owner and binding execution are all passed on to them.
 */
package com.dalbetra.brarilia.android.dashboard.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalbetra.banksmart.android.core.R;
import com.dalbetra.banksmart.android.core.vm.accountbalance.AccountBalanceVm;
import com.dalbetra.banksmart.android.core.vm.dashboard.DashboardVm;
import com.dalbetra.banksmart.android.core.vm.hideshowbalance.HideShowBalanceVm;
import com.dalbetra.brarilia.android.dashboard.BR;

import androidx.appcompat.content.res.AppCompatResources;

import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Concrete binding for the variant layout. Every view reference is resolved once in the
 * constructor from a 72-slot array, and from then on all work is driven by dirty bits.
 */
public class FragmentDashboardVariantWithFoneloanBindingImpl extends FragmentDashboardVariantWithFoneloanBinding {

    /**
     * Describes which layout slots host included layouts, so mapBindings can inflate child
     * bindings into fixed array slots.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids that carry no binding expression to their array slots, so the base class can
     * still expose them as fields.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        // Sized to 72 to match the binding array passed to mapBindings: slots 0 to 10 come from
        // the layout and included views, and slots 11 to 71 come from sViewsWithIds.
        sIncludes = new ViewDataBinding.IncludedLayouts(72);
        // The view in slot 1 hosts the toolbar include, whose child binding lands in slot 8.
        // Likewise slot 2 hosts the header (slot 9) and slot 7 hosts the tap-on-transaction
        // include (slot 10).
        sIncludes.setIncludes(1, new String[] {"incl_curve_edge_toolbar_view"}, new int[] {8},
                new int[] {R.layout.incl_curve_edge_toolbar_view});
        sIncludes.setIncludes(2, new String[] {"dashboard_header"}, new int[] {9},
                new int[] {com.dalbetra.brarilia.android.dashboard.R.layout.dashboard_header});
        sIncludes.setIncludes(7, new String[] {"fragment_tap_on_txn"}, new int[] {10},
                new int[] {R.layout.fragment_tap_on_txn});
        // Each put pairs a resource id with the array index that the constructor casts below.
        // Changing an index here without changing the matching cast would hand the wrong view to a
        // field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.dalbetra.brarilia.android.dashboard.R.id.swipeRefresh, 11);
        sViewsWithIds.put(com.dalbetra.brarilia.android.dashboard.R.id.scrollDown, 12);
        sViewsWithIds.put(com.dalbetra.brarilia.android.dashboard.R.id.toolbarContainer, 13);
        sViewsWithIds.put(com.dalbetra.brarilia.android.dashboard.R.id.progressBar, 14);
        sViewsWithIds.put(com.dalbetra.brarilia.android.dashboard.R.id.my_toolbar, 15);
        sViewsWithIds.put(com.dalbetra.brarilia.android.dashboard.R.id.imgPrivilege, 16);
        sViewsWithIds.put(com.dalbetra.brarilia.android.dashboard.R.id.ivBrandIconInDashboard, 17);
        sViewsWithIds.put(com.dalbetra.brarilia.android.dashboard.R.id.greetingFirstLine, 18);
        sViewsWithIds.put(com.dalbetra.brarilia.android.dashboard.R.id.greetingSecondLine, 19);
        sViewsWithIds.put(com.dalbetra.brarilia.android.dashboard.R.id.ivBrariLiaLogoLarge, 20);
        sViewsWithIds.put(com.dalbetra.brarilia.android.dashboard.R.id.btnOffer, 21);
        sViewsWithIds.put(com.dalbetra.brarilia.android.dashboard.R.id.ivOffer, 22);
        sViewsWithIds.put(com.dalbetra.brarilia.android.dashboard.R.id.offerCount, 23);
        sViewsWithIds.put(com.dalbetra.brarilia.android.dashboard.R.id.btnNotification, 24);
        sViewsWithIds.put(com.dalbetra.brarilia.android.dashboard.R.id.ivNotification, 25);
        sViewsWithIds.put(com.dalbetra.brarilia.android.dashboard.R.id.notificationCount, 26);
        sViewsWithIds.put(com.dalbetra.brarilia.android.dashboard.R.id.ivUserImage, 27);
        sViewsWithIds.put(com.dalbetra.brarilia.android.dashboard.R.id.searchView, 28);
        sViewsWithIds.put(com.dalbetra.brarilia.android.dashboard.R.id.btnViewAllAcc, 29);
        sViewsWithIds.put(com.dalbetra.brarilia.android.dashboard.R.id.imgViewAllAcc, 30);
        sViewsWithIds.put(com.dalbetra.brarilia.android.dashboard.R.id.dh_bd_fg_dhb_email_container, 31);
        sViewsWithIds.put(com.dalbetra.brarilia.android.dashboard.R.id.dh_bd_fg_dhb_kyc_container, 32);
        sViewsWithIds.put(com.dalbetra.brarilia.android.dashboard.R.id.containerAccountCardFragment, 33);
        sViewsWithIds.put(com.dalbetra.brarilia.android.dashboard.R.id.quickAccountKycContainer, 34);
        sViewsWithIds.put(com.dalbetra.brarilia.android.dashboard.R.id.dh_bd_fg_dhb_my_account_container, 35);
        sViewsWithIds.put(com.dalbetra.brarilia.android.dashboard.R.id.dhb_ll_last_login_time, 36);
        sViewsWithIds.put(com.dalbetra.brarilia.android.dashboard.R.id.dhb_tv_last_login_time, 37);
        sViewsWithIds.put(com.dalbetra.brarilia.android.dashboard.R.id.dhbAccountCardView, 38);
        sViewsWithIds.put(com.dalbetra.brarilia.android.dashboard.R.id.linearLayout, 39);
        sViewsWithIds.put(com.dalbetra.brarilia.android.dashboard.R.id.ivAccountNumberInfo, 40);
        sViewsWithIds.put(com.dalbetra.brarilia.android.dashboard.R.id.closeGraph, 41);
        sViewsWithIds.put(com.dalbetra.brarilia.android.dashboard.R.id.miniStatementAnalyticsContainer, 42);
        sViewsWithIds.put(com.dalbetra.brarilia.android.dashboard.R.id.expandGraph, 43);
        sViewsWithIds.put(com.dalbetra.brarilia.android.dashboard.R.id.rlStatementAnalyticsContainer, 44);
        sViewsWithIds.put(com.dalbetra.brarilia.android.dashboard.R.id.foneLoanWrapper, 45);
        sViewsWithIds.put(com.dalbetra.brarilia.android.dashboard.R.id.dhbQuickLinksContainer, 46);
        sViewsWithIds.put(com.dalbetra.brarilia.android.dashboard.R.id.dhbDynamicViewMenus, 47);
        sViewsWithIds.put(com.dalbetra.brarilia.android.dashboard.R.id.dhbDashboardActionMenuGroup, 48);
        sViewsWithIds.put(com.dalbetra.brarilia.android.dashboard.R.id.creditScoreContainer, 49);
        sViewsWithIds.put(com.dalbetra.brarilia.android.dashboard.R.id.walletInvoiceContainer, 50);
        sViewsWithIds.put(com.dalbetra.brarilia.android.dashboard.R.id.invoiceContainer, 51);
        sViewsWithIds.put(com.dalbetra.brarilia.android.dashboard.R.id.fg_vwfl_recent_transaction_title_container, 52);
        sViewsWithIds.put(com.dalbetra.brarilia.android.dashboard.R.id.btnFullStatement, 53);
        sViewsWithIds.put(com.dalbetra.brarilia.android.dashboard.R.id.recent_transaction_tab_card, 54);
        sViewsWithIds.put(com.dalbetra.brarilia.android.dashboard.R.id.tabLayout, 55);
        sViewsWithIds.put(com.dalbetra.brarilia.android.dashboard.R.id.dhbd_fg_dhbd_vt_fl_mini_statement_viewpager, 56);
        sViewsWithIds.put(com.dalbetra.brarilia.android.dashboard.R.id.tvLabelBalanceTrend, 57);
        sViewsWithIds.put(com.dalbetra.brarilia.android.dashboard.R.id.btnViewAllFavAcc, 58);
        sViewsWithIds.put(com.dalbetra.brarilia.android.dashboard.R.id.flFavAccContainer, 59);
        sViewsWithIds.put(com.dalbetra.brarilia.android.dashboard.R.id.clSavedPaymentContainer, 60);
        sViewsWithIds.put(com.dalbetra.brarilia.android.dashboard.R.id.btnViewAllSavedPayment, 61);
        sViewsWithIds.put(com.dalbetra.brarilia.android.dashboard.R.id.flSavedPaymentContainer, 62);
        sViewsWithIds.put(com.dalbetra.brarilia.android.dashboard.R.id.llRecentPaymentContainer, 63);
        sViewsWithIds.put(com.dalbetra.brarilia.android.dashboard.R.id.btnViewAllRecentPayment, 64);
        sViewsWithIds.put(com.dalbetra.brarilia.android.dashboard.R.id.flRecentPaymentContainer, 65);
        sViewsWithIds.put(com.dalbetra.brarilia.android.dashboard.R.id.flMerchantOfferContainer, 66);
        sViewsWithIds.put(com.dalbetra.brarilia.android.dashboard.R.id.llOfferImage, 67);
        sViewsWithIds.put(com.dalbetra.brarilia.android.dashboard.R.id.rlRecentPayment, 68);
        sViewsWithIds.put(com.dalbetra.brarilia.android.dashboard.R.id.rlFreeCreditCard, 69);
        sViewsWithIds.put(com.dalbetra.brarilia.android.dashboard.R.id.btnFullStatement1, 70);
        sViewsWithIds.put(com.dalbetra.brarilia.android.dashboard.R.id.fab, 71);
    }

    /**
     * The ConstraintLayout at slot 1 that hosts the toolbar include; it is kept only so its tag
     * can be cleared.
     */
    private final ConstraintLayout mboundView1;
    /**
     * Two-way path for the account type text: when the user or code changes the TextView text, the
     * new string is pushed into AccountBalanceVm.accountType.
     */
    private InverseBindingListener accountTypeandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the current text as a String from the TextView that the listener is attached
            // to.
            String s = TextViewBindingAdapter.getTextString(accountType);

            AccountBalanceVm mAccountBalance = FragmentDashboardVariantWithFoneloanBindingImpl.this.mAccountBalance;
            // When there is no account balance VM, or when its LiveData is null, the edit is
            // dropped silently instead of throwing.
            if ((mAccountBalance != null ? true : false)) {
                MutableLiveData<String> accountType = mAccountBalance.getAccountType();
                if ((accountType != null ? true : false)) {
                    accountType.setValue(s);
                }
            }
        }
    };
    /**
     * Two-way path for the text view stored as fgVwflAvailableBalance. Its text is written into
     * the accountNumber LiveData, which is the same value the one-way binding later sets into this
     * view.
     */
    private InverseBindingListener fgVwflAvailableBalanceandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String s = TextViewBindingAdapter.getTextString(fgVwflAvailableBalance);

            AccountBalanceVm mAccountBalance = FragmentDashboardVariantWithFoneloanBindingImpl.this.mAccountBalance;
            if ((mAccountBalance != null ? true : false)) {
                // Edits go to getAccountNumber, not to a balance field, mirroring the one-way
                // binding of accountNumber into this view in executeBindings.
                MutableLiveData<String> accountNumber = mAccountBalance.getAccountNumber();
                if ((accountNumber != null ? true : false)) {
                    accountNumber.setValue(s);
                }
            }
        }
    };
    /**
     * One bit per change source: 0x1 currency code, 0x2 account type, 0x4 showBalance, 0x8 header
     * include, 0x10 toolbar include, 0x20 balance amount, 0x40 account number, 0x80 tap-on-txn
     * include, 0x200 accountBalance VM, 0x400 hideShowBalance VM, 0x800 full invalidation. All
     * writes go through synchronized(this).
     */
    private long mDirtyFlags = -1L;

    /**
     * Public entry point: mapBindings walks the inflated root and fills a 72-element array using
     * sIncludes and sViewsWithIds, then hands that array to the private constructor.
     */
    public FragmentDashboardVariantWithFoneloanBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 72, sIncludes, sViewsWithIds));
    }

    private FragmentDashboardVariantWithFoneloanBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 is the number of locally observed objects, matching localFieldId 0 to 7 in
        // onFieldChange. Each following argument casts one array slot to the view type that the
        // base class field expects.
        super(bindingComponent, root, 8
                , (android.widget.TextView) bindings[3]
                , (com.google.android.material.button.MaterialButton) bindings[53]
                , (com.google.android.material.button.MaterialButton) bindings[70]
                , (android.widget.FrameLayout) bindings[24]
                , (android.widget.FrameLayout) bindings[21]
                , (android.widget.RelativeLayout) bindings[29]
                , (com.google.android.material.button.MaterialButton) bindings[58]
                , (com.google.android.material.button.MaterialButton) bindings[64]
                , (com.google.android.material.button.MaterialButton) bindings[61]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[60]
                , (android.widget.ImageView) bindings[41]
                , (android.widget.LinearLayout) bindings[33]
                , (android.widget.FrameLayout) bindings[49]
                , (com.dalbetra.banksmart.android.core.databinding.InclCurveEdgeToolbarViewBinding) bindings[8]
                , (DashboardHeaderBinding) bindings[9]
                , (android.widget.LinearLayout) bindings[2]
                , (androidx.fragment.app.FragmentContainerView) bindings[31]
                , (androidx.fragment.app.FragmentContainerView) bindings[32]
                , (android.widget.FrameLayout) bindings[35]
                , (com.google.android.material.card.MaterialCardView) bindings[38]
                , (android.widget.FrameLayout) bindings[48]
                , (android.widget.FrameLayout) bindings[47]
                , (com.dalbetra.banksmart.android.core.view.common.AmountView) bindings[5]
                , (android.widget.LinearLayout) bindings[36]
                , (android.widget.FrameLayout) bindings[46]
                , (android.widget.TextView) bindings[37]
                , (com.dalbetra.banksmart.android.core.view.WrappingViewPager) bindings[56]
                , (android.widget.TextView) bindings[43]
                , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[71]
                , (android.widget.TextView) bindings[4]
                , (android.widget.LinearLayout) bindings[52]
                , (android.widget.FrameLayout) bindings[59]
                , (android.widget.FrameLayout) bindings[66]
                , (android.widget.FrameLayout) bindings[65]
                , (android.widget.FrameLayout) bindings[62]
                , (android.widget.FrameLayout) bindings[45]
                , (android.widget.LinearLayout) bindings[7]
                , (android.widget.TextView) bindings[18]
                , (android.widget.TextView) bindings[19]
                , (android.widget.ImageView) bindings[16]
                , (android.widget.TextView) bindings[30]
                , (com.dalbetra.banksmart.android.core.databinding.FragmentTapOnTxnBinding) bindings[10]
                , (android.widget.FrameLayout) bindings[51]
                , (android.widget.ImageView) bindings[40]
                , (android.widget.ImageView) bindings[20]
                , (android.widget.ImageView) bindings[17]
                , (android.widget.ImageView) bindings[25]
                , (android.widget.ImageView) bindings[22]
                , (imageview.avatar.com.avatarimageview.AvatarImageView) bindings[27]
                , (android.widget.LinearLayout) bindings[39]
                , (android.widget.ImageView) bindings[6]
                , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
                , (android.widget.LinearLayout) bindings[67]
                , (android.widget.LinearLayout) bindings[63]
                , (android.widget.RelativeLayout) bindings[42]
                , (androidx.appcompat.widget.Toolbar) bindings[15]
                , (android.widget.TextView) bindings[26]
                , (android.widget.TextView) bindings[23]
                , (android.widget.ProgressBar) bindings[14]
                , (androidx.fragment.app.FragmentContainerView) bindings[34]
                , (com.google.android.material.card.MaterialCardView) bindings[54]
                , (android.widget.RelativeLayout) bindings[69]
                , (android.widget.RelativeLayout) bindings[68]
                , (android.widget.RelativeLayout) bindings[44]
                , (androidx.core.widget.NestedScrollView) bindings[12]
                , (com.google.android.material.button.MaterialButton) bindings[28]
                , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[11]
                , (com.google.android.material.tabs.TabLayout) bindings[55]
                , (android.widget.LinearLayout) bindings[13]
                , (android.widget.TextView) bindings[57]
                , (android.widget.LinearLayout) bindings[50]
                );
        // Views bound by expressions carry layout tags used during mapping. Clearing the tags
        // after lookup leaves them free for other use.
        this.accountType.setTag(null);
        // Registers each included binding as a child of this one, so the child is tied into this
        // binding's lifecycle and rebind handling.
        setContainedBinding(this.curveBg);
        setContainedBinding(this.dashboardHeader);
        this.dhBdFgDhbContainer.setTag(null);
        this.dhbFgDvwfAmount.setTag(null);
        this.fgVwflAvailableBalance.setTag(null);
        this.fragmentContainer.setTag(null);
        setContainedBinding(this.includedTapInInfo);
        this.llBalance.setTag(null);
        this.llHomeContainer.setTag(null);
        // Slot 1 is not a base-class field, so it is kept locally here, only so its tag can be
        // reset.
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Tags the root view with this binding so the binding can later be recovered from the
        // view.
        setRootTag(root);
        // Queues the first full pass. It comes last so that all fields and child bindings are set
        // before executeBindings can run.
        invalidateAll();
    }

    /**
     * Forces every update block to run on the next pass and resets the child bindings as well.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x800 instead of OR-ing it in. Since every mask in executeBindings contains
            // 0x800, this one bit is enough to select all blocks, so older bits do not matter.
            mDirtyFlags = 0x800L;
        }
        // Child bindings have their own dirty state, so they must be invalidated separately to
        // redraw fully.
        curveBg.invalidateAll();
        dashboardHeader.invalidateAll();
        includedTapInInfo.invalidateAll();
        requestRebind();
    }

    /**
     * True if this binding or any included child still has unexecuted changes.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The flags are read under the same lock that setters and change callbacks use.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Children are checked only after this binding's own flags are found clear.
        if (curveBg.hasPendingBindings()) {
            return true;
        }
        if (dashboardHeader.hasPendingBindings()) {
            return true;
        }
        if (includedTapInInfo.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Dispatches a generic variable id to the typed setter. It returns false for any id this
     * layout does not declare, so callers can tell the variable was ignored.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((DashboardVm) variable);
        }
        else if (BR.accountBalance == variableId) {
            setAccountBalance((AccountBalanceVm) variable);
        }
        else if (BR.hideShowBalanceVm == variableId) {
            setHideShowBalanceVm((HideShowBalanceVm) variable);
        }
        else {
            // An unknown id, such as one from another layout's BR, is reported rather than thrown.
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Children receive the same owner so their LiveData observers stop and start with this
     * binding's lifecycle.
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        curveBg.setLifecycleOwner(lifecycleOwner);
        dashboardHeader.setLifecycleOwner(lifecycleOwner);
        includedTapInInfo.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Called through onFieldChange when the observed currencyCode LiveData emits. It marks bit
     * 0x1, so only the amount prefix is refreshed.
     */
    private boolean onChangeAccountBalanceCurrencyCode(MutableLiveData<String> AccountBalanceCurrencyCode, int fieldId) {
        // LiveData changes arrive as BR._all. Any other field id is not handled by this callback.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            // Returning true tells the base class that a change was recorded and a rebind should
            // be scheduled.
            return true;
        }
        return false;
    }
    /**
     * Marks bit 0x2, which selects only the account type text update.
     */
    private boolean onChangeAccountBalanceAccountType(MutableLiveData<String> AccountBalanceAccountType, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks bit 0x4, which drives the recomputation of the balance container background drawable.
     */
    private boolean onChangeHideShowBalanceVmShowBalance(MutableLiveData<Boolean> HideShowBalanceVmShowBalance, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Included-binding changes mark their own bits (0x8, 0x10, 0x80). These bits appear in no mask
     * in executeBindings, so they only cause a pass that forwards to the children.
     */
    private boolean onChangeDashboardHeader(DashboardHeaderBinding DashboardHeader, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCurveBg(com.dalbetra.banksmart.android.core.databinding.InclCurveEdgeToolbarViewBinding CurveBg, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks bit 0x20, which selects the setAmount call on the amount view.
     */
    private boolean onChangeAccountBalanceAccountBalanceWithoutCurrency(MutableLiveData<String> AccountBalanceAccountBalanceWithoutCurrency, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks bit 0x40, which selects the account number text update.
     */
    private boolean onChangeAccountBalanceAccountNumber(MutableLiveData<String> AccountBalanceAccountNumber, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludedTapInInfo(com.dalbetra.banksmart.android.core.databinding.FragmentTapOnTxnBinding IncludedTapInInfo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Routes a change from a registered observable to its handler by the local id it was
     * registered under. Ids 0, 1, 2, 5 and 6 match the updateLiveDataRegistration calls in
     * executeBindings.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The casts rely on each id only ever being registered with that one type of object.
        switch (localFieldId) {
            case 0 :
                return onChangeAccountBalanceCurrencyCode((MutableLiveData<String>) object, fieldId);
            case 1 :
                return onChangeAccountBalanceAccountType((MutableLiveData<String>) object, fieldId);
            case 2 :
                return onChangeHideShowBalanceVmShowBalance((MutableLiveData<Boolean>) object, fieldId);
            case 3 :
                return onChangeDashboardHeader((DashboardHeaderBinding) object, fieldId);
            case 4 :
                return onChangeCurveBg((com.dalbetra.banksmart.android.core.databinding.InclCurveEdgeToolbarViewBinding) object, fieldId);
            case 5 :
                return onChangeAccountBalanceAccountBalanceWithoutCurrency((MutableLiveData<String>) object, fieldId);
            case 6 :
                return onChangeAccountBalanceAccountNumber((MutableLiveData<String>) object, fieldId);
            case 7 :
                return onChangeIncludedTapInInfo((com.dalbetra.banksmart.android.core.databinding.FragmentTapOnTxnBinding) object, fieldId);
        }
        // An id outside 0 to 7 records nothing and requests no rebind.
        return false;
    }

    /**
     * Stores the dashboard VM without setting a dirty bit or requesting a rebind, and
     * executeBindings does not read it.
     */
    @Override
    public void setVm(DashboardVm Vm) {
        this.mVm = Vm;
    }

    /**
     * Replacing the VM sets 0x200, which is present in all four account masks. On the next pass,
     * every account LiveData is re-read and re-registered against the new instance.
     */
    @Override
    public void setAccountBalance(AccountBalanceVm AccountBalance) {
        this.mAccountBalance = AccountBalance;
        synchronized (this) {
            mDirtyFlags |= 0x200L;
        }
        // Notifies observers of this binding that the accountBalance variable changed.
        notifyPropertyChanged(BR.accountBalance);
        // Schedules executeBindings instead of running it now, so several setter calls in a row
        // merge into one pass.
        super.requestRebind();
    }

    /**
     * Sets 0x400, which is present only in mask 0xc04, so only showBalance and the background are
     * refreshed.
     */
    @Override
    public void setHideShowBalanceVm(HideShowBalanceVm HideShowBalanceVm) {
        this.mHideShowBalanceVm = HideShowBalanceVm;
        synchronized (this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.hideShowBalanceVm);
        super.requestRebind();
    }

    /**
     * Runs one binding pass. Each block fires when the taken flags overlap its mask. For example,
     * after setAccountBalance the flags are 0x200: that overlaps 0xa01, 0xa02, 0xa20 and 0xa40, so
     * all account fields update, but 0x200 & 0xc04 is 0, so the background stays as it is.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and zeroed under the lock. Bits set by callbacks while this pass
        // runs therefore survive for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Snapshots the VMs into locals so that a setter running meanwhile cannot swap them
        // partway through the pass.
        final AccountBalanceVm accountBalance = mAccountBalance;
        final HideShowBalanceVm hideShowBalanceVm = mHideShowBalanceVm;
        LiveData<String> accountBalanceCurrencyCode = null;
        String accountBalanceCurrencyCodeValue = null;
        LiveData<String> accountBalanceAccountType = null;
        String accountBalanceAccountTypeValue = null;
        LiveData<String> accountBalanceAccountBalanceWithoutCurrency = null;
        String accountBalanceAccountBalanceWithoutCurrencyValue = null;
        LiveData<String> accountBalanceAccountNumber = null;
        String accountBalanceAccountNumberValue = null;
        LiveData<Boolean> hideShowBalanceVmShowBalance = null;
        Boolean hideShowBalanceVmShowBalanceValue = null;
        boolean hideShowBalanceVmShowBalanceBoolean = false;
        Drawable viewsImageViewJavaLangObjectAndroidUndrawableImageView = null;

        // 0xa63 is the union of the four account masks (0xa01 | 0xa02 | 0xa20 | 0xa40). It lets
        // the pass skip all account reads when none of them is dirty.
        if ((dirtyFlags & 0xa63L) != 0) {

            // 0xa01 = full invalidation, VM replaced, or currencyCode emitted. If only 0x1 is set,
            // only this read and the prefix update run, and the amount is not reset.
            if ((dirtyFlags & 0xa01L) != 0) {

                    // read accountBalance.currencyCode
                    accountBalanceCurrencyCode = (accountBalance != null) ? accountBalance.getCurrencyCode() : null;
                    // Moves the observer at slot 0 to the current LiveData, or removes it when the
                    // VM or LiveData is null. Later emissions then call back with id 0.
                    updateLiveDataRegistration(0, accountBalanceCurrencyCode);

                    // A null LiveData leaves the value null. A null value is then passed straight
                    // to the view setters below.
                    if (accountBalanceCurrencyCode != null) {
                        // read accountBalance.currencyCode.getValue()
                        accountBalanceCurrencyCodeValue = accountBalanceCurrencyCode.getValue();
                    }
            }
            // Same pattern for accountType under slot 1. The same value feeds both this one-way
            // text binding and the inverse listener's target.
            if ((dirtyFlags & 0xa02L) != 0) {

                    // read accountBalance.accountType
                    accountBalanceAccountType = (accountBalance != null) ? accountBalance.getAccountType() : null;
                    updateLiveDataRegistration(1, accountBalanceAccountType);

                    if (accountBalanceAccountType != null) {
                        // read accountBalance.accountType.getValue()
                        accountBalanceAccountTypeValue = accountBalanceAccountType.getValue();
                    }
            }
            // Reads the balance amount under slot 5. The mask 0xa20 also fires when the VM changes
            // or on full invalidation.
            if ((dirtyFlags & 0xa20L) != 0) {

                    // read accountBalance.accountBalanceWithoutCurrency
                    accountBalanceAccountBalanceWithoutCurrency = (accountBalance != null) ? accountBalance.getAccountBalanceWithoutCurrency() : null;
                    updateLiveDataRegistration(5, accountBalanceAccountBalanceWithoutCurrency);

                    if (accountBalanceAccountBalanceWithoutCurrency != null) {
                        // read accountBalance.accountBalanceWithoutCurrency.getValue()
                        accountBalanceAccountBalanceWithoutCurrencyValue = accountBalanceAccountBalanceWithoutCurrency.getValue();
                    }
            }
            // Reads the account number under slot 6. It is shown in the fgVwflAvailableBalance
            // TextView.
            if ((dirtyFlags & 0xa40L) != 0) {

                    // read accountBalance.accountNumber
                    accountBalanceAccountNumber = (accountBalance != null) ? accountBalance.getAccountNumber() : null;
                    updateLiveDataRegistration(6, accountBalanceAccountNumber);

                    if (accountBalanceAccountNumber != null) {
                        // read accountBalance.accountNumber.getValue()
                        accountBalanceAccountNumberValue = accountBalanceAccountNumber.getValue();
                    }
            }
        }
        // 0xc04 = full invalidation, hideShowBalanceVm replaced, or showBalance emitted.
        if ((dirtyFlags & 0xc04L) != 0) {

                // read hideShowBalanceVm.showBalance
                hideShowBalanceVmShowBalance = (hideShowBalanceVm != null) ? hideShowBalanceVm.getShowBalance() : null;
                // Registers showBalance under slot 2. safeUnbox below turns a null VM, LiveData or
                // value into false.
                updateLiveDataRegistration(2, hideShowBalanceVmShowBalance);

                if (hideShowBalanceVmShowBalance != null) {
                    // read hideShowBalanceVm.showBalance.getValue()
                    hideShowBalanceVmShowBalanceValue = hideShowBalanceVmShowBalance.getValue();
                }

                // read safeUnbox(hideShowBalanceVm.showBalance.getValue())
                hideShowBalanceVmShowBalanceBoolean = ViewDataBinding.safeUnbox(hideShowBalanceVmShowBalanceValue);
                // The extra bits record which branch was taken. The drawable choice below depends
                // only on the unboxed boolean.
                if((dirtyFlags & 0xc04L) != 0) {
                if(hideShowBalanceVmShowBalanceBoolean) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }

                // True selects ic_visibility_off and false or null selects ic_visibility. The
                // drawable is loaded from llBalance's context so themed resources resolve for that
                // view.
                if (hideShowBalanceVmShowBalanceBoolean) {
                            // read AppCompatResources.getDrawable(llBalance.getContext(), @drawable/ic_visibility_off)
                            viewsImageViewJavaLangObjectAndroidUndrawableImageView = AppCompatResources.getDrawable(llBalance.getContext(), com.dalbetra.brarilia.android.dashboard.R.drawable.ic_visibility_off);
                    } else {
                            // read AppCompatResources.getDrawable(llBalance.getContext(), @drawable/ic_visibility)
                            viewsImageViewJavaLangObjectAndroidUndrawableImageView = AppCompatResources.getDrawable(llBalance.getContext(), com.dalbetra.brarilia.android.dashboard.R.drawable.ic_visibility);
                        }
        }
        // The text is set only when this mask fired. Otherwise the view keeps its last value,
        // because the local would still be null.
        if ((dirtyFlags & 0xa02L) != 0) {
            TextViewBindingAdapter.setText(this.accountType, accountBalanceAccountTypeValue);
        }
        // Only the full-invalidation bit attaches the inverse text watchers. This happens on the
        // first pass and after invalidateAll, not on every VM change.
        if ((dirtyFlags & 0x800L) != 0) {
            // Only the after-text callback is supplied, so each text change in these views runs
            // the matching inverse listener.
            TextViewBindingAdapter.setTextWatcher(this.accountType, null, null, null, accountTypeandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.fgVwflAvailableBalance, null, null, null, fgVwflAvailableBalanceandroidTextAttrChanged);
        }
        // The amount and its currency prefix use separate masks, so a change to the currency code
        // alone does not reset the amount.
        if ((dirtyFlags & 0xa20L) != 0) {
            this.dhbFgDvwfAmount.setAmount(accountBalanceAccountBalanceWithoutCurrencyValue);
        }
        // The currency code is applied as the amount view's prefix rather than as part of the
        // amount string.
        if ((dirtyFlags & 0xa01L) != 0) {
            this.dhbFgDvwfAmount.setPrefix(accountBalanceCurrencyCodeValue);
        }
        // Writes accountNumber into fgVwflAvailableBalance. An inverse listener is attached to
        // this same view.
        if ((dirtyFlags & 0xa40L) != 0) {
            TextViewBindingAdapter.setText(this.fgVwflAvailableBalance, accountBalanceAccountNumberValue);
        }
        // Applies the drawable chosen above as the background of the whole balance container, not
        // as an icon.
        if ((dirtyFlags & 0xc04L) != 0) {
            ViewBindingAdapter.setBackground(this.llBalance, viewsImageViewJavaLangObjectAndroidUndrawableImageView);
        }
        // Child bindings run their own pending passes after this binding's views are updated,
        // whatever this pass's flags were.
        executeBindingsOn(curveBg);
        executeBindingsOn(dashboardHeader);
        executeBindingsOn(includedTapInInfo);
    }
}
