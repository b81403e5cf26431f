/*
 * Turns Android layout resource IDs and root-view tags into data binding objects for the eighteen
 * layouts of the settings module. A layout resource ID is first mapped to a small local code
 * through INTERNAL_LAYOUT_ID_LOOKUP. getDataBinder then checks that the view's tag equals the tag
 * string expected for that layout before it builds the matching binding class. getLayoutId does
 * the reverse lookup, from a tag string to a resource ID, through InnerLayoutIdLookup. The lookup
 * tables are static, are filled once when their class is initialised, and are only read
 * afterwards.
 */
package com.dalbetra.brarilia.android.settings;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalbetra.brarilia.android.settings.databinding.ActivityApplicationSettingsBindingImpl;
import com.dalbetra.brarilia.android.settings.databinding.ActivityCrossBorderPreferenceSettingsBindingImpl;
import com.dalbetra.brarilia.android.settings.databinding.ActivityDisputeReportsBindingImpl;
import com.dalbetra.brarilia.android.settings.databinding.ActivityDisputeReportsConfirmationBindingImpl;
import com.dalbetra.brarilia.android.settings.databinding.ActivityLoginFingerprintSetupBindingImpl;
import com.dalbetra.brarilia.android.settings.databinding.ActivitySelectLanguageBindingImpl;
import com.dalbetra.brarilia.android.settings.databinding.ActivityTxnFingerprintSetupBindingImpl;
import com.dalbetra.brarilia.android.settings.databinding.DialogClearCacheBindingImpl;
import com.dalbetra.brarilia.android.settings.databinding.FragmentChangeLanguageBindingImpl;
import com.dalbetra.brarilia.android.settings.databinding.FragmentDisputeReportsBindingImpl;
import com.dalbetra.brarilia.android.settings.databinding.FragmentDisputeReportsBottomSheetsBindingImpl;
import com.dalbetra.brarilia.android.settings.databinding.LayoutPreferenceDropdownSelectionBottomSheetBindingImpl;
import com.dalbetra.brarilia.android.settings.databinding.LayoutPreferenceListBindingImpl;
import com.dalbetra.brarilia.android.settings.databinding.RowCrossBorderPreferenceSettingsBindingImpl;
import com.dalbetra.brarilia.android.settings.databinding.RowDisputeReportsBindingImpl;
import com.dalbetra.brarilia.android.settings.databinding.RowLanguageChooserBindingImpl;
import com.dalbetra.brarilia.android.settings.databinding.RowPreferenceDropdownBindingImpl;
import com.dalbetra.brarilia.android.settings.databinding.RowPreferenceListBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Four places must agree for each layout: the LAYOUT_ constant, its INTERNAL_LAYOUT_ID_LOOKUP
 * entry, its switch case in getDataBinder and its tag entry in InnerLayoutIdLookup; adding a
 * layout to only some of them makes lookups disagree.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1 and must stay unique and nonzero, because SparseIntArray.get returns 0
   * for an absent key and getDataBinder treats 0 as "not a layout of this module".
   */
  private static final int LAYOUT_ACTIVITYAPPLICATIONSETTINGS = 1;

  private static final int LAYOUT_ACTIVITYCROSSBORDERPREFERENCESETTINGS = 2;

  private static final int LAYOUT_ACTIVITYDISPUTEREPORTS = 3;

  private static final int LAYOUT_ACTIVITYDISPUTEREPORTSCONFIRMATION = 4;

  private static final int LAYOUT_ACTIVITYLOGINFINGERPRINTSETUP = 5;

  private static final int LAYOUT_ACTIVITYSELECTLANGUAGE = 6;

  private static final int LAYOUT_ACTIVITYTXNFINGERPRINTSETUP = 7;

  private static final int LAYOUT_DIALOGCLEARCACHE = 8;

  private static final int LAYOUT_FRAGMENTCHANGELANGUAGE = 9;

  private static final int LAYOUT_FRAGMENTDISPUTEREPORTS = 10;

  private static final int LAYOUT_FRAGMENTDISPUTEREPORTSBOTTOMSHEETS = 11;

  private static final int LAYOUT_LAYOUTPREFERENCEDROPDOWNSELECTIONBOTTOMSHEET = 12;

  private static final int LAYOUT_LAYOUTPREFERENCELIST = 13;

  private static final int LAYOUT_ROWCROSSBORDERPREFERENCESETTINGS = 14;

  private static final int LAYOUT_ROWDISPUTEREPORTS = 15;

  private static final int LAYOUT_ROWLANGUAGECHOOSER = 16;

  private static final int LAYOUT_ROWPREFERENCEDROPDOWN = 17;

  private static final int LAYOUT_ROWPREFERENCELIST = 18;

  /**
   * Keys are R.layout resource IDs and values are the local codes above; the initial capacity of
   * 18 matches the eighteen entries put in the static block below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(18);

  static {
    // Each put pairs one resource ID with one local code, so later lookups cost a binary search
    // rather than a chain of comparisons.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_application_settings, LAYOUT_ACTIVITYAPPLICATIONSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cross_border_preference_settings, LAYOUT_ACTIVITYCROSSBORDERPREFERENCESETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_dispute_reports, LAYOUT_ACTIVITYDISPUTEREPORTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_dispute_reports_confirmation, LAYOUT_ACTIVITYDISPUTEREPORTSCONFIRMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_fingerprint_setup, LAYOUT_ACTIVITYLOGINFINGERPRINTSETUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_language, LAYOUT_ACTIVITYSELECTLANGUAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_txn_fingerprint_setup, LAYOUT_ACTIVITYTXNFINGERPRINTSETUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_clear_cache, LAYOUT_DIALOGCLEARCACHE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_change_language, LAYOUT_FRAGMENTCHANGELANGUAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dispute_reports, LAYOUT_FRAGMENTDISPUTEREPORTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dispute_reports_bottom_sheets, LAYOUT_FRAGMENTDISPUTEREPORTSBOTTOMSHEETS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_preference_dropdown_selection_bottom_sheet, LAYOUT_LAYOUTPREFERENCEDROPDOWNSELECTIONBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_preference_list, LAYOUT_LAYOUTPREFERENCELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_cross_border_preference_settings, LAYOUT_ROWCROSSBORDERPREFERENCESETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_dispute_reports, LAYOUT_ROWDISPUTEREPORTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_language_chooser, LAYOUT_ROWLANGUAGECHOOSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_preference_dropdown, LAYOUT_ROWPREFERENCEDROPDOWN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_preference_list, LAYOUT_ROWPREFERENCELIST);
  }

  /**
   * Lists the mappers of the base adapters library and of the core module, so that bindings and
   * variable names declared there can also be resolved; a fresh list is built on every call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A capacity of 2 fits exactly the two mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.dalbetra.banksmart.android.core.DataBinderMapperImpl());
    return result;
  }

  /**
   * Returns null when layoutId belongs to no layout of this module, so a caller can move on to
   * another mapper; for a known layout it either returns a new binding or throws. For example,
   * R.layout.dialog_clear_cache maps to local code 8, the tag must then equal
   * "layout/dialog_clear_cache_0", and a DialogClearCacheBindingImpl is returned.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
      int layoutId) {
    // An unknown layoutId yields 0, which skips the whole block and falls through to the final
    // return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only once the layout is known to belong here, so views of other modules
      // are never checked against this module's tag strings.
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout whose root view carries no tag cannot be matched to any binding class, so
        // this fails with a RuntimeException rather than returning null.
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no default branch: every local code placed in the lookup table has a case,
      // and every case either returns a binding or throws.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYAPPLICATIONSETTINGS: {
          if ("layout/activity_application_settings_0".equals(tag)) {
            return new ActivityApplicationSettingsBindingImpl(component, view);
          }
          // A tag that is present but wrong, for example "layout/dialog_clear_cache_0" on a view
          // passed with the application settings layout ID, ends here, and the message shows the
          // tag actually received.
          throw new IllegalArgumentException("The tag for activity_application_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCROSSBORDERPREFERENCESETTINGS: {
          if ("layout/activity_cross_border_preference_settings_0".equals(tag)) {
            return new ActivityCrossBorderPreferenceSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cross_border_preference_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDISPUTEREPORTS: {
          if ("layout/activity_dispute_reports_0".equals(tag)) {
            return new ActivityDisputeReportsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_dispute_reports is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDISPUTEREPORTSCONFIRMATION: {
          if ("layout/activity_dispute_reports_confirmation_0".equals(tag)) {
            return new ActivityDisputeReportsConfirmationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_dispute_reports_confirmation is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGINFINGERPRINTSETUP: {
          if ("layout/activity_login_fingerprint_setup_0".equals(tag)) {
            return new ActivityLoginFingerprintSetupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login_fingerprint_setup is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSELECTLANGUAGE: {
          if ("layout/activity_select_language_0".equals(tag)) {
            return new ActivitySelectLanguageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_language is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTXNFINGERPRINTSETUP: {
          if ("layout/activity_txn_fingerprint_setup_0".equals(tag)) {
            return new ActivityTxnFingerprintSetupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_txn_fingerprint_setup is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCLEARCACHE: {
          if ("layout/dialog_clear_cache_0".equals(tag)) {
            return new DialogClearCacheBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_clear_cache is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHANGELANGUAGE: {
          if ("layout/fragment_change_language_0".equals(tag)) {
            return new FragmentChangeLanguageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_change_language is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDISPUTEREPORTS: {
          if ("layout/fragment_dispute_reports_0".equals(tag)) {
            return new FragmentDisputeReportsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dispute_reports is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDISPUTEREPORTSBOTTOMSHEETS: {
          if ("layout/fragment_dispute_reports_bottom_sheets_0".equals(tag)) {
            return new FragmentDisputeReportsBottomSheetsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dispute_reports_bottom_sheets is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPREFERENCEDROPDOWNSELECTIONBOTTOMSHEET: {
          if ("layout/layout_preference_dropdown_selection_bottom_sheet_0".equals(tag)) {
            return new LayoutPreferenceDropdownSelectionBottomSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_preference_dropdown_selection_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPREFERENCELIST: {
          if ("layout/layout_preference_list_0".equals(tag)) {
            return new LayoutPreferenceListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_preference_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWCROSSBORDERPREFERENCESETTINGS: {
          if ("layout/row_cross_border_preference_settings_0".equals(tag)) {
            return new RowCrossBorderPreferenceSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_cross_border_preference_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWDISPUTEREPORTS: {
          if ("layout/row_dispute_reports_0".equals(tag)) {
            return new RowDisputeReportsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_dispute_reports is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWLANGUAGECHOOSER: {
          if ("layout/row_language_chooser_0".equals(tag)) {
            return new RowLanguageChooserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_language_chooser is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWPREFERENCEDROPDOWN: {
          if ("layout/row_preference_dropdown_0".equals(tag)) {
            return new RowPreferenceDropdownBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_preference_dropdown is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWPREFERENCELIST: {
          if ("layout/row_preference_list_0".equals(tag)) {
            return new RowPreferenceListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_preference_list is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is missing from INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  /**
   * Returns 0 for a null tag and for any tag not in InnerLayoutIdLookup, so 0 always means "not
   * found". For example, "layout/row_preference_list_0" returns R.layout.row_preference_list.
   */
  @Override
  public int getLayoutId(String tag) {
    // Checking for null first keeps null from being used as a key in the HashMap lookup below.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check stops an absent key from being unboxed, which would throw a
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Accepts an array of root views. A null or empty array returns null. For a known layout only
   * views[0] is examined, and a missing tag there throws. Every path that does not throw returns
   * null, whether or not the layout is known.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // The same resource-ID-to-local-code lookup as the single-view overload, with 0 again meaning
    // the layout is not one of this module's.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Maps a binding variable ID to its name through InnerBrLookup; SparseArray.get returns null for
   * any ID other than 0 to 4.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Holding the table in a nested class means it is built the first time convertBrIdToString reads
   * it, not when DataBinderMapperImpl is loaded.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 5 matches the five IDs, 0 to 4, put in the static block.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      // Each variable ID is paired with the name string returned for it; IDs and names must stay
      // one-to-one, or convertBrIdToString returns the wrong name.
      sKeys.put(0, "_all");
      sKeys.put(1, "accountBalance");
      sKeys.put(2, "hideShowBalance");
      sKeys.put(3, "hideShowBalanceVm");
      sKeys.put(4, "vm");
    }
  }

  /**
   * Reverse table from tag string to layout resource ID, built on the first call to getLayoutId.
   * Its keys must match the strings compared in getDataBinder character for character, or a tag
   * accepted by one method would be rejected by the other.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Capacity 18 matches the eighteen tag entries below, one per layout.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(18);

    static {
      // Each tag is the layout's resource name with a "layout/" prefix and a "_0" suffix, the same
      // form getDataBinder expects on the root view.
      sKeys.put("layout/activity_application_settings_0", R.layout.activity_application_settings);
      sKeys.put("layout/activity_cross_border_preference_settings_0", R.layout.activity_cross_border_preference_settings);
      sKeys.put("layout/activity_dispute_reports_0", R.layout.activity_dispute_reports);
      sKeys.put("layout/activity_dispute_reports_confirmation_0", R.layout.activity_dispute_reports_confirmation);
      sKeys.put("layout/activity_login_fingerprint_setup_0", R.layout.activity_login_fingerprint_setup);
      sKeys.put("layout/activity_select_language_0", R.layout.activity_select_language);
      sKeys.put("layout/activity_txn_fingerprint_setup_0", R.layout.activity_txn_fingerprint_setup);
      sKeys.put("layout/dialog_clear_cache_0", R.layout.dialog_clear_cache);
      sKeys.put("layout/fragment_change_language_0", R.layout.fragment_change_language);
      sKeys.put("layout/fragment_dispute_reports_0", R.layout.fragment_dispute_reports);
      sKeys.put("layout/fragment_dispute_reports_bottom_sheets_0", R.layout.fragment_dispute_reports_bottom_sheets);
      sKeys.put("layout/layout_preference_dropdown_selection_bottom_sheet_0", R.layout.layout_preference_dropdown_selection_bottom_sheet);
      sKeys.put("layout/layout_preference_list_0", R.layout.layout_preference_list);
      sKeys.put("layout/row_cross_border_preference_settings_0", R.layout.row_cross_border_preference_settings);
      sKeys.put("layout/row_dispute_reports_0", R.layout.row_dispute_reports);
      sKeys.put("layout/row_language_chooser_0", R.layout.row_language_chooser);
      sKeys.put("layout/row_preference_dropdown_0", R.layout.row_preference_dropdown);
      sKeys.put("layout/row_preference_list_0", R.layout.row_preference_list);
    }
  }
}
