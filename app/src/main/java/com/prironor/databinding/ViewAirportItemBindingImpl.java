/*
 * Concrete binding for the airport item row, driven by a bit set of dirty flags. Each setter, and
 * each observed change on the AirportItem, marks which bindings are stale and requests a rebind.
 * executeBindings later reads and clears the flags and updates only the views those bits cover.
 * The AirportItem is observed through local field 0, so its change events arrive in onFieldChange
 * and set flags the same way the setters do. Two click callbacks are created once and installed on
 * the card and the retry button; they call into _internalCallbackOnClick, which reads the current
 * listener and data at click time.
 */
package com.prironor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prironor.R;

public class ViewAirportItemBindingImpl extends ViewAirportItemBinding implements com.prironor.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the checkmark view id to slot 6 of the seven-slot bindings array that mapBindings
        // fills from the layout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.checkmark, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final com.prironor.views.TextViewMedium mboundView4;
    // listeners
    private final android.view.View.OnClickListener mCallback7;
    private final android.view.View.OnClickListener mCallback8;

    public ViewAirportItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count 7 must cover indexes 0 to 6, which the private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ViewAirportItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, matching the single registration slot 0
        // used for data.
        super(bindingComponent, root, 1
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (com.prironor.views.TextViewBold) bindings[2]
            );
        this.btnRetry.setTag(null);
        this.cardView.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.prironor.views.TextViewMedium) bindings[4];
        this.mboundView4.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        mCallback7 = new com.prironor.generated.callback.OnClickListener(this, 1);
        mCallback8 = new com.prironor.generated.callback.OnClickListener(this, 2);
        // Requests the first bind; the field initializer's all-ones value for mDirtyFlags is
        // replaced here by 0x10.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 alone still refreshes every view, because it intersects each mask tested in
                // executeBindings (0x1d, 0x15, 0x19, 0x11). It is also the bit that installs the
                // click listeners.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the listener bit 0x2, which executeBindings
            // never tests.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for ids other than 3 and 2 so the caller knows the variable is not part of
        // this layout; a value of the wrong type fails the cast with ClassCastException.
        boolean variableSet = true;
        // 3: listener
        if (3 == variableId) {
            setListener((com.prironor.checklist.AirportItemView.Listener) variable);
        }
        // 2: data
        else if (2 == variableId) {
            setData((com.prironor.checklist.AirportItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListener(@Nullable com.prironor.checklist.AirportItemView.Listener Listener) {
        // The listener flag 0x2 is in none of the masks in executeBindings, so this rebind changes
        // no view. Clicks still use the new listener because the callback reads mListener when it
        // fires.
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setData(@Nullable com.prironor.checklist.AirportItem Data) {
        // Moves the observation on slot 0 from the previous item to the new one, so later change
        // events from this item reach onFieldChange.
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
                // Only slot 0 is registered, so any other local field id reports no change.
                return onChangeData((com.prironor.checklist.AirportItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(com.prironor.checklist.AirportItem Data, int fieldId) {
        // 0: whole object changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // 1: checked state changed
        else if (fieldId == 1) {
            synchronized(this) {
                    // 0xc sets flags 2 and 3. These hit masks 0x15 and 0x19 (selected state and
                    // visibility) but not 0x11, so the name texts are not reloaded when only the
                    // checked state changes.
                    mDirtyFlags |= 0xcL;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags under the lock, so a setter that runs during this pass
        // marks its flag for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataAirportNameStringResourcesGetStringAirportTransportationDataAirportName = null;
        com.prironor.checklist.AirportItemView.Listener listener = mListener;
        int dataIsCheckedViewGONEViewVISIBLE = 0;
        com.prironor.checklist.AirportItem data = mData;
        boolean isChecked = false;
        java.lang.String dataAirportName = null;

        if ((dirtyFlags & 0x1dL) != 0) {


            // Flags 0x1, 0x4 or 0x10 mean the card's selected state must be recomputed; with no
            // data, isChecked stays false.
            if (((dirtyFlags & 0x15L) != 0)) {
                if (data != null) {
                    // read data.isChecked
                    isChecked = data.isChecked();
                }
            }
            // Flags 0x1, 0x8 or 0x10 cover the visibility of mboundView3. isChecked is read again
            // here because the previous branch may have been skipped.
            if ((dirtyFlags & 0x19L) != 0) {
                if (data != null) {
                    // read data.isChecked
                    isChecked = data.isChecked();
                }
                if(isChecked) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }

                // read !isChecked ? View.GONE : View.VISIBLE
                dataIsCheckedViewGONEViewVISIBLE = ((isChecked) ? (android.view.View.VISIBLE) : (android.view.View.GONE));


            // Flags 0x1 or 0x10 reload the texts. When data is null, dataAirportName stays null
            // and is still passed as the format argument for R.string.airport_transportation, and
            // title is set to null.
            if ((dirtyFlags & 0x11L) != 0) {



                    if (data != null) {
                        // read data.airportName
                        dataAirportName = data.getAirportName();
                    }
                    // read @string/airport_transportation(data.airportName)
                    dataAirportNameStringResourcesGetStringAirportTransportationDataAirportName = getRoot().getContext().getString(R.string.airport_transportation, dataAirportName);
            }
        }
        // Only the full-invalidation bit installs the listeners, so they are set once and stay on
        // the views across later rebinds.
        if ((dirtyFlags & 0x10L) != 0) {

            this.btnRetry.setOnClickListener(mCallback8);
            this.cardView.setOnClickListener(mCallback7);
        }
        // Receives false when data is null, so a missing item shows as unselected.
        if ((dirtyFlags & 0x15L) != 0) {

            com.prironor.checklist.ChecklistBindingsKt.setSelected(this.cardView, isChecked);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Checked items show mboundView3 with VISIBLE; unchecked or missing items get GONE,
            // which also removes it from the layout.
            this.mboundView3.setVisibility(dataIsCheckedViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, dataAirportNameStringResourcesGetStringAirportTransportationDataAirportName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, dataAirportName);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // listener
        com.prironor.checklist.AirportItemView.Listener listener = mListener;
        // listener != null
        boolean listenerJavaLangObjectNull = false;
        // data
        com.prironor.checklist.AirportItem data = mData;



        // Clicks are ignored while no listener is set. data is passed as it is, so onItemCheck and
        // onItemBook may receive null if no item has been bound.
        switch(sourceId) {
            case 1: {
                // listener != null
                listenerJavaLangObjectNull = (listener) != (null);
                // listener != null
                if (listenerJavaLangObjectNull) {



                    listener.onItemCheck(data);
                }
                break;
            }
            case 2: {
                // listener != null
                listenerJavaLangObjectNull = (listener) != (null);
                // listener != null
                if (listenerJavaLangObjectNull) {



                    listener.onItemBook(data);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): listener
        flag 2 (0x4L): data.isChecked
        flag 3 (0x8L): data.isChecked
        flag 4 (0x10L): null
        flag 5 (0x20L): data.isChecked ? View.VISIBLE : View.GONE
        flag 6 (0x40L): data.isChecked ? View.VISIBLE : View.GONE
    flag mapping end*/
}
