/*
 * Binds a transport row to a Transport and a TransportAdapter.Listener. The setters set bits in
 * mDirtyFlags under the object's lock and request a rebind. executeBindings takes those bits,
 * turns the Transport's title resource into a string for the title view, and attaches the card's
 * click callback on a full pass. The Transport is not observed, so only a new setData call
 * refreshes the title. A click on the card hands the current Transport to the listener's
 * onItemClick.
 */
package com.prironor.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prironor.R;

public class ItemTransportBindingImpl extends ItemTransportBinding implements com.prironor.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The chevron is located by its id and stored in slot 2 instead of by tag. This is why it
        // is not given setTag(null) below, and no binding expression touches it.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.chevron, 2);
    }
    // click callbacks
    @NonNull
    private final android.view.View.OnClickListener mCallback11;

    public ItemTransportBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // The 3 slots are the root card at 0, the title at 1 and the chevron at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemTransportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Local field count 0 means no object is observed, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[2]
            , (com.prironor.views.TextViewBold) bindings[1]
            );
        this.cardView.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        mCallback11 = new com.prironor.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 passes both the 0x6 and the 0x4 tests, so the first pass sets the title and
                // the click listener.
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
        if (3 == variableId) {
            setListener((com.prironor.transport.TransportAdapter.Listener) variable);
        }
        else if (2 == variableId) {
            setData((com.prironor.transport.Transport) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setListener(@Nullable com.prironor.transport.TransportAdapter.Listener Listener) {

        this.mListener = Listener;
        synchronized(this) {
            // Bit 0x1 is in neither 0x6 nor 0x4, so no view is touched. The click handler reads
            // mListener when a click happens.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public void setData(@Nullable com.prironor.transport.Transport Data) {

        // There is no updateRegistration call, so edits made inside the Transport afterwards go
        // unseen until setData is called again.
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered, so there is never a change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.prironor.transport.TransportAdapter.Listener listener = mListener;
        java.lang.String dataTitleResJavaLangObjectNullViewGetContextGetStringDataTitleRes = null;
        int dataTitleResCompatJavaLangObjectNullViewGetContextGetStringDataTitleRes = 0;
        com.prironor.transport.Transport data = mData;

        // 0x6 is the data bit or full invalidation. For example, setData gives 0x2, which updates
        // the title here while the click listener is not set again.
        if ((dirtyFlags & 0x6L) != 0) {
                // A null Transport leaves titleRes at its default of 0.
                if (data != null) {
                    // read data.titleRes
                    dataTitleResCompatJavaLangObjectNullViewGetContextGetStringDataTitleRes = data.getTitleRes();
                }


                dataTitleResJavaLangObjectNullViewGetContextGetStringDataTitleRes = getRoot().getContext().getString(dataTitleResCompatJavaLangObjectNullViewGetContextGetStringDataTitleRes);
        }

        if ((dirtyFlags & 0x4L) != 0) {

            this.cardView.setOnClickListener(mCallback11);
        }

        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, dataTitleResJavaLangObjectNullViewGetContextGetStringDataTitleRes);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // listener
        com.prironor.transport.TransportAdapter.Listener listener = mListener;
        // data
        com.prironor.transport.Transport data = mData;
        // listener != null
        boolean listenerJavaLangObjectNull = false;



        // listener != null
        listenerJavaLangObjectNull = (listener) != (null);
        // The source id is not checked, since only one callback exists. A null listener makes the
        // click do nothing.
        if (listenerJavaLangObjectNull) {


            listener.onItemClick(data);
        }
    }
    /**
     * Reset to 0x4 by the constructor's invalidateAll. The bit meanings are listed below.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): listener
        flag 1 (0x2L): data
        flag 2 (0x4L): null
    flag mapping end*/
}
