/*
 * Two-way binds the title text to the view model's statement date LiveData. From model to view,
 * setVm or a LiveData change sets a dirty bit, and executeBindings re-registers the observer and
 * writes the current value into the title. From view to model, a text watcher installed only on a
 * full invalidation pushes each edit back through statementDateListener into the same LiveData.
 * Bit 0x1 marks a LiveData change, 0x2 a new model and 0x4 a full invalidation.
 */
package app.ccms.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.dalbetra.banksmart.android.ccms.RowCardStatementGroupVm;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.dalbetra.banksmart.android.core.BR;
import com.dalbetra.banksmart.android.core.R;

public class StatementGroupBindingImpl extends StatementGroupBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Only the list is mapped by id. The title in slot 1 is found by its layout tag, and slot
        // 0 is the root.
        viewIdMap.put(R.id.ccms_group_statement_list, 2);
    }

    private final LinearLayout rootLayout;

    /**
     * Runs on title edits: it reads the current text and stores it in the model's statement date,
     * doing nothing while the model or its LiveData is null. It reads vm at call time, so it
     * follows later setVm calls.
     */
    private InverseBindingListener statementDateListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String newValue = TextViewBindingAdapter.getTextString(titleText);
            RowCardStatementGroupVm entity = vm;
            boolean vmNotNull = entity != null;
            if (vmNotNull) {
                MutableLiveData<String> movement = entity.getStatementDate();
                boolean statementDateSet = movement != null;
                if (statementDateSet) {
                    // setValue must run on the main thread. The resulting observer call sets bit
                    // 0x1 and triggers a rebind that writes the same text back.
                    movement.setValue(newValue);
                }
            }
        }
    };

    private long dirtyFlags = -1L;

    public StatementGroupBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding
                .mapBindings(bindingComponent, view, 3, includes, viewIdMap));
    }

    private StatementGroupBindingImpl(DataBindingComponent bindingComponent, View view,
            Object[] bindings) {
        // There is one observed field: local slot 0, later filled with the statement date
        // LiveData.
        super(bindingComponent, view, 1, (RecyclerView) bindings[2],
                (TextView) bindings[1]);

        this.rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        // The title's mapping tag is cleared like the root's.
        this.titleText.setTag(null);
        setRootTag(view);

        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmStatementDate((MutableLiveData) object, fieldId);
        }
        return false;
    }

    private boolean onChangeVmStatementDate(MutableLiveData<String> vmStatementDate, int fieldId) {
        // LiveData observers report with BR._all, so that id sets bit 0x1. Returning true makes
        // the superclass request a rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setVm(RowCardStatementGroupVm vm) {
        this.vm = vm;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock, so updates that arrive during the pass
        // schedule another pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        RowCardStatementGroupVm vm = this.vm;
        MutableLiveData<String> vmStatementDate = null;

        String vmStatementDateGet = null;

        if ((dirtyFlags & 7L) != 0) {
            if (vm != null) vmStatementDate = vm.getStatementDate();
            // Moves the observer to the current model's LiveData, or drops it when there is none.
            updateLiveDataRegistration(0, vmStatementDate);
            if (vmStatementDate != null) {
                vmStatementDateGet = vmStatementDate.getValue();
            }
        }
        if ((dirtyFlags & 7L) != 0) {
            // A null model or value passes null text. The adapter leaves the view untouched when
            // the text is unchanged, so the round trip from an edit does not reset the title.
            TextViewBindingAdapter.setText(this.titleText, vmStatementDateGet);
        }
        // Only a full invalidation (bit 0x4, set by the constructor) installs the watcher, so
        // setVm and value changes never add it again.
        if ((dirtyFlags & 4L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.titleText, null, null, null, statementDateListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites all flags with 0x4. This passes the mask 7 for the text and installs the
            // watcher again, and the adapter replaces the previous watcher.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.vm is accepted; any other id returns false, and a value of the wrong type fails
        // the cast.
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((RowCardStatementGroupVm) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
