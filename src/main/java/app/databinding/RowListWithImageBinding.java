/*
 * Two-way binds a list row's menu-name and description TextViews, inside a MaterialCardView root,
 * to the view model's menuName and description LiveData. executeBindings reads only the LiveData
 * its dirty bits name, registers each one in an observer slot (menuName in 0, description in 1)
 * and sets the matching text. On a full rebind it attaches a text watcher to each TextView, and
 * the watcher's listener copies edited text back into the same LiveData. setVm and LiveData
 * callbacks only set bits and request a rebind. The container and icon views are mapped but take
 * no bound values.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;

import com.dalbetra.banksmart.android.core.vm.list.RowListWithImageVm;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.dalbetra.manjushreefinance.R;
import com.dalbetra.manjushreefinance.BR;

public class RowListWithImageBinding extends RowListWithImageBaseBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The container and icon are located by id into slots 3 and 4, after the root (0) and the
        // two bound TextViews (1 and 2).
        sViewsWithIds.put(R.id.container, 3);
        sViewsWithIds.put(R.id.iconView, 4);
    }

    // views
    @NonNull
    private final com.google.android.material.card.MaterialCardView mboundView0;
    // Inverse Binding Event Handlers
    private InverseBindingListener descriptionListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.description.getValue()
            String descriptionValue = TextViewBindingAdapter.getTextString(descriptionView);
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.description
            androidx.lifecycle.MutableLiveData<java.lang.String> vmDescription = null;
            // vm
            RowListWithImageVm vm = RowListWithImageBinding.this.vm;
            // vm != null
            vmJavaLangObjectNull = (vm) != (null);
            // vm.description != null
            boolean vmDescriptionJavaLangObjectNull1 = false;
            if (vmJavaLangObjectNull) {

                vmDescription = vm.description;

                vmDescriptionJavaLangObjectNull1 = (vmDescription) != (null);
                if (vmDescriptionJavaLangObjectNull1) {




                    vmDescription.setValue(((java.lang.String) (descriptionValue)));
                }
            }
        }
    };
    /**
     * Same as descriptionListener, but copies menuNameView's text into vm.menuName.
     */
    private InverseBindingListener menuNameListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.menuName.getValue()
            String menuNameValue = TextViewBindingAdapter.getTextString(menuNameView);
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.menuName
            androidx.lifecycle.MutableLiveData<java.lang.String> vmMenuName = null;
            // vm
            RowListWithImageVm vm = RowListWithImageBinding.this.vm;
            // vm != null
            vmJavaLangObjectNull = (vm) != (null);
            // vm.menuName != null
            boolean vmMenuNameJavaLangObjectNull = false;
            if (vmJavaLangObjectNull) {

                vmMenuName = vm.menuName;

                vmMenuNameJavaLangObjectNull = (vmMenuName) != (null);
                if (vmMenuNameJavaLangObjectNull) {




                    vmMenuName.setValue(((java.lang.String) (menuNameValue)));
                }
            }
        }
    };
    /**
     * Bits: 0x1 means vm.menuName changed, 0x2 means vm.description changed, 0x4 means vm was
     * replaced, 0x8 means a full rebind. The field starts as all ones.
     */
    private long mDirtyFlags = -1L;

    public RowListWithImageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root, the menu-name view, the description view, the container and the
        // icon.
        this(bindingComponent, root
                , mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private RowListWithImageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings
    ) {
        // Arguments follow the base constructor's order: container is bindings[3], iconView
        // bindings[4], descriptionView bindings[2] and menuNameView bindings[1]. The 2 is one
        // local field for each observed LiveData.
        super(bindingComponent, root, 2
                , (android.widget.LinearLayout) bindings[3]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[1]
        );
        this.mboundView0 = (com.google.android.material.card.MaterialCardView) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the tags that mapBindings used to locate the two bound TextViews.
        this.descriptionView.setTag(null);
        this.menuNameView.setTag(null);
        setRootTag(root);
        // Forces a first full pass, which fills both texts and attaches the watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 3 alone stands for everything, because every mask tested in executeBindings
            // contains 0x8.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((com.dalbetra.banksmart.android.core.vm.list.RowListWithImageVm) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVm(@Nullable com.dalbetra.banksmart.android.core.vm.list.RowListWithImageVm Vm) {
        this.vm = Vm;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers follow executeBindings: 0 is vm.menuName and 1 is vm.description.
        switch (localFieldId) {
            case 0:
                return onChangeVmMenuName(((androidx.lifecycle.MutableLiveData<java.lang.String>) object), fieldId);
            case 1:
                return onChangeVmDescription(((androidx.lifecycle.MutableLiveData<java.lang.String>) object), fieldId);
        }
        return false;
    }

    private boolean onChangeVmMenuName(androidx.lifecycle.MutableLiveData<java.lang.String> VmMenuName, int fieldId) {
        // A whole-object change to menuName sets bit 0 only; any other field id returns false and
        // causes no rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVmDescription(androidx.lifecycle.MutableLiveData<java.lang.String> VmDescription, int fieldId) {
        // The same for description, which sets bit 1.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a change during the update is
            // kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field references
        java.lang.String vmDescriptionGetValue = null;
        java.lang.String vmMenuNameGetValue = null;
        // vm != null
        boolean vmJavaLangObjectNull = false;
        // vm.description != null
        boolean vmDescriptionJavaLangObjectNull = false;
        // vm.description
        androidx.lifecycle.MutableLiveData<java.lang.String> vmDescription = null;
        // vm
        RowListWithImageVm vm = this.vm;
        // vm.menuName != null
        boolean vmMenuNameJavaLangObjectNull = false;
        // vm.menuName
        androidx.lifecycle.MutableLiveData<java.lang.String> vmMenuName = null;


        // 0xf matches any bit. vm is null-checked once here and the result is reused by both
        // branches.
        if ((dirtyFlags & 0xfL) != 0) {





                // read vm != null
                vmJavaLangObjectNull = (vm) != (null);


            // 0xd = menuName (0x1) + vm (0x4) + full (0x8). Example: a description-only change
            // gives dirtyFlags 0x2, and 0x2 & 0xd = 0, so menuName is neither re-read nor re-set.
            if ((dirtyFlags & 0xdL) != 0) {





                if (vmJavaLangObjectNull) {


                        // read vm.menuName
                        vmMenuName = vm.menuName;
                }
                // Re-registering slot 0 on each pass, even with null, moves the observer to the
                // current menuName LiveData and drops the previous one.
                updateLiveDataRegistration(0, vmMenuName);

                    // read vm.menuName != null
                    vmMenuNameJavaLangObjectNull = (vmMenuName) != (null);
                if (vmMenuNameJavaLangObjectNull) {


                        // read vm.menuName.getValue()
                        vmMenuNameGetValue = vmMenuName.getValue();
                }
            }
            // 0xe = description (0x2) + vm + full. Example: a menuName-only change (0x1) gives 0x1
            // & 0xe = 0, so this branch is skipped.
            if ((dirtyFlags & 0xeL) != 0) {





                if (vmJavaLangObjectNull) {


                        // read vm.description
                        vmDescription = vm.description;
                }
                // Slot 1 tracks the current description LiveData in the same way.
                updateLiveDataRegistration(1, vmDescription);

                    // read vm.description != null
                    vmDescriptionJavaLangObjectNull = (vmDescription) != (null);
                if (vmDescriptionJavaLangObjectNull) {


                        // read vm.description.getValue()
                        vmDescriptionGetValue = vmDescription.getValue();
                }
            }
        }


        if ((dirtyFlags & 0xeL) != 0) {

            // Shows vm.description, or null when vm or its LiveData is null.
            TextViewBindingAdapter.setText(this.descriptionView, vmDescriptionGetValue);
        }
        // The watchers are attached only on a full rebind, once per invalidateAll.
        if ((dirtyFlags & 0x8L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.descriptionView, null, null, null, descriptionListener);
            TextViewBindingAdapter.setTextWatcher(this.menuNameView, null, null, null, menuNameListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Shows vm.menuName, or null when vm or its LiveData is null.
            TextViewBindingAdapter.setText(this.menuNameView, vmMenuNameGetValue);
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): vm.menuName
        flag 1 (0x2L): vm.description
        flag 2 (0x4L): vm
        flag 3 (0x8L): null
    flag mapping end*/
}
