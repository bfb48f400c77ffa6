/*
 * Binds one settings row to an Item and a SettingsAdapter.Listener and keeps the row's views in
 * step with the item. The setters and the change callbacks set bits in mDirtyFlags under the
 * object's lock and then ask for a rebind. executeBindings takes and clears those bits and updates
 * only the views the bits cover. The Item is observed as local field 0, so a change to its checked
 * state refreshes only the selection views. Click callbacks with ids 1 and 2 are set on the card
 * and the checkmark, and _internalCallbackOnClick hands the current item to the listener for each
 * id.
 */
package com.prironor.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemSettingsBindingImpl extends ItemSettingsBinding implements com.prironor.generated.callback.OnClickListener.Listener {

    /**
     * Both tables are null, so mapBindings gets no included layouts and no id lookups, and all
     * five views come from the slots it fills.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // click callbacks
    @NonNull
    private final android.view.View.OnClickListener mCallback6;
    /**
     * Built with source id 1 and set on the card, so it leads to onItemClick.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback5;

    public ItemSettingsBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // Asks for 5 slots, because the private constructor reads indexes 0 through 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Local field count 1 is for the single observed object, the Item registered in setData.
        // Slot 0 is the root card, 1 is the title, 2 the subtitle, 3 the chevron and 4 the switch.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.SwitchCompat) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (com.prironor.views.TextViewBold) bindings[2]
            , (com.prironor.views.TextViewBold) bindings[1]
            );
        // mapBindings found these views through their tags, and the tags are reset once the fields
        // hold the views.
        this.cardView.setTag(null);
        this.checkmark.setTag(null);
        this.chevron.setTag(null);
        this.subtitle.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new com.prironor.generated.callback.OnClickListener(this, 2);
        mCallback5 = new com.prironor.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones starting mask with 0x8, so the first executeBindings runs every
        // branch and attaches both click callbacks.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 by itself passes each test in executeBindings (0xd, 0x8 and 0x9), so
                // overwriting the mask instead of OR-ing loses nothing.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true until executeBindings has swapped the mask to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 3 is the listener and 2 the data, the same ids sent to notifyPropertyChanged. Any
        // other id returns false, so the caller knows the variable is not part of this binding.
        if (3 == variableId) {
            setListener((com.prironor.settings.SettingsAdapter.Listener) variable);
        }
        else if (2 == variableId) {
            setData((com.prironor.settings.Item) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setListener(@Nullable com.prironor.settings.SettingsAdapter.Listener Listener) {

        this.mListener = Listener;
        synchronized(this) {
            // Bit 0x2 is in none of the masks executeBindings tests, so no view changes. The click
            // handler reads mListener at click time instead.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public void setData(@Nullable com.prironor.settings.Item Data) {
        // Registers the new Item as observed local field 0, so its later change notices reach
        // onFieldChange with id 0.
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
        // Only local field 0 exists. Any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeData((com.prironor.settings.Item) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(com.prironor.settings.Item Data, int fieldId) {
        // whole object changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // checked changed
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
            // The mask is copied and cleared in one locked step. Bits that a setter sets while the
            // binding runs are then kept for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.prironor.settings.SettingsAdapter.Listener listener = mListener;
        java.lang.String dataTitleJavaLangObjectNullDataGetSubtitle = null;
        java.lang.String dataTitleResJavaLangObjectNullViewGetContextGetStringDataTitleRes = null;
        int dataTitleResCompatJavaLangObjectNullViewGetContextGetStringDataTitleRes = 0;
        boolean dataChecked = false;
        com.prironor.settings.Item.Action dataAction = null;
        int dataGetSubtitleJavaLangObjectNullDataGetSubtitleLengthInt0JavaLangObjectNull = 0;
        com.prironor.settings.Item data = mData;
        int androidVisibilityDataGetSubtitleJavaLangObjectNullDataGetSubtitleLengthInt0JavaLangObjectNullGONEViewVISIBLE = 0;

        // 0xd is data, checked or full invalidation. For example, a checked-only change gives 0x4:
        // it enters here, skips the 0x9 block and reads only isChecked.
        if ((dirtyFlags & 0xdL) != 0) {



                if ((dirtyFlags & 0x9L) != 0) {
                    // With a null item, titleRes stays 0 and subtitle and action stay null.
                    if (data != null) {
                        // read data.titleRes
                        dataTitleResCompatJavaLangObjectNullViewGetContextGetStringDataTitleRes = data.getTitleRes();
                        // read data.subtitle
                        dataTitleJavaLangObjectNullDataGetSubtitle = data.getSubtitle();
                        // read data.action
                        dataAction = data.getAction();
                    }


                    dataTitleResJavaLangObjectNullViewGetContextGetStringDataTitleRes = getRoot().getContext().getString(dataTitleResCompatJavaLangObjectNullViewGetContextGetStringDataTitleRes);


                    // read data.subtitle.length()
                    dataGetSubtitleJavaLangObjectNullDataGetSubtitleLengthInt0JavaLangObjectNull = (dataTitleJavaLangObjectNullDataGetSubtitle != null) ? dataTitleJavaLangObjectNullDataGetSubtitle.length() : 0;


                    // read data.subtitle.length() == 0
                    boolean dataGetSubtitleJavaLangObjectNullDataGetSubtitleLengthInt0JavaLangObjectNull1 = (dataGetSubtitleJavaLangObjectNullDataGetSubtitleLengthInt0JavaLangObjectNull) == (0);
                    if((dirtyFlags & 0x9L) != 0) {
                        if(dataGetSubtitleJavaLangObjectNullDataGetSubtitleLengthInt0JavaLangObjectNull1) {
                                dirtyFlags |= 0x20L;
                        }
                        else {
                                dirtyFlags |= 0x10L;
                        }
                    }


                        // read data.subtitle.length() == 0 ? View.GONE : View.VISIBLE
                        androidVisibilityDataGetSubtitleJavaLangObjectNullDataGetSubtitleLengthInt0JavaLangObjectNullGONEViewVISIBLE = ((dataGetSubtitleJavaLangObjectNullDataGetSubtitleLengthInt0JavaLangObjectNull1) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                }
                // Read on every 0xd pass, so both a new item and a checked-only change refresh the
                // selection.
                if (data != null) {
                    // read data.isChecked()
                    dataChecked = data.isChecked();
                }
        }

        // The callbacks are attached only on a full invalidation, since they never change and look
        // up the listener and the item when clicked.
        if ((dirtyFlags & 0x8L) != 0) {

            this.cardView.setOnClickListener(mCallback5);
            this.checkmark.setOnClickListener(mCallback6);
        }

        if ((dirtyFlags & 0xdL) != 0) {

            // The card's selected state and the switch follow the same value.
            com.prironor.checklist.ChecklistBindingsKt.setSelected(this.cardView, dataChecked);
            this.checkmark.setChecked(dataChecked);
        }
        // Runs only when the item was replaced or everything was invalidated, so a checked-only
        // change leaves the title, subtitle and action alone.
        if ((dirtyFlags & 0x9L) != 0) {

            com.prironor.settings.SettingsBindingsKt.setAction(this.checkmark, dataAction);
            com.prironor.settings.SettingsBindingsKt.setAction(this.chevron, dataAction);
            this.subtitle.setVisibility(androidVisibilityDataGetSubtitleJavaLangObjectNullDataGetSubtitleLengthInt0JavaLangObjectNullGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, dataTitleJavaLangObjectNullDataGetSubtitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, dataTitleResJavaLangObjectNullViewGetContextGetStringDataTitleRes);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // Id 2 comes from mCallback6 on the checkmark, and id 1 comes from mCallback5 on the card.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // listener
                com.prironor.settings.SettingsAdapter.Listener listener = mListener;
                // data
                com.prironor.settings.Item data = mData;
                // listener != null
                boolean listenerJavaLangObjectNull = false;
                // listener != null
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {
                    listener.onItemCheck(data);
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // listener
                com.prironor.settings.SettingsAdapter.Listener listener = mListener;
                // data
                com.prironor.settings.Item data = mData;
                // listener != null
                boolean listenerJavaLangObjectNull = false;
                // listener != null
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {
                    listener.onItemClick(data);
                }
                break;
            }
        }
    }
    /**
     * The constructor's invalidateAll overwrites this starting value. The comment below maps each
     * bit.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): listener
        flag 2 (0x4L): data.checked
        flag 3 (0x8L): null
        flag 4 (0x10L): data.subtitle.length() == 0 ? View.GONE : View.VISIBLE
        flag 5 (0x20L): data.subtitle.length() == 0 ? View.GONE : View.VISIBLE
    flag mapping end*/
}
