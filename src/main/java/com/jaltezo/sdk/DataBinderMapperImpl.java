/*
 * Maps this module's layout resources to their binding classes for the data binding runtime. A
 * layout resource id is first turned into a small local number through INTERNAL_LAYOUT_ID_LOOKUP.
 * The switch on that number picks the binding class, but only after the root view's tag matches
 * the layout's expected "layout/<name>_0" string. LayoutTagMap runs the other way, from tag back
 * to resource id, and BrNameTable turns variable ids back into names. collectDependencies hands
 * back two further mappers, and all tables are filled in static initializers when the class loads.
 */
package com.jaltezo.sdk;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.jaltezo.sdk.databinding.ActivityBlockedJaltezoSdkBindingImpl;
import com.jaltezo.sdk.databinding.ActivityIntroJaltezoSdkBindingImpl;
import com.jaltezo.sdk.databinding.ActivityJourneyJaltezoSdkBindingImpl;
import com.jaltezo.sdk.databinding.DocumentListItemBindingImpl;
import com.jaltezo.sdk.databinding.FragmentCameraJaltezoSdkBindingImpl;
import com.jaltezo.sdk.databinding.FragmentDocumentCategoryJaltezoSdkBindingImpl;
import com.jaltezo.sdk.databinding.FragmentDocumentConfirmJaltezoSdkBindingImpl;
import com.jaltezo.sdk.databinding.FragmentDocumentJaltezoSdkBindingImpl;
import com.jaltezo.sdk.databinding.FragmentErrorFeedbackJaltezoSdkBindingImpl;
import com.jaltezo.sdk.databinding.FragmentHomeJaltezoSdkBindingImpl;
import com.jaltezo.sdk.databinding.FragmentJaltezoSdkVideoPlayerBindingImpl;
import com.jaltezo.sdk.databinding.FragmentMenuJaltezoSdkBindingImpl;
import com.jaltezo.sdk.databinding.FragmentSelfieConfirmJaltezoSdkBindingImpl;
import com.jaltezo.sdk.databinding.FragmentSelfieJaltezoSdkBindingImpl;
import com.jaltezo.sdk.databinding.FragmentStepsMenuJaltezoSdkBindingImpl;
import com.jaltezo.sdk.databinding.JaltezoLayoutGuidelinesBindingImpl;
import com.jaltezo.sdk.databinding.ItemJaltezoBindingVariablesBindingImpl;
import com.jaltezo.sdk.databinding.StepProgressBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Each layout handled here must appear in four places kept in step: a LAYOUT_ constant, an
 * INTERNAL_LAYOUT_ID_LOOKUP entry, a switch case in getDataBinder and a LayoutTagMap entry;
 * leaving any one out breaks that layout's lookup in one direction.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get yields 0 for an absent key, so 0 is free
   * to mean "not a layout of this module"; the numbers must stay unique and positive.
   */
  private static final int LAYOUT_ACTIVITYBLOCKEDIDWISESDK = 1;

  private static final int LAYOUT_ACTIVITYINTROIDWISESDK = 2;

  private static final int LAYOUT_ACTIVITYJOURNEYIDWISESDK = 3;

  private static final int LAYOUT_DOCUMENTLISTITEM = 4;

  private static final int LAYOUT_FRAGMENTCAMERAIDWISESDK = 5;

  private static final int LAYOUT_FRAGMENTDOCUMENTCATEGORYIDWISESDK = 6;

  private static final int LAYOUT_FRAGMENTDOCUMENTCONFIRMIDWISESDK = 7;

  private static final int LAYOUT_FRAGMENTDOCUMENTIDWISESDK = 8;

  private static final int LAYOUT_FRAGMENTERRORFEEDBACKIDWISESDK = 9;

  private static final int LAYOUT_FRAGMENTHOMEIDWISESDK = 10;

  private static final int LAYOUT_FRAGMENTIDWISESDKVIDEOPLAYER = 11;

  private static final int LAYOUT_FRAGMENTMENUIDWISESDK = 12;

  private static final int LAYOUT_FRAGMENTSELFIECONFIRMIDWISESDK = 13;

  private static final int LAYOUT_FRAGMENTSELFIEIDWISESDK = 14;

  private static final int LAYOUT_FRAGMENTSTEPSMENUIDWISESDK = 15;

  private static final int LAYOUT_IDWISELAYOUTGUIDELINES = 16;

  private static final int LAYOUT_ITEMIDWISEBINDINGVARIABLES = 17;

  private static final int LAYOUT_STEPPROGRESS = 18;

  /**
   * Keyed by R.layout resource id and valued by the local LAYOUT_ number, sized for its 18
   * entries.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(18);

  static {
    // Every R.layout id put here needs a switch case with the same local number in getDataBinder,
    // and each local number should be used once, or two layouts would share one case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_blocked_jaltezo_sdk, LAYOUT_ACTIVITYBLOCKEDIDWISESDK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_intro_jaltezo_sdk, LAYOUT_ACTIVITYINTROIDWISESDK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_journey_jaltezo_sdk, LAYOUT_ACTIVITYJOURNEYIDWISESDK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.document_list_item, LAYOUT_DOCUMENTLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_camera_jaltezo_sdk, LAYOUT_FRAGMENTCAMERAIDWISESDK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_document_category_jaltezo_sdk, LAYOUT_FRAGMENTDOCUMENTCATEGORYIDWISESDK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_document_confirm_jaltezo_sdk, LAYOUT_FRAGMENTDOCUMENTCONFIRMIDWISESDK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_document_jaltezo_sdk, LAYOUT_FRAGMENTDOCUMENTIDWISESDK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_error_feedback_jaltezo_sdk, LAYOUT_FRAGMENTERRORFEEDBACKIDWISESDK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_jaltezo_sdk, LAYOUT_FRAGMENTHOMEIDWISESDK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_jaltezo_sdk_video_player, LAYOUT_FRAGMENTIDWISESDKVIDEOPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_menu_jaltezo_sdk, LAYOUT_FRAGMENTMENUIDWISESDK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_selfie_confirm_jaltezo_sdk, LAYOUT_FRAGMENTSELFIECONFIRMIDWISESDK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_selfie_jaltezo_sdk, LAYOUT_FRAGMENTSELFIEIDWISESDK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_steps_menu_jaltezo_sdk, LAYOUT_FRAGMENTSTEPSMENUIDWISESDK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.jaltezo_layout_guidelines, LAYOUT_IDWISELAYOUTGUIDELINES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_jaltezo_binding_variables, LAYOUT_ITEMIDWISEBINDINGVARIABLES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.step_progress, LAYOUT_STEPPROGRESS);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A resource id not put in the static block reads as 0 here, fails the positive check and goes
    // straight to the final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root view's tag is the only check that the view really came from the expected layout;
      // a null tag throws a RuntimeException instead of returning null, so the caller sees the
      // failure.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case ties one local number to one layout name, one tag string and one binding class;
      // a wrong pairing would build the wrong binding for the view.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYBLOCKEDIDWISESDK: {
          // The tag must equal the exact string, _0 suffix included; a known layout id with any
          // other tag throws IllegalArgumentException naming the received tag, as in every case
          // below.
          if ("layout/activity_blocked_jaltezo_sdk_0".equals(tag)) {
            return new ActivityBlockedJaltezoSdkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_blocked_jaltezo_sdk is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINTROIDWISESDK: {
          if ("layout/activity_intro_jaltezo_sdk_0".equals(tag)) {
            return new ActivityIntroJaltezoSdkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_intro_jaltezo_sdk is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYJOURNEYIDWISESDK: {
          if ("layout/activity_journey_jaltezo_sdk_0".equals(tag)) {
            return new ActivityJourneyJaltezoSdkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_journey_jaltezo_sdk is invalid. Received: " + tag);
        }
        case  LAYOUT_DOCUMENTLISTITEM: {
          if ("layout/document_list_item_0".equals(tag)) {
            return new DocumentListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for document_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCAMERAIDWISESDK: {
          if ("layout/fragment_camera_jaltezo_sdk_0".equals(tag)) {
            return new FragmentCameraJaltezoSdkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_camera_jaltezo_sdk is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDOCUMENTCATEGORYIDWISESDK: {
          if ("layout/fragment_document_category_jaltezo_sdk_0".equals(tag)) {
            return new FragmentDocumentCategoryJaltezoSdkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_document_category_jaltezo_sdk is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDOCUMENTCONFIRMIDWISESDK: {
          if ("layout/fragment_document_confirm_jaltezo_sdk_0".equals(tag)) {
            return new FragmentDocumentConfirmJaltezoSdkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_document_confirm_jaltezo_sdk is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDOCUMENTIDWISESDK: {
          if ("layout/fragment_document_jaltezo_sdk_0".equals(tag)) {
            return new FragmentDocumentJaltezoSdkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_document_jaltezo_sdk is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTERRORFEEDBACKIDWISESDK: {
          if ("layout/fragment_error_feedback_jaltezo_sdk_0".equals(tag)) {
            return new FragmentErrorFeedbackJaltezoSdkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_error_feedback_jaltezo_sdk is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMEIDWISESDK: {
          if ("layout/fragment_home_jaltezo_sdk_0".equals(tag)) {
            return new FragmentHomeJaltezoSdkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_jaltezo_sdk is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTIDWISESDKVIDEOPLAYER: {
          if ("layout/fragment_jaltezo_sdk_video_player_0".equals(tag)) {
            return new FragmentJaltezoSdkVideoPlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_jaltezo_sdk_video_player is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMENUIDWISESDK: {
          if ("layout/fragment_menu_jaltezo_sdk_0".equals(tag)) {
            return new FragmentMenuJaltezoSdkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_menu_jaltezo_sdk is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSELFIECONFIRMIDWISESDK: {
          if ("layout/fragment_selfie_confirm_jaltezo_sdk_0".equals(tag)) {
            return new FragmentSelfieConfirmJaltezoSdkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_selfie_confirm_jaltezo_sdk is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSELFIEIDWISESDK: {
          if ("layout/fragment_selfie_jaltezo_sdk_0".equals(tag)) {
            return new FragmentSelfieJaltezoSdkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_selfie_jaltezo_sdk is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTEPSMENUIDWISESDK: {
          if ("layout/fragment_steps_menu_jaltezo_sdk_0".equals(tag)) {
            return new FragmentStepsMenuJaltezoSdkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_steps_menu_jaltezo_sdk is invalid. Received: " + tag);
        }
        case  LAYOUT_IDWISELAYOUTGUIDELINES: {
          if ("layout/jaltezo_layout_guidelines_0".equals(tag)) {
            // This binding's constructor takes an array of views, so the single root view is
            // wrapped in a one-element array; the array overload below passes its views through
            // unchanged.
            return new JaltezoLayoutGuidelinesBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for jaltezo_layout_guidelines is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMIDWISEBINDINGVARIABLES: {
          if ("layout/item_jaltezo_binding_variables_0".equals(tag)) {
            return new ItemJaltezoBindingVariablesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_jaltezo_binding_variables is invalid. Received: " + tag);
        }
        case  LAYOUT_STEPPROGRESS: {
          if ("layout/step_progress_0".equals(tag)) {
            return new StepProgressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for step_progress is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids absent from INTERNAL_LAYOUT_ID_LOOKUP, since every local number put
    // there has a case that returns or throws; null leaves the layout to another mapper, such as
    // those from collectDependencies.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array has no root view to read a tag from, so it returns null before any
    // lookup instead of indexing views[0].
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the other views go to the binding untouched.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // jaltezo_layout_guidelines is the only layout accepted here. Any other known layout id
      // matches no case and falls through to null.
      switch(localizedLayoutId) {
        // Same tag and binding class as the single-view path, except that the whole views array is
        // passed on.
        case  LAYOUT_IDWISELAYOUTGUIDELINES: {
          if ("layout/jaltezo_layout_guidelines_0".equals(tag)) {
            return new JaltezoLayoutGuidelinesBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for jaltezo_layout_guidelines is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  /**
   * Returns the mappers of the binding base adapters library and of the com.jaltezo.common module,
   * in that order, which the runtime also consults; a new list is built on every call, sized for
   * the two entries.
   */
  @Override
  public List<DataBinderMapper> collectDependencies(
      ) {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.jaltezo.common.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for ids it does not hold, so any localId outside 0 to 8, such
    // as 9, yields null instead of throwing.
    return BrNameTable.names.get(localId);
  }

  /**
   * Reverse table from variable id to name for nine names; its ids are its own, numbered 0 to 8 in
   * alphabetical order, and for most names they differ from the values in BR.
   */
  public static class BrNameTable {
    public static final SparseArray<String> names = new SparseArray<String>(9);

    static {
      // Entry 0 is _all, matching BR._all; for the other names the numbers here and in BR diverge,
      // e.g. viewModel is 8 here and 24 in BR.
      names.put(0, "_all");
      names.put(1, "documentViewModel");
      names.put(2, "item");
      names.put(3, "listener");
      names.put(4, "position");
      names.put(5, "recyclerListener");
      names.put(6, "selectedPosition");
      names.put(7, "selfieViewModel");
      names.put(8, "viewModel");
    }
  }

  /**
   * Resolves a root-view tag to its R.layout id, the inverse of the tag checks in getDataBinder;
   * e.g. "layout/step_progress_0" gives R.layout.step_progress, while a null or unknown tag gives
   * 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // HashMap.get returns null for an absent tag, so the boxed Integer is checked before it is
    // unboxed; unboxing null directly would throw NullPointerException.
    Integer tmpVal = LayoutTagMap.tagToLayoutId.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  public static class LayoutTagMap {
    /**
     * Keys must be exactly the strings compared in getDataBinder, or a tag accepted there will not
     * resolve here.
     */
    public static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(18);

    static {
      // Each key is "layout/" plus the layout name plus "_0", the same form the switch cases
      // compare against.
      tagToLayoutId.put("layout/activity_blocked_jaltezo_sdk_0", R.layout.activity_blocked_jaltezo_sdk);
      tagToLayoutId.put("layout/activity_intro_jaltezo_sdk_0", R.layout.activity_intro_jaltezo_sdk);
      tagToLayoutId.put("layout/activity_journey_jaltezo_sdk_0", R.layout.activity_journey_jaltezo_sdk);
      tagToLayoutId.put("layout/document_list_item_0", R.layout.document_list_item);
      tagToLayoutId.put("layout/fragment_camera_jaltezo_sdk_0", R.layout.fragment_camera_jaltezo_sdk);
      tagToLayoutId.put("layout/fragment_document_category_jaltezo_sdk_0", R.layout.fragment_document_category_jaltezo_sdk);
      tagToLayoutId.put("layout/fragment_document_confirm_jaltezo_sdk_0", R.layout.fragment_document_confirm_jaltezo_sdk);
      tagToLayoutId.put("layout/fragment_document_jaltezo_sdk_0", R.layout.fragment_document_jaltezo_sdk);
      tagToLayoutId.put("layout/fragment_error_feedback_jaltezo_sdk_0", R.layout.fragment_error_feedback_jaltezo_sdk);
      tagToLayoutId.put("layout/fragment_home_jaltezo_sdk_0", R.layout.fragment_home_jaltezo_sdk);
      tagToLayoutId.put("layout/fragment_jaltezo_sdk_video_player_0", R.layout.fragment_jaltezo_sdk_video_player);
      tagToLayoutId.put("layout/fragment_menu_jaltezo_sdk_0", R.layout.fragment_menu_jaltezo_sdk);
      tagToLayoutId.put("layout/fragment_selfie_confirm_jaltezo_sdk_0", R.layout.fragment_selfie_confirm_jaltezo_sdk);
      tagToLayoutId.put("layout/fragment_selfie_jaltezo_sdk_0", R.layout.fragment_selfie_jaltezo_sdk);
      tagToLayoutId.put("layout/fragment_steps_menu_jaltezo_sdk_0", R.layout.fragment_steps_menu_jaltezo_sdk);
      tagToLayoutId.put("layout/jaltezo_layout_guidelines_0", R.layout.jaltezo_layout_guidelines);
      tagToLayoutId.put("layout/item_jaltezo_binding_variables_0", R.layout.item_jaltezo_binding_variables);
      tagToLayoutId.put("layout/step_progress_0", R.layout.step_progress);
    }
  }
}
