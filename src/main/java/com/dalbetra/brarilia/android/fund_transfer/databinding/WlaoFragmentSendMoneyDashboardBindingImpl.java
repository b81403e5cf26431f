/*
 * Concrete binding for the send-money dashboard layout: it finds each view with an id and hands it
 * to the abstract parent's constructor. A static table maps view resource ids to slot numbers;
 * mapBindings walks the inflated tree and fills an array by those slots, with slot 0 for the root
 * ConstraintLayout. The binding declares no variables or observed fields, so its dirty-flag cycle
 * only marks and clears a pending flag. invalidateAll sets that flag and requests a rebind, and
 * executeBindings clears it.
 */
package com.dalbetra.brarilia.android.fund_transfer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dalbetra.brarilia.android.fund_transfer.R;

/**
 * Builds the array of views once in its constructors; after that it only tracks whether a rebind
 * is pending.
 */
public class WlaoFragmentSendMoneyDashboardBindingImpl extends WlaoFragmentSendMoneyDashboardBinding {

    /**
     * Null because this layout has no included layouts whose bindings need to be created.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view resource id to its index in the bindings array; views with ids not in this table
     * are not captured.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The scroll layout id maps to 1, so mapBindings puts that NestedScrollView in
        // bindings[1], which the super call passes as fgSdMnDbScrollLayout.
        sViewsWithIds.put(R.id.fg_sd_mn_db_scroll_layout, 1);
        sViewsWithIds.put(R.id.fg_sd_mn_db_own_account_card, 2);
        sViewsWithIds.put(R.id.fg_sd_mn_db_on_acc_img, 3);
        sViewsWithIds.put(R.id.fg_sd_mn_db_on_acc_title, 4);
        sViewsWithIds.put(R.id.fg_sd_mn_db_on_acc_body, 5);
        sViewsWithIds.put(R.id.ftStaticMenuContainer, 6);
        sViewsWithIds.put(R.id.fg_sd_mn_db_same_bank_card, 7);
        sViewsWithIds.put(R.id.fg_sd_mn_db_sm_bk_img, 8);
        sViewsWithIds.put(R.id.fg_sd_mn_db_sm_bk_title, 9);
        sViewsWithIds.put(R.id.fg_sd_mn_db_sm_bk_body, 10);
        sViewsWithIds.put(R.id.ftSendMoneyUsingConnectIpsSecond, 11);
        sViewsWithIds.put(R.id.ftSendMoneyUsingConnectIpsIvSecond, 12);
        sViewsWithIds.put(R.id.ftSendMoneyUsingConnectIpsTitleSecond, 13);
        sViewsWithIds.put(R.id.ftSendMoneyUsingConnectIpsBodySecond, 14);
        sViewsWithIds.put(R.id.fg_sd_mn_db_other_bank_card, 15);
        sViewsWithIds.put(R.id.fg_sd_mn_db_oth_bk_img, 16);
        sViewsWithIds.put(R.id.fg_sd_mn_db_oth_bk_title, 17);
        sViewsWithIds.put(R.id.fg_sd_mn_db_oth_bk_body, 18);
        sViewsWithIds.put(R.id.ftSendMoneyUsingNPsCV, 19);
        sViewsWithIds.put(R.id.ftSendMoneyUsingNPsIv, 20);
        sViewsWithIds.put(R.id.ftSendMoneyUsingNPsTitle, 21);
        sViewsWithIds.put(R.id.ftSendMoneyUsingNPsBody, 22);
        sViewsWithIds.put(R.id.ftSendMoneyUsingConnectIps, 23);
        sViewsWithIds.put(R.id.ftSendMoneyUsingConnectIpsIv, 24);
        sViewsWithIds.put(R.id.ftSendMoneyUsingConnectIpsTitle, 25);
        sViewsWithIds.put(R.id.ftSendMoneyUsingConnectIpsBody, 26);
        sViewsWithIds.put(R.id.fg_sd_mn_db_e_cash_card, 27);
        sViewsWithIds.put(R.id.fg_sd_mn_db_e_cash_img, 28);
        sViewsWithIds.put(R.id.fg_sd_mn_db_e_cash_title, 29);
        sViewsWithIds.put(R.id.fg_sd_mn_db_e_cash_body, 30);
        sViewsWithIds.put(R.id.fg_sd_mn_db_remit_card, 31);
        sViewsWithIds.put(R.id.fg_sd_mn_db_remit_img, 32);
        sViewsWithIds.put(R.id.fg_sd_mn_db_remit_title, 33);
        sViewsWithIds.put(R.id.fg_sd_mn_db_remit_body, 34);
        sViewsWithIds.put(R.id.fg_sd_mn_db_wallet_card, 35);
        sViewsWithIds.put(R.id.fg_sd_mn_db_wallet_img, 36);
        sViewsWithIds.put(R.id.fg_sd_mn_db_wallet_title, 37);
        sViewsWithIds.put(R.id.fg_sd_mn_db_wallet_body, 38);
        sViewsWithIds.put(R.id.ftSendMoneyUsingNPICV, 39);
        sViewsWithIds.put(R.id.ftSendMoneyUsingNPIiv, 40);
        sViewsWithIds.put(R.id.ftSendMoneyUsingNPITitle, 41);
        sViewsWithIds.put(R.id.ftSendMoneyUsingNPIBody, 42);
        sViewsWithIds.put(R.id.sendMoneyOperation, 43);
        sViewsWithIds.put(R.id.fth_sst_btn_container, 44);
        sViewsWithIds.put(R.id.rlFtHistory, 45);
        sViewsWithIds.put(R.id.ivFtHistory, 46);
        sViewsWithIds.put(R.id.tvFtHistory, 47);
        sViewsWithIds.put(R.id.rlSchedulePayment, 48);
        sViewsWithIds.put(R.id.ivSmartSchedulePayment, 49);
        sViewsWithIds.put(R.id.tvSmartSchedulePayment, 50);
        sViewsWithIds.put(R.id.fg_sd_mn_db_favorites_title, 51);
        sViewsWithIds.put(R.id.fg_sd_mn_db_view_all, 52);
        sViewsWithIds.put(R.id.fg_sd_mn_db_favorites_fragment_container, 53);
        // 54 is the highest slot, so together with slot 0 for the root the array needs 55 entries.
        sViewsWithIds.put(R.id.fg_sd_mn_db_add_favorites, 54);
    }

    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    /**
     * Public constructor used when a view inflated from this layout is bound; it first collects
     * the views and then delegates.
     */
    public WlaoFragmentSendMoneyDashboardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
                                                     @NonNull View root) {
        // The count 55 must cover every index in sViewsWithIds plus the root; a smaller number
        // would leave no room for the higher slots.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 55,
                sIncludes, sViewsWithIds));
    }

    /**
     * Works on the filled array, so each view is found only once, during mapBindings.
     */
    private WlaoFragmentSendMoneyDashboardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
                                                      View root, Object[] bindings) {
        // Passes 0 observable fields; each cast must match the type at that slot, e.g.
        // bindings[54] is the add-favorites FloatingActionButton and bindings[1] the
        // NestedScrollView.
        super(bindingComponent, root, 0, (com.github.clans.fab.FloatingActionButton) bindings[54],
                (android.widget.TextView) bindings[30],
                (com.google.android.material.card.MaterialCardView) bindings[27],
                (android.widget.ImageView) bindings[28],
                (android.widget.TextView) bindings[29],
                (androidx.fragment.app.FragmentContainerView) bindings[53],
                (android.widget.TextView) bindings[51],
                (android.widget.TextView) bindings[5],
                (android.widget.ImageView) bindings[3],
                (android.widget.TextView) bindings[4],
                (android.widget.TextView) bindings[18],
                (android.widget.ImageView) bindings[16],
                (android.widget.TextView) bindings[17],
                (com.google.android.material.card.MaterialCardView) bindings[15],
                (com.google.android.material.card.MaterialCardView) bindings[2],
                (android.widget.TextView) bindings[34],
                (com.google.android.material.card.MaterialCardView) bindings[31],
                (android.widget.ImageView) bindings[32],
                (android.widget.TextView) bindings[33],
                (com.google.android.material.card.MaterialCardView) bindings[7],
                (androidx.core.widget.NestedScrollView) bindings[1],
                (android.widget.TextView) bindings[10],
                (android.widget.ImageView) bindings[8],
                (android.widget.TextView) bindings[9],
                (android.widget.TextView) bindings[52],
                (android.widget.TextView) bindings[38],
                (com.google.android.material.card.MaterialCardView) bindings[35],
                (android.widget.ImageView) bindings[36],
                (android.widget.TextView) bindings[37],
                (com.google.android.material.card.MaterialCardView) bindings[23],
                (android.widget.TextView) bindings[26],
                (android.widget.TextView) bindings[14],
                (android.widget.ImageView) bindings[24],
                (android.widget.ImageView) bindings[12],
                (com.google.android.material.card.MaterialCardView) bindings[11],
                (android.widget.TextView) bindings[25],
                (android.widget.TextView) bindings[13],
                (android.widget.TextView) bindings[42],
                (com.google.android.material.card.MaterialCardView) bindings[39],
                (android.widget.TextView) bindings[41],
                (android.widget.ImageView) bindings[40],
                (android.widget.TextView) bindings[22],
                (com.google.android.material.card.MaterialCardView) bindings[19],
                (android.widget.ImageView) bindings[20],
                (android.widget.TextView) bindings[21],
                (android.widget.LinearLayout) bindings[6],
                (android.widget.LinearLayout) bindings[44],
                (android.widget.ImageView) bindings[46],
                (android.widget.ImageView) bindings[49],
                (android.widget.RelativeLayout) bindings[45],
                (android.widget.RelativeLayout) bindings[48],
                (android.widget.LinearLayout) bindings[43],
                (android.widget.TextView) bindings[47],
                (android.widget.TextView) bindings[50]
        );
        // Slot 0 is the root, placed there by mapBindings through its tag, not through
        // sViewsWithIds.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings used to find the root, leaving it free for other use.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // Marks the binding dirty right away, so the first pass clears the flag set at
        // construction.
        invalidateAll();
    }

    /**
     * Sets the single flag bit and asks for a rebind; with no expressions, the later pass only
     * resets the flag.
     */
    @Override
    public void invalidateAll() {
        // Flags are read and written under the instance lock, so changes made on one thread are
        // seen consistently by a rebind on another.
        synchronized (this) {
            // Assigns rather than ORs, replacing the all-ones starting value with bit 0x1.
            mDirtyFlags = 0x1L;
        }
        // Schedules a pass that ends in executeBindings instead of running it here.
        requestRebind();
    }

    /**
     * Returns true from construction until executeBindings runs, and again after each
     * invalidateAll.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Nothing is stored for any variableId, and true is returned whatever id or value is passed.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * With 0 local fields registered in the super call, no observed field exists, so no change can
     * ask for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * There are no binding expressions to evaluate, so the pass only resets the dirty flags to 0
     * under the lock.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
