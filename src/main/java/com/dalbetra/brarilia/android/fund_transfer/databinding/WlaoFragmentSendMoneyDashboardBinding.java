/*
 * Holds direct references to the views of the layout R.layout.wlao_fragment_send_money_dashboard,
 * so a screen can reach its cards, labels, icons and containers without looking each one up by id.
 * The static bind and inflate methods hand the layout id to the ViewDataBinding helpers, which
 * build the concrete subclass and cast it back to this type. The subclass passes every view to the
 * protected constructor, which stores each in a final field. Methods with no component argument
 * use DataBindingUtil.getDefaultComponent(), so a default set before binding applies to all of
 * them.
 */
package com.dalbetra.brarilia.android.fund_transfer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.dalbetra.brarilia.android.fund_transfer.R;
import com.github.clans.fab.FloatingActionButton;
import com.google.android.material.card.MaterialCardView;

/**
 * Abstract, so instances only come from a subclass reached through bind or inflate; fields are
 * public final and fixed once the constructor returns.
 */
public abstract class WlaoFragmentSendMoneyDashboardBinding extends ViewDataBinding {

    /**
     * A FloatingActionButton from the com.github.clans.fab library rather than the Material one,
     * so its API follows that library.
     */
    @NonNull
    public final FloatingActionButton fgSdMnDbAddFavorites;

    @NonNull
    public final TextView fgSdMnDbECashBody;

    /**
     * One of several MaterialCardView fields that each come with an ImageView, a title TextView
     * and a body TextView sharing the same name part; here ECashImg, ECashTitle and ECashBody.
     */
    @NonNull
    public final MaterialCardView fgSdMnDbECashCard;

    @NonNull
    public final ImageView fgSdMnDbECashImg;

    @NonNull
    public final TextView fgSdMnDbECashTitle;

    /**
     * A FragmentContainerView, so it hosts a fragment placed into it by the fragment manager, not
     * views set through this binding.
     */
    @NonNull
    public final FragmentContainerView fgSdMnDbFavoritesFragmentContainer;

    @NonNull
    public final TextView fgSdMnDbFavoritesTitle;

    @NonNull
    public final TextView fgSdMnDbOnAccBody;

    @NonNull
    public final ImageView fgSdMnDbOnAccImg;

    @NonNull
    public final TextView fgSdMnDbOnAccTitle;

    @NonNull
    public final TextView fgSdMnDbOthBkBody;

    @NonNull
    public final ImageView fgSdMnDbOthBkImg;

    @NonNull
    public final TextView fgSdMnDbOthBkTitle;

    /**
     * Pairs with the OthBk image, title and body fields; the subclass gives them the slot indices
     * just after this card (15, then 16 to 18).
     */
    @NonNull
    public final MaterialCardView fgSdMnDbOtherBankCard;

    /**
     * Pairs with the OnAcc image, title and body fields (slots 2, then 3 to 5 in the subclass),
     * not with fields named OwnAccount.
     */
    @NonNull
    public final MaterialCardView fgSdMnDbOwnAccountCard;

    @NonNull
    public final TextView fgSdMnDbRemitBody;

    @NonNull
    public final MaterialCardView fgSdMnDbRemitCard;

    @NonNull
    public final ImageView fgSdMnDbRemitImg;

    @NonNull
    public final TextView fgSdMnDbRemitTitle;

    /**
     * Pairs with the SmBk image, title and body fields, at slots 7, then 8 to 10 in the subclass.
     */
    @NonNull
    public final MaterialCardView fgSdMnDbSameBankCard;

    /**
     * A NestedScrollView, so content that is taller than the screen scrolls while nested scrolling
     * still works with parents that support it.
     */
    @NonNull
    public final NestedScrollView fgSdMnDbScrollLayout;

    @NonNull
    public final TextView fgSdMnDbSmBkBody;

    @NonNull
    public final ImageView fgSdMnDbSmBkImg;

    @NonNull
    public final TextView fgSdMnDbSmBkTitle;

    /**
     * A plain TextView, so any tap handling must be attached to it by the caller.
     */
    @NonNull
    public final TextView fgSdMnDbViewAll;

    @NonNull
    public final TextView fgSdMnDbWalletBody;

    @NonNull
    public final MaterialCardView fgSdMnDbWalletCard;

    @NonNull
    public final ImageView fgSdMnDbWalletImg;

    @NonNull
    public final TextView fgSdMnDbWalletTitle;

    /**
     * The first of two ConnectIps cards; the fields ending in Second belong to a separate card
     * with its own icon, title and body.
     */
    @NonNull
    public final MaterialCardView ftSendMoneyUsingConnectIps;

    @NonNull
    public final TextView ftSendMoneyUsingConnectIpsBody;

    @NonNull
    public final TextView ftSendMoneyUsingConnectIpsBodySecond;

    @NonNull
    public final ImageView ftSendMoneyUsingConnectIpsIv;

    @NonNull
    public final ImageView ftSendMoneyUsingConnectIpsIvSecond;

    /**
     * Distinct from ftSendMoneyUsingConnectIps; the subclass fills it from slot 11, the other from
     * slot 23.
     */
    @NonNull
    public final MaterialCardView ftSendMoneyUsingConnectIpsSecond;

    @NonNull
    public final TextView ftSendMoneyUsingConnectIpsTitle;

    @NonNull
    public final TextView ftSendMoneyUsingConnectIpsTitleSecond;

    @NonNull
    public final TextView ftSendMoneyUsingNPIBody;

    /**
     * Card for the NPI group, paired with ftSendMoneyUsingNPIiv, ftSendMoneyUsingNPITitle and
     * ftSendMoneyUsingNPIBody.
     */
    @NonNull
    public final MaterialCardView ftSendMoneyUsingNPICV;

    @NonNull
    public final TextView ftSendMoneyUsingNPITitle;

    @NonNull
    public final ImageView ftSendMoneyUsingNPIiv;

    @NonNull
    public final TextView ftSendMoneyUsingNPsBody;

    /**
     * Card for the NPs group, which is a separate card from the NPI group despite the similar
     * names.
     */
    @NonNull
    public final MaterialCardView ftSendMoneyUsingNPsCV;

    @NonNull
    public final ImageView ftSendMoneyUsingNPsIv;

    @NonNull
    public final TextView ftSendMoneyUsingNPsTitle;

    @NonNull
    public final LinearLayout ftStaticMenuContainer;

    /**
     * LinearLayout at slot 44 in the subclass, right before the two RelativeLayout groups at 45
     * and 48.
     */
    @NonNull
    public final LinearLayout fthSstBtnContainer;

    @NonNull
    public final ImageView ivFtHistory;

    @NonNull
    public final ImageView ivSmartSchedulePayment;

    /**
     * Each RelativeLayout here goes with one ImageView and one TextView, such as ivFtHistory and
     * tvFtHistory, which are given the next two slot indices.
     */
    @NonNull
    public final RelativeLayout rlFtHistory;

    @NonNull
    public final RelativeLayout rlSchedulePayment;

    @NonNull
    public final LinearLayout sendMoneyOperation;

    @NonNull
    public final TextView tvFtHistory;

    @NonNull
    public final TextView tvSmartSchedulePayment;

    /**
     * Argument order must match the subclass's super call exactly, since many arguments share a
     * type and a swap would still compile but store the wrong view.
     */
    protected WlaoFragmentSendMoneyDashboardBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                    FloatingActionButton fgSdMnDbAddFavorites, TextView fgSdMnDbECashBody,
                                                    MaterialCardView fgSdMnDbECashCard, ImageView fgSdMnDbECashImg,
                                                    TextView fgSdMnDbECashTitle,
                                                    FragmentContainerView fgSdMnDbFavoritesFragmentContainer,
                                                    TextView fgSdMnDbFavoritesTitle, TextView fgSdMnDbOnAccBody,
                                                    ImageView fgSdMnDbOnAccImg, TextView fgSdMnDbOnAccTitle,
                                                    TextView fgSdMnDbOthBkBody, ImageView fgSdMnDbOthBkImg,
                                                    TextView fgSdMnDbOthBkTitle, MaterialCardView fgSdMnDbOtherBankCard,
                                                    MaterialCardView fgSdMnDbOwnAccountCard, TextView fgSdMnDbRemitBody,
                                                    MaterialCardView fgSdMnDbRemitCard, ImageView fgSdMnDbRemitImg,
                                                    TextView fgSdMnDbRemitTitle, MaterialCardView fgSdMnDbSameBankCard,
                                                    NestedScrollView fgSdMnDbScrollLayout, TextView fgSdMnDbSmBkBody,
                                                    ImageView fgSdMnDbSmBkImg, TextView fgSdMnDbSmBkTitle,
                                                    TextView fgSdMnDbViewAll, TextView fgSdMnDbWalletBody,
                                                    MaterialCardView fgSdMnDbWalletCard, ImageView fgSdMnDbWalletImg,
                                                    TextView fgSdMnDbWalletTitle,
                                                    MaterialCardView ftSendMoneyUsingConnectIps,
                                                    TextView ftSendMoneyUsingConnectIpsBody,
                                                    TextView ftSendMoneyUsingConnectIpsBodySecond,
                                                    ImageView ftSendMoneyUsingConnectIpsIv,
                                                    ImageView ftSendMoneyUsingConnectIpsIvSecond,
                                                    MaterialCardView ftSendMoneyUsingConnectIpsSecond,
                                                    TextView ftSendMoneyUsingConnectIpsTitle,
                                                    TextView ftSendMoneyUsingConnectIpsTitleSecond,
                                                    TextView ftSendMoneyUsingNPIBody,
                                                    MaterialCardView ftSendMoneyUsingNPICV,
                                                    TextView ftSendMoneyUsingNPITitle, ImageView ftSendMoneyUsingNPIiv,
                                                    TextView ftSendMoneyUsingNPsBody,
                                                    MaterialCardView ftSendMoneyUsingNPsCV, ImageView ftSendMoneyUsingNPsIv,
                                                    TextView ftSendMoneyUsingNPsTitle, LinearLayout ftStaticMenuContainer,
                                                    LinearLayout fthSstBtnContainer, ImageView ivFtHistory,
                                                    ImageView ivSmartSchedulePayment, RelativeLayout rlFtHistory,
                                                    RelativeLayout rlSchedulePayment, LinearLayout sendMoneyOperation,
                                                    TextView tvFtHistory, TextView tvSmartSchedulePayment) {
        // _localFieldCount is the number of observable fields the base class tracks; the subclass
        // passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        // Each view is stored once here; the fields are final, so the binding cannot be pointed at
        // different views later.
        this.fgSdMnDbAddFavorites = fgSdMnDbAddFavorites;
        this.fgSdMnDbECashBody = fgSdMnDbECashBody;
        this.fgSdMnDbECashCard = fgSdMnDbECashCard;
        this.fgSdMnDbECashImg = fgSdMnDbECashImg;
        this.fgSdMnDbECashTitle = fgSdMnDbECashTitle;
        this.fgSdMnDbFavoritesFragmentContainer = fgSdMnDbFavoritesFragmentContainer;
        this.fgSdMnDbFavoritesTitle = fgSdMnDbFavoritesTitle;
        this.fgSdMnDbOnAccBody = fgSdMnDbOnAccBody;
        this.fgSdMnDbOnAccImg = fgSdMnDbOnAccImg;
        this.fgSdMnDbOnAccTitle = fgSdMnDbOnAccTitle;
        this.fgSdMnDbOthBkBody = fgSdMnDbOthBkBody;
        this.fgSdMnDbOthBkImg = fgSdMnDbOthBkImg;
        this.fgSdMnDbOthBkTitle = fgSdMnDbOthBkTitle;
        this.fgSdMnDbOtherBankCard = fgSdMnDbOtherBankCard;
        this.fgSdMnDbOwnAccountCard = fgSdMnDbOwnAccountCard;
        this.fgSdMnDbRemitBody = fgSdMnDbRemitBody;
        this.fgSdMnDbRemitCard = fgSdMnDbRemitCard;
        this.fgSdMnDbRemitImg = fgSdMnDbRemitImg;
        this.fgSdMnDbRemitTitle = fgSdMnDbRemitTitle;
        this.fgSdMnDbSameBankCard = fgSdMnDbSameBankCard;
        this.fgSdMnDbScrollLayout = fgSdMnDbScrollLayout;
        this.fgSdMnDbSmBkBody = fgSdMnDbSmBkBody;
        this.fgSdMnDbSmBkImg = fgSdMnDbSmBkImg;
        this.fgSdMnDbSmBkTitle = fgSdMnDbSmBkTitle;
        this.fgSdMnDbViewAll = fgSdMnDbViewAll;
        this.fgSdMnDbWalletBody = fgSdMnDbWalletBody;
        this.fgSdMnDbWalletCard = fgSdMnDbWalletCard;
        this.fgSdMnDbWalletImg = fgSdMnDbWalletImg;
        this.fgSdMnDbWalletTitle = fgSdMnDbWalletTitle;
        this.ftSendMoneyUsingConnectIps = ftSendMoneyUsingConnectIps;
        this.ftSendMoneyUsingConnectIpsBody = ftSendMoneyUsingConnectIpsBody;
        this.ftSendMoneyUsingConnectIpsBodySecond = ftSendMoneyUsingConnectIpsBodySecond;
        this.ftSendMoneyUsingConnectIpsIv = ftSendMoneyUsingConnectIpsIv;
        this.ftSendMoneyUsingConnectIpsIvSecond = ftSendMoneyUsingConnectIpsIvSecond;
        this.ftSendMoneyUsingConnectIpsSecond = ftSendMoneyUsingConnectIpsSecond;
        this.ftSendMoneyUsingConnectIpsTitle = ftSendMoneyUsingConnectIpsTitle;
        this.ftSendMoneyUsingConnectIpsTitleSecond = ftSendMoneyUsingConnectIpsTitleSecond;
        this.ftSendMoneyUsingNPIBody = ftSendMoneyUsingNPIBody;
        this.ftSendMoneyUsingNPICV = ftSendMoneyUsingNPICV;
        this.ftSendMoneyUsingNPITitle = ftSendMoneyUsingNPITitle;
        this.ftSendMoneyUsingNPIiv = ftSendMoneyUsingNPIiv;
        this.ftSendMoneyUsingNPsBody = ftSendMoneyUsingNPsBody;
        this.ftSendMoneyUsingNPsCV = ftSendMoneyUsingNPsCV;
        this.ftSendMoneyUsingNPsIv = ftSendMoneyUsingNPsIv;
        this.ftSendMoneyUsingNPsTitle = ftSendMoneyUsingNPsTitle;
        this.ftStaticMenuContainer = ftStaticMenuContainer;
        this.fthSstBtnContainer = fthSstBtnContainer;
        this.ivFtHistory = ivFtHistory;
        this.ivSmartSchedulePayment = ivSmartSchedulePayment;
        this.rlFtHistory = rlFtHistory;
        this.rlSchedulePayment = rlSchedulePayment;
        this.sendMoneyOperation = sendMoneyOperation;
        this.tvFtHistory = tvFtHistory;
        this.tvSmartSchedulePayment = tvSmartSchedulePayment;
    }

    /**
     * Wraps a view already inflated from this layout, using the default component.
     */
    public static WlaoFragmentSendMoneyDashboardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the layout and binds it in one step; with attachToRoot true the new view is also
     * added to root.
     */
    @NonNull
    public static WlaoFragmentSendMoneyDashboardBinding inflate(@NonNull LayoutInflater inflater,
                                                                @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Marked deprecated, but still the path the one-argument bind goes through.
     */
    @Deprecated
    public static WlaoFragmentSendMoneyDashboardBinding bind(@NonNull View view, @Nullable Object component) {
        // The ViewDataBinding helper checks the view against this layout id and builds the
        // matching subclass, so the cast holds for views inflated from this layout.
        return (WlaoFragmentSendMoneyDashboardBinding) bind(component, view, R.layout.wlao_fragment_send_money_dashboard);
    }

    /**
     * Marked deprecated, yet both public inflate forms without a component end up here or at the
     * overload below.
     */
    @Deprecated
    @NonNull
    public static WlaoFragmentSendMoneyDashboardBinding inflate(@NonNull LayoutInflater inflater,
                                                                @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root is only used for layout parameters unless attachToRoot is true, in which case the
        // inflated view also joins root.
        return (WlaoFragmentSendMoneyDashboardBinding) inflateInternal(inflater, R.layout.wlao_fragment_send_money_dashboard,
                root, attachToRoot, component);
    }

    /**
     * With no parent given, the inflated root gets no parent layout parameters and the caller must
     * attach it.
     */
    public static WlaoFragmentSendMoneyDashboardBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with the default component, reaching the two-argument overload below.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static WlaoFragmentSendMoneyDashboardBinding inflate(@NonNull LayoutInflater inflater,
                                                                @Nullable Object component) {
        // Always passes a null root and attachToRoot false, so the result is never added to a
        // parent here.
        return (WlaoFragmentSendMoneyDashboardBinding) inflateInternal(inflater, R.layout.wlao_fragment_send_money_dashboard,
                null, false, component);
    }
}
