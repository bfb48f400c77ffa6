/*
 * Binds one deal row: it holds a listener and a deal, marks which of them changed in a bit mask,
 * and on rebind copies the deal's title into the title view and wires the card's click. Each
 * setter stores its value, sets its bit and requests a rebind. executeBindings then takes and
 * clears the mask under the lock and applies only the steps the bits call for. A click goes
 * through mCallback1 back into _internalCallbackOnClick, which reads the listener and deal as they
 * are at click time, not as they were at the last bind.
 */
package com.prironor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.prironor.R;

public class ItemDealBindingImpl extends ItemDealBinding  implements com.prironor.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // icon and chevron get fixed slots 2 and 3 in the bindings array, which the private
        // constructor casts to ImageView; slots 0 and 1 are not listed here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon, 2);
        sViewsWithIds.put(R.id.chevron, 3);
    }

    // dirty flags: 0x1 listener, 0x2 data, 0x4 initial binding
    private long mDirtyFlags = -1L;
    // listeners
    private final View.OnClickListener mCallback1;

    public ItemDealBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots, matching indexes 0 to 3 read by the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemDealBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (com.prironor.views.TextViewMedium) bindings[1]
            );
        // Clears the tags on the two views whose content is bound here.
        this.cardView.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.prironor.generated.callback.OnClickListener(this, 1);
        // Comes after mCallback1 is created, because the first executeBindings passes mCallback1
        // to the card.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the mask rather than OR-ing into it; 0x4 alone is enough, since both
                // title checks test 0x6 and so also fire on the initial bit.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true until executeBindings resets the mask to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 3 and 2 select listener and data; any other id leaves both untouched and returns
        // false.
        if (3 == variableId) {
            setListener((com.prironor.deals.DealListAdapter.Listener) variable);
        }
        else if (2 == variableId) {
            setData((com.prironor.deals.Deal) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setListener(@Nullable com.prironor.deals.DealListAdapter.Listener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // No branch in executeBindings tests 0x1 alone, so a new listener changes no view;
            // clicks pick it up by reading mListener directly.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public void setData(@Nullable com.prironor.deals.Deal Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (the field count passed to super is 0), so there is
        // never a change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the mask together means a setter that runs during the bind sets its
        // bit for the next pass instead of having it wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.prironor.deals.DealListAdapter.Listener listener = mListener;
        com.prironor.deals.Deal data = mData;
        java.lang.String dataTitle = null;

        // 0x6 is data (0x2) or initial (0x4). After setData alone the mask is 0x2: the title is
        // read and set, and the click listener is left as it is. With null data, dataTitle stays
        // null and the text is set to null.
        if ((dirtyFlags & 0x6L) != 0) {



                if (data != null) {
                    // read data.title
                    dataTitle = data.getTitle();
                }
        }
        // The click listener is attached only on the initial pass; later data or listener changes
        // do not reattach it.
        if ((dirtyFlags & 0x4L) != 0) {

            this.cardView.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, dataTitle);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // listener
        com.prironor.deals.DealListAdapter.Listener listener = mListener;
        // data
        com.prironor.deals.Deal data = mData;
        // listener != null
        boolean listenerJavaLangObjectNull = false;



        // With no listener the click is ignored; a null deal is still passed on as is.
        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {




            listener.onClick(data);
        }
    }
}
