/*
 * Binds one packing-checklist row to a PackingEssential and a listener. Unlike the ticket row, the
 * data item is registered as observable field 0. Changes it reports therefore arrive through
 * onFieldChange and set dirty bits without another setData call. executeBindings reads and clears
 * mDirtyFlags, then updates the title, the card's selected state and the click handler according
 * to which bits were set. Bit 0x1 is data, 0x2 the listener, 0x4 the checked property and 0x8 a
 * full refresh.
 */
package com.prironor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prironor.R;

public class ItemPackingEssentialBindingImpl extends ItemPackingEssentialBinding implements com.prironor.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the checkmark has an id without an expression, so it gets slot 2 of the array.
        sViewsWithIds.put(R.id.checkmark, 2);
    }
    private long mDirtyFlags = -1L;
    @Nullable
    private final android.view.View.OnClickListener mCallback10;

    public ItemPackingEssentialBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has three slots: 0 is the card root, 1 the title and 2 the checkmark.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemPackingEssentialBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observable fields and matches the single registration slot, 0,
        // used by setData.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[2]
            , (com.prironor.views.TextViewBold) bindings[1]
            );
        this.cardView.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        mCallback10 = new com.prironor.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone is enough, because masks 0x9 and 0xd both include it, so a full
                // refresh reruns the title, the selection and the click handler.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setListener((com.prironor.checklist.PackingEssentialsAdapter.Listener) variable);
        }
        else if (2 == variableId) {
            setData((com.prironor.checklist.PackingEssential) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setListener(@Nullable com.prironor.checklist.PackingEssentialsAdapter.Listener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public void setData(@Nullable com.prironor.checklist.PackingEssential Data) {
        // Registers before storing the field. The previously bound item stops being watched, and
        // later changes to the new one reach onFieldChange; passing null only unregisters.
        updateRegistration(0, Data);
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeData((com.prironor.checklist.PackingEssential) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 means the whole object changed and sets 0x1, which redoes both the title and the
     * selection. fieldId 1 sets only 0x4, which is inside mask 0xd but not 0x9, so only the
     * selected state is recomputed. Returning true reports that a rebind is needed.
     */
    private boolean onChangeData(com.prironor.checklist.PackingEssential Data, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 1) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the flags under the lock lets changes made during this pass set
            // new bits for the next one.
            mDirtyFlags = 0;
        }
        com.prironor.checklist.PackingEssentialsAdapter.Listener listener = mListener;
        int dataTitleRes = 0;
        java.lang.String titleText = null;
        boolean dataIsChecked = false;
        com.prironor.checklist.PackingEssential data = mData;

        // Example: a checked-state change sets only 0x4. 0x4 & 0xd is nonzero, so isChecked is
        // read again, but 0x4 & 0x9 is zero, so the string lookup is skipped.
        if ((dirtyFlags & 0xdL) != 0) {
            if ((dirtyFlags & 0x9L) != 0) {
                if (data != null) {
                    // read data.titleRes
                    dataTitleRes = data.getTitleRes();
                }
                // read getRoot().getContext().getString(data.titleRes)
                titleText = getRoot().getContext().getString(dataTitleRes);
            }
            if (data != null) {
                // read data.isChecked
                dataIsChecked = data.isChecked();
            }
        }
        if ((dirtyFlags & 0x8L) != 0) {
            this.cardView.setOnClickListener(mCallback10);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // When data is null, dataIsChecked stays false, so the card is drawn unselected.
            com.prironor.checklist.ChecklistBindingsKt.setSelected(this.cardView, dataIsChecked);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, titleText);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // listener
        com.prironor.checklist.PackingEssentialsAdapter.Listener listener = mListener;
        // listener != null
        boolean listenerJavaLangObjectNull = false;
        // data
        com.prironor.checklist.PackingEssential data = mData;

        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {

            // The listener and data are read at tap time. The listener receives the item bound at
            // that moment, which may be null; without a listener nothing happens.
            listener.onItemCheck(data);
        }
    }

    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): listener
        flag 2 (0x4L): data.isChecked
        flag 3 (0x8L): null
    flag mapping end*/
}
