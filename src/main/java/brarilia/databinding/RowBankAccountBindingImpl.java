/*
 * Binds one bank-account row. It pushes LiveData values from a RowBankAccountInformation vm into
 * nine text views and into the visibility of the primary and transaction layouts, and it picks the
 * balance-visibility icon from a HideShowBalanceVm. setVm and setHideShowBalance store a variable,
 * set its dirty bit and request a rebind. executeBindings then re-reads only the LiveData selected
 * by the dirty bits, registers each one under a fixed slot 0–9, and writes the affected views;
 * onFieldChange maps a changed slot back to its bit. In the other direction, the inverse listeners
 * copy view text back into the matching vm LiveData.
 */
package brarilia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.dalbetra.manjushreefinance.R;

import e.DrawableResolver;

/**
 * The superclass BankAccountRowBinding supplies the vm and hideShowBalanceVm fields and most of
 * the bound view fields used below.
 */
public class RowBankAccountBindingImpl extends BankAccountRowBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views with ids but no expressions take slots 13–19, after the twelve bound views in
        // slots 1–12; slot 0 is the root, which gives mapBindings its count of 20.
        sViewsWithIds.put(R.id.media_card_view, 13);
        sViewsWithIds.put(R.id.llAccountType, 14);
        sViewsWithIds.put(R.id.iv_account_type, 15);
        sViewsWithIds.put(R.id.accruedInterestWrap, 16);
        sViewsWithIds.put(R.id.btnStatements, 17);
        sViewsWithIds.put(R.id.btnShareAccountInformation, 18);
        sViewsWithIds.put(R.id.btnFixedDepositTransfer, 19);
    }
    // views
    private final android.widget.FrameLayout rootFrame;
    /**
     * These bound views are kept only by this class and are filled from bindings[11], [7] and [9]
     * in the constructor.
     */
    private final android.widget.TextView tvInterestRate;
    private final android.widget.TextView tvCurrencyLeft;
    private final android.widget.TextView tvCurrencyRight;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener interestRateTextListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Takes the String that BindingAdapters.getTextString returns for tvInterestRate and
            // stores it in vm.interestRateWithSymbol.
            java.lang.String callbackArg_0 = n0.BindingAdapters.getTextString(tvInterestRate);
            // vm.interestRateWithSymbol
            androidx.lifecycle.MutableLiveData<java.lang.String> vmInterestRateWithSymbol = null;
            // vm
            com.dalbetra.brarilia.android.accounts.myaccounts.RowBankAccountInformation vm = RowBankAccountBindingImpl.this.vm;


            boolean vmJavaLangObjectNull = false;



            // The listener can run before setVm or after vm has been set to null; this check, and
            // the LiveData check below, turn such a call into a no-op.
            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmInterestRateWithSymbol = vm.getInterestRateWithSymbol();

                boolean vmInterestRateWithSymbolJavaLangObjectNull = false;

                vmInterestRateWithSymbolJavaLangObjectNull = (vmInterestRateWithSymbol) != (null);
                if (vmInterestRateWithSymbolJavaLangObjectNull) {




                    // While slot 0 is observed, this write reaches onFieldChange, which sets 0x1
                    // and schedules a pass that writes the value back to tvInterestRate.
                    vmInterestRateWithSymbol.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * tvCurrencyLeft, tvCurrencyRight and tvCurrencyCode each have a listener like this, and all
     * three write to the one vm.currencyCode LiveData. Example: if getTextString returns "USD" for
     * tvCurrencyLeft, currencyCode becomes "USD"; once slot 4 reports the change as 0x10, the
     * 0x1410 block writes "USD" into tvCurrencyRight and tvCurrencyCode too.
     */
    private androidx.databinding.InverseBindingListener currencyTextListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = n0.BindingAdapters.getTextString(tvCurrencyLeft);
            // vm
            com.dalbetra.brarilia.android.accounts.myaccounts.RowBankAccountInformation vm = RowBankAccountBindingImpl.this.vm;
            // vm.currencyCode
            androidx.lifecycle.MutableLiveData<java.lang.String> vmCurrencyCode = null;


            boolean vmJavaLangObjectNull = false;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmCurrencyCode = vm.getCurrencyCode();

                boolean vmCurrencyCodeJavaLangObjectNull = false;

                vmCurrencyCodeJavaLangObjectNull = (vmCurrencyCode) != (null);
                if (vmCurrencyCodeJavaLangObjectNull) {




                    vmCurrencyCode.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same path as currencyTextListener, but taking its string from tvCurrencyRight.
     */
    private androidx.databinding.InverseBindingListener currencyTextListener2 = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = n0.BindingAdapters.getTextString(tvCurrencyRight);
            // vm
            com.dalbetra.brarilia.android.accounts.myaccounts.RowBankAccountInformation vm = RowBankAccountBindingImpl.this.vm;
            // vm.currencyCode
            androidx.lifecycle.MutableLiveData<java.lang.String> vmCurrencyCode = null;


            boolean vmJavaLangObjectNull = false;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmCurrencyCode = vm.getCurrencyCode();

                boolean vmCurrencyCodeJavaLangObjectNull = false;

                vmCurrencyCodeJavaLangObjectNull = (vmCurrencyCode) != (null);
                if (vmCurrencyCodeJavaLangObjectNull) {




                    vmCurrencyCode.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Unlike the getter-based listeners, this reads vm's accountNumber field directly, which is
     * the same LiveData that executeBindings registers in slot 2.
     */
    private androidx.databinding.InverseBindingListener accountNumberTextListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = n0.BindingAdapters.getTextString(tvAccountNumber);
            // vm.accountNumber
            androidx.lifecycle.MutableLiveData<java.lang.String> vmAccountNumber = null;
            // vm
            com.dalbetra.brarilia.android.accounts.myaccounts.RowBankAccountInformation vm = RowBankAccountBindingImpl.this.vm;


            boolean vmJavaLangObjectNull = false;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmAccountNumber = vm.accountNumber;

                boolean vmAccountNumberJavaLangObjectNull = false;

                vmAccountNumberJavaLangObjectNull = (vmAccountNumber) != (null);
                if (vmAccountNumberJavaLangObjectNull) {




                    vmAccountNumber.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Also reads a field of vm directly; accountType is the LiveData registered in slot 6, whose
     * change sets 0x40.
     */
    private androidx.databinding.InverseBindingListener accountTypeTextListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = n0.BindingAdapters.getTextString(tvAccountType);
            // vm.accountType
            androidx.lifecycle.MutableLiveData<java.lang.String> vmAccountType = null;
            // vm
            com.dalbetra.brarilia.android.accounts.myaccounts.RowBankAccountInformation vm = RowBankAccountBindingImpl.this.vm;


            boolean vmJavaLangObjectNull = false;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmAccountType = vm.accountType;

                boolean vmAccountTypeJavaLangObjectNull = false;

                vmAccountTypeJavaLangObjectNull = (vmAccountType) != (null);
                if (vmAccountTypeJavaLangObjectNull) {




                    vmAccountType.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Writes into vm.accruedInterestWithoutCurrencyCode, registered in slot 9, whose change sets
     * 0x200.
     */
    private androidx.databinding.InverseBindingListener accruedInterestTextListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = n0.BindingAdapters.getTextString(tvAccruedInterest);
            // vm.accruedInterestWithoutCurrencyCode
            androidx.lifecycle.MutableLiveData<java.lang.String> vmAccruedInterest = null;
            // vm
            com.dalbetra.brarilia.android.accounts.myaccounts.RowBankAccountInformation vm = RowBankAccountBindingImpl.this.vm;


            boolean vmJavaLangObjectNull = false;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmAccruedInterest = vm.getAccruedInterestWithoutCurrencyCode();

                boolean vmAccruedInterestJavaLangObjectNull = false;

                vmAccruedInterestJavaLangObjectNull = (vmAccruedInterest) != (null);
                if (vmAccruedInterestJavaLangObjectNull) {




                    vmAccruedInterest.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Writes into vm.actualBalanceWithoutCurrencyCode, registered in slot 5, whose change sets
     * 0x20.
     */
    private androidx.databinding.InverseBindingListener actualBalanceTextListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = n0.BindingAdapters.getTextString(tvActualBalance);
            // vm
            com.dalbetra.brarilia.android.accounts.myaccounts.RowBankAccountInformation vm = RowBankAccountBindingImpl.this.vm;
            // vm.actualBalanceWithoutCurrencyCode
            androidx.lifecycle.MutableLiveData<java.lang.String> vmActualBalance = null;


            boolean vmJavaLangObjectNull = false;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmActualBalance = vm.getActualBalanceWithoutCurrencyCode();

                boolean vmActualBalanceJavaLangObjectNull = false;

                vmActualBalanceJavaLangObjectNull = (vmActualBalance) != (null);
                if (vmActualBalanceJavaLangObjectNull) {




                    vmActualBalance.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Writes into vm.availableBalanceWithoutCurrencyCode, registered in slot 7, whose change sets
     * 0x80.
     */
    private androidx.databinding.InverseBindingListener availableBalanceTextListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = n0.BindingAdapters.getTextString(tvAvailableBalance);
            // vm.availableBalanceWithoutCurrencyCode
            androidx.lifecycle.MutableLiveData<java.lang.String> vmAvailableBalance = null;
            // vm
            com.dalbetra.brarilia.android.accounts.myaccounts.RowBankAccountInformation vm = RowBankAccountBindingImpl.this.vm;


            boolean vmJavaLangObjectNull = false;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmAvailableBalance = vm.getAvailableBalanceWithoutCurrencyCode();

                boolean vmAvailableBalanceJavaLangObjectNull = false;

                vmAvailableBalanceJavaLangObjectNull = (vmAvailableBalance) != (null);
                if (vmAvailableBalanceJavaLangObjectNull) {




                    vmAvailableBalance.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * This is the third writer of vm.currencyCode, taking its string from tvCurrencyCode.
     */
    private androidx.databinding.InverseBindingListener currencyTextListener3 = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = n0.BindingAdapters.getTextString(tvCurrencyCode);
            // vm
            com.dalbetra.brarilia.android.accounts.myaccounts.RowBankAccountInformation vm = RowBankAccountBindingImpl.this.vm;
            // vm.currencyCode
            androidx.lifecycle.MutableLiveData<java.lang.String> vmCurrencyCode = null;


            boolean vmJavaLangObjectNull = false;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmCurrencyCode = vm.getCurrencyCode();

                boolean vmCurrencyCodeJavaLangObjectNull = false;

                vmCurrencyCodeJavaLangObjectNull = (vmCurrencyCode) != (null);
                if (vmCurrencyCodeJavaLangObjectNull) {




                    vmCurrencyCode.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Starts with every bit set until the constructor's invalidateAll narrows it to 0x1000. Every
     * mask tested in executeBindings includes 0x1000, so the first pass computes and writes every
     * view and attaches the listeners. After construction it is only read or changed inside
     * synchronized(this).
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.interestRateWithSymbol
        flag 1 (0x2L): hideShowBalanceVm.showBalance
        flag 2 (0x4L): vm.accountNumber
        flag 3 (0x8L): vm.primary
        flag 4 (0x10L): vm.currencyCode
        flag 5 (0x20L): vm.actualBalanceWithoutCurrencyCode
        flag 6 (0x40L): vm.accountType
        flag 7 (0x80L): vm.availableBalanceWithoutCurrencyCode
        flag 8 (0x100L): vm.txnEnabled
        flag 9 (0x200L): vm.accruedInterestWithoutCurrencyCode
        flag 10 (0x400L): vm
        flag 11 (0x800L): hideShowBalanceVm
        flag 12 (0x1000L): full rebind
        flag 13 (0x2000L): vm.txnEnabled is false
        flag 14 (0x4000L): vm.txnEnabled is true
        flag 15 (0x8000L): vm.primary is false
        flag 16 (0x10000L): vm.primary is true
        flag 17 (0x20000L): showBalance is false
        flag 18 (0x40000L): showBalance is true
    flag mapping end*/

    public RowBankAccountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings fills the 20-slot array once. The private constructor only casts and
        // assigns, so its indices must agree with sViewsWithIds and with the layout's binding
        // tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private RowBankAccountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 10 is the number of observed-field slots, matching slots 0–9 used by
        // updateLiveDataRegistration and onFieldChange; any slot number used must stay below it.
        super(bindingComponent, root, 10
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[14]
            , (com.google.android.material.card.MaterialCardView) bindings[13]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the tags that mapBindings used to find the bound views. The root instead gets
        // this binding as its tag through setRootTag, which lets the binding be looked up from the
        // view later.
        this.txnLayout.setTag(null);
        this.ivShowBalance.setTag(null);
        this.primaryLayout.setTag(null);
        // bindings[0] holds the row's root FrameLayout.
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.tvInterestRate = (android.widget.TextView) bindings[11];
        this.tvInterestRate.setTag(null);
        this.tvCurrencyLeft = (android.widget.TextView) bindings[7];
        this.tvCurrencyLeft.setTag(null);
        this.tvCurrencyRight = (android.widget.TextView) bindings[9];
        this.tvCurrencyRight.setTag(null);
        this.tvAccountNumber.setTag(null);
        this.tvAccountType.setTag(null);
        this.tvAccruedInterest.setTag(null);
        this.tvActualBalance.setTag(null);
        this.tvAvailableBalance.setTag(null);
        this.tvCurrencyCode.setTag(null);
        setRootTag(root);
        // Sets the full-rebind flag and schedules the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. 0x1000 alone satisfies every mask in
                // executeBindings, so all values are re-read and all views are rewritten.
                mDirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the initial all-ones value, means executeBindings still has
            // work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 14 and 4 are the variable ids for vm and hideShowBalance, and the setters pass the same
        // ids to notifyPropertyChanged. For example, setVariable(4, x) stores x as
        // hideShowBalanceVm and returns true.
        if (14 == variableId) {
            setVm((com.dalbetra.brarilia.android.accounts.myaccounts.RowBankAccountInformation) variable);
        }
        else if (4 == variableId) {
            setHideShowBalance((com.dalbetra.banksmart.android.core.vm.hideshowbalance.HideShowBalanceVm) variable);
        }
        else {
            // Returning false tells the caller that this binding has no variable with that id;
            // nothing is stored.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(com.dalbetra.brarilia.android.accounts.myaccounts.RowBankAccountInformation Vm) {
        // Only 0x400 is set, but every vm-dependent mask includes 0x400. Replacing vm therefore
        // re-reads all nine vm LiveData slots and re-registers each observer, or drops it when the
        // new value is null.
        this.vm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        // Reports variable id 14 to listeners on this binding. requestRebind then schedules the
        // pass instead of binding inline.
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setHideShowBalance(com.dalbetra.banksmart.android.core.vm.hideshowbalance.HideShowBalanceVm HideShowBalance) {
        this.hideShowBalanceVm = HideShowBalance;
        synchronized(this) {
            // 0x800 is tested only by the 0x1802 mask, so a new HideShowBalanceVm re-reads
            // showBalance and redraws the icon while leaving every vm view untouched.
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateLiveDataRegistration, so each case maps
        // slot n to flag 1<<n; for example, slot 9 maps to 0x200. Returning true asks the base
        // class to schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeVmInterestRateWithSymbol((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeHideShowBalanceShowBalance((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeVmAccountNumber((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeVmPrimary((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeVmCurrencyCode((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeVmActualBalanceWithoutCurrencyCode((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeVmAccountType((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeVmAvailableBalanceWithoutCurrencyCode((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeVmTxnEnabled((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 9 :
                return onChangeVmAccruedInterestWithoutCurrencyCode((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        // An unknown slot reports no change, so no rebind is scheduled.
        return false;
    }
    private boolean onChangeVmInterestRateWithSymbol(androidx.lifecycle.MutableLiveData<java.lang.String> vmInterestRateWithSymbol, int fieldId) {
        // fieldId 0 is the whole-value change that a LiveData update reports; any other id is
        // ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 belongs to hideShowBalanceVm, and its bit 0x2 is tested only by 0x1802, so only the
     * eye icon is redrawn.
     */
    private boolean onChangeHideShowBalanceShowBalance(androidx.lifecycle.MutableLiveData<java.lang.Boolean> hideShowBalanceShowBalance, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmAccountNumber(androidx.lifecycle.MutableLiveData<java.lang.String> vmAccountNumber, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * A change here sets 0x8, which the 0x1408 mask turns into a fresh primaryLayout visibility.
     */
    private boolean onChangeVmPrimary(androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmPrimary, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmCurrencyCode(androidx.lifecycle.MutableLiveData<java.lang.String> vmCurrencyCode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmActualBalanceWithoutCurrencyCode(androidx.lifecycle.MutableLiveData<java.lang.String> vmActualBalanceWithoutCurrencyCode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmAccountType(androidx.lifecycle.MutableLiveData<java.lang.String> vmAccountType, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmAvailableBalanceWithoutCurrencyCode(androidx.lifecycle.MutableLiveData<java.lang.String> vmAvailableBalanceWithoutCurrencyCode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * A change here sets 0x100, which the 0x1500 mask turns into a fresh txnLayout visibility.
     */
    private boolean onChangeVmTxnEnabled(androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmTxnEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmAccruedInterestWithoutCurrencyCode(androidx.lifecycle.MutableLiveData<java.lang.String> vmAccruedInterestWithoutCurrencyCode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock. A change that arrives while views are being
        // written sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean showBalance = false;
        java.lang.String vmInterestRateWithSymbol = null;
        boolean vmPrimary = false;
        boolean vmTxnEnabled = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> hideShowBalanceShowBalance = null;
        java.lang.Boolean hideShowBalanceShowBalanceValue = null;
        java.lang.String vmAccountNumber = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmAccountNumber1 = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmPrimary1 = null;
        java.lang.Boolean vmPrimary1Value = null;
        int vmPrimaryViewVISIBLEViewGONE = 0;
        java.lang.String vmCurrencyCode = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmCurrencyCode1 = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmActualBalanceWithoutCurrencyCode = null;
        java.lang.String vmAccountType = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmAccountType1 = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmTxnEnabled1 = null;
        java.lang.Boolean vmTxnEnabled1Value = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmAvailableBalanceWithoutCurrencyCode = null;
        android.graphics.drawable.Drawable ivShowBalanceAndroidDrawableIcVisibilityOffIvShowBalanceAndroidDrawableIcVisibilityIvShowBalanceContextGetDrawableIvShowBalanceContextGetDrawableIcVisibilityOffDrawableIcVisibility = null;
        int vmTxnEnabledViewVISIBLEViewGONE = 0;
        java.lang.String vmAccruedInterestWithoutCurrencyCode = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmAccruedInterestWithoutCurrencyCode1 = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmInterestRateWithSymbol1 = null;
        // The variables are read once into locals, so the whole pass uses one reference for each.
        com.dalbetra.brarilia.android.accounts.myaccounts.RowBankAccountInformation vm = this.vm;
        com.dalbetra.banksmart.android.core.vm.hideshowbalance.HideShowBalanceVm hideShowBalanceVm = this.hideShowBalanceVm;
        java.lang.String vmAvailableBalanceWithoutCurrencyCode1 = null;
        java.lang.String vmActualBalanceWithoutCurrencyCode1 = null;

        // 0x17fd is every vm-related bit: the nine vm LiveData flags, 0x400 for vm itself, and
        // 0x1000. Example: setHideShowBalance alone gives 0x800, and 0x800 & 0x17fd is 0, so this
        // whole section is skipped.
        if ((dirtyFlags & 0x17fdL) != 0) {


            // Each block below tests its own flag | 0x400 | 0x1000. Example: a change to
            // interestRateWithSymbol alone gives 0x1; 0x1 & 0x1401 is nonzero, so only this block
            // and the tvInterestRate write run.
            if ((dirtyFlags & 0x1401L) != 0) {

                    if (vm != null) {
                        // read vm.interestRateWithSymbol
                        vmInterestRateWithSymbol1 = vm.getInterestRateWithSymbol();
                    }
                    // Rebinds slot 0 to the LiveData just read. Passing null when vm is null drops
                    // the earlier observer, so a row whose vm was cleared stops reacting to the
                    // old object.
                    updateLiveDataRegistration(0, vmInterestRateWithSymbol1);


                    if (vmInterestRateWithSymbol1 != null) {
                        // read vm.interestRateWithSymbol.getValue()
                        vmInterestRateWithSymbol = vmInterestRateWithSymbol1.getValue();
                    }
            }
            // If vm is non-null but its accountNumber is null, slot 2 is unregistered and
            // tvAccountNumber is passed null in the 0x1404 block.
            if ((dirtyFlags & 0x1404L) != 0) {

                    if (vm != null) {
                        // read vm.accountNumber
                        vmAccountNumber1 = vm.accountNumber;
                    }
                    updateLiveDataRegistration(2, vmAccountNumber1);


                    if (vmAccountNumber1 != null) {
                        // read vm.accountNumber.getValue()
                        vmAccountNumber = vmAccountNumber1.getValue();
                    }
            }
            if ((dirtyFlags & 0x1408L) != 0) {

                    if (vm != null) {
                        // read vm.primary
                        vmPrimary1 = vm.getPrimary();
                    }
                    updateLiveDataRegistration(3, vmPrimary1);


                    if (vmPrimary1 != null) {
                        // read vm.primary.getValue()
                        vmPrimary1Value = vmPrimary1.getValue();
                    }

                        // read androidx.databinding.ViewDataBinding.safeUnbox(vm.primary.getValue())
                        vmPrimary = androidx.databinding.ViewDataBinding.safeUnbox(vmPrimary1Value);
                // safeUnbox turns a null vm, a null LiveData or a null value into false, so in any
                // of those cases primaryLayout becomes GONE. The 0x8000 and 0x10000 bits chosen
                // here go only into the local dirtyFlags copy, never back into mDirtyFlags.
                if((dirtyFlags & 0x1408L) != 0) {
                    if(vmPrimary) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }


                    // read vm.primary == true ? View.VISIBLE : View.GONE
                    vmPrimaryViewVISIBLEViewGONE = ((vmPrimary) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // One currencyCode value feeds tvCurrencyLeft, tvCurrencyRight and tvCurrencyCode, and
            // all three are written in the 0x1410 block further down.
            if ((dirtyFlags & 0x1410L) != 0) {

                    if (vm != null) {
                        // read vm.currencyCode
                        vmCurrencyCode1 = vm.getCurrencyCode();
                    }
                    updateLiveDataRegistration(4, vmCurrencyCode1);


                    if (vmCurrencyCode1 != null) {
                        // read vm.currencyCode.getValue()
                        vmCurrencyCode = vmCurrencyCode1.getValue();
                    }
            }
            // Actual balance uses slot 5 and flag 0x20, and is written to tvActualBalance under
            // 0x1420.
            if ((dirtyFlags & 0x1420L) != 0) {

                    if (vm != null) {
                        // read vm.actualBalanceWithoutCurrencyCode
                        vmActualBalanceWithoutCurrencyCode = vm.getActualBalanceWithoutCurrencyCode();
                    }
                    updateLiveDataRegistration(5, vmActualBalanceWithoutCurrencyCode);


                    if (vmActualBalanceWithoutCurrencyCode != null) {
                        // read vm.actualBalanceWithoutCurrencyCode.getValue()
                        vmActualBalanceWithoutCurrencyCode1 = vmActualBalanceWithoutCurrencyCode.getValue();
                    }
            }
            // accountType is read as a field of vm, like accountNumber, and is registered in slot
            // 6; a null LiveData leaves vmAccountType null.
            if ((dirtyFlags & 0x1440L) != 0) {

                    if (vm != null) {
                        // read vm.accountType
                        vmAccountType1 = vm.accountType;
                    }
                    updateLiveDataRegistration(6, vmAccountType1);


                    if (vmAccountType1 != null) {
                        // read vm.accountType.getValue()
                        vmAccountType = vmAccountType1.getValue();
                    }
            }
            // Available balance uses slot 7, and the 0x1480 block below writes it to
            // tvAvailableBalance.
            if ((dirtyFlags & 0x1480L) != 0) {

                    if (vm != null) {
                        // read vm.availableBalanceWithoutCurrencyCode
                        vmAvailableBalanceWithoutCurrencyCode = vm.getAvailableBalanceWithoutCurrencyCode();
                    }
                    updateLiveDataRegistration(7, vmAvailableBalanceWithoutCurrencyCode);


                    if (vmAvailableBalanceWithoutCurrencyCode != null) {
                        // read vm.availableBalanceWithoutCurrencyCode.getValue()
                        vmAvailableBalanceWithoutCurrencyCode1 = vmAvailableBalanceWithoutCurrencyCode.getValue();
                    }
            }
            // txnEnabled is another direct field read. As with primary, a null anywhere on the
            // path yields false, and txnLayout becomes GONE.
            if ((dirtyFlags & 0x1500L) != 0) {

                    if (vm != null) {
                        // read vm.txnEnabled
                        vmTxnEnabled1 = vm.txnEnabled;
                    }
                    updateLiveDataRegistration(8, vmTxnEnabled1);


                    if (vmTxnEnabled1 != null) {
                        // read vm.txnEnabled.getValue()
                        vmTxnEnabled1Value = vmTxnEnabled1.getValue();
                    }

                        // read androidx.databinding.ViewDataBinding.safeUnbox(vm.txnEnabled.getValue())
                        vmTxnEnabled = androidx.databinding.ViewDataBinding.safeUnbox(vmTxnEnabled1Value);
                if((dirtyFlags & 0x1500L) != 0) {
                    if(vmTxnEnabled) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }


                    // read vm.txnEnabled ? View.VISIBLE : View.GONE
                    vmTxnEnabledViewVISIBLEViewGONE = ((vmTxnEnabled) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Accrued interest uses slot 9 and flag 0x200. It is the highest slot, which is why
            // the superclass is given 10 local fields.
            if ((dirtyFlags & 0x1600L) != 0) {

                    if (vm != null) {
                        // read vm.accruedInterestWithoutCurrencyCode
                        vmAccruedInterestWithoutCurrencyCode1 = vm.getAccruedInterestWithoutCurrencyCode();
                    }
                    updateLiveDataRegistration(9, vmAccruedInterestWithoutCurrencyCode1);


                    if (vmAccruedInterestWithoutCurrencyCode1 != null) {
                        // read vm.accruedInterestWithoutCurrencyCode.getValue()
                        vmAccruedInterestWithoutCurrencyCode = vmAccruedInterestWithoutCurrencyCode1.getValue();
                    }
            }
        }
        // Runs independently of the vm section. 0x1802 is 0x1000 | 0x800 | 0x2, so a new
        // HideShowBalanceVm, a new showBalance value or a full rebind all reach it.
        if ((dirtyFlags & 0x1802L) != 0) {

                if (hideShowBalanceVm != null) {
                    // read hideShowBalanceVm.showBalance
                    hideShowBalanceShowBalance = hideShowBalanceVm.getShowBalance();
                }
                // A null hideShowBalanceVm or a null showBalance LiveData passes null here, which
                // drops any earlier slot 1 observer.
                updateLiveDataRegistration(1, hideShowBalanceShowBalance);


                if (hideShowBalanceShowBalance != null) {
                    // read hideShowBalanceVm.showBalance.getValue()
                    hideShowBalanceShowBalanceValue = hideShowBalanceShowBalance.getValue();
                }

                    // read androidx.databinding.ViewDataBinding.safeUnbox(hideShowBalanceVm.showBalance.getValue())
                    showBalance = androidx.databinding.ViewDataBinding.safeUnbox(hideShowBalanceShowBalanceValue);
            // Example: showBalance true selects ic_visibility_off, while false selects
            // ic_visibility, and a null value also counts as false. DrawableResolver loads either
            // one with ivShowBalance's context.
            if((dirtyFlags & 0x1802L) != 0) {
                if(showBalance) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }


                // read showBalance ? @drawable/ic_visibility_off : @drawable/ic_visibility
                ivShowBalanceAndroidDrawableIcVisibilityOffIvShowBalanceAndroidDrawableIcVisibilityIvShowBalanceContextGetDrawableIvShowBalanceContextGetDrawableIcVisibilityOffDrawableIcVisibility = ((showBalance) ? (DrawableResolver.getDrawable(ivShowBalance.getContext(), R.drawable.ic_visibility_off)) : (DrawableResolver.getDrawable(ivShowBalance.getContext(), R.drawable.ic_visibility)));
        }

        // View writes follow, each guarded by the same mask that computed its value, so a local
        // still at its default is never written. For example, vmTxnEnabledViewVISIBLEViewGONE
        // starts at 0, which is View.VISIBLE, and is applied only when 0x1500 matched above.
        if ((dirtyFlags & 0x1500L) != 0) {

            this.txnLayout.setVisibility(vmTxnEnabledViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1802L) != 0) {

            n0.ImageBindingAdapters.setImageDrawable(this.ivShowBalance, ivShowBalanceAndroidDrawableIcVisibilityOffIvShowBalanceAndroidDrawableIcVisibilityIvShowBalanceContextGetDrawableIvShowBalanceContextGetDrawableIcVisibilityOffDrawableIcVisibility);
        }
        if ((dirtyFlags & 0x1408L) != 0) {

            this.primaryLayout.setVisibility(vmPrimaryViewVISIBLEViewGONE);
        }
        // The interest rate text is rewritten whenever vm, its interestRateWithSymbol LiveData, or
        // the full-rebind flag changed.
        if ((dirtyFlags & 0x1401L) != 0) {

            n0.BindingAdapters.setText(this.tvInterestRate, vmInterestRateWithSymbol);
        }
        // The inverse listeners are registered through BindingAdapters.setTextWatcher only on a
        // full rebind. invalidateAll, which the constructor calls, sets 0x1000, so the first pass
        // always registers them, while ordinary value changes do not repeat this.
        if ((dirtyFlags & 0x1000L) != 0) {

            n0.BindingAdapters.setTextWatcher(this.tvInterestRate, null, null, null, interestRateTextListener);
            n0.BindingAdapters.setTextWatcher(this.tvCurrencyLeft, null, null, null, currencyTextListener);
            n0.BindingAdapters.setTextWatcher(this.tvCurrencyRight, null, null, null, currencyTextListener2);
            n0.BindingAdapters.setTextWatcher(this.tvAccountNumber, null, null, null, accountNumberTextListener);
            n0.BindingAdapters.setTextWatcher(this.tvAccountType, null, null, null, accountTypeTextListener);
            n0.BindingAdapters.setTextWatcher(this.tvAccruedInterest, null, null, null, accruedInterestTextListener);
            n0.BindingAdapters.setTextWatcher(this.tvActualBalance, null, null, null, actualBalanceTextListener);
            n0.BindingAdapters.setTextWatcher(this.tvAvailableBalance, null, null, null, availableBalanceTextListener);
            n0.BindingAdapters.setTextWatcher(this.tvCurrencyCode, null, null, null, currencyTextListener3);
        }
        // Writes the same currencyCode string to all three currency views, which is how a value
        // written back by one currency listener reaches the other two views.
        if ((dirtyFlags & 0x1410L) != 0) {

            n0.BindingAdapters.setText(this.tvCurrencyLeft, vmCurrencyCode);
            n0.BindingAdapters.setText(this.tvCurrencyRight, vmCurrencyCode);
            n0.BindingAdapters.setText(this.tvCurrencyCode, vmCurrencyCode);
        }
        // Guarded by 0x1404, like the accountNumber read above.
        if ((dirtyFlags & 0x1404L) != 0) {

            n0.BindingAdapters.setText(this.tvAccountNumber, vmAccountNumber);
        }
        if ((dirtyFlags & 0x1440L) != 0) {

            n0.BindingAdapters.setText(this.tvAccountType, vmAccountType);
        }
        // 0x1600 is 0x1000 | 0x400 | 0x200, the accrued-interest flag.
        if ((dirtyFlags & 0x1600L) != 0) {

            n0.BindingAdapters.setText(this.tvAccruedInterest, vmAccruedInterestWithoutCurrencyCode);
        }
        if ((dirtyFlags & 0x1420L) != 0) {

            n0.BindingAdapters.setText(this.tvActualBalance, vmActualBalanceWithoutCurrencyCode1);
        }
        // This is the last write of the pass; any branch bits added to the local dirtyFlags are
        // discarded when the method returns.
        if ((dirtyFlags & 0x1480L) != 0) {

            n0.BindingAdapters.setText(this.tvAvailableBalance, vmAvailableBalanceWithoutCurrencyCode1);
        }
    }
}
