/*
 * Binds a filter row: it shows a Filter's title, marks the card selected from the filter's checked
 * state, and passes card clicks with the current filter to a FiltersAdapter.Listener. Setters and
 * change callbacks only set bits in mDirtyFlags and request a rebind. executeBindings later takes
 * and clears those bits and updates only the views whose bits are set. Bit 0x1 is the data, 0x2
 * the listener, 0x4 a change of field 1 on the data, and 0x8 a full rebind.
 */
package com.prironor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemMenuFilterBindingImpl extends ItemMenuFilterBinding implements com.prironor.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback4;

    public ItemMenuFilterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 2 views: index 0 is the ConstraintLayout root and index 1 the
        // title, which the private constructor then casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemMenuFilterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.prironor.views.TextViewBold) bindings[1]
            );
        this.cardView.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new com.prironor.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so only 0x8 remains; that bit attaches the click
                // listener and refreshes both the selected state and the title.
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
                setListener((com.prironor.menu.FiltersAdapter.Listener) variable);
            }
            else if (2 == variableId) {
                setData((com.prironor.menu.filters.Filter) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setListener(@Nullable com.prironor.menu.FiltersAdapter.Listener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // No mask in executeBindings tests 0x2, because the click callback reads mListener
            // itself at click time.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setData(@Nullable com.prironor.menu.filters.Filter Data) {
        // This moves the slot-0 observation to the new Filter, so its property changes reach
        // onFieldChange.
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
                return onChangeData((com.prironor.menu.filters.Filter) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(com.prironor.menu.filters.Filter Data, int fieldId) {
        // Field id 0 sets 0x1, so the title and checked state are both re-read; field id 1 sets
        // only 0x4, which refreshes the selected state but skips the title, since 0x4 & 0x9 is 0.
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
        // Reading and clearing together means a setter call during binding leaves fresh bits for
        // the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataTitle = null;
        com.prironor.menu.FiltersAdapter.Listener listener = mListener;
        com.prironor.menu.filters.Filter data = mData;
        boolean dataIsChecked = false;

        // 0xd is 0x1|0x4|0x8; for example, flags 0x4 pass this test, so the checked state is read.
        if ((dirtyFlags & 0xdL) != 0) {


            if ((dirtyFlags & 0x9L) != 0) {

                if (data != null) {
                    // read data.title
                    dataTitle = data.getTitle();
                }
            }


                // With null data, dataIsChecked stays false and dataTitle stays null, so the card
                // is deselected and the title is set to null.
                if (data != null) {
                    // read data.isChecked()
                    dataIsChecked = data.isChecked();
                }
        }
        if ((dirtyFlags & 0x8L) != 0) {

            this.cardView.setOnClickListener(mCallback4);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            com.prironor.checklist.ChecklistBindingsKt.setSelected(this.cardView, dataIsChecked);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, dataTitle);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // listener
        com.prironor.menu.FiltersAdapter.Listener listener = mListener;
        // data
        com.prironor.menu.filters.Filter data = mData;
        // listener != null
        boolean listenerJavaLangObjectNull = false;



        listenerJavaLangObjectNull = (listener) != (null);
        // With no listener the click is ignored; data is passed even when null.
        if (listenerJavaLangObjectNull) {




            listener.onClick(data);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
