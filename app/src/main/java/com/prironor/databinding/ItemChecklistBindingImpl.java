/*
 * Concrete checklist row binding: it maps five views, keeps a dirty bit mask and forwards clicks
 * to the listener. setData, setListener and observed changes on the item set bits and request a
 * rebind. executeBindings takes and clears the mask, then writes selection, text, title and
 * chevron visibility, and on a full invalidation attaches the two click callbacks. Clicks reach
 * _internalCallbackOnClick with source id 1 for the card and 2 for the checkmark, which read
 * mListener and mData at that moment. The bits are 0x1 for the item, 0x2 for the listener, 0x4 for
 * item field 1 and 0x8 for a full invalidation.
 */
package com.prironor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemChecklistBindingImpl extends ItemChecklistBinding implements com.prironor.generated.callback.OnClickListener.Listener {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // No id map: mapBindings fills its five slots without one.
    sViewsWithIds = null;
  }

  /**
   * Click callback with source id 1, attached to the card; it leads to onItemClick.
   */
  @Nullable
  private final android.view.View.OnClickListener mCallback2;
  /**
   * Click callback with source id 2, attached to the checkmark; it leads to onItemCheck.
   */
  @Nullable
  private final android.view.View.OnClickListener mCallback3;

  private long mDirtyFlags = -1L;

  public ItemChecklistBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ItemChecklistBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 1
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[4]
        , (com.prironor.views.TextViewRegular) bindings[3]
        , (com.prironor.views.TextViewBold) bindings[2]
        );
    this.cardView.setTag(null);
    this.checkmark.setTag(null);
    this.chevron.setTag(null);
    this.text.setTag(null);
    this.title.setTag(null);
    setRootTag(root);
    // Created once. The listener is looked up on every click, so a later setListener takes effect
    // without attaching the callbacks again.
    mCallback2 = new com.prironor.generated.callback.OnClickListener(this, 1);
    mCallback3 = new com.prironor.generated.callback.OnClickListener(this, 2);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x8 lies inside the masks 0xd, 0x9 and 0x8, so the first pass writes every view and
        // attaches both click callbacks.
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
    // Variable id 3 is the listener and 2 is the item; any other id returns false.
    if (3 == variableId) {
      setListener((com.prironor.checklist.ChecklistAdapter.Listener) variable);
    }
    else if (2 == variableId) {
      setData((com.prironor.checklist.Item) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setListener(@Nullable com.prironor.checklist.ChecklistAdapter.Listener Listener) {
    // The listener is not registered for observation; its bit 0x2 lies outside every mask tested
    // in executeBindings, so changing it rewrites no view.
    this.mListener = Listener;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  public void setData(@Nullable com.prironor.checklist.Item Data) {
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
        return onChangeData((com.prironor.checklist.Item) object, fieldId);
    }
    return false;
  }
  /**
   * Field id 0 counts as a whole-item change (0x1). Field id 1 sets 0x4, which only refreshes the
   * checked state. Other ids return false.
   */
  private boolean onChangeData(com.prironor.checklist.Item Data, int fieldId) {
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
    // Takes and clears the mask under lock, so changes made during the pass set new bits for a
    // later pass.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.prironor.checklist.ChecklistAdapter.Listener listener = mListener;
    com.prironor.views.Text DataTitle = null;
    int dataShortcutIntDataBindingVisibilityViewVisibleViewGONE = 0;
    boolean isChecked = false;
    com.prironor.checklist.Item Data = mData;
    boolean DataShortcutJavaLangObjectNull = false;
    com.prironor.views.Text DataText = null;
    java.lang.Object DataShortcut = null;

    // 0xd is 0x1 | 0x4 | 0x8 and 0x9 is 0x1 | 0x8. For example, mask 0x4 gives 0x4 & 0xd = 4 and
    // 0x4 & 0x9 = 0, so only isChecked is re-read and the selection set, while text, title and
    // chevron stay as they are.
    if ((dirtyFlags & 0xdL) != 0) {
      if ((dirtyFlags & 0x9L) != 0) {
                if (Data != null) {
                    // read data.title
                    DataTitle = Data.getTitle();
                    // read data.text
                    DataText = Data.getText();
                    // read data.shortcut
                    DataShortcut = Data.getShortcut();
                }


                // read data.shortcut != null
                DataShortcutJavaLangObjectNull = (DataShortcut) != (null);
        if((dirtyFlags & 0x9L) != 0) {
            if(DataShortcutJavaLangObjectNull) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
        }
                // read data.shortcut != null ? View.VISIBLE : View.GONE
                dataShortcutIntDataBindingVisibilityViewVisibleViewGONE = ((DataShortcutJavaLangObjectNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
      }
                // Read for any bit in 0xd; a null item leaves isChecked false.
                if (Data != null) {
                    // read data.isChecked
                    isChecked = Data.isChecked();
                }
    }
    // Click callbacks are attached only on a full invalidation; they never need replacing because
    // they read their state when clicked.
    if ((dirtyFlags & 0x8L) != 0) {
      this.cardView.setOnClickListener(mCallback2);
      this.checkmark.setOnClickListener(mCallback3);
    }
    if ((dirtyFlags & 0xdL) != 0) {
                com.prironor.checklist.ChecklistBindingsKt.setSelected(this.cardView, isChecked);
    }
    if ((dirtyFlags & 0x9L) != 0) {
      // The chevron shows only when the item has a shortcut; a null item or a null shortcut gives
      // GONE.
      this.chevron.setVisibility(dataShortcutIntDataBindingVisibilityViewVisibleViewGONE);
                // Title and text are Text values, so they go through ChecklistBindingsKt.setText
                // rather than a plain string setter; both are null when the item is null.
                com.prironor.checklist.ChecklistBindingsKt.setText(this.text, DataText);
                com.prironor.checklist.ChecklistBindingsKt.setText(this.title, DataTitle);
    }
  }
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
      // sourceId is the number given to each callback at construction: 1 for the card, 2 for the
      // checkmark.
      switch(sourceId) {
        case 1: {
            com.prironor.checklist.ChecklistAdapter.Listener listener = mListener;
        // The item is read at click time and may be null; it is passed on as it is.
        com.prironor.checklist.Item data = mData;
        // listener != null
        boolean listenerJavaLangObjectNull = false;
        // listener != null
        listenerJavaLangObjectNull = (listener) != (null);
        // With no listener set, the click is ignored.
        if (listenerJavaLangObjectNull) {

      listener.onItemClick(data);

        }
          break;
        }
        case 2: {
            com.prironor.checklist.ChecklistAdapter.Listener listener = mListener;
        com.prironor.checklist.Item data = mData;
        // listener != null
        boolean listenerJavaLangObjectNull = false;
        // listener != null
        listenerJavaLangObjectNull = (listener) != (null);
        // With no listener set, the checkmark click is ignored.
        if (listenerJavaLangObjectNull) {

      listener.onItemCheck(data);

        }
          break;
        }
      }
  }
}
