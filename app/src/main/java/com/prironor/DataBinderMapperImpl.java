/*
 * Builds binding objects for nine layouts and converts binding ids and layout tags to and from
 * names. A layout resource id is first mapped through INTERNAL_LAYOUT_ID_LOOKUP to a small
 * internal code. The view's tag is then checked against the tag expected for that layout before
 * the matching binding class is built. getLayoutId runs the reverse path, from tag to resource id,
 * through InnerLayoutIdLookup. convertBrIdToString reads names from InnerBrLookup.
 */
package com.prironor;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prironor.databinding.ItemAddPlaceBindingImpl;
import com.prironor.databinding.ItemChecklistBindingImpl;
import com.prironor.databinding.ItemDealBindingImpl;
import com.prironor.databinding.ItemMenuFilterBindingImpl;
import com.prironor.databinding.ItemMyTicketBindingImpl;
import com.prironor.databinding.ItemPackingEssentialBindingImpl;
import com.prironor.databinding.ItemSettingsBindingImpl;
import com.prironor.databinding.ItemTransportBindingImpl;
import com.prironor.databinding.ViewAirportItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal codes start at 1 so that 0, which SparseIntArray.get returns for an absent key, can
   * stand for an unknown layout.
   */
  private static final int LAYOUT_ITEMADDPLACE = 1;

  private static final int LAYOUT_ITEMCHECKLIST = 2;

  private static final int LAYOUT_ITEMDEAL = 3;

  private static final int LAYOUT_ITEMMENUFILTER = 4;

  private static final int LAYOUT_ITEMMYTICKET = 5;

  private static final int LAYOUT_ITEMPACKINGESSENTIAL = 6;

  private static final int LAYOUT_ITEMSETTINGS = 7;

  private static final int LAYOUT_ITEMTRANSPORT = 8;

  private static final int LAYOUT_VIEWAIRPORTITEM = 9;

  /**
   * Maps resource id to internal code and is sized for the nine entries put below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(9);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.prironor.R.layout.item_add_place, LAYOUT_ITEMADDPLACE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.prironor.R.layout.item_checklist, LAYOUT_ITEMCHECKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.prironor.R.layout.item_deal, LAYOUT_ITEMDEAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.prironor.R.layout.item_menu_filter, LAYOUT_ITEMMENUFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.prironor.R.layout.item_my_ticket, LAYOUT_ITEMMYTICKET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.prironor.R.layout.item_packing_essential, LAYOUT_ITEMPACKINGESSENTIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.prironor.R.layout.item_settings, LAYOUT_ITEMSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.prironor.R.layout.item_transport, LAYOUT_ITEMTRANSPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.prironor.R.layout.view_airport_item, LAYOUT_VIEWAIRPORTITEM);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id missing from the table yields 0 here, so the check below sends it straight to
    // the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A null tag is rejected with a RuntimeException before any case runs, because every case
      // matches on the tag.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ITEMADDPLACE: {
          // For example, a view for item_deal must carry the tag "layout/item_deal_0". Because
          // equals is called on the constant, a tag that is not a String just fails the match.
          if ("layout/item_add_place_0".equals(tag)) {
            return new ItemAddPlaceBindingImpl(component, view);
          }
          // A tag naming another layout, or any other value, ends in IllegalArgumentException
          // rather than null.
          throw new IllegalArgumentException("The tag for item_add_place is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHECKLIST: {
          if ("layout/item_checklist_0".equals(tag)) {
            return new ItemChecklistBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_checklist is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDEAL: {
          if ("layout/item_deal_0".equals(tag)) {
            return new ItemDealBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_deal is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMENUFILTER: {
          if ("layout/item_menu_filter_0".equals(tag)) {
            return new ItemMenuFilterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_menu_filter is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMYTICKET: {
          if ("layout/item_my_ticket_0".equals(tag)) {
            return new ItemMyTicketBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_my_ticket is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPACKINGESSENTIAL: {
          if ("layout/item_packing_essential_0".equals(tag)) {
            return new ItemPackingEssentialBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_packing_essential is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSETTINGS: {
          if ("layout/item_settings_0".equals(tag)) {
            return new ItemSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTRANSPORT: {
          if ("layout/item_transport_0".equals(tag)) {
            return new ItemTransportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_transport is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWAIRPORTITEM: {
          if ("layout/view_airport_item_0".equals(tag)) {
            return new ViewAirportItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_airport_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids missing from the table, since every case either returns or
    // throws; callers get null, not an exception.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null at once, before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and only for known layouts. No case builds a binding
      // here, so every path past the null-tag throw returns null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // This is the reverse of the tags in getDataBinder: "layout/item_checklist_0" gives
    // R.layout.item_checklist. The Integer is unboxed only after the null check.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get gives null for any id outside 0 to 3, so callers can receive null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Returns a one-element list holding the data binding library's base adapters mapper as this
    // mapper's only dependency.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Maps binding id to property name, matching the constants in BR. Java fills this holder class
   * on its first use.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "checked");
      sKeys.put(2, "data");
      sKeys.put(3, "listener");
    }
  }

  /**
   * Maps layout tag to resource id and is loaded on the first getLayoutId call. Each key is the
   * same string the getDataBinder cases compare against.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(9);

    static {
      sKeys.put("layout/item_add_place_0", com.prironor.R.layout.item_add_place);
      sKeys.put("layout/item_checklist_0", com.prironor.R.layout.item_checklist);
      sKeys.put("layout/item_deal_0", com.prironor.R.layout.item_deal);
      sKeys.put("layout/item_menu_filter_0", com.prironor.R.layout.item_menu_filter);
      sKeys.put("layout/item_my_ticket_0", com.prironor.R.layout.item_my_ticket);
      sKeys.put("layout/item_packing_essential_0", com.prironor.R.layout.item_packing_essential);
      sKeys.put("layout/item_settings_0", com.prironor.R.layout.item_settings);
      sKeys.put("layout/item_transport_0", com.prironor.R.layout.item_transport);
      sKeys.put("layout/view_airport_item_0", com.prironor.R.layout.view_airport_item);
    }
  }
}
