/*
 * Data-binding mapper for the utils module. It turns the dialog_complain layout id into a binding,
 * maps that layout's root tag back to the id, names BR ids and lists the base adapters mapper as
 * its one dependency. A layout id first becomes a local number through INTERNAL_LAYOUT_ID_LOOKUP,
 * and that number picks the binding class.
 */
package com.evdalix.rsktv.utils;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.evdalix.rsktv.utils.databinding.DialogComplainBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps this module's one binding layout, dialog_complain, to its binding class.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Must be positive, because SparseIntArray.get returns 0 for an absent key and 0 means the
   * layout is not this module's.
   */
  private static final int LAYOUT_DIALOGCOMPLAIN = 1;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evdalix.rsktv.utils.R.layout.dialog_complain, LAYOUT_DIALOGCOMPLAIN);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Example: layoutId dialog_complain maps to 1. A root tagged layout/dialog_complain_0 gets a
      // new DialogComplainBindingImpl, any other non-null tag throws, and an unknown layoutId maps
      // to 0 and returns null.
      switch(localizedLayoutId) {
        case  LAYOUT_DIALOGCOMPLAIN: {
          if ("layout/dialog_complain_0".equals(tag)) {
            return new DialogComplainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_complain is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Even for dialog_complain, this overload returns null after the tag check; only the
    // single-view overload builds a binding.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Only layout/dialog_complain_0 is known; every other tag gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Gives null for ids not listed, such as 1.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      // The same pairs as the constants in this module's BR.
      sKeys.put(0, "_all");
      sKeys.put(2, "presenter");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      sKeys.put("layout/dialog_complain_0", com.evdalix.rsktv.utils.R.layout.dialog_complain);
    }
  }
}
