/*
 * Concrete binding for the add-place row: it maps the layout's views, records in a bit mask which
 * inputs changed, and copies values from the AddPlaceItem into the views when a rebind runs.
 * setData and observed field changes on the item set bits in mDirtyFlags and request a rebind.
 * executeBindings then takes and clears the mask under lock and updates only the views whose bits
 * are set. Bit 0x1 marks a new or wholly changed item, 0x2 a change reported with field id 1, and
 * 0x4 a full invalidation.
 */
package com.prironor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prironor.R;

public class ItemAddPlaceBindingImpl extends ItemAddPlaceBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // mapBindings fills a five-slot array; this entry puts the view with id button_favorite at
    // index 4, which the constructor passes on as buttonFavorite.
    sViewsWithIds.put(R.id.button_favorite, 4);
  }

  /**
   * Starts with all bits set; the constructor's invalidateAll then replaces it with the
   * full-invalidation bit.
   */
  private long mDirtyFlags = -1L;

  public ItemAddPlaceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 5 is the number of slots, indices 0 to 4, that the private constructor reads.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ItemAddPlaceBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // One local field: the item, registered under local id 0 by setData.
    super(bindingComponent, root, 1
        , (android.widget.ImageView) bindings[4]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (com.prironor.views.TextViewMedium) bindings[3]
        , (com.prironor.views.TextViewBold) bindings[2]
        , (android.widget.ImageView) bindings[1]
        );
    this.cardView.setTag(null);
    this.hotelAddress.setTag(null);
    this.hotelTitle.setTag(null);
    this.icon.setTag(null);
    setRootTag(root);
    // Forces a first pass so every view is written even before setData is called.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs. 0x4 falls inside both masks tested in executeBindings (0x4 &
        // 0x7 = 4, 0x4 & 0x5 = 4), so every view is rewritten.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // True while any change bit is still waiting for executeBindings.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Variable id 2 is the item; any other id returns false so the caller knows it was not taken.
    if (2 == variableId) {
      setData((com.prironor.planner.AddPlaceItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setData(@Nullable com.prironor.planner.AddPlaceItem Data) {
    // Moves the change listener for local field 0 to the new item, so later changes inside it
    // reach onFieldChange.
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
        return onChangeData((com.prironor.planner.AddPlaceItem) object, fieldId);
    }
    return false;
  }
  /**
   * Field id 0 is treated as a whole-item change (0x1). Field id 1 sets 0x2, which only refreshes
   * the checked state. Other ids return false and request nothing.
   */
  private boolean onChangeData(com.prironor.planner.AddPlaceItem Data, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == 1) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Taking and clearing the mask under lock means changes that arrive during the pass set new
    // bits for a later pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.prironor.planner.AddPlaceItem Data = mData;
    java.lang.String DataTitle = null;
    java.lang.String DataAddress = null;
    com.prironor.room.dto.MapItemDto DataMapItem = null;
    com.prironor.room.MapCategory DataMapItemPriorityCategory = null;
    boolean isChecked = false;

    // 0x5 covers a new item or a full invalidation; isChecked is read for any of the three bits.
    // For example, mask 0x2 gives 0x2 & 0x7 = 2, so only the checked state is re-read, while 0x2 &
    // 0x5 = 0 leaves title, address and icon untouched.
    if ((dirtyFlags & 0x7L) != 0) {
        if ((dirtyFlags & 0x5L) != 0) {
                if (Data != null) {
                    // read data.title
                    DataTitle = Data.getTitle();
                    // read data.mapItem
                    DataMapItem = Data.getMapItem();
                    // read data.address
                    DataAddress = Data.getAddress();
                }
                // With a null item or a null mapItem the category stays null, and the icon adapter
                // receives null.
                if (DataMapItem != null) {
                    // read data.mapItem.priorityCategory
                    DataMapItemPriorityCategory = DataMapItem.getPriorityCategory();
                }
        }
                if (Data != null) {
                    // read data.isChecked
                    isChecked = Data.isChecked();
                }
    }
    if ((dirtyFlags & 0x7L) != 0) {
        // A null item leaves isChecked false, so the card is shown unselected.
        com.prironor.checklist.ChecklistBindingsKt.setSelected(this.cardView, isChecked);
    }
    if ((dirtyFlags & 0x5L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hotelAddress, DataAddress);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hotelTitle, DataTitle);
        com.prironor.planner.AddPlaceAdapterKt.setCategoryIcon(this.icon, DataMapItemPriorityCategory);
    }
  }
}
