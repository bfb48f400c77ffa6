/*
 * Connects one ticket row to a MyTicket value and a click listener. Each setter stores its value,
 * sets a bit in mDirtyFlags and asks for a rebind; executeBindings later reads and clears those
 * bits to decide which views to update. The click handler is created once in the constructor and
 * attached on the first full pass. Taps go through _internalCallbackOnClick, which hands the
 * current data to the listener. Bit 0x1 tracks the listener, 0x2 the data and 0x4 a full refresh.
 */
package com.prironor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prironor.R;

public class ItemMyTicketBindingImpl extends ItemMyTicketBinding implements com.prironor.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Views that carry an id but no binding expression get fixed slots in the array that
        // mapBindings fills, so the constructor can pick up the icon from slot 2 and the chevron
        // from slot 3.
        sViewsWithIds.put(R.id.icon, 2);
        sViewsWithIds.put(R.id.chevron, 3);
    }
    /**
     * Starts with every bit set, so hasPendingBindings is true even before the constructor's
     * invalidateAll narrows the flags to 0x4.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;

    public ItemMyTicketBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree into a four-slot array: slot 0 is the root card, 1
        // the title, 2 the icon and 3 the chevron.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemMyTicketBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (com.prironor.views.TextViewMedium) bindings[1]
            );
        this.cardView.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        mCallback9 = new com.prironor.generated.callback.OnClickListener(this, 1);
        // Forces the first executeBindings to run the full pass, the only pass that attaches the
        // click handler.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x4 is tested on its own for the click handler and is
                // also inside mask 0x6 for the title, so this one bit refreshes everything the
                // class binds.
                mDirtyFlags = 0x4L;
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
        // Ids 3 and 2 are the listener and data variables of this layout. Any other id returns
        // false, so the caller knows the value was not taken.
        if (3 == variableId) {
            setListener((com.prironor.mytickets.MyTicketsAdapter.Listener) variable);
        }
        else if (2 == variableId) {
            setData((com.prironor.mytickets.MyTicket) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setListener(@Nullable com.prironor.mytickets.MyTicketsAdapter.Listener Listener) {
        // The listener is read only when the row is tapped, so its bit 0x1 is not tested by any
        // view update in executeBindings.
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public void setData(@Nullable com.prironor.mytickets.MyTicket Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock, so a setter called during this pass sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.prironor.mytickets.MyTicketsAdapter.Listener listener = mListener;
        java.lang.String dataTitle = null;
        com.prironor.mytickets.MyTicket data = mData;
        // Mask 0x6 covers a data change (0x2) and a full refresh (0x4). When data is null the
        // title text is set to null.
        if ((dirtyFlags & 0x6L) != 0) {
                if (data != null) {
                    // read data.title
                    dataTitle = data.getTitle();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Runs only on a full refresh, because mCallback9 is the same object for the life of
            // the binding.
            this.cardView.setOnClickListener(mCallback9);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, dataTitle);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // listener
        com.prironor.mytickets.MyTicketsAdapter.Listener listener = mListener;
        // listener != null
        boolean listenerJavaLangObjectNull = false;
        // data
        com.prironor.mytickets.MyTicket data = mData;

        // Both fields are read at tap time, so a listener or data set after binding is the one
        // used. With no listener the tap does nothing; null data is passed on unchanged.
        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {

            listener.onClick(data);
        }
    }

    /* flag mapping
        flag 0 (0x1L): listener
        flag 1 (0x2L): data
        flag 2 (0x4L): null
    flag mapping end*/
}
