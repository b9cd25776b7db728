/*
 * Turns a layout resource id and an inflated root view into the matching generated binding object,
 * and answers the reverse lookups the data-binding runtime asks of a mapper. At class load a
 * SparseIntArray translates each framework layout id into a small internal id. getDataBinder then
 * picks one of two switch methods by blocks of fifty internal ids, and each case checks the root
 * view's tag string before constructing the binding class it pairs with that layout. getLayoutId
 * goes the other way, from a tag string to a layout id through InnerLayoutIdLookup, and
 * convertBrIdToString turns a binding variable id into its name through InnerBrLookup. All three
 * tables are static and filled only in static initializers, so a layout resolves only when it is
 * entered consistently in a constant, INTERNAL_LAYOUT_ID_LOOKUP, a switch case and
 * InnerLayoutIdLookup.
 */
package ae.velvolix;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import androidx.databinding.DataBinderMapper;

import unnamed.BottomSheetFeedbackRevampBinding;
import unnamed.FilterPriceBinding;
import unnamed.AddressItemBinding;
import unnamed.MapMarkerBinding;
import unnamed.MaintenanceViewBinding;
import unnamed.ActivityFilterBinding;
import unnamed.FragmentMockLocationNavigationBinding;
import androidx.databinding.ViewDataBinding;
import unnamed.ActivitySplashBinding;
import unnamed.PhoneEntryBinding;
import unnamed.AddressMapBinding;
import unnamed.FilterTypeBinding;
import unnamed.ItemAddressProperBinding;
import unnamed.AddressHeaderBinding;
import unnamed.FragmentContactBinding;
import unnamed.BottomSheetVerifyOtpBinding;
import unnamed.FragAddressBookBinding;
import unnamed.FragmentTripViewRevampBinding;
import unnamed.OnBoardingItemBinding;
import unnamed.ImageValueBinding;
import unnamed.ValueBinding;
import unnamed.ActivityEmailOtpBinding;
import unnamed.ActivityPaymentBinding;
import unnamed.FragmentVehiclesBinding;
import unnamed.FragAuthRedirectionBinding;
import unnamed.PaymentCardBinding;
import unnamed.ItemPaymentGateBinding;
import unnamed.ActivityEnterOtpBinding;
import unnamed.DateBindingImpl;
import unnamed.OtpBindingImpl;
import unnamed.FragCreditoryBinding;
import unnamed.CountLayoutBinding;
import unnamed.ImageTextBinding;
import unnamed.LayoutProfileHeaderBinding;
import unnamed.FragmentFilterListBinding;
import unnamed.FragmentProfileMenuBinding;
import unnamed.NoNearbyCarCardBinding;
import unnamed.ActivityHomeBinding;
import unnamed.FragCvvBinding;
import unnamed.TransactionRowBinding;
import unnamed.ProfileHeaderBinding;
import unnamed.FragmentProfilePaymentMethodsBinding;
import androidx.databinding.DataBindingComponent;
import unnamed.ActivityNotificationPermissionBinding;
import unnamed.FragFlutterViewBinding;
import unnamed.FragmentInfoBinding;
import unnamed.ItemCustomAlertMessageBinding;
import unnamed.ItemProfileVerificationSwitchBinding;
import unnamed.FragmentProfileUploadDocsBinding;
import unnamed.FragHomeBaseBinding;
import unnamed.FragmentIqamaBinding;
import unnamed.CreditsHistoryListHeaderBinding;
import unnamed.ItemDocsBinding;
import unnamed.ItemStcDetailsBinding;
import unnamed.ActivityOtpBinding;
import unnamed.FilterItemDropdownBinding;
import unnamed.VerificationBinding;
import unnamed.FragHomeBinding;
import unnamed.TripViewDateFilterBinding;
import unnamed.ItemFilterBinding;
import unnamed.FilterItemOptionBinding;
import unnamed.FragmentReferralRevampBinding;
import unnamed.FragSettlementBinding;
import unnamed.FragmentLanguageBinding;
import unnamed.ItemFilterOptionBinding;
import unnamed.ItemTripViewBinding;
import unnamed.FilterItemScrollerBindingImpl;
import unnamed.AddAddressBinding;
import unnamed.FilterPanelBinding;
import unnamed.CarListItemBinding;
import unnamed.FilterItemSharingScrollerBinding;
import unnamed.UploadDocsItemBinding;
import unnamed.FragThreeDsBinding;
import unnamed.FragmentSucessBinding;
import unnamed.ItemFilterVariantBinding;
import unnamed.AboutEarningBinding;
import unnamed.FilterItemSharingSliderBinding;
import unnamed.BottomSheetEmailVerifyBinding;
import unnamed.FragmentTopupBinding;
import unnamed.ItemHeaderBinding;
import unnamed.MaintenanceBottomSheetBinding;
import unnamed.FilterItemSliderBinding;

/**
 * Holds no instance fields, so every instance reads the same static tables. The overridden methods
 * are the whole contract with the DataBinderMapper base, and the two internalGetViewDataBinding
 * methods serve getDataBinder.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids start at 1, not 0, because SparseIntArray.get returns 0 for a missing key and
   * getDataBinder treats any result not above 0 as an unknown layout. Each value must be unique,
   * since the lookup table and the switch methods key on the value alone, and two equal case
   * labels in one switch do not compile.
   */
  private static final int LAYOUT_ACTIVITYEMAILOTP = 1;

  private static final int LAYOUT_ACTIVITYENTEROTP = 2;

  private static final int LAYOUT_ACTIVITYHOME = 3;

  private static final int LAYOUT_ACTIVITYNOTIFICATIONPERMISSION = 4;

  private static final int LAYOUT_ACTIVITYOTP = 5;

  private static final int LAYOUT_ACTIVITYSPLASH = 6;

  private static final int LAYOUT_BOTTOMSHEETEMAILVERIFY = 7;

  private static final int LAYOUT_BOTTOMSHEETFEEDBACKREVAMP = 8;

  private static final int LAYOUT_BOTTOMSHEETPHONEVERIFY = 9;

  private static final int LAYOUT_BOTTOMSHEETVERIFYOTP = 10;

  private static final int LAYOUT_CREDITSHISTORYLISTHEADER = 11;

  private static final int LAYOUT_EXPLAINTEXTBOTTOMSHEET = 12;

  private static final int LAYOUT_FILTERITEMDROPDOWN = 13;

  private static final int LAYOUT_FILTERITEMOPTION = 14;

  private static final int LAYOUT_FILTERITEMSCROLLER = 15;

  private static final int LAYOUT_FILTERITEMSHARINGSCROLLER = 16;

  private static final int LAYOUT_FILTERITEMSHARINGSLIDER = 17;

  private static final int LAYOUT_FILTERITEMSLIDER = 18;

  private static final int LAYOUT_FILTERITEMSWITCH = 19;

  private static final int LAYOUT_FRAGADDDELIVERADDRESS = 20;

  private static final int LAYOUT_FRAGADDRESSBOOK = 21;

  private static final int LAYOUT_FRAGAUTHREDIRECTION = 22;

  private static final int LAYOUT_FRAGCREDITORY = 23;

  private static final int LAYOUT_FRAGCVV = 24;

  private static final int LAYOUT_FRAGFLUTTERVIEW = 25;

  private static final int LAYOUT_FRAGHOME = 26;

  private static final int LAYOUT_FRAGHOMEBASE = 27;

  private static final int LAYOUT_FRAGSETTLEMENT = 28;

  private static final int LAYOUT_FRAGSIMPLELOCATIONCHOOSER = 29;

  private static final int LAYOUT_FRAGTHREEDS = 30;

  private static final int LAYOUT_FRAGMENTCONTACT = 31;

  private static final int LAYOUT_FRAGMENTDRIVINGLICENSE = 32;

  private static final int LAYOUT_FRAGMENTFILTERLIST = 33;

  private static final int LAYOUT_FRAGMENTINFO = 34;

  private static final int LAYOUT_FRAGMENTIQAMA = 35;

  private static final int LAYOUT_FRAGMENTLANGUAGE = 36;

  private static final int LAYOUT_FRAGMENTMOCKLOCATIONNAVIGATION = 37;

  private static final int LAYOUT_FRAGMENTPAYMENT = 38;

  private static final int LAYOUT_FRAGMENTPINVIEW = 39;

  private static final int LAYOUT_FRAGMENTPROFILEMENU = 40;

  private static final int LAYOUT_FRAGMENTPROFILEPAYMENTMETHODS = 41;

  private static final int LAYOUT_FRAGMENTPROFILEUPLOADDOCS = 42;

  private static final int LAYOUT_FRAGMENTPROFILEVERIFICATION = 43;

  private static final int LAYOUT_FRAGMENTREFERRALREVAMP = 44;

  private static final int LAYOUT_FRAGMENTSUCESS = 45;

  private static final int LAYOUT_FRAGMENTTOPUP = 46;

  private static final int LAYOUT_FRAGMENTTRIPVIEWREVAMP = 47;

  private static final int LAYOUT_HOMESHEET = 48;

  private static final int LAYOUT_INTROSCREENFRAGMENT = 49;

  private static final int LAYOUT_ITEMADDRESSBOOK = 50;

  private static final int LAYOUT_ITEMADDRESSPROPER = 51;

  private static final int LAYOUT_ITEMBODYTYPE = 52;

  private static final int LAYOUT_ITEMCARDDETAILS = 53;

  private static final int LAYOUT_ITEMCLUSTERINFO = 54;

  private static final int LAYOUT_ITEMCREDITHISTORY = 55;

  private static final int LAYOUT_ITEMCUSTOMALERTMESSAGE = 56;

  private static final int LAYOUT_ITEMDOCS = 57;

  private static final int LAYOUT_ITEMFILTER = 58;

  private static final int LAYOUT_ITEMFILTEROPTION = 59;

  private static final int LAYOUT_ITEMFILTERSHEET = 60;

  private static final int LAYOUT_ITEMFILTERVARIANT = 61;

  private static final int LAYOUT_ITEMHEADER = 62;

  private static final int LAYOUT_ITEMMARKERINFO = 63;

  private static final int LAYOUT_ITEMMARKERINFOWINDOW = 64;

  private static final int LAYOUT_ITEMOPTIONTYPE = 65;

  private static final int LAYOUT_ITEMPAYMENTGATE = 66;

  private static final int LAYOUT_ITEMPAYMENTS = 67;

  private static final int LAYOUT_ITEMPROFILEHEADER = 68;

  private static final int LAYOUT_ITEMPROFILEVERIFICATIONSWITCH = 69;

  private static final int LAYOUT_ITEMSTCDETAILS = 70;

  private static final int LAYOUT_ITEMTRIPVIEW = 71;

  private static final int LAYOUT_ITEMVEHICLE = 72;

  private static final int LAYOUT_LAYOUTPROFILEHEADER = 73;

  private static final int LAYOUT_MAINTENANCEBOTTOMSHEET = 74;

  private static final int LAYOUT_MAINTENANCEVIEW = 75;

  private static final int LAYOUT_NONEARBYCARCARD = 76;

  private static final int LAYOUT_TRIPVIEWDATEFILTER = 77;

  private static final int LAYOUT_TRIPVIEWPRICEFILTER = 78;

  private static final int LAYOUT_TRIPVIEWSERVICEFILTER = 79;

  /**
   * Values 1 through 80 run in declaration order, but the ones below do not. Read the number, not
   * the position, when working out which switch method a layout lands in.
   */
  private static final int LAYOUT_UPLOADDOCSITEM = 80;

  /**
   * 82, 83 and 84 are declared before 81. Only the value matters, both here and in the second
   * switch, where the case for 81 also comes after the case for 84.
   */
  private static final int LAYOUT_FRAGMENTPROMOCODE = 82;

  private static final int LAYOUT_FRAGMENTINVITEFRIEND = 83;

  private static final int LAYOUT_FRAGABSHERDETAIL = 84;

  private static final int LAYOUT_FRAGMENTSNAPPER = 81;

  /**
   * 97 to 99 leave 85 to 96 unused. (97 - 1) / 50 is 1, so these still reach
   * internalGetViewDataBinding1. Any value from 51 to 100 lands there, while 101 or more gives
   * block 2, which getDataBinder has no case for, so such a layout would return null.
   */
  private static final int LAYOUT_FRAGMENTREGLOGINDETAILS = 97;

  private static final int LAYOUT_FRAGPHONEVERIFICATION = 98;

  private static final int LAYOUT_DIALOGVEHICLECATEGORIES = 99;

  /**
   * Keyed by framework layout resource id and valued by the constants above. The 80 is only a
   * starting capacity: the static block puts 87 entries and the array grows to fit. Both
   * getDataBinder overloads read this one table.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(80);

  static {
    // Runs once, during class initialization, before any method of this class can be called, so
    // getDataBinder never sees a half-filled table. A layout left out here resolves to 0 and
    // yields null, even if a switch case for it exists.
    INTERNAL_LAYOUT_ID_LOOKUP.put(ae.velvolix.R.layout.activity_email_otp, LAYOUT_ACTIVITYEMAILOTP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ae.velvolix.R.layout.activity_enter_otp, LAYOUT_ACTIVITYENTEROTP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ae.velvolix.R.layout.activity_home, LAYOUT_ACTIVITYHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ae.velvolix.R.layout.activity_notification_permission, LAYOUT_ACTIVITYNOTIFICATIONPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ae.velvolix.R.layout.activity_otp, LAYOUT_ACTIVITYOTP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ae.velvolix.R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ae.velvolix.R.layout.bottom_sheet_email_verify, LAYOUT_BOTTOMSHEETEMAILVERIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ae.velvolix.R.layout.bottom_sheet_feedback_revamp, LAYOUT_BOTTOMSHEETFEEDBACKREVAMP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ae.velvolix.R.layout.bottom_sheet_phone_verify, LAYOUT_BOTTOMSHEETPHONEVERIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ae.velvolix.R.layout.bottom_sheet_verify_otp, LAYOUT_BOTTOMSHEETVERIFYOTP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ae.velvolix.R.layout.credits_history_list_header, LAYOUT_CREDITSHISTORYLISTHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ae.velvolix.R.layout.explain_text_bottom_sheet, LAYOUT_EXPLAINTEXTBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ae.velvolix.R.layout.filter_item_dropdown, LAYOUT_FILTERITEMDROPDOWN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ae.velvolix.R.layout.filter_item_option, LAYOUT_FILTERITEMOPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ae.velvolix.R.layout.filter_item_scroller, LAYOUT_FILTERITEMSCROLLER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ae.velvolix.R.layout.filter_item_sharing_scroller, LAYOUT_FILTERITEMSHARINGSCROLLER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ae.velvolix.R.layout.filter_item_sharing_slider, LAYOUT_FILTERITEMSHARINGSLIDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ae.velvolix.R.layout.filter_item_slider, LAYOUT_FILTERITEMSLIDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ae.velvolix.R.layout.filter_item_switch, LAYOUT_FILTERITEMSWITCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ae.velvolix.R.layout.frag_add_deliver_address, LAYOUT_FRAGADDDELIVERADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ae.velvolix.R.layout.frag_address_book, LAYOUT_FRAGADDRESSBOOK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ae.velvolix.R.layout.frag_auth_redirection, LAYOUT_FRAGAUTHREDIRECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ae.velvolix.R.layout.frag_creditory, LAYOUT_FRAGCREDITORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ae.velvolix.R.layout.frag_cvv, LAYOUT_FRAGCVV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ae.velvolix.R.layout.frag_flutter_view, LAYOUT_FRAGFLUTTERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ae.velvolix.R.layout.frag_home, LAYOUT_FRAGHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ae.velvolix.R.layout.frag_home_base, LAYOUT_FRAGHOMEBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ae.velvolix.R.layout.frag_settlement, LAYOUT_FRAGSETTLEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ae.velvolix.R.layout.frag_simple_location_chooser, LAYOUT_FRAGSIMPLELOCATIONCHOOSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ae.velvolix.R.layout.frag_three_ds, LAYOUT_FRAGTHREEDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ae.velvolix.R.layout.fragment_contact, LAYOUT_FRAGMENTCONTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ae.velvolix.R.layout.fragment_driving_license, LAYOUT_FRAGMENTDRIVINGLICENSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ae.velvolix.R.layout.fragment_filter_list, LAYOUT_FRAGMENTFILTERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ae.velvolix.R.layout.fragment_info, LAYOUT_FRAGMENTINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ae.velvolix.R.layout.fragment_iqama, LAYOUT_FRAGMENTIQAMA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ae.velvolix.R.layout.fragment_language, LAYOUT_FRAGMENTLANGUAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ae.velvolix.R.layout.fragment_mock_location_navigation, LAYOUT_FRAGMENTMOCKLOCATIONNAVIGATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ae.velvolix.R.layout.fragment_payment, LAYOUT_FRAGMENTPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ae.velvolix.R.layout.fragment_pin_view, LAYOUT_FRAGMENTPINVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ae.velvolix.R.layout.fragment_profile_menu, LAYOUT_FRAGMENTPROFILEMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ae.velvolix.R.layout.fragment_profile_payment_methods, LAYOUT_FRAGMENTPROFILEPAYMENTMETHODS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ae.velvolix.R.layout.fragment_profile_upload_docs, LAYOUT_FRAGMENTPROFILEUPLOADDOCS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ae.velvolix.R.layout.fragment_profile_verification, LAYOUT_FRAGMENTPROFILEVERIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ae.velvolix.R.layout.fragment_referral_revamp, LAYOUT_FRAGMENTREFERRALREVAMP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ae.velvolix.R.layout.fragment_sucess, LAYOUT_FRAGMENTSUCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ae.velvolix.R.layout.fragment_topup, LAYOUT_FRAGMENTTOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ae.velvolix.R.layout.fragment_trip_view_revamp, LAYOUT_FRAGMENTTRIPVIEWREVAMP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ae.velvolix.R.layout.home_sheet, LAYOUT_HOMESHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ae.velvolix.R.layout.intro_screen_fragment, LAYOUT_INTROSCREENFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ae.velvolix.R.layout.item_address_book, LAYOUT_ITEMADDRESSBOOK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ae.velvolix.R.layout.item_address_proper, LAYOUT_ITEMADDRESSPROPER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ae.velvolix.R.layout.item_body_type, LAYOUT_ITEMBODYTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ae.velvolix.R.layout.item_card_details, LAYOUT_ITEMCARDDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ae.velvolix.R.layout.item_cluster_info, LAYOUT_ITEMCLUSTERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ae.velvolix.R.layout.item_credit_history, LAYOUT_ITEMCREDITHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ae.velvolix.R.layout.item_custom_alert_message, LAYOUT_ITEMCUSTOMALERTMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ae.velvolix.R.layout.item_docs, LAYOUT_ITEMDOCS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ae.velvolix.R.layout.item_filter, LAYOUT_ITEMFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ae.velvolix.R.layout.item_filter_option, LAYOUT_ITEMFILTEROPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ae.velvolix.R.layout.item_filter_sheet, LAYOUT_ITEMFILTERSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ae.velvolix.R.layout.item_filter_variant, LAYOUT_ITEMFILTERVARIANT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ae.velvolix.R.layout.item_header, LAYOUT_ITEMHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ae.velvolix.R.layout.item_marker_info, LAYOUT_ITEMMARKERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ae.velvolix.R.layout.item_marker_info_window, LAYOUT_ITEMMARKERINFOWINDOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ae.velvolix.R.layout.item_option_type, LAYOUT_ITEMOPTIONTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ae.velvolix.R.layout.item_payment_gate, LAYOUT_ITEMPAYMENTGATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ae.velvolix.R.layout.item_payments, LAYOUT_ITEMPAYMENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ae.velvolix.R.layout.item_profile_header, LAYOUT_ITEMPROFILEHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ae.velvolix.R.layout.item_profile_verification_switch, LAYOUT_ITEMPROFILEVERIFICATIONSWITCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ae.velvolix.R.layout.item_stc_details, LAYOUT_ITEMSTCDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ae.velvolix.R.layout.item_trip_view, LAYOUT_ITEMTRIPVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ae.velvolix.R.layout.item_vehicle, LAYOUT_ITEMVEHICLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ae.velvolix.R.layout.layout_profile_header, LAYOUT_LAYOUTPROFILEHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ae.velvolix.R.layout.maintenance_bottom_sheet, LAYOUT_MAINTENANCEBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ae.velvolix.R.layout.maintenance_view, LAYOUT_MAINTENANCEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ae.velvolix.R.layout.no_nearby_car_card, LAYOUT_NONEARBYCARCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ae.velvolix.R.layout.trip_view_date_filter, LAYOUT_TRIPVIEWDATEFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ae.velvolix.R.layout.trip_view_price_filter, LAYOUT_TRIPVIEWPRICEFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ae.velvolix.R.layout.trip_view_service_filter, LAYOUT_TRIPVIEWSERVICEFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ae.velvolix.R.layout.upload_docs_item, LAYOUT_UPLOADDOCSITEM);
    // The last seven entries carry 82, 83, 84, 81, 97, 98 and 99. Their order here has no effect,
    // because put only pairs a key with a value.
    INTERNAL_LAYOUT_ID_LOOKUP.put(ae.velvolix.R.layout.fragment_promo_code, LAYOUT_FRAGMENTPROMOCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ae.velvolix.R.layout.fragment_invite_friend, LAYOUT_FRAGMENTINVITEFRIEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ae.velvolix.R.layout.frag_absher_detail, LAYOUT_FRAGABSHERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ae.velvolix.R.layout.fragment_snapper, LAYOUT_FRAGMENTSNAPPER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ae.velvolix.R.layout.fragment_reg_login_details, LAYOUT_FRAGMENTREGLOGINDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ae.velvolix.R.layout.frag_phone_verification, LAYOUT_FRAGPHONEVERIFICATION);
    // dialog_vehicle_categories gets 99, the highest internal id. A new layout given 100 would
    // still be routed by getDataBinder; one given 101 would not.
    INTERNAL_LAYOUT_ID_LOOKUP.put(ae.velvolix.R.layout.dialog_vehicle_categories, LAYOUT_DIALOGVEHICLECATEGORIES);
  }

  /**
   * Covers internal ids 1 to 50, the first block chosen by getDataBinder. Each case calls equals
   * on a fixed string with the view tag as argument. A tag of another type, such as an Integer, is
   * therefore simply unequal and leads to the exception rather than a ClassCastException. An id
   * with no case here falls through to null.
   */
  public final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // The switch keys on internal ids, never on resource ids, so these case labels do not depend
    // on the values assigned to R.layout.
    switch(internalId) {
      // Worked path: the activity_email_otp layout id maps to internal id 1, and (1 - 1) / 50 is
      // 0, so getDataBinder calls this method. A root tag of exactly "layout/activity_email_otp_0"
      // then produces a new ActivityEmailOtpBinding for the given component and view.
      case  LAYOUT_ACTIVITYEMAILOTP: {
        if ("layout/activity_email_otp_0".equals(tag)) {
          return new ActivityEmailOtpBinding(component, view);
        }
        // Reached when the layout id and the view disagree, for example when a view whose tag
        // names another layout is passed with this layout's id. The message carries the received
        // tag so the mismatch can be seen. The match is exact and case-sensitive, so a tag with a
        // different suffix also ends here.
        throw new IllegalArgumentException("The tag for activity_email_otp is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYENTEROTP: {
        if ("layout/activity_enter_otp_0".equals(tag)) {
          return new ActivityEnterOtpBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_enter_otp is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHOME: {
        if ("layout/activity_home_0".equals(tag)) {
          return new ActivityHomeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNOTIFICATIONPERMISSION: {
        if ("layout/activity_notification_permission_0".equals(tag)) {
          return new ActivityNotificationPermissionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_notification_permission is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYOTP: {
        if ("layout/activity_otp_0".equals(tag)) {
          return new ActivityOtpBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_otp is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSPLASH: {
        if ("layout/activity_splash_0".equals(tag)) {
          return new ActivitySplashBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
      }
      case  LAYOUT_BOTTOMSHEETEMAILVERIFY: {
        if ("layout/bottom_sheet_email_verify_0".equals(tag)) {
          return new BottomSheetEmailVerifyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_email_verify is invalid. Received: " + tag);
      }
      case  LAYOUT_BOTTOMSHEETFEEDBACKREVAMP: {
        if ("layout/bottom_sheet_feedback_revamp_0".equals(tag)) {
          return new BottomSheetFeedbackRevampBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_feedback_revamp is invalid. Received: " + tag);
      }
      // The class built for bottom_sheet_phone_verify is PhoneEntryBinding. Its name does not
      // follow the layout's, so this case is the only place the pairing is recorded, and renaming
      // either side means editing it here.
      case  LAYOUT_BOTTOMSHEETPHONEVERIFY: {
        if ("layout/bottom_sheet_phone_verify_0".equals(tag)) {
          return new PhoneEntryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_phone_verify is invalid. Received: " + tag);
      }
      case  LAYOUT_BOTTOMSHEETVERIFYOTP: {
        if ("layout/bottom_sheet_verify_otp_0".equals(tag)) {
          return new BottomSheetVerifyOtpBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_verify_otp is invalid. Received: " + tag);
      }
      case  LAYOUT_CREDITSHISTORYLISTHEADER: {
        if ("layout/credits_history_list_header_0".equals(tag)) {
          return new CreditsHistoryListHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for credits_history_list_header is invalid. Received: " + tag);
      }
      // explain_text_bottom_sheet builds AboutEarningBinding. As with several cases below, the
      // binding class name does not follow the layout name, so search the switches by tag string,
      // not by class name, to find a layout's binding.
      case  LAYOUT_EXPLAINTEXTBOTTOMSHEET: {
        if ("layout/explain_text_bottom_sheet_0".equals(tag)) {
          return new AboutEarningBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for explain_text_bottom_sheet is invalid. Received: " + tag);
      }
      case  LAYOUT_FILTERITEMDROPDOWN: {
        if ("layout/filter_item_dropdown_0".equals(tag)) {
          return new FilterItemDropdownBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for filter_item_dropdown is invalid. Received: " + tag);
      }
      case  LAYOUT_FILTERITEMOPTION: {
        if ("layout/filter_item_option_0".equals(tag)) {
          return new FilterItemOptionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for filter_item_option is invalid. Received: " + tag);
      }
      // This case builds a class whose name ends in Impl, unlike its neighbours. The switch treats
      // it no differently, constructing it directly with the component and view.
      case  LAYOUT_FILTERITEMSCROLLER: {
        if ("layout/filter_item_scroller_0".equals(tag)) {
          return new FilterItemScrollerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for filter_item_scroller is invalid. Received: " + tag);
      }
      case  LAYOUT_FILTERITEMSHARINGSCROLLER: {
        if ("layout/filter_item_sharing_scroller_0".equals(tag)) {
          return new FilterItemSharingScrollerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for filter_item_sharing_scroller is invalid. Received: " + tag);
      }
      case  LAYOUT_FILTERITEMSHARINGSLIDER: {
        if ("layout/filter_item_sharing_slider_0".equals(tag)) {
          return new FilterItemSharingSliderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for filter_item_sharing_slider is invalid. Received: " + tag);
      }
      case  LAYOUT_FILTERITEMSLIDER: {
        if ("layout/filter_item_slider_0".equals(tag)) {
          return new FilterItemSliderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for filter_item_slider is invalid. Received: " + tag);
      }
      // filter_item_switch is paired with ActivityFilterBinding, whose name does not follow the
      // layout's. The tag check still demands "layout/filter_item_switch_0", so a view inflated
      // from any other layout fails here.
      case  LAYOUT_FILTERITEMSWITCH: {
        if ("layout/filter_item_switch_0".equals(tag)) {
          return new ActivityFilterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for filter_item_switch is invalid. Received: " + tag);
      }
      // frag_add_deliver_address builds AddressMapBinding, and frag_simple_location_chooser
      // further down builds AddAddressBinding. The tag check tests the view, not the class, so
      // swapping the two constructors would not be caught by it.
      case  LAYOUT_FRAGADDDELIVERADDRESS: {
        if ("layout/frag_add_deliver_address_0".equals(tag)) {
          return new AddressMapBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_add_deliver_address is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGADDRESSBOOK: {
        if ("layout/frag_address_book_0".equals(tag)) {
          return new FragAddressBookBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_address_book is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGAUTHREDIRECTION: {
        if ("layout/frag_auth_redirection_0".equals(tag)) {
          return new FragAuthRedirectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_auth_redirection is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGCREDITORY: {
        if ("layout/frag_creditory_0".equals(tag)) {
          return new FragCreditoryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_creditory is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGCVV: {
        if ("layout/frag_cvv_0".equals(tag)) {
          return new FragCvvBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_cvv is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGFLUTTERVIEW: {
        if ("layout/frag_flutter_view_0".equals(tag)) {
          return new FragFlutterViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_flutter_view is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGHOME: {
        if ("layout/frag_home_0".equals(tag)) {
          return new FragHomeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_home is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGHOMEBASE: {
        if ("layout/frag_home_base_0".equals(tag)) {
          return new FragHomeBaseBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_home_base is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGSETTLEMENT: {
        if ("layout/frag_settlement_0".equals(tag)) {
          return new FragSettlementBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_settlement is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGSIMPLELOCATIONCHOOSER: {
        if ("layout/frag_simple_location_chooser_0".equals(tag)) {
          return new AddAddressBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_simple_location_chooser is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGTHREEDS: {
        if ("layout/frag_three_ds_0".equals(tag)) {
          return new FragThreeDsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_three_ds is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCONTACT: {
        if ("layout/fragment_contact_0".equals(tag)) {
          return new FragmentContactBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_contact is invalid. Received: " + tag);
      }
      // fragment_driving_license builds DateBindingImpl. The tag string, not the class, decides
      // which view is accepted.
      case  LAYOUT_FRAGMENTDRIVINGLICENSE: {
        if ("layout/fragment_driving_license_0".equals(tag)) {
          return new DateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_driving_license is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFILTERLIST: {
        if ("layout/fragment_filter_list_0".equals(tag)) {
          return new FragmentFilterListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_filter_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTINFO: {
        if ("layout/fragment_info_0".equals(tag)) {
          return new FragmentInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_info is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTIQAMA: {
        if ("layout/fragment_iqama_0".equals(tag)) {
          return new FragmentIqamaBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_iqama is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLANGUAGE: {
        if ("layout/fragment_language_0".equals(tag)) {
          return new FragmentLanguageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_language is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMOCKLOCATIONNAVIGATION: {
        if ("layout/fragment_mock_location_navigation_0".equals(tag)) {
          return new FragmentMockLocationNavigationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mock_location_navigation is invalid. Received: " + tag);
      }
      // fragment_payment builds ActivityPaymentBinding. The case is reached from a layout id, so
      // the class name plays no part in routing.
      case  LAYOUT_FRAGMENTPAYMENT: {
        if ("layout/fragment_payment_0".equals(tag)) {
          return new ActivityPaymentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_payment is invalid. Received: " + tag);
      }
      // fragment_pin_view builds OtpBindingImpl, a different class from the ActivityOtpBinding
      // built for activity_otp above. Keep each paired with its own tag when editing.
      case  LAYOUT_FRAGMENTPINVIEW: {
        if ("layout/fragment_pin_view_0".equals(tag)) {
          return new OtpBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pin_view is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROFILEMENU: {
        if ("layout/fragment_profile_menu_0".equals(tag)) {
          return new FragmentProfileMenuBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_profile_menu is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROFILEPAYMENTMETHODS: {
        if ("layout/fragment_profile_payment_methods_0".equals(tag)) {
          return new FragmentProfilePaymentMethodsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_profile_payment_methods is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROFILEUPLOADDOCS: {
        if ("layout/fragment_profile_upload_docs_0".equals(tag)) {
          return new FragmentProfileUploadDocsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_profile_upload_docs is invalid. Received: " + tag);
      }
      // fragment_profile_verification builds VerificationBinding, another pairing recorded only in
      // this case.
      case  LAYOUT_FRAGMENTPROFILEVERIFICATION: {
        if ("layout/fragment_profile_verification_0".equals(tag)) {
          return new VerificationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_profile_verification is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREFERRALREVAMP: {
        if ("layout/fragment_referral_revamp_0".equals(tag)) {
          return new FragmentReferralRevampBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_referral_revamp is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSUCESS: {
        if ("layout/fragment_sucess_0".equals(tag)) {
          return new FragmentSucessBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sucess is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTOPUP: {
        if ("layout/fragment_topup_0".equals(tag)) {
          return new FragmentTopupBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_topup is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTRIPVIEWREVAMP: {
        if ("layout/fragment_trip_view_revamp_0".equals(tag)) {
          return new FragmentTripViewRevampBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_trip_view_revamp is invalid. Received: " + tag);
      }
      // home_sheet builds FragmentVehiclesBinding, and intro_screen_fragment just below builds
      // OnBoardingItemBinding. Both keep the usual tag check.
      case  LAYOUT_HOMESHEET: {
        if ("layout/home_sheet_0".equals(tag)) {
          return new FragmentVehiclesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for home_sheet is invalid. Received: " + tag);
      }
      case  LAYOUT_INTROSCREENFRAGMENT: {
        if ("layout/intro_screen_fragment_0".equals(tag)) {
          return new OnBoardingItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for intro_screen_fragment is invalid. Received: " + tag);
      }
      // Internal id 50 is the last in this block, since (50 - 1) / 50 is 0. Raising its value
      // would route it to internalGetViewDataBinding1, which has no case for this layout.
      case  LAYOUT_ITEMADDRESSBOOK: {
        if ("layout/item_address_book_0".equals(tag)) {
          return new AddressItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_address_book is invalid. Received: " + tag);
      }
    }
    // Reached only when internalId matched no case. getDataBinder passes only ids from 1 to 50
    // here, but the method is public, so a direct caller with another id gets null.
    return null;
  }

  /**
   * Covers the second block, ids 51 to 100, of which 51 to 84 and 97 to 99 are used. It applies
   * the same tag-check-or-throw rule as internalGetViewDataBinding0 and returns null for unmatched
   * ids.
   */
  public final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      // First case of this block: internal id 51, and (51 - 1) / 50 is 1.
      case  LAYOUT_ITEMADDRESSPROPER: {
        if ("layout/item_address_proper_0".equals(tag)) {
          return new ItemAddressProperBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_address_proper is invalid. Received: " + tag);
      }
      // item_body_type builds ImageValueBinding, while item_option_type further down builds
      // ValueBinding. These are different classes, so keep each with its own tag.
      case  LAYOUT_ITEMBODYTYPE: {
        if ("layout/item_body_type_0".equals(tag)) {
          return new ImageValueBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_body_type is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCARDDETAILS: {
        if ("layout/item_card_details_0".equals(tag)) {
          return new PaymentCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_card_details is invalid. Received: " + tag);
      }
      // item_cluster_info builds CountLayoutBinding, and item_credit_history just below builds
      // TransactionRowBinding. In both cases only the tag string links class and layout.
      case  LAYOUT_ITEMCLUSTERINFO: {
        if ("layout/item_cluster_info_0".equals(tag)) {
          return new CountLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_cluster_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCREDITHISTORY: {
        if ("layout/item_credit_history_0".equals(tag)) {
          return new TransactionRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_credit_history is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCUSTOMALERTMESSAGE: {
        if ("layout/item_custom_alert_message_0".equals(tag)) {
          return new ItemCustomAlertMessageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_custom_alert_message is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDOCS: {
        if ("layout/item_docs_0".equals(tag)) {
          return new ItemDocsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_docs is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFILTER: {
        if ("layout/item_filter_0".equals(tag)) {
          return new ItemFilterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_filter is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFILTEROPTION: {
        if ("layout/item_filter_option_0".equals(tag)) {
          return new ItemFilterOptionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_filter_option is invalid. Received: " + tag);
      }
      // item_filter_sheet builds FilterPanelBinding, while the other item_filter cases around it
      // keep matching names.
      case  LAYOUT_ITEMFILTERSHEET: {
        if ("layout/item_filter_sheet_0".equals(tag)) {
          return new FilterPanelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_filter_sheet is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFILTERVARIANT: {
        if ("layout/item_filter_variant_0".equals(tag)) {
          return new ItemFilterVariantBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_filter_variant is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHEADER: {
        if ("layout/item_header_0".equals(tag)) {
          return new ItemHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_header is invalid. Received: " + tag);
      }
      // item_marker_info builds MapMarkerBinding, and item_marker_info_window next builds
      // AddressHeaderBinding. The two tags differ only by the "_window" part, so a view from one
      // layout passed with the other's id throws.
      case  LAYOUT_ITEMMARKERINFO: {
        if ("layout/item_marker_info_0".equals(tag)) {
          return new MapMarkerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_marker_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMARKERINFOWINDOW: {
        if ("layout/item_marker_info_window_0".equals(tag)) {
          return new AddressHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_marker_info_window is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMOPTIONTYPE: {
        if ("layout/item_option_type_0".equals(tag)) {
          return new ValueBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_option_type is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPAYMENTGATE: {
        if ("layout/item_payment_gate_0".equals(tag)) {
          return new ItemPaymentGateBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_payment_gate is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPAYMENTS: {
        if ("layout/item_payments_0".equals(tag)) {
          return new ImageTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_payments is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPROFILEHEADER: {
        if ("layout/item_profile_header_0".equals(tag)) {
          return new ProfileHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_profile_header is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPROFILEVERIFICATIONSWITCH: {
        if ("layout/item_profile_verification_switch_0".equals(tag)) {
          return new ItemProfileVerificationSwitchBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_profile_verification_switch is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSTCDETAILS: {
        if ("layout/item_stc_details_0".equals(tag)) {
          return new ItemStcDetailsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_stc_details is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTRIPVIEW: {
        if ("layout/item_trip_view_0".equals(tag)) {
          return new ItemTripViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_trip_view is invalid. Received: " + tag);
      }
      // item_vehicle builds CarListItemBinding.
      case  LAYOUT_ITEMVEHICLE: {
        if ("layout/item_vehicle_0".equals(tag)) {
          return new CarListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_vehicle is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPROFILEHEADER: {
        if ("layout/layout_profile_header_0".equals(tag)) {
          return new LayoutProfileHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_profile_header is invalid. Received: " + tag);
      }
      case  LAYOUT_MAINTENANCEBOTTOMSHEET: {
        if ("layout/maintenance_bottom_sheet_0".equals(tag)) {
          return new MaintenanceBottomSheetBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for maintenance_bottom_sheet is invalid. Received: " + tag);
      }
      case  LAYOUT_MAINTENANCEVIEW: {
        if ("layout/maintenance_view_0".equals(tag)) {
          return new MaintenanceViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for maintenance_view is invalid. Received: " + tag);
      }
      case  LAYOUT_NONEARBYCARCARD: {
        if ("layout/no_nearby_car_card_0".equals(tag)) {
          return new NoNearbyCarCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for no_nearby_car_card is invalid. Received: " + tag);
      }
      case  LAYOUT_TRIPVIEWDATEFILTER: {
        if ("layout/trip_view_date_filter_0".equals(tag)) {
          return new TripViewDateFilterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for trip_view_date_filter is invalid. Received: " + tag);
      }
      // trip_view_price_filter builds FilterPriceBinding, and trip_view_service_filter next builds
      // FilterTypeBinding. trip_view_date_filter above keeps a matching name.
      case  LAYOUT_TRIPVIEWPRICEFILTER: {
        if ("layout/trip_view_price_filter_0".equals(tag)) {
          return new FilterPriceBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for trip_view_price_filter is invalid. Received: " + tag);
      }
      case  LAYOUT_TRIPVIEWSERVICEFILTER: {
        if ("layout/trip_view_service_filter_0".equals(tag)) {
          return new FilterTypeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for trip_view_service_filter is invalid. Received: " + tag);
      }
      case  LAYOUT_UPLOADDOCSITEM: {
        if ("layout/upload_docs_item_0".equals(tag)) {
          return new UploadDocsItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for upload_docs_item is invalid. Received: " + tag);
      }
      // The binding classes from here down are not imported, so each is written with its full
      // package name. An import would allow the short name with no change in behaviour.
      case  LAYOUT_FRAGMENTPROMOCODE: {
        if ("layout/fragment_promo_code_0".equals(tag)) {
          return new unnamed.FragmentPromoCodeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_promo_code is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTINVITEFRIEND: {
        if ("layout/fragment_invite_friend_0".equals(tag)) {
          return new unnamed.FragmentInviteFriendBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_invite_friend is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGABSHERDETAIL: {
        if ("layout/frag_absher_detail_0".equals(tag)) {
          return new unnamed.FragAbsherDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_absher_detail is invalid. Received: " + tag);
      }
      // Internal id 81 sits after 84 in this switch. Case order does not affect which case
      // matches.
      case  LAYOUT_FRAGMENTSNAPPER: {
        if ("layout/fragment_snapper_0".equals(tag)) {
          return new unnamed.FragmentSnapperBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_snapper is invalid. Received: " + tag);
      }
      // For 97, (97 - 1) / 50 is 1, so this case belongs in this method despite the gap after 84.
      case  LAYOUT_FRAGMENTREGLOGINDETAILS: {
        if ("layout/fragment_reg_login_details_0".equals(tag)) {
          return new unnamed.FragmentRegLoginDetailsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_reg_login_details is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGPHONEVERIFICATION: {
        if ("layout/frag_phone_verification_0".equals(tag)) {
          return new unnamed.FragPhoneVerificationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_phone_verification is invalid. Received: " + tag);
      }
      // For the highest id, 99, (99 - 1) / 50 is 1. An id of 100 would still land in this method;
      // 101 would not.
      case  LAYOUT_DIALOGVEHICLECATEGORIES: {
        if ("layout/dialog_vehicle_categories_0".equals(tag)) {
          return new unnamed.DialogVehicleCategoriesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_vehicle_categories is invalid. Received: " + tag);
      }
    }
    // As in the first block, null means no case matched.
    return null;
  }

  /**
   * Entry point for a single root view. It maps layoutId to an internal id, requires a tag on the
   * view and hands off to the block method. The result is the new binding, null for a layout this
   * table does not know, or an exception for a missing or mismatched tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an absent key. A layout id outside this table therefore
    // skips the whole block and returns null.
    int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (internalId > 0) {
      // view is dereferenced without a null check, so a null view throws NullPointerException
      // here. This happens only for known layouts, because unknown ones return before this line.
      Object tag = view.getTag();
      // Checked once here, so neither block method ever receives a null tag, and their equals
      // calls never compare against null.
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Splits internal ids into blocks of 50 by integer division: ids 1 to 50 give 0, and 51 to
      // 100 give 1. For example, 84 gives 83 / 50 = 1, the second method. The minus one keeps 50
      // in block 0 and 100 in block 1.
      switch ((internalId - 1) / 50) {
        case 0: {
          return internalGetViewDataBinding0(component, view, internalId, tag);
        }
        case 1: {
          return internalGetViewDataBinding1(component, view, internalId, tag);
        }
      }
    }
    // Also reached when the division yields a block with no case, which no current id does.
    return null;
  }

  /**
   * Overload for layouts whose root is several views. It reads the same table and demands a tag on
   * the first view, but no case here builds a binding from an array, so the method returns null
   * whenever it does not throw.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty arrays return null before any lookup, so views[0] below is read only when at
    // least one view exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (internalId > 0) {
      // Check for a use of a merge layout with root tags.
      Object tag = views[0].getTag();
      // Only the first view's tag is examined; the other views in the array are not read. A known
      // layout whose first view has no tag throws, while one with a tag falls through to null.
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }

    }
    // Reached both for unknown layouts and for known ones with a tagged first view.
    return null;
  }

  /**
   * Reverse of the tag check: takes a root-view tag string and returns the framework layout id it
   * belongs to. It returns 0 when the tag is null or is not a key in InnerLayoutIdLookup.
   */
  @Override
  public int getLayoutId(final String tag) {
    // Null tags return 0 before the map is touched, so they never trigger InnerLayoutIdLookup's
    // initialization.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup.sKeys initializes that nested class and fills its
    // map. After that, each call is a plain HashMap get.
    final Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing happens only after the null check, since unboxing a null Integer would throw
    // NullPointerException. For example, "layout/frag_cvv_0" yields R.layout.frag_cvv, while
    // "layout/frag_cvv_1" yields 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the variable name registered for a binding variable id. It returns null for any id
   * outside 0 to 25, because SparseArray.get returns null for absent keys.
   */
  @Override
  public String convertBrIdToString(final int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Returns the other mappers that the shown code names, in a fixed order: the androidx base
   * adapters first, then the com.jaltezo.sdk mapper. A new instance of each is created on every
   * call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 2 matches the two adds that follow. The list is a new ArrayList on
    // each call and is not held in any field, so a caller can change it without affecting later
    // calls.
    final ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // Both mappers are constructed directly by class name, so both classes must be on the compile
    // classpath.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.jaltezo.sdk.DataBinderMapperImpl());
    return result;
  }

  /**
   * Static holder for the tag-to-layout map, read only by getLayoutId. Its keys are the same
   * strings the switch cases compare against, so a new layout needs its tag string here as well,
   * or getLayoutId will answer 0 for it.
   */
  public static class InnerLayoutIdLookup {
    /**
     * 80 is an initial capacity, not a limit: the block below puts 87 entries and the map resizes
     * as needed. The values are autoboxed from R.layout ints.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(80);

    static {
      // Worked example: "layout/activity_email_otp_0" maps to R.layout.activity_email_otp, which
      // INTERNAL_LAYOUT_ID_LOOKUP maps to internal id 1. That is the same id whose switch case
      // tests this exact tag.
      sKeys.put("layout/activity_email_otp_0", ae.velvolix.R.layout.activity_email_otp);
      sKeys.put("layout/activity_enter_otp_0", ae.velvolix.R.layout.activity_enter_otp);
      sKeys.put("layout/activity_home_0", ae.velvolix.R.layout.activity_home);
      sKeys.put("layout/activity_notification_permission_0", ae.velvolix.R.layout.activity_notification_permission);
      sKeys.put("layout/activity_otp_0", ae.velvolix.R.layout.activity_otp);
      sKeys.put("layout/activity_splash_0", ae.velvolix.R.layout.activity_splash);
      sKeys.put("layout/bottom_sheet_email_verify_0", ae.velvolix.R.layout.bottom_sheet_email_verify);
      sKeys.put("layout/bottom_sheet_feedback_revamp_0", ae.velvolix.R.layout.bottom_sheet_feedback_revamp);
      sKeys.put("layout/bottom_sheet_phone_verify_0", ae.velvolix.R.layout.bottom_sheet_phone_verify);
      sKeys.put("layout/bottom_sheet_verify_otp_0", ae.velvolix.R.layout.bottom_sheet_verify_otp);
      sKeys.put("layout/credits_history_list_header_0", ae.velvolix.R.layout.credits_history_list_header);
      sKeys.put("layout/explain_text_bottom_sheet_0", ae.velvolix.R.layout.explain_text_bottom_sheet);
      sKeys.put("layout/filter_item_dropdown_0", ae.velvolix.R.layout.filter_item_dropdown);
      sKeys.put("layout/filter_item_option_0", ae.velvolix.R.layout.filter_item_option);
      sKeys.put("layout/filter_item_scroller_0", ae.velvolix.R.layout.filter_item_scroller);
      sKeys.put("layout/filter_item_sharing_scroller_0", ae.velvolix.R.layout.filter_item_sharing_scroller);
      sKeys.put("layout/filter_item_sharing_slider_0", ae.velvolix.R.layout.filter_item_sharing_slider);
      sKeys.put("layout/filter_item_slider_0", ae.velvolix.R.layout.filter_item_slider);
      sKeys.put("layout/filter_item_switch_0", ae.velvolix.R.layout.filter_item_switch);
      sKeys.put("layout/frag_add_deliver_address_0", ae.velvolix.R.layout.frag_add_deliver_address);
      sKeys.put("layout/frag_address_book_0", ae.velvolix.R.layout.frag_address_book);
      sKeys.put("layout/frag_auth_redirection_0", ae.velvolix.R.layout.frag_auth_redirection);
      sKeys.put("layout/frag_creditory_0", ae.velvolix.R.layout.frag_creditory);
      sKeys.put("layout/frag_cvv_0", ae.velvolix.R.layout.frag_cvv);
      sKeys.put("layout/frag_flutter_view_0", ae.velvolix.R.layout.frag_flutter_view);
      sKeys.put("layout/frag_home_0", ae.velvolix.R.layout.frag_home);
      sKeys.put("layout/frag_home_base_0", ae.velvolix.R.layout.frag_home_base);
      sKeys.put("layout/frag_settlement_0", ae.velvolix.R.layout.frag_settlement);
      sKeys.put("layout/frag_simple_location_chooser_0", ae.velvolix.R.layout.frag_simple_location_chooser);
      sKeys.put("layout/frag_three_ds_0", ae.velvolix.R.layout.frag_three_ds);
      sKeys.put("layout/fragment_contact_0", ae.velvolix.R.layout.fragment_contact);
      sKeys.put("layout/fragment_driving_license_0", ae.velvolix.R.layout.fragment_driving_license);
      sKeys.put("layout/fragment_filter_list_0", ae.velvolix.R.layout.fragment_filter_list);
      sKeys.put("layout/fragment_info_0", ae.velvolix.R.layout.fragment_info);
      sKeys.put("layout/fragment_iqama_0", ae.velvolix.R.layout.fragment_iqama);
      sKeys.put("layout/fragment_language_0", ae.velvolix.R.layout.fragment_language);
      sKeys.put("layout/fragment_mock_location_navigation_0", ae.velvolix.R.layout.fragment_mock_location_navigation);
      sKeys.put("layout/fragment_payment_0", ae.velvolix.R.layout.fragment_payment);
      sKeys.put("layout/fragment_pin_view_0", ae.velvolix.R.layout.fragment_pin_view);
      sKeys.put("layout/fragment_profile_menu_0", ae.velvolix.R.layout.fragment_profile_menu);
      sKeys.put("layout/fragment_profile_payment_methods_0", ae.velvolix.R.layout.fragment_profile_payment_methods);
      sKeys.put("layout/fragment_profile_upload_docs_0", ae.velvolix.R.layout.fragment_profile_upload_docs);
      sKeys.put("layout/fragment_profile_verification_0", ae.velvolix.R.layout.fragment_profile_verification);
      sKeys.put("layout/fragment_referral_revamp_0", ae.velvolix.R.layout.fragment_referral_revamp);
      sKeys.put("layout/fragment_sucess_0", ae.velvolix.R.layout.fragment_sucess);
      sKeys.put("layout/fragment_topup_0", ae.velvolix.R.layout.fragment_topup);
      sKeys.put("layout/fragment_trip_view_revamp_0", ae.velvolix.R.layout.fragment_trip_view_revamp);
      sKeys.put("layout/home_sheet_0", ae.velvolix.R.layout.home_sheet);
      sKeys.put("layout/intro_screen_fragment_0", ae.velvolix.R.layout.intro_screen_fragment);
      sKeys.put("layout/item_address_book_0", ae.velvolix.R.layout.item_address_book);
      sKeys.put("layout/item_address_proper_0", ae.velvolix.R.layout.item_address_proper);
      sKeys.put("layout/item_body_type_0", ae.velvolix.R.layout.item_body_type);
      sKeys.put("layout/item_card_details_0", ae.velvolix.R.layout.item_card_details);
      sKeys.put("layout/item_cluster_info_0", ae.velvolix.R.layout.item_cluster_info);
      sKeys.put("layout/item_credit_history_0", ae.velvolix.R.layout.item_credit_history);
      sKeys.put("layout/item_custom_alert_message_0", ae.velvolix.R.layout.item_custom_alert_message);
      sKeys.put("layout/item_docs_0", ae.velvolix.R.layout.item_docs);
      sKeys.put("layout/item_filter_0", ae.velvolix.R.layout.item_filter);
      sKeys.put("layout/item_filter_option_0", ae.velvolix.R.layout.item_filter_option);
      sKeys.put("layout/item_filter_sheet_0", ae.velvolix.R.layout.item_filter_sheet);
      sKeys.put("layout/item_filter_variant_0", ae.velvolix.R.layout.item_filter_variant);
      sKeys.put("layout/item_header_0", ae.velvolix.R.layout.item_header);
      sKeys.put("layout/item_marker_info_0", ae.velvolix.R.layout.item_marker_info);
      sKeys.put("layout/item_marker_info_window_0", ae.velvolix.R.layout.item_marker_info_window);
      sKeys.put("layout/item_option_type_0", ae.velvolix.R.layout.item_option_type);
      sKeys.put("layout/item_payment_gate_0", ae.velvolix.R.layout.item_payment_gate);
      sKeys.put("layout/item_payments_0", ae.velvolix.R.layout.item_payments);
      sKeys.put("layout/item_profile_header_0", ae.velvolix.R.layout.item_profile_header);
      sKeys.put("layout/item_profile_verification_switch_0", ae.velvolix.R.layout.item_profile_verification_switch);
      sKeys.put("layout/item_stc_details_0", ae.velvolix.R.layout.item_stc_details);
      sKeys.put("layout/item_trip_view_0", ae.velvolix.R.layout.item_trip_view);
      sKeys.put("layout/item_vehicle_0", ae.velvolix.R.layout.item_vehicle);
      sKeys.put("layout/layout_profile_header_0", ae.velvolix.R.layout.layout_profile_header);
      sKeys.put("layout/maintenance_bottom_sheet_0", ae.velvolix.R.layout.maintenance_bottom_sheet);
      sKeys.put("layout/maintenance_view_0", ae.velvolix.R.layout.maintenance_view);
      sKeys.put("layout/no_nearby_car_card_0", ae.velvolix.R.layout.no_nearby_car_card);
      sKeys.put("layout/trip_view_date_filter_0", ae.velvolix.R.layout.trip_view_date_filter);
      sKeys.put("layout/trip_view_price_filter_0", ae.velvolix.R.layout.trip_view_price_filter);
      sKeys.put("layout/trip_view_service_filter_0", ae.velvolix.R.layout.trip_view_service_filter);
      sKeys.put("layout/upload_docs_item_0", ae.velvolix.R.layout.upload_docs_item);
      // The last seven keys match the seven layouts given ids above 80 in
      // INTERNAL_LAYOUT_ID_LOOKUP. Each tag string ends in "_0", like every other key here.
      sKeys.put("layout/fragment_promo_code_0", ae.velvolix.R.layout.fragment_promo_code);
      sKeys.put("layout/fragment_invite_friend_0", ae.velvolix.R.layout.fragment_invite_friend);
      sKeys.put("layout/frag_absher_detail_0", ae.velvolix.R.layout.frag_absher_detail);
      sKeys.put("layout/fragment_snapper_0", ae.velvolix.R.layout.fragment_snapper);
      sKeys.put("layout/fragment_reg_login_details_0", ae.velvolix.R.layout.fragment_reg_login_details);
      sKeys.put("layout/frag_phone_verification_0", ae.velvolix.R.layout.frag_phone_verification);
      // This last entry completes 87 keys, one for each internal id constant.
      sKeys.put("layout/dialog_vehicle_categories_0", ae.velvolix.R.layout.dialog_vehicle_categories);
    }
  }

  /**
   * Static holder for binding variable names, read only by convertBrIdToString. It is initialized
   * on first use, independently of InnerLayoutIdLookup.
   */
  public static class InnerBrLookup {
    /**
     * The capacity of 26 equals the number of entries put below, with keys 0 to 25.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(26);

    static {
      // In data binding, id 0 is the "_all" entry, used to signal that every property has changed,
      // not a variable of its own.
      sKeys.put(0, "_all");
      sKeys.put(1, "about");
      sKeys.put(2, "address");
      sKeys.put(3, "buttonText");
      sKeys.put(4, "cardModel");
      sKeys.put(5, "cm");
      sKeys.put(6, "content");
      sKeys.put(7, "creditModel");
      sKeys.put(8, "currency");
      sKeys.put(9, "description");
      sKeys.put(10, "documentViewModel");
      sKeys.put(11, "filterOptions");
      sKeys.put(12, "item");
      sKeys.put(13, "last4Digit");
      sKeys.put(14, "listener");
      sKeys.put(15, "paymentModel");
      sKeys.put(16, "position");
      sKeys.put(17, "recyclerListener");
      sKeys.put(18, "reservationModel");
      sKeys.put(19, "selectedPosition");
      sKeys.put(20, "selfieViewModel");
      sKeys.put(21, "showList");
      sKeys.put(22, "title");
      sKeys.put(23, "tutorial");
      sKeys.put(24, "viewModel");
      // The highest key is 25, so convertBrIdToString(26), or any negative id, returns null.
      sKeys.put(25, "vm");
    }
  }
}
