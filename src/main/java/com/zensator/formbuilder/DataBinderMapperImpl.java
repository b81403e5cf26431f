/*
 * Turns a view of one of this module's thirteen layouts into its binding object, and translates
 * between layout tags and layout resource ids. getDataBinder first maps the resource id through
 * INTERNAL_LAYOUT_ID_LOOKUP to a local number from 1 to 13, then requires the root view's tag to
 * equal that layout's tag string before constructing the matching binding class. Layouts not in
 * the table yield null, and collectDependencies lists the mappers of the modules this one builds
 * on. getLayoutId runs the other way, from tag to resource id, through InnerLayoutIdLookup, and
 * convertBrIdToString knows only the _all id.
 */
package com.zensator.formbuilder;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zensator.formbuilder.databinding.ZensatorActivitySearchBindingImpl;
import com.zensator.formbuilder.databinding.ZensatorContactSuggestionListItemBindingImpl;
import com.zensator.formbuilder.databinding.ZensatorFragmentImagePreviewBindingImpl;
import com.zensator.formbuilder.databinding.ZensatorLayoutContactPickerBottomSheetBindingImpl;
import com.zensator.formbuilder.databinding.ZensatorLayoutFormFieldImageUploadBindingImpl;
import com.zensator.formbuilder.databinding.ZensatorLayoutImagePreviewBottomSheetBindingImpl;
import com.zensator.formbuilder.databinding.ZensatorLayoutMultiNumberBottomSheetBindingImpl;
import com.zensator.formbuilder.databinding.ZensatorLayoutSpinnerSearchBottomSheetBindingImpl;
import com.zensator.formbuilder.databinding.ZensatorRowContactPickerListBindingImpl;
import com.zensator.formbuilder.databinding.ZensatorRowFilterItemBindingImpl;
import com.zensator.formbuilder.databinding.ZensatorRowMultiNumberPickerListBindingImpl;
import com.zensator.formbuilder.databinding.ZensatorRowSpinnerSearchBindingImpl;
import com.zensator.formbuilder.databinding.ZensatorViewImageUploadBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can only
   * mean a layout outside this module.
   */
  private static final int LAYOUT_DYNAMIXACTIVITYSEARCH = 1;

  private static final int LAYOUT_DYNAMIXCONTACTSUGGESTIONLISTITEM = 2;

  private static final int LAYOUT_DYNAMIXFRAGMENTIMAGEPREVIEW = 3;

  private static final int LAYOUT_DYNAMIXLAYOUTCONTACTPICKERBOTTOMSHEET = 4;

  private static final int LAYOUT_DYNAMIXLAYOUTFORMFIELDIMAGEUPLOAD = 5;

  private static final int LAYOUT_DYNAMIXLAYOUTIMAGEPREVIEWBOTTOMSHEET = 6;

  private static final int LAYOUT_DYNAMIXLAYOUTMULTINUMBERBOTTOMSHEET = 7;

  private static final int LAYOUT_DYNAMIXLAYOUTSPINNERSEARCHBOTTOMSHEET = 8;

  private static final int LAYOUT_DYNAMIXROWCONTACTPICKERLIST = 9;

  private static final int LAYOUT_DYNAMIXROWFILTERITEM = 10;

  private static final int LAYOUT_DYNAMIXROWMULTINUMBERPICKERLIST = 11;

  private static final int LAYOUT_DYNAMIXROWSPINNERSEARCH = 12;

  private static final int LAYOUT_DYNAMIXVIEWIMAGEUPLOAD = 13;

  /**
   * Keyed by resource id, valued by local number, and sized for its thirteen entries. A new layout
   * needs a constant, an entry here, a case in getDataBinder and a tag entry in
   * InnerLayoutIdLookup, all agreeing with each other.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(13);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.zensator_activity_search, LAYOUT_DYNAMIXACTIVITYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.zensator_contact_suggestion_list_item, LAYOUT_DYNAMIXCONTACTSUGGESTIONLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.zensator_fragment_image_preview, LAYOUT_DYNAMIXFRAGMENTIMAGEPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.zensator_layout_contact_picker_bottom_sheet, LAYOUT_DYNAMIXLAYOUTCONTACTPICKERBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.zensator_layout_form_field_image_upload, LAYOUT_DYNAMIXLAYOUTFORMFIELDIMAGEUPLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.zensator_layout_image_preview_bottom_sheet, LAYOUT_DYNAMIXLAYOUTIMAGEPREVIEWBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.zensator_layout_multi_number_bottom_sheet, LAYOUT_DYNAMIXLAYOUTMULTINUMBERBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.zensator_layout_spinner_search_bottom_sheet, LAYOUT_DYNAMIXLAYOUTSPINNERSEARCHBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.zensator_row_contact_picker_list, LAYOUT_DYNAMIXROWCONTACTPICKERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.zensator_row_filter_item, LAYOUT_DYNAMIXROWFILTERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.zensator_row_multi_number_picker_list, LAYOUT_DYNAMIXROWMULTINUMBERPICKERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.zensator_row_spinner_search, LAYOUT_DYNAMIXROWSPINNERSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.zensator_view_image_upload, LAYOUT_DYNAMIXVIEWIMAGEUPLOAD);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 3 matches the three mappers added: the androidx base adapters mapper and the
    // mappers of two other modules.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.zensator.core.DataBinderMapperImpl());
    result.add(new com.rensavik.dateconverter.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.zensator_row_filter_item maps to 10, while an id from another module
    // maps to 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A result of 0 means the layout is not one of this module's and falls through to null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A view of a known layout must carry its tag; this throws rather than returning null, so a
      // missing tag is not mistaken for a layout from another module.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the exact tag string of its own layout, compared with equals. For
      // example, layout id zensator_row_filter_item with tag layout/zensator_row_filter_item_0
      // yields ZensatorRowFilterItemBindingImpl, while the same id with tag
      // layout/zensator_row_spinner_search_0 throws IllegalArgumentException quoting the received
      // tag.
      switch(localizedLayoutId) {
        case  LAYOUT_DYNAMIXACTIVITYSEARCH: {
          if ("layout/zensator_activity_search_0".equals(tag)) {
            return new ZensatorActivitySearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for zensator_activity_search is invalid. Received: " + tag);
        }
        case  LAYOUT_DYNAMIXCONTACTSUGGESTIONLISTITEM: {
          if ("layout/zensator_contact_suggestion_list_item_0".equals(tag)) {
            return new ZensatorContactSuggestionListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for zensator_contact_suggestion_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DYNAMIXFRAGMENTIMAGEPREVIEW: {
          if ("layout/zensator_fragment_image_preview_0".equals(tag)) {
            return new ZensatorFragmentImagePreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for zensator_fragment_image_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_DYNAMIXLAYOUTCONTACTPICKERBOTTOMSHEET: {
          if ("layout/zensator_layout_contact_picker_bottom_sheet_0".equals(tag)) {
            return new ZensatorLayoutContactPickerBottomSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for zensator_layout_contact_picker_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_DYNAMIXLAYOUTFORMFIELDIMAGEUPLOAD: {
          if ("layout/zensator_layout_form_field_image_upload_0".equals(tag)) {
            return new ZensatorLayoutFormFieldImageUploadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for zensator_layout_form_field_image_upload is invalid. Received: " + tag);
        }
        case  LAYOUT_DYNAMIXLAYOUTIMAGEPREVIEWBOTTOMSHEET: {
          if ("layout/zensator_layout_image_preview_bottom_sheet_0".equals(tag)) {
            return new ZensatorLayoutImagePreviewBottomSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for zensator_layout_image_preview_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_DYNAMIXLAYOUTMULTINUMBERBOTTOMSHEET: {
          if ("layout/zensator_layout_multi_number_bottom_sheet_0".equals(tag)) {
            return new ZensatorLayoutMultiNumberBottomSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for zensator_layout_multi_number_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_DYNAMIXLAYOUTSPINNERSEARCHBOTTOMSHEET: {
          if ("layout/zensator_layout_spinner_search_bottom_sheet_0".equals(tag)) {
            return new ZensatorLayoutSpinnerSearchBottomSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for zensator_layout_spinner_search_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_DYNAMIXROWCONTACTPICKERLIST: {
          if ("layout/zensator_row_contact_picker_list_0".equals(tag)) {
            return new ZensatorRowContactPickerListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for zensator_row_contact_picker_list is invalid. Received: " + tag);
        }
        case  LAYOUT_DYNAMIXROWFILTERITEM: {
          if ("layout/zensator_row_filter_item_0".equals(tag)) {
            return new ZensatorRowFilterItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for zensator_row_filter_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DYNAMIXROWMULTINUMBERPICKERLIST: {
          if ("layout/zensator_row_multi_number_picker_list_0".equals(tag)) {
            return new ZensatorRowMultiNumberPickerListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for zensator_row_multi_number_picker_list is invalid. Received: " + tag);
        }
        case  LAYOUT_DYNAMIXROWSPINNERSEARCH: {
          if ("layout/zensator_row_spinner_search_0".equals(tag)) {
            return new ZensatorRowSpinnerSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for zensator_row_spinner_search is invalid. Received: " + tag);
        }
        case  LAYOUT_DYNAMIXVIEWIMAGEUPLOAD: {
          if ("layout/zensator_view_image_upload_0".equals(tag)) {
            return new ZensatorViewImageUploadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for zensator_view_image_upload is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids outside INTERNAL_LAYOUT_ID_LOOKUP; every case above either returns or
    // throws, so no known layout gets here.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Unboxing a null Integer would throw NullPointerException, hence the explicit 0 for a tag not
    // in the map, the same value used for a null tag.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Variant for a layout whose binding spans several root views, checking the first view's tag.
   * The switch has no cases, so after the tag check every layout, known or not, returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked first so views[0] is never read from a null or empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      // The array form still throws when the first view of a known layout has no tag, even though
      // no binding is returned for it.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for ids other than 0, so any id except _all gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * A nested class is initialized on first use, so this table is only built when
   * convertBrIdToString is first called.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Same on-first-use start as InnerBrLookup: filled on the first getLayoutId call with a non-null
   * tag.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(13);

    static {
      // Each key must match, character for character, the tag string checked for the same layout
      // in getDataBinder, or getLayoutId and getDataBinder disagree about that view.
      sKeys.put("layout/zensator_activity_search_0", R.layout.zensator_activity_search);
      sKeys.put("layout/zensator_contact_suggestion_list_item_0", R.layout.zensator_contact_suggestion_list_item);
      sKeys.put("layout/zensator_fragment_image_preview_0", R.layout.zensator_fragment_image_preview);
      sKeys.put("layout/zensator_layout_contact_picker_bottom_sheet_0", R.layout.zensator_layout_contact_picker_bottom_sheet);
      sKeys.put("layout/zensator_layout_form_field_image_upload_0", R.layout.zensator_layout_form_field_image_upload);
      sKeys.put("layout/zensator_layout_image_preview_bottom_sheet_0", R.layout.zensator_layout_image_preview_bottom_sheet);
      sKeys.put("layout/zensator_layout_multi_number_bottom_sheet_0", R.layout.zensator_layout_multi_number_bottom_sheet);
      sKeys.put("layout/zensator_layout_spinner_search_bottom_sheet_0", R.layout.zensator_layout_spinner_search_bottom_sheet);
      sKeys.put("layout/zensator_row_contact_picker_list_0", R.layout.zensator_row_contact_picker_list);
      sKeys.put("layout/zensator_row_filter_item_0", R.layout.zensator_row_filter_item);
      sKeys.put("layout/zensator_row_multi_number_picker_list_0", R.layout.zensator_row_multi_number_picker_list);
      sKeys.put("layout/zensator_row_spinner_search_0", R.layout.zensator_row_spinner_search);
      sKeys.put("layout/zensator_view_image_upload_0", R.layout.zensator_view_image_upload);
    }
  }
}
