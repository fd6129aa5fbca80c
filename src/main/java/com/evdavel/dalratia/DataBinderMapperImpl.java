/*
 * Maps this module's layout resource ids to data-binding objects. A static table turns each
 * R.layout id into a local number from 1 to 108. The two getDataBinder overloads read that number,
 * check the root view's tag against the expected "layout/<name>_0" string and build the matching
 * binding class; numbers the first switch has no case for go to a private helper switch.
 * getLayoutId runs the path the other way, from a tag string to an R.layout id, through
 * reflection. convertBrIdToString names binding variable ids from a holder class that is filled
 * the first time it is read, and collectDependencies lists the mappers of two other modules. Both
 * lookup tables are written only in static initializers and are only read afterwards.
 */
package com.evdavel.dalratia;

import app.databinding.LicensePlatePaymentBinding;
import databinding.FragmentTaxAlarmsListBinding;
import databinding.ItemPortfolioCriminalRecordBinding;
import app.databinding.PaymentFormBinding;
import app.databinding.WebContentBinding;
import app.databinding.TaxItemBinding;
import app.databinding.PaymentDetailsBinding;
import app.databinding.LicensePlateInputBinding;
import app.databinding.WebPageBinding;
import app.databinding.HistoryMotionBinding;
import app.databinding.PaymentsHistoryBinding;
import app.databinding.ParkingSectorDetailBinding;
import app.databinding.PortfolioRecordBinding2;
import app.databinding.TaxPanelBindingImpl;
import app.databinding.TitleBinding;
import app.databinding.PinLoginFragmentBinding;
import app.databinding.ItemListBindingImpl;
import app.databinding.PortfolioDashboardBinding;
import app.databinding.FragmentPortfolioDetailsBinding;
import app.databinding.PortfolioListBinding2;
import app.databinding.ToggleRowBinding;
import app.databinding.ProfileBinding;
import app.databinding.MotionListBindingImpl;
import app.databinding.ResultStatusBinding;
import app.databinding.RovinietaFormBinding2;
import app.databinding.WebViewLoadingBindingImpl;
import app.databinding.PinKeyboardBindingImpl2;
import app.databinding.PinKeyboardBinding4;
import app.databinding.VelneVexSetBinding;
import app.databinding.SplashBindingImpl;
import app.databinding.WelcomeBinding;
import app.databinding.LicensePlateTypeItemBinding;
import app.databinding.BrowseItemBinding;
import app.databinding.ChatMessageBinding;
import app.databinding.ChatErrorMessageBinding;
import app.databinding.TextLayoutBinding;
import app.databinding.LoadingMessageBinding;
import app.databinding.ChatMessageBindingImpl;
import app.databinding.ChoiceBinding;
import app.databinding.StatusBadgeBinding;
import app.databinding.TaxDetailsBindingImpl;
import app.databinding.IconTextBinding2;
import app.databinding.ItemInfoContentNumberedTextBinding;
import app.databinding.InfoTextBinding;
import app.databinding.InstitutionDetailsBinding2;
import app.databinding.InstitutionDetailsBindingImpl2;
import app.databinding.CardActionBindingImpl;
import app.databinding.PaymentsHistoryItemBinding2;
import app.databinding.PaymentDetailsBindingImpl;
import app.databinding.BarrierTextBindingImpl;
import app.databinding.ConsentFormBindingImpl;
import app.databinding.TaxDetailsBinding2;
import app.databinding.PaymentListItemBindingImpl;
import app.databinding.PaymentTypeItemBindingImpl;
import app.databinding.TaxDetailsBinding;
import app.databinding.CardItemBinding;
import app.databinding.SelectionBinding;
import app.databinding.CardItemBinding2;
import app.databinding.ErrorCardBinding;
import app.databinding.CardLayoutBinding;
import app.databinding.TaxDetailBindingImpl;
import app.databinding.TaxTypeBindingImpl;
import app.databinding.ChatFileInputBinding;
import app.databinding.ChatLabelBindingImpl;
import app.databinding.PortfolioItemBinding;
import app.databinding.InputFieldBinding;
import app.databinding.DividerPanelBinding;
import app.databinding.InputFieldBinding2;
import app.databinding.PhoneVerificationBindingImpl;
import app.databinding.FragmentContainerBindingImpl;
import app.databinding.ButtonPanelBinding;
import app.databinding.ButtonPanelWithSwitchBinding;
import app.databinding.PaymentsHistoryItemBinding;
import app.databinding.ActionButtonsBindingImpl;
import app.databinding.ButtonBindingImpl;
import app.databinding.WebProgressBinding;
import app.databinding.ListFormBindingImpl;
import app.databinding.CredentialsInputBinding;
import app.databinding.InputFormBinding2;
import app.databinding.ChatInputBinding;
import app.databinding.WebPageBindingImpl;
import app.databinding.FragmentChatbotTermsAndConditionsBinding;
import app.databinding.FragmentChatbotWebviewBinding;
import app.databinding.TaxInputBinding;
import app.databinding.PinKeyboardBindingImpl;
import app.databinding.PinKeyboardBinding2;
import app.databinding.PinEntryBinding;
import app.databinding.PaymentsBinding;
import app.databinding.PortfolioRecordDetailBinding;
import app.databinding.DashboardBinding;
import app.databinding.NotificationSettingsBinding;
import app.databinding.WebLoadingBinding;
import app.databinding.InputFormBindingImpl;
import app.databinding.WebContentBindingImpl;
import app.databinding.InstitutionDetailsBindingImpl;
import app.databinding.FragmentInstitutionsBinding;
import app.databinding.ScrollPanelBinding;
import app.databinding.FilterPanelBinding;
import app.databinding.InputFormBinding;
import app.databinding.ItemDetailBindingImpl;
import app.databinding.ActionsPanelBinding;
import app.databinding.WebStatusBinding;
import app.databinding.ImageListBindingImpl;
import app.databinding.PaymentDetailsBinding2;
import app.databinding.WebBinding;
import app.databinding.PaymentFormBinding4;
import app.databinding.PaymentFormBindingImpl;
import app.databinding.CardItemBinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Has no instance fields; both lookup tables are static, so every instance of this mapper shares
 * one table and gives the same answer for the same arguments.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers run from 1 to 108 with no gaps, and each serves both as a table value and as a
   * switch label. None may be 0, because SparseIntArray.get returns 0 for an absent key and the
   * callers read 0 as "not registered here". Adding a layout takes a new number, a put in the
   * static block and a case in one of the switches.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 1;

  /**
   * Numbers 2 to 5 are the four bottom-sheet layouts. Like every number from 1 to 50, they are
   * resolved inside the first switch of the single-view getDataBinder.
   */
  private static final int LAYOUT_BOTTOMSHEETACTIVATENOTIFICATIONS = 2;

  private static final int LAYOUT_BOTTOMSHEETFIRSTINFOALARMS = 3;

  private static final int LAYOUT_BOTTOMSHEETFILTER = 4;

  private static final int LAYOUT_BOTTOMSHEETSHARE = 5;

  /**
   * The fragment_ layouts take numbers 6 to 67 without gaps. The order of the constants matches
   * the order of the cases, but switch labels match by value, so the order itself carries no
   * meaning.
   */
  private static final int LAYOUT_FRAGMENTALARMBOTTOMSHEET = 6;

  private static final int LAYOUT_FRAGMENTBANNER = 7;

  private static final int LAYOUT_FRAGMENTBROWSE = 8;

  private static final int LAYOUT_FRAGMENTCHANGECURRENTPASSWORD = 9;

  private static final int LAYOUT_FRAGMENTCHANGEINITIALPASSWORD = 10;

  private static final int LAYOUT_FRAGMENTCHATBOT = 11;

  private static final int LAYOUT_FRAGMENTCHATBOTGDPR = 12;

  private static final int LAYOUT_FRAGMENTCHATBOTTERMSANDCONDITIONS = 13;

  private static final int LAYOUT_FRAGMENTCHATBOTWEBVIEW = 14;

  private static final int LAYOUT_FRAGMENTCHOOSE = 15;

  private static final int LAYOUT_FRAGMENTCONFIRMCURRENTPIN = 16;

  private static final int LAYOUT_FRAGMENTCONFIRMNEWPIN = 17;

  private static final int LAYOUT_FRAGMENTCONFIRMPINCODE = 18;

  private static final int LAYOUT_FRAGMENTCONTACTINFO = 19;

  private static final int LAYOUT_FRAGMENTCRIMINALRECORD = 20;

  private static final int LAYOUT_FRAGMENTDASHBOARD = 21;

  private static final int LAYOUT_FRAGMENTDATAACCESS = 22;

  private static final int LAYOUT_FRAGMENTFAQ = 23;

  private static final int LAYOUT_FRAGMENTFORGOTPASSWORD = 24;

  private static final int LAYOUT_FRAGMENTGDPR = 25;

  private static final int LAYOUT_FRAGMENTINSTITUTIONINFOBOTTOMSHEET = 26;

  private static final int LAYOUT_FRAGMENTINSTITUTIONS = 27;

  private static final int LAYOUT_FRAGMENTINSURANCE = 28;

  private static final int LAYOUT_FRAGMENTLEGAL = 29;

  private static final int LAYOUT_FRAGMENTLOGIN = 30;

  private static final int LAYOUT_FRAGMENTMESSAGEBOTTOMSHEET = 31;

  private static final int LAYOUT_FRAGMENTMORE = 32;

  private static final int LAYOUT_FRAGMENTNEWACCOUNTWEBVIEW = 33;

  private static final int LAYOUT_FRAGMENTNOTIFICATIONLIST = 34;

  private static final int LAYOUT_FRAGMENTOTHERPAYMENTSFORM = 35;

  private static final int LAYOUT_FRAGMENTPADINSURANCEWEBVIEW = 36;

  private static final int LAYOUT_FRAGMENTPAYMENTAUTOTAXFORM = 37;

  private static final int LAYOUT_FRAGMENTPAYMENTFORM = 38;

  private static final int LAYOUT_FRAGMENTPAYMENTLICENSEPLATEFORM = 39;

  private static final int LAYOUT_FRAGMENTPAYMENTPASSPORTFORM = 40;

  private static final int LAYOUT_FRAGMENTPAYMENTPERSONALDATAOTHERFORM = 41;

  private static final int LAYOUT_FRAGMENTPAYMENTPERSONALDATASELFFORM = 42;

  private static final int LAYOUT_FRAGMENTPAYMENTSUMMARY = 43;

  private static final int LAYOUT_FRAGMENTPAYMENTS = 44;

  private static final int LAYOUT_FRAGMENTPAYMENTSHISTORY = 45;

  private static final int LAYOUT_FRAGMENTPAYMETPARKINGSECTOR6 = 46;

  private static final int LAYOUT_FRAGMENTPDF = 47;

  private static final int LAYOUT_FRAGMENTPERSONALDATA = 48;

  private static final int LAYOUT_FRAGMENTPERSONALDATAEDIT = 49;

  /**
   * 50 is the highest number the first switch in getDataBinder handles. Every larger number leaves
   * that switch and is resolved by createRemainingBinding.
   */
  private static final int LAYOUT_FRAGMENTPINLOGIN = 50;

  /**
   * The first switch hands any number it has no case for to the helper. So the split at 50 only
   * says where a case lives: renumbering a constant without moving its case still resolves, as
   * long as some switch has that label.
   */
  private static final int LAYOUT_FRAGMENTPLATETYPEBOTTOMSHEET = 51;

  private static final int LAYOUT_FRAGMENTPORTFOLIO = 52;

  private static final int LAYOUT_FRAGMENTPORTFOLIODETAILS = 53;

  private static final int LAYOUT_FRAGMENTPORTFOLIOLIST = 54;

  private static final int LAYOUT_FRAGMENTPREFERENCES = 55;

  private static final int LAYOUT_FRAGMENTPROFILE = 56;

  private static final int LAYOUT_FRAGMENTPUBLICPARKING = 57;

  private static final int LAYOUT_FRAGMENTRESULT = 58;

  private static final int LAYOUT_FRAGMENTROVINIETA = 59;

  private static final int LAYOUT_FRAGMENTROVINIETAWEBVIEW = 60;

  private static final int LAYOUT_FRAGMENTSETNEWPIN = 61;

  private static final int LAYOUT_FRAGMENTSETPINCODE = 62;

  private static final int LAYOUT_FRAGMENTSETTAXALARM = 63;

  private static final int LAYOUT_FRAGMENTSPLASH = 64;

  private static final int LAYOUT_FRAGMENTTAXALARMSLIST = 65;

  private static final int LAYOUT_FRAGMENTTERMSANDCONDITIONS = 66;

  private static final int LAYOUT_FRAGMENTWELCOME = 67;

  /**
   * Numbers 68 to 101 are the item_ layouts. Each is bound from a single root view through
   * createRemainingBinding.
   */
  private static final int LAYOUT_ITEMBOTTOMSHEETPLATETYPE = 68;

  private static final int LAYOUT_ITEMBROWSERESULT = 69;

  private static final int LAYOUT_ITEMCHATMESSAGEBOT = 70;

  private static final int LAYOUT_ITEMCHATMESSAGEERROR = 71;

  private static final int LAYOUT_ITEMCHATMESSAGEHEADER = 72;

  private static final int LAYOUT_ITEMCHATMESSAGELOADING = 73;

  private static final int LAYOUT_ITEMCHATMESSAGEUSER = 74;

  private static final int LAYOUT_ITEMCHOICE = 75;

  private static final int LAYOUT_ITEMFAQ = 76;

  private static final int LAYOUT_ITEMINFLATEDPORTFOLIOSINGLETAX = 77;

  private static final int LAYOUT_ITEMINFOCONTENTICONTEXT = 78;

  private static final int LAYOUT_ITEMINFOCONTENTNUMBEREDTEXT = 79;

  private static final int LAYOUT_ITEMINFOCONTENTSIMPLETEXT = 80;

  private static final int LAYOUT_ITEMINSTITUTION = 81;

  private static final int LAYOUT_ITEMINSTITUTIONPLACEHOLDER = 82;

  private static final int LAYOUT_ITEMNOTIFICATIONPORTFOLIO = 83;

  private static final int LAYOUT_ITEMPAYMENTHISTORY = 84;

  private static final int LAYOUT_ITEMPAYMENTHISTORYTAXTYPE = 85;

  private static final int LAYOUT_ITEMPAYMENTSUMMARYCONTENT = 86;

  private static final int LAYOUT_ITEMPAYMENTSUMMARYFOOTER = 87;

  private static final int LAYOUT_ITEMPAYMENTSUMMARYTAX = 88;

  private static final int LAYOUT_ITEMPAYMENTSUMMARYTAXES = 89;

  private static final int LAYOUT_ITEMPAYMENTTYPE = 90;

  private static final int LAYOUT_ITEMPORTFOLIOCRIMINALRECORD = 91;

  private static final int LAYOUT_ITEMPORTFOLIODEBT = 92;

  private static final int LAYOUT_ITEMPORTFOLIODETAIL = 93;

  private static final int LAYOUT_ITEMPORTFOLIOFINE = 94;

  private static final int LAYOUT_ITEMPORTFOLIOGENERIC = 95;

  private static final int LAYOUT_ITEMPORTFOLIOINSURANCE = 96;

  private static final int LAYOUT_ITEMPORTFOLIOPLACEHOLDER = 97;

  private static final int LAYOUT_ITEMPORTFOLIOROVINIETA = 98;

  private static final int LAYOUT_ITEMPORTFOLIOSINGLETAX = 99;

  private static final int LAYOUT_ITEMPORTFOLIOTAXDETAILS = 100;

  private static final int LAYOUT_ITEMTAXALARM = 101;

  /**
   * View layouts run from 102 to 108. Two of them, view_dalratia_input_text and view_pin_keyboard,
   * are also reachable through the View[] overload.
   */
  private static final int LAYOUT_VIEWCHAT = 102;

  private static final int LAYOUT_VIEWCHATLABEL = 103;

  private static final int LAYOUT_VIEWGHISEULINPUTPICKER = 104;

  /**
   * 105 and 108 are the only numbers with a case in both paths. The View[] overload passes the
   * array through unchanged, while createRemainingBinding wraps its single view in a one-element
   * array.
   */
  private static final int LAYOUT_VIEWGHISEULINPUTTEXT = 105;

  private static final int LAYOUT_VIEWLOADINGBUBBLES = 106;

  private static final int LAYOUT_VIEWPAYMENTTEMPLATE = 107;

  private static final int LAYOUT_VIEWPINKEYBOARD = 108;

  /**
   * Maps R.layout ids, which are large resource integers, to the small local numbers above. The
   * initial capacity of 108 equals the number of puts in the static block. Each key is a distinct
   * layout resource, so no put replaces an earlier one. Both getDataBinder overloads and
   * getLayoutId read this table.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(108);

  static {
    // Runs once, when the class is initialised, so the table is full before any getDataBinder or
    // getLayoutId call reads it. Each value must be the constant whose case builds that layout's
    // binding. If, for example, activity_main were paired with LAYOUT_FRAGMENTBANNER, the banner
    // case would compare "layout/fragment_banner_0" with the tag "layout/activity_main_0" and
    // throw.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evdavel.dalratia.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evdavel.dalratia.R.layout.bottom_sheet_activate_notifications, LAYOUT_BOTTOMSHEETACTIVATENOTIFICATIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evdavel.dalratia.R.layout.bottom_sheet_first_info_alarms, LAYOUT_BOTTOMSHEETFIRSTINFOALARMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evdavel.dalratia.R.layout.bottomsheet_filter, LAYOUT_BOTTOMSHEETFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evdavel.dalratia.R.layout.bottomsheet_share, LAYOUT_BOTTOMSHEETSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evdavel.dalratia.R.layout.fragment_alarm_bottom_sheet, LAYOUT_FRAGMENTALARMBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evdavel.dalratia.R.layout.fragment_banner, LAYOUT_FRAGMENTBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evdavel.dalratia.R.layout.fragment_browse, LAYOUT_FRAGMENTBROWSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evdavel.dalratia.R.layout.fragment_change_current_password, LAYOUT_FRAGMENTCHANGECURRENTPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evdavel.dalratia.R.layout.fragment_change_initial_password, LAYOUT_FRAGMENTCHANGEINITIALPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evdavel.dalratia.R.layout.fragment_chatbot, LAYOUT_FRAGMENTCHATBOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evdavel.dalratia.R.layout.fragment_chatbot_gdpr, LAYOUT_FRAGMENTCHATBOTGDPR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evdavel.dalratia.R.layout.fragment_chatbot_terms_and_conditions, LAYOUT_FRAGMENTCHATBOTTERMSANDCONDITIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evdavel.dalratia.R.layout.fragment_chatbot_webview, LAYOUT_FRAGMENTCHATBOTWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evdavel.dalratia.R.layout.fragment_choose, LAYOUT_FRAGMENTCHOOSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evdavel.dalratia.R.layout.fragment_confirm_current_pin, LAYOUT_FRAGMENTCONFIRMCURRENTPIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evdavel.dalratia.R.layout.fragment_confirm_new_pin, LAYOUT_FRAGMENTCONFIRMNEWPIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evdavel.dalratia.R.layout.fragment_confirm_pin_code, LAYOUT_FRAGMENTCONFIRMPINCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evdavel.dalratia.R.layout.fragment_contact_info, LAYOUT_FRAGMENTCONTACTINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evdavel.dalratia.R.layout.fragment_criminal_record, LAYOUT_FRAGMENTCRIMINALRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evdavel.dalratia.R.layout.fragment_dashboard, LAYOUT_FRAGMENTDASHBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evdavel.dalratia.R.layout.fragment_data_access, LAYOUT_FRAGMENTDATAACCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evdavel.dalratia.R.layout.fragment_faq, LAYOUT_FRAGMENTFAQ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evdavel.dalratia.R.layout.fragment_forgot_password, LAYOUT_FRAGMENTFORGOTPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evdavel.dalratia.R.layout.fragment_gdpr, LAYOUT_FRAGMENTGDPR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evdavel.dalratia.R.layout.fragment_institution_info_bottom_sheet, LAYOUT_FRAGMENTINSTITUTIONINFOBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evdavel.dalratia.R.layout.fragment_institutions, LAYOUT_FRAGMENTINSTITUTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evdavel.dalratia.R.layout.fragment_insurance, LAYOUT_FRAGMENTINSURANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evdavel.dalratia.R.layout.fragment_legal, LAYOUT_FRAGMENTLEGAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evdavel.dalratia.R.layout.fragment_login, LAYOUT_FRAGMENTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evdavel.dalratia.R.layout.fragment_message_bottom_sheet, LAYOUT_FRAGMENTMESSAGEBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evdavel.dalratia.R.layout.fragment_more, LAYOUT_FRAGMENTMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evdavel.dalratia.R.layout.fragment_new_account_webview, LAYOUT_FRAGMENTNEWACCOUNTWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evdavel.dalratia.R.layout.fragment_notification_list, LAYOUT_FRAGMENTNOTIFICATIONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evdavel.dalratia.R.layout.fragment_other_payments_form, LAYOUT_FRAGMENTOTHERPAYMENTSFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evdavel.dalratia.R.layout.fragment_pad_insurance_webview, LAYOUT_FRAGMENTPADINSURANCEWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evdavel.dalratia.R.layout.fragment_payment_auto_tax_form, LAYOUT_FRAGMENTPAYMENTAUTOTAXFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evdavel.dalratia.R.layout.fragment_payment_form, LAYOUT_FRAGMENTPAYMENTFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evdavel.dalratia.R.layout.fragment_payment_license_plate_form, LAYOUT_FRAGMENTPAYMENTLICENSEPLATEFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evdavel.dalratia.R.layout.fragment_payment_passport_form, LAYOUT_FRAGMENTPAYMENTPASSPORTFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evdavel.dalratia.R.layout.fragment_payment_personal_data_other_form, LAYOUT_FRAGMENTPAYMENTPERSONALDATAOTHERFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evdavel.dalratia.R.layout.fragment_payment_personal_data_self_form, LAYOUT_FRAGMENTPAYMENTPERSONALDATASELFFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evdavel.dalratia.R.layout.fragment_payment_summary, LAYOUT_FRAGMENTPAYMENTSUMMARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evdavel.dalratia.R.layout.fragment_payments, LAYOUT_FRAGMENTPAYMENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evdavel.dalratia.R.layout.fragment_payments_history, LAYOUT_FRAGMENTPAYMENTSHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evdavel.dalratia.R.layout.fragment_paymet_parking_sector_6, LAYOUT_FRAGMENTPAYMETPARKINGSECTOR6);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evdavel.dalratia.R.layout.fragment_pdf, LAYOUT_FRAGMENTPDF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evdavel.dalratia.R.layout.fragment_personal_data, LAYOUT_FRAGMENTPERSONALDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evdavel.dalratia.R.layout.fragment_personal_data_edit, LAYOUT_FRAGMENTPERSONALDATAEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evdavel.dalratia.R.layout.fragment_pin_login, LAYOUT_FRAGMENTPINLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evdavel.dalratia.R.layout.fragment_plate_type_bottom_sheet, LAYOUT_FRAGMENTPLATETYPEBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evdavel.dalratia.R.layout.fragment_portfolio, LAYOUT_FRAGMENTPORTFOLIO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evdavel.dalratia.R.layout.fragment_portfolio_details, LAYOUT_FRAGMENTPORTFOLIODETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evdavel.dalratia.R.layout.fragment_portfolio_list, LAYOUT_FRAGMENTPORTFOLIOLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evdavel.dalratia.R.layout.fragment_preferences, LAYOUT_FRAGMENTPREFERENCES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evdavel.dalratia.R.layout.fragment_profile, LAYOUT_FRAGMENTPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evdavel.dalratia.R.layout.fragment_public_parking, LAYOUT_FRAGMENTPUBLICPARKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evdavel.dalratia.R.layout.fragment_result, LAYOUT_FRAGMENTRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evdavel.dalratia.R.layout.fragment_rovinieta, LAYOUT_FRAGMENTROVINIETA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evdavel.dalratia.R.layout.fragment_rovinieta_webview, LAYOUT_FRAGMENTROVINIETAWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evdavel.dalratia.R.layout.fragment_set_new_pin, LAYOUT_FRAGMENTSETNEWPIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evdavel.dalratia.R.layout.fragment_set_pin_code, LAYOUT_FRAGMENTSETPINCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evdavel.dalratia.R.layout.fragment_set_tax_alarm, LAYOUT_FRAGMENTSETTAXALARM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evdavel.dalratia.R.layout.fragment_splash, LAYOUT_FRAGMENTSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evdavel.dalratia.R.layout.fragment_tax_alarms_list, LAYOUT_FRAGMENTTAXALARMSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evdavel.dalratia.R.layout.fragment_terms_and_conditions, LAYOUT_FRAGMENTTERMSANDCONDITIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evdavel.dalratia.R.layout.fragment_welcome, LAYOUT_FRAGMENTWELCOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evdavel.dalratia.R.layout.item_bottom_sheet_plate_type, LAYOUT_ITEMBOTTOMSHEETPLATETYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evdavel.dalratia.R.layout.item_browse_result, LAYOUT_ITEMBROWSERESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evdavel.dalratia.R.layout.item_chat_message_bot, LAYOUT_ITEMCHATMESSAGEBOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evdavel.dalratia.R.layout.item_chat_message_error, LAYOUT_ITEMCHATMESSAGEERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evdavel.dalratia.R.layout.item_chat_message_header, LAYOUT_ITEMCHATMESSAGEHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evdavel.dalratia.R.layout.item_chat_message_loading, LAYOUT_ITEMCHATMESSAGELOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evdavel.dalratia.R.layout.item_chat_message_user, LAYOUT_ITEMCHATMESSAGEUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evdavel.dalratia.R.layout.item_choice, LAYOUT_ITEMCHOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evdavel.dalratia.R.layout.item_faq, LAYOUT_ITEMFAQ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evdavel.dalratia.R.layout.item_inflated_portfolio_single_tax, LAYOUT_ITEMINFLATEDPORTFOLIOSINGLETAX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evdavel.dalratia.R.layout.item_info_content_icon_text, LAYOUT_ITEMINFOCONTENTICONTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evdavel.dalratia.R.layout.item_info_content_numbered_text, LAYOUT_ITEMINFOCONTENTNUMBEREDTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evdavel.dalratia.R.layout.item_info_content_simple_text, LAYOUT_ITEMINFOCONTENTSIMPLETEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evdavel.dalratia.R.layout.item_institution, LAYOUT_ITEMINSTITUTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evdavel.dalratia.R.layout.item_institution_placeholder, LAYOUT_ITEMINSTITUTIONPLACEHOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evdavel.dalratia.R.layout.item_notification_portfolio, LAYOUT_ITEMNOTIFICATIONPORTFOLIO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evdavel.dalratia.R.layout.item_payment_history, LAYOUT_ITEMPAYMENTHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evdavel.dalratia.R.layout.item_payment_history_tax_type, LAYOUT_ITEMPAYMENTHISTORYTAXTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evdavel.dalratia.R.layout.item_payment_summary_content, LAYOUT_ITEMPAYMENTSUMMARYCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evdavel.dalratia.R.layout.item_payment_summary_footer, LAYOUT_ITEMPAYMENTSUMMARYFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evdavel.dalratia.R.layout.item_payment_summary_tax, LAYOUT_ITEMPAYMENTSUMMARYTAX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evdavel.dalratia.R.layout.item_payment_summary_taxes, LAYOUT_ITEMPAYMENTSUMMARYTAXES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evdavel.dalratia.R.layout.item_payment_type, LAYOUT_ITEMPAYMENTTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evdavel.dalratia.R.layout.item_portfolio_criminal_record, LAYOUT_ITEMPORTFOLIOCRIMINALRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evdavel.dalratia.R.layout.item_portfolio_debt, LAYOUT_ITEMPORTFOLIODEBT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evdavel.dalratia.R.layout.item_portfolio_detail, LAYOUT_ITEMPORTFOLIODETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evdavel.dalratia.R.layout.item_portfolio_fine, LAYOUT_ITEMPORTFOLIOFINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evdavel.dalratia.R.layout.item_portfolio_generic, LAYOUT_ITEMPORTFOLIOGENERIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evdavel.dalratia.R.layout.item_portfolio_insurance, LAYOUT_ITEMPORTFOLIOINSURANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evdavel.dalratia.R.layout.item_portfolio_placeholder, LAYOUT_ITEMPORTFOLIOPLACEHOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evdavel.dalratia.R.layout.item_portfolio_rovinieta, LAYOUT_ITEMPORTFOLIOROVINIETA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evdavel.dalratia.R.layout.item_portfolio_single_tax, LAYOUT_ITEMPORTFOLIOSINGLETAX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evdavel.dalratia.R.layout.item_portfolio_tax_details, LAYOUT_ITEMPORTFOLIOTAXDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evdavel.dalratia.R.layout.item_tax_alarm, LAYOUT_ITEMTAXALARM);
    // The view_ entries are keyed like every other entry. Which getDataBinder overload can use
    // them depends only on the switch cases, not on this table.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evdavel.dalratia.R.layout.view_chat, LAYOUT_VIEWCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evdavel.dalratia.R.layout.view_chat_label, LAYOUT_VIEWCHATLABEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evdavel.dalratia.R.layout.view_dalratia_input_picker, LAYOUT_VIEWGHISEULINPUTPICKER);
    // view_dalratia_input_text is registered once, yet both overloads resolve it, because each
    // reads this same table and then has its own case for number 105.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evdavel.dalratia.R.layout.view_dalratia_input_text, LAYOUT_VIEWGHISEULINPUTTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evdavel.dalratia.R.layout.view_loading_bubbles, LAYOUT_VIEWLOADINGBUBBLES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evdavel.dalratia.R.layout.view_payment_template, LAYOUT_VIEWPAYMENTTEMPLATE);
    // The 108th put, which matches the capacity given to the table. Registering one more layout
    // makes the table grow on that extra put.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evdavel.dalratia.R.layout.view_pin_keyboard, LAYOUT_VIEWPINKEYBOARD);
  }

  /**
   * Builds the binding for one root view inflated from layoutId. It returns null when layoutId is
   * not in the table, and throws when the id is known but the view's tag is absent or names
   * another layout. The component argument is handed to the binding constructor as received, with
   * no check here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unregistered layoutId reads back as the SparseIntArray default of 0. For example, an id
    // from a dependency module gives 0, skips the tag read entirely and reaches the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A data-binding root carries the tag "layout/" plus the layout name plus "_0". It is read
      // once here and shared by every case and by the helper.
      final Object tag = view.getTag();
      if(tag == null) {
        // A null tag is reported as a plain RuntimeException, before any case runs. This sets it
        // apart from the IllegalArgumentException a case throws when the tag is present but wrong.
        throw new RuntimeException("view must have a tag");
      }
      // Covers local numbers 1 to 50. Every case here either returns or throws, so control leaves
      // the switch only for numbers above 50.
      switch(localizedLayoutId) {
        // A root inflated from activity_main has the tag "layout/activity_main_0" and gets a
        // FragmentContainerBindingImpl. The string literal sits on the left of equals, so a tag
        // that is not a String just fails the match instead of raising a different error.
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new FragmentContainerBindingImpl(component, view);
          }
          // Reached when the id and the tag name different layouts, such as a view from one layout
          // passed with another layout's id. The message includes the received tag so the mismatch
          // can be traced.
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        // bottom_sheet_activate_notifications binds with ButtonPanelBinding, and the next one,
        // bottom_sheet_first_info_alarms, with ButtonPanelWithSwitchBinding. Each class is reached
        // by exactly one tag string, so a view is never bound with a sibling layout's class.
        case  LAYOUT_BOTTOMSHEETACTIVATENOTIFICATIONS: {
          if ("layout/bottom_sheet_activate_notifications_0".equals(tag)) {
            return new ButtonPanelBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_activate_notifications is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETFIRSTINFOALARMS: {
          if ("layout/bottom_sheet_first_info_alarms_0".equals(tag)) {
            return new ButtonPanelWithSwitchBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_first_info_alarms is invalid. Received: " + tag);
        }
        // Number 4, bottomsheet_filter, is bound with PaymentsHistoryItemBinding. The declared
        // return type is ViewDataBinding, so building the wrong class here would show up only
        // where the result is cast, not at compile time.
        case  LAYOUT_BOTTOMSHEETFILTER: {
          if ("layout/bottomsheet_filter_0".equals(tag)) {
            return new PaymentsHistoryItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for bottomsheet_filter is invalid. Received: " + tag);
        }
        // bottomsheet_share builds an ActionButtonsBindingImpl. The tag must match exactly, since
        // String.equals is case-sensitive and ignores no whitespace.
        case  LAYOUT_BOTTOMSHEETSHARE: {
          if ("layout/bottomsheet_share_0".equals(tag)) {
            return new ActionButtonsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottomsheet_share is invalid. Received: " + tag);
        }
        // fragment_alarm_bottom_sheet, number 6, is the first fragment_ case and builds a
        // ButtonBindingImpl from the single root view.
        case  LAYOUT_FRAGMENTALARMBOTTOMSHEET: {
          if ("layout/fragment_alarm_bottom_sheet_0".equals(tag)) {
            return new ButtonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_alarm_bottom_sheet is invalid. Received: " + tag);
        }
        // fragment_banner builds a WebProgressBinding, using the same two-argument constructor
        // shape as every other single-view case in this switch.
        case  LAYOUT_FRAGMENTBANNER: {
          if ("layout/fragment_banner_0".equals(tag)) {
            return new WebProgressBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_banner is invalid. Received: " + tag);
        }
        // fragment_browse builds a ListFormBindingImpl. The item_browse_result layout, number 69,
        // is resolved separately by the helper, which builds a BrowseItemBinding.
        case  LAYOUT_FRAGMENTBROWSE: {
          if ("layout/fragment_browse_0".equals(tag)) {
            return new ListFormBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_browse is invalid. Received: " + tag);
        }
        // fragment_change_current_password gets CredentialsInputBinding, while the next layout,
        // fragment_change_initial_password, gets InputFormBinding2, so the two password layouts
        // are bound with different classes.
        case  LAYOUT_FRAGMENTCHANGECURRENTPASSWORD: {
          if ("layout/fragment_change_current_password_0".equals(tag)) {
            return new CredentialsInputBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_change_current_password is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHANGEINITIALPASSWORD: {
          if ("layout/fragment_change_initial_password_0".equals(tag)) {
            return new InputFormBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_change_initial_password is invalid. Received: " + tag);
        }
        // fragment_chatbot builds a ChatInputBinding. The item_chat_message_ layouts, numbers 70
        // to 74, are bound separately by the helper.
        case  LAYOUT_FRAGMENTCHATBOT: {
          if ("layout/fragment_chatbot_0".equals(tag)) {
            return new ChatInputBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_chatbot is invalid. Received: " + tag);
        }
        // fragment_chatbot_gdpr builds WebPageBindingImpl, while fragment_payment_summary (43)
        // builds the similarly named WebPageBinding. They are separate classes, and the tag
        // decides which one is built.
        case  LAYOUT_FRAGMENTCHATBOTGDPR: {
          if ("layout/fragment_chatbot_gdpr_0".equals(tag)) {
            return new WebPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_chatbot_gdpr is invalid. Received: " + tag);
        }
        // fragment_chatbot_terms_and_conditions and fragment_chatbot_webview each build a class
        // named after their own layout, from the same single root view as every other case here.
        case  LAYOUT_FRAGMENTCHATBOTTERMSANDCONDITIONS: {
          if ("layout/fragment_chatbot_terms_and_conditions_0".equals(tag)) {
            return new FragmentChatbotTermsAndConditionsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_chatbot_terms_and_conditions is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHATBOTWEBVIEW: {
          if ("layout/fragment_chatbot_webview_0".equals(tag)) {
            return new FragmentChatbotWebviewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_chatbot_webview is invalid. Received: " + tag);
        }
        // fragment_choose builds TaxInputBinding. If this id arrives with a tag from another
        // layout, such as "layout/fragment_confirm_pin_code_0", this case throws rather than
        // passing control to the case for that tag.
        case  LAYOUT_FRAGMENTCHOOSE: {
          if ("layout/fragment_choose_0".equals(tag)) {
            return new TaxInputBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_choose is invalid. Received: " + tag);
        }
        // The four PIN keyboard layouts map to four different classes: confirm_current_pin to
        // PinKeyboardBindingImpl, confirm_new_pin to PinKeyboardBinding2, set_new_pin (61) to
        // PinKeyboardBindingImpl2 and set_pin_code (62) to PinKeyboardBinding4. Each view must
        // therefore be passed with its own layout id.
        case  LAYOUT_FRAGMENTCONFIRMCURRENTPIN: {
          if ("layout/fragment_confirm_current_pin_0".equals(tag)) {
            return new PinKeyboardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_confirm_current_pin is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONFIRMNEWPIN: {
          if ("layout/fragment_confirm_new_pin_0".equals(tag)) {
            return new PinKeyboardBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_confirm_new_pin is invalid. Received: " + tag);
        }
        // fragment_confirm_pin_code builds PinEntryBinding, which is yet another class, separate
        // from the keyboard bindings of numbers 16, 17, 61 and 62.
        case  LAYOUT_FRAGMENTCONFIRMPINCODE: {
          if ("layout/fragment_confirm_pin_code_0".equals(tag)) {
            return new PinEntryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_confirm_pin_code is invalid. Received: " + tag);
        }
        // fragment_contact_info builds PaymentsBinding, while fragment_payments (44) builds
        // HistoryMotionBinding, so neither of these two classes is shared between the two layouts.
        case  LAYOUT_FRAGMENTCONTACTINFO: {
          if ("layout/fragment_contact_info_0".equals(tag)) {
            return new PaymentsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_contact_info is invalid. Received: " + tag);
        }
        // fragment_criminal_record builds PortfolioRecordDetailBinding. The
        // item_portfolio_criminal_record layout (91) is bound in the helper with
        // ItemPortfolioCriminalRecordBinding.
        case  LAYOUT_FRAGMENTCRIMINALRECORD: {
          if ("layout/fragment_criminal_record_0".equals(tag)) {
            return new PortfolioRecordDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_criminal_record is invalid. Received: " + tag);
        }
        // fragment_dashboard builds DashboardBinding, while fragment_portfolio (52) uses
        // PortfolioDashboardBinding instead.
        case  LAYOUT_FRAGMENTDASHBOARD: {
          if ("layout/fragment_dashboard_0".equals(tag)) {
            return new DashboardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dashboard is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDATAACCESS: {
          if ("layout/fragment_data_access_0".equals(tag)) {
            return new NotificationSettingsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_data_access is invalid. Received: " + tag);
        }
        // fragment_faq builds WebLoadingBinding, and item_faq (76) is bound by the helper with
        // StatusBadgeBinding.
        case  LAYOUT_FRAGMENTFAQ: {
          if ("layout/fragment_faq_0".equals(tag)) {
            return new WebLoadingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_faq is invalid. Received: " + tag);
        }
        // fragment_forgot_password builds InputFormBindingImpl and fragment_login (30) builds
        // InputFormBinding. Together with InputFormBinding2 at number 10, these are three distinct
        // classes, each reached by one tag only.
        case  LAYOUT_FRAGMENTFORGOTPASSWORD: {
          if ("layout/fragment_forgot_password_0".equals(tag)) {
            return new InputFormBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_forgot_password is invalid. Received: " + tag);
        }
        // fragment_gdpr builds WebContentBindingImpl. fragment_terms_and_conditions (66) builds
        // WebContentBinding, a separate class resolved in the helper.
        case  LAYOUT_FRAGMENTGDPR: {
          if ("layout/fragment_gdpr_0".equals(tag)) {
            return new WebContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_gdpr is invalid. Received: " + tag);
        }
        // fragment_institution_info_bottom_sheet builds InstitutionDetailsBindingImpl. The two
        // item_institution layouts, 81 and 82, use InstitutionDetailsBinding2 and
        // InstitutionDetailsBindingImpl2.
        case  LAYOUT_FRAGMENTINSTITUTIONINFOBOTTOMSHEET: {
          if ("layout/fragment_institution_info_bottom_sheet_0".equals(tag)) {
            return new InstitutionDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_institution_info_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINSTITUTIONS: {
          if ("layout/fragment_institutions_0".equals(tag)) {
            return new FragmentInstitutionsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_institutions is invalid. Received: " + tag);
        }
        // fragment_insurance builds ScrollPanelBinding, while item_portfolio_insurance (96) uses
        // CardItemBinding2.
        case  LAYOUT_FRAGMENTINSURANCE: {
          if ("layout/fragment_insurance_0".equals(tag)) {
            return new ScrollPanelBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_insurance is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLEGAL: {
          if ("layout/fragment_legal_0".equals(tag)) {
            return new FilterPanelBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_legal is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGIN: {
          if ("layout/fragment_login_0".equals(tag)) {
            return new InputFormBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMESSAGEBOTTOMSHEET: {
          if ("layout/fragment_message_bottom_sheet_0".equals(tag)) {
            return new ItemDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_message_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMORE: {
          if ("layout/fragment_more_0".equals(tag)) {
            return new ActionsPanelBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_more is invalid. Received: " + tag);
        }
        // fragment_new_account_webview builds WebStatusBinding and fragment_pad_insurance_webview
        // (36) builds WebBinding. Each webview layout in this switch maps to its own binding
        // class.
        case  LAYOUT_FRAGMENTNEWACCOUNTWEBVIEW: {
          if ("layout/fragment_new_account_webview_0".equals(tag)) {
            return new WebStatusBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_new_account_webview is invalid. Received: " + tag);
        }
        // fragment_notification_list builds ImageListBindingImpl. The item_notification_portfolio
        // layout (83) is bound by the helper with CardActionBindingImpl.
        case  LAYOUT_FRAGMENTNOTIFICATIONLIST: {
          if ("layout/fragment_notification_list_0".equals(tag)) {
            return new ImageListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_notification_list is invalid. Received: " + tag);
        }
        // The three PaymentDetails classes are split across layouts: fragment_other_payments_form
        // gets PaymentDetailsBinding2, fragment_payment_personal_data_other_form (41) gets
        // PaymentDetailsBinding, and item_payment_history_tax_type (85) gets
        // PaymentDetailsBindingImpl.
        case  LAYOUT_FRAGMENTOTHERPAYMENTSFORM: {
          if ("layout/fragment_other_payments_form_0".equals(tag)) {
            return new PaymentDetailsBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_other_payments_form is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPADINSURANCEWEBVIEW: {
          if ("layout/fragment_pad_insurance_webview_0".equals(tag)) {
            return new WebBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pad_insurance_webview is invalid. Received: " + tag);
        }
        // fragment_payment_auto_tax_form builds PaymentFormBinding4, fragment_payment_form builds
        // PaymentFormBindingImpl and fragment_payment_passport_form builds PaymentFormBinding.
        // These are three separate classes for three payment form layouts.
        case  LAYOUT_FRAGMENTPAYMENTAUTOTAXFORM: {
          if ("layout/fragment_payment_auto_tax_form_0".equals(tag)) {
            return new PaymentFormBinding4(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_payment_auto_tax_form is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPAYMENTFORM: {
          if ("layout/fragment_payment_form_0".equals(tag)) {
            return new PaymentFormBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_payment_form is invalid. Received: " + tag);
        }
        // fragment_payment_license_plate_form builds LicensePlatePaymentBinding, whereas
        // fragment_payment_personal_data_self_form (42) builds LicensePlateInputBinding. A class
        // name alone does not tell which layout it serves; only the tag in each case does.
        case  LAYOUT_FRAGMENTPAYMENTLICENSEPLATEFORM: {
          if ("layout/fragment_payment_license_plate_form_0".equals(tag)) {
            return new LicensePlatePaymentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_payment_license_plate_form is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPAYMENTPASSPORTFORM: {
          if ("layout/fragment_payment_passport_form_0".equals(tag)) {
            return new PaymentFormBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_payment_passport_form is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPAYMENTPERSONALDATAOTHERFORM: {
          if ("layout/fragment_payment_personal_data_other_form_0".equals(tag)) {
            return new PaymentDetailsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_payment_personal_data_other_form is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPAYMENTPERSONALDATASELFFORM: {
          if ("layout/fragment_payment_personal_data_self_form_0".equals(tag)) {
            return new LicensePlateInputBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_payment_personal_data_self_form is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPAYMENTSUMMARY: {
          if ("layout/fragment_payment_summary_0".equals(tag)) {
            return new WebPageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_payment_summary is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPAYMENTS: {
          if ("layout/fragment_payments_0".equals(tag)) {
            return new HistoryMotionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_payments is invalid. Received: " + tag);
        }
        // fragment_payments_history builds PaymentsHistoryBinding. The item classes
        // PaymentsHistoryItemBinding and PaymentsHistoryItemBinding2 belong to bottomsheet_filter
        // (4) and item_payment_history (84).
        case  LAYOUT_FRAGMENTPAYMENTSHISTORY: {
          if ("layout/fragment_payments_history_0".equals(tag)) {
            return new PaymentsHistoryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_payments_history is invalid. Received: " + tag);
        }
        // fragment_paymet_parking_sector_6 builds ParkingSectorDetailBinding. The tag literal must
        // keep the layout name's exact spelling, since it is compared character by character.
        case  LAYOUT_FRAGMENTPAYMETPARKINGSECTOR6: {
          if ("layout/fragment_paymet_parking_sector_6_0".equals(tag)) {
            return new ParkingSectorDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_paymet_parking_sector_6 is invalid. Received: " + tag);
        }
        // fragment_pdf builds PortfolioRecordBinding2. Passing "layout/fragment_pdf_0" to
        // getLayoutId yields the same R.layout id that leads to this case.
        case  LAYOUT_FRAGMENTPDF: {
          if ("layout/fragment_pdf_0".equals(tag)) {
            return new PortfolioRecordBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pdf is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPERSONALDATA: {
          if ("layout/fragment_personal_data_0".equals(tag)) {
            return new TaxPanelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_personal_data is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPERSONALDATAEDIT: {
          if ("layout/fragment_personal_data_edit_0".equals(tag)) {
            return new TitleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_personal_data_edit is invalid. Received: " + tag);
        }
        // fragment_pin_login, number 50, is the last case in this switch. Its mismatch throws like
        // all the others, so no number from 1 to 50 ever reaches createRemainingBinding.
        case  LAYOUT_FRAGMENTPINLOGIN: {
          if ("layout/fragment_pin_login_0".equals(tag)) {
            return new PinLoginFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pin_login is invalid. Received: " + tag);
        }
      }
      // Layouts after the first fifty are resolved by the helper below.
      return createRemainingBinding(component, view, localizedLayoutId, tag);
    }
    return null;
  }

  /**
   * Builds a binding over an array of root views, keyed by the first view's tag. Only
   * view_dalratia_input_text and view_pin_keyboard are handled. Any other registered number leaves
   * the switch and returns null instead of throwing.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read, which would otherwise throw. In
    // that case the layout id is not looked up at all.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. Tags on any later views in the array are not
      // examined here.
      final Object tag = views[0].getTag();
      // The null-tag check runs for every registered id, including the 106 that have no case
      // below. Such an id returns null for a tagged view but throws for an untagged one.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        // When the first view's tag is "layout/view_dalratia_input_text_0", an InputFieldBinding
        // is built from the whole array that was passed in, not just from views[0].
        case  LAYOUT_VIEWGHISEULINPUTTEXT: {
          if ("layout/view_dalratia_input_text_0".equals(tag)) {
            return new InputFieldBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for view_dalratia_input_text is invalid. Received: " + tag);
        }
        // view_pin_keyboard builds PhoneVerificationBindingImpl here from the caller's array.
        // createRemainingBinding builds the same class from a one-element array.
        case  LAYOUT_VIEWPINKEYBOARD: {
          if ("layout/view_pin_keyboard_0".equals(tag)) {
            return new PhoneVerificationBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for view_pin_keyboard is invalid. Received: " + tag);
        }
      }
    }
    // Reached for unregistered ids and for registered ids other than 105 and 108. For example,
    // fragment_login gives 30, which has no case in this switch, so null comes back.
    return null;
  }

  /**
   * Resolves the single-view layouts numbered 51 to 108. It relies on the caller having already
   * rejected a null tag; given null, each case would fail its equals check and throw an
   * IllegalArgumentException reporting "Received: null".
   */
  private final ViewDataBinding createRemainingBinding(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // fragment_plate_type_bottom_sheet builds ItemListBindingImpl, while
      // item_bottom_sheet_plate_type (68) uses LicensePlateTypeItemBinding.
      case  LAYOUT_FRAGMENTPLATETYPEBOTTOMSHEET: {
        if ("layout/fragment_plate_type_bottom_sheet_0".equals(tag)) {
          return new ItemListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_plate_type_bottom_sheet is invalid. Received: " + tag);
      }
      // fragment_portfolio, fragment_portfolio_details and fragment_portfolio_list build three
      // different classes. Each of the portfolio item layouts, 91 to 100, has its own class
      // further down.
      case  LAYOUT_FRAGMENTPORTFOLIO: {
        if ("layout/fragment_portfolio_0".equals(tag)) {
          return new PortfolioDashboardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_portfolio is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPORTFOLIODETAILS: {
        if ("layout/fragment_portfolio_details_0".equals(tag)) {
          return new FragmentPortfolioDetailsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_portfolio_details is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPORTFOLIOLIST: {
        if ("layout/fragment_portfolio_list_0".equals(tag)) {
          return new PortfolioListBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_portfolio_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPREFERENCES: {
        if ("layout/fragment_preferences_0".equals(tag)) {
          return new ToggleRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_preferences is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROFILE: {
        if ("layout/fragment_profile_0".equals(tag)) {
          return new ProfileBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
      }
      // fragment_public_parking builds MotionListBindingImpl. A matching id with a wrong tag
      // throws here as elsewhere, so a null from the single-view getDataBinder means only that the
      // id is not in the table.
      case  LAYOUT_FRAGMENTPUBLICPARKING: {
        if ("layout/fragment_public_parking_0".equals(tag)) {
          return new MotionListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_public_parking is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRESULT: {
        if ("layout/fragment_result_0".equals(tag)) {
          return new ResultStatusBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_result is invalid. Received: " + tag);
      }
      // fragment_rovinieta builds RovinietaFormBinding2 and the next layout,
      // fragment_rovinieta_webview, builds WebViewLoadingBindingImpl. item_portfolio_rovinieta
      // (98) uses CardLayoutBinding.
      case  LAYOUT_FRAGMENTROVINIETA: {
        if ("layout/fragment_rovinieta_0".equals(tag)) {
          return new RovinietaFormBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_rovinieta is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTROVINIETAWEBVIEW: {
        if ("layout/fragment_rovinieta_webview_0".equals(tag)) {
          return new WebViewLoadingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_rovinieta_webview is invalid. Received: " + tag);
      }
      // fragment_set_new_pin pairs with PinKeyboardBindingImpl2 and fragment_set_pin_code with
      // PinKeyboardBinding4, the remaining two of the four PIN keyboard classes.
      case  LAYOUT_FRAGMENTSETNEWPIN: {
        if ("layout/fragment_set_new_pin_0".equals(tag)) {
          return new PinKeyboardBindingImpl2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_set_new_pin is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSETPINCODE: {
        if ("layout/fragment_set_pin_code_0".equals(tag)) {
          return new PinKeyboardBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_set_pin_code is invalid. Received: " + tag);
      }
      // fragment_set_tax_alarm builds VelneVexSetBinding. fragment_tax_alarms_list (65) and
      // item_tax_alarm (101) use FragmentTaxAlarmsListBinding and CardItemBinding3.
      case  LAYOUT_FRAGMENTSETTAXALARM: {
        if ("layout/fragment_set_tax_alarm_0".equals(tag)) {
          return new VelneVexSetBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_set_tax_alarm is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSPLASH: {
        if ("layout/fragment_splash_0".equals(tag)) {
          return new SplashBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_splash is invalid. Received: " + tag);
      }
      // fragment_tax_alarms_list and item_portfolio_criminal_record (91) build classes imported
      // from the databinding package rather than app.databinding. Moving either class means
      // updating its import at the top.
      case  LAYOUT_FRAGMENTTAXALARMSLIST: {
        if ("layout/fragment_tax_alarms_list_0".equals(tag)) {
          return new FragmentTaxAlarmsListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tax_alarms_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTERMSANDCONDITIONS: {
        if ("layout/fragment_terms_and_conditions_0".equals(tag)) {
          return new WebContentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_terms_and_conditions is invalid. Received: " + tag);
      }
      // fragment_welcome, number 67, is the last fragment_ layout. Every case after it is an item_
      // or view_ layout.
      case  LAYOUT_FRAGMENTWELCOME: {
        if ("layout/fragment_welcome_0".equals(tag)) {
          return new WelcomeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_welcome is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBOTTOMSHEETPLATETYPE: {
        if ("layout/item_bottom_sheet_plate_type_0".equals(tag)) {
          return new LicensePlateTypeItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_bottom_sheet_plate_type is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBROWSERESULT: {
        if ("layout/item_browse_result_0".equals(tag)) {
          return new BrowseItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_browse_result is invalid. Received: " + tag);
      }
      // The five item_chat_message_ layouts, 70 to 74, map to five classes: ChatMessageBinding for
      // bot, ChatErrorMessageBinding for error, TextLayoutBinding for header,
      // LoadingMessageBinding for loading and ChatMessageBindingImpl for user.
      case  LAYOUT_ITEMCHATMESSAGEBOT: {
        if ("layout/item_chat_message_bot_0".equals(tag)) {
          return new ChatMessageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_message_bot is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCHATMESSAGEERROR: {
        if ("layout/item_chat_message_error_0".equals(tag)) {
          return new ChatErrorMessageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_message_error is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCHATMESSAGEHEADER: {
        if ("layout/item_chat_message_header_0".equals(tag)) {
          return new TextLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_message_header is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCHATMESSAGELOADING: {
        if ("layout/item_chat_message_loading_0".equals(tag)) {
          return new LoadingMessageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_message_loading is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCHATMESSAGEUSER: {
        if ("layout/item_chat_message_user_0".equals(tag)) {
          return new ChatMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_message_user is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCHOICE: {
        if ("layout/item_choice_0".equals(tag)) {
          return new ChoiceBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_choice is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFAQ: {
        if ("layout/item_faq_0".equals(tag)) {
          return new StatusBadgeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_faq is invalid. Received: " + tag);
      }
      // item_inflated_portfolio_single_tax builds TaxDetailsBindingImpl. TaxDetailsBinding2 (88)
      // and TaxDetailsBinding (93) are two more classes with nearly the same name, and each is
      // reached by its own tag.
      case  LAYOUT_ITEMINFLATEDPORTFOLIOSINGLETAX: {
        if ("layout/item_inflated_portfolio_single_tax_0".equals(tag)) {
          return new TaxDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_inflated_portfolio_single_tax is invalid. Received: " + tag);
      }
      // The three item_info_content_ layouts, 78 to 80, build IconTextBinding2,
      // ItemInfoContentNumberedTextBinding and InfoTextBinding, in that order.
      case  LAYOUT_ITEMINFOCONTENTICONTEXT: {
        if ("layout/item_info_content_icon_text_0".equals(tag)) {
          return new IconTextBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_info_content_icon_text is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMINFOCONTENTNUMBEREDTEXT: {
        if ("layout/item_info_content_numbered_text_0".equals(tag)) {
          return new ItemInfoContentNumberedTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_info_content_numbered_text is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMINFOCONTENTSIMPLETEXT: {
        if ("layout/item_info_content_simple_text_0".equals(tag)) {
          return new InfoTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_info_content_simple_text is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMINSTITUTION: {
        if ("layout/item_institution_0".equals(tag)) {
          return new InstitutionDetailsBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_institution is invalid. Received: " + tag);
      }
      // item_institution_placeholder has its own tag and class, so a placeholder root is never
      // bound as an item_institution row, even though both are resolved in this helper.
      case  LAYOUT_ITEMINSTITUTIONPLACEHOLDER: {
        if ("layout/item_institution_placeholder_0".equals(tag)) {
          return new InstitutionDetailsBindingImpl2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_institution_placeholder is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMNOTIFICATIONPORTFOLIO: {
        if ("layout/item_notification_portfolio_0".equals(tag)) {
          return new CardActionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_notification_portfolio is invalid. Received: " + tag);
      }
      // item_payment_history builds PaymentsHistoryItemBinding2, and the next layout,
      // item_payment_history_tax_type, builds PaymentDetailsBindingImpl.
      case  LAYOUT_ITEMPAYMENTHISTORY: {
        if ("layout/item_payment_history_0".equals(tag)) {
          return new PaymentsHistoryItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_payment_history is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPAYMENTHISTORYTAXTYPE: {
        if ("layout/item_payment_history_tax_type_0".equals(tag)) {
          return new PaymentDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_payment_history_tax_type is invalid. Received: " + tag);
      }
      // The four item_payment_summary_ layouts, 86 to 89, build BarrierTextBindingImpl,
      // ConsentFormBindingImpl, TaxDetailsBinding2 and PaymentListItemBindingImpl, in that order.
      case  LAYOUT_ITEMPAYMENTSUMMARYCONTENT: {
        if ("layout/item_payment_summary_content_0".equals(tag)) {
          return new BarrierTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_payment_summary_content is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPAYMENTSUMMARYFOOTER: {
        if ("layout/item_payment_summary_footer_0".equals(tag)) {
          return new ConsentFormBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_payment_summary_footer is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPAYMENTSUMMARYTAX: {
        if ("layout/item_payment_summary_tax_0".equals(tag)) {
          return new TaxDetailsBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_payment_summary_tax is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPAYMENTSUMMARYTAXES: {
        if ("layout/item_payment_summary_taxes_0".equals(tag)) {
          return new PaymentListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_payment_summary_taxes is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPAYMENTTYPE: {
        if ("layout/item_payment_type_0".equals(tag)) {
          return new PaymentTypeItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_payment_type is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPORTFOLIOCRIMINALRECORD: {
        if ("layout/item_portfolio_criminal_record_0".equals(tag)) {
          return new ItemPortfolioCriminalRecordBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_portfolio_criminal_record is invalid. Received: " + tag);
      }
      // The portfolio rows from 92 use TaxItemBinding for debt, TaxDetailsBinding for detail,
      // CardItemBinding for fine, SelectionBinding for generic, CardItemBinding2 for insurance,
      // ErrorCardBinding for placeholder, CardLayoutBinding for rovinieta, TaxDetailBindingImpl
      // for single tax and TaxTypeBindingImpl for tax details.
      case  LAYOUT_ITEMPORTFOLIODEBT: {
        if ("layout/item_portfolio_debt_0".equals(tag)) {
          return new TaxItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_portfolio_debt is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPORTFOLIODETAIL: {
        if ("layout/item_portfolio_detail_0".equals(tag)) {
          return new TaxDetailsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_portfolio_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPORTFOLIOFINE: {
        if ("layout/item_portfolio_fine_0".equals(tag)) {
          return new CardItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_portfolio_fine is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPORTFOLIOGENERIC: {
        if ("layout/item_portfolio_generic_0".equals(tag)) {
          return new SelectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_portfolio_generic is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPORTFOLIOINSURANCE: {
        if ("layout/item_portfolio_insurance_0".equals(tag)) {
          return new CardItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_portfolio_insurance is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPORTFOLIOPLACEHOLDER: {
        if ("layout/item_portfolio_placeholder_0".equals(tag)) {
          return new ErrorCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_portfolio_placeholder is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPORTFOLIOROVINIETA: {
        if ("layout/item_portfolio_rovinieta_0".equals(tag)) {
          return new CardLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_portfolio_rovinieta is invalid. Received: " + tag);
      }
      // TaxDetailBindingImpl differs by one letter from TaxDetailsBindingImpl, which is built at
      // number 77. The tag, not the class name, decides which one is built.
      case  LAYOUT_ITEMPORTFOLIOSINGLETAX: {
        if ("layout/item_portfolio_single_tax_0".equals(tag)) {
          return new TaxDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_portfolio_single_tax is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPORTFOLIOTAXDETAILS: {
        if ("layout/item_portfolio_tax_details_0".equals(tag)) {
          return new TaxTypeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_portfolio_tax_details is invalid. Received: " + tag);
      }
      // item_tax_alarm, number 101, builds CardItemBinding3 and closes the item_ range.
      case  LAYOUT_ITEMTAXALARM: {
        if ("layout/item_tax_alarm_0".equals(tag)) {
          return new CardItemBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for item_tax_alarm is invalid. Received: " + tag);
      }
      // view_chat builds ChatFileInputBinding and view_chat_label builds ChatLabelBindingImpl,
      // both from one root. Neither has a case in the View[] overload, which returns null for
      // them.
      case  LAYOUT_VIEWCHAT: {
        if ("layout/view_chat_0".equals(tag)) {
          return new ChatFileInputBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_chat is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWCHATLABEL: {
        if ("layout/view_chat_label_0".equals(tag)) {
          return new ChatLabelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_chat_label is invalid. Received: " + tag);
      }
      // view_dalratia_input_picker builds PortfolioItemBinding with the plain single-view
      // constructor, unlike view_dalratia_input_text below.
      case  LAYOUT_VIEWGHISEULINPUTPICKER: {
        if ("layout/view_dalratia_input_picker_0".equals(tag)) {
          return new PortfolioItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_dalratia_input_picker is invalid. Received: " + tag);
      }
      // The binding constructor for view_dalratia_input_text takes a View array, so the single
      // root is wrapped in a one-element array. For that one view, the result is the same class
      // the View[] overload builds.
      case  LAYOUT_VIEWGHISEULINPUTTEXT: {
        if ("layout/view_dalratia_input_text_0".equals(tag)) {
          return new InputFieldBinding(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_dalratia_input_text is invalid. Received: " + tag);
      }
      // view_loading_bubbles builds DividerPanelBinding, while item_chat_message_loading (73) is
      // bound separately with LoadingMessageBinding.
      case  LAYOUT_VIEWLOADINGBUBBLES: {
        if ("layout/view_loading_bubbles_0".equals(tag)) {
          return new DividerPanelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_loading_bubbles is invalid. Received: " + tag);
      }
      // view_payment_template builds InputFieldBinding2 from a single view, whereas
      // InputFieldBinding, used for view_dalratia_input_text, takes an array.
      case  LAYOUT_VIEWPAYMENTTEMPLATE: {
        if ("layout/view_payment_template_0".equals(tag)) {
          return new InputFieldBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for view_payment_template is invalid. Received: " + tag);
      }
      // Same rule as view_dalratia_input_text: the constructor takes a View array, so the single
      // root is wrapped. This case must stay in step with the matching case in the View[]
      // overload.
      case  LAYOUT_VIEWPINKEYBOARD: {
        // A root tagged "layout/view_pin_keyboard_0" yields a PhoneVerificationBindingImpl over a
        // one-element array.
        if ("layout/view_pin_keyboard_0".equals(tag)) {
          return new PhoneVerificationBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_pin_keyboard is invalid. Received: " + tag);
      }
    }
    // Every number the table can hold, from 1 to 108, is either handled in getDataBinder's first
    // switch or has a case here. So null is returned only when this helper is called with some
    // other number.
    return null;
  }

  /**
   * Gives the R.layout id for a root tag "layout/<name>_0" of a layout registered here, and 0 for
   * any other tag.
   */
  @Override
  public int getLayoutId(String tag) {
    // Null and any string not of the form "layout/…_0" are rejected before reflection. The last
    // character of "layout/" is not "_", so the prefix and suffix cannot overlap and the substring
    // below always has valid bounds.
    if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) {
      return 0;
    }
    try {
      // substring(7, length − 2) drops the 7-character "layout/" prefix and the 2-character "_0"
      // suffix. For "layout/fragment_pdf_0", which is 21 characters, substring(7, 19) gives
      // "fragment_pdf". Its static field in R.layout is read with getInt(null) because a static
      // field needs no instance.
      int layoutId = com.evdavel.dalratia.R.layout.class.getField(tag.substring(7, tag.length() - 2)).getInt(null);
      // A name that exists in R.layout but has no table entry reads back 0, so the method returns
      // 0. Only the 108 registered layouts yield a nonzero id.
      return INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0 ? layoutId : 0;
    } catch (ReflectiveOperationException e) {
      // NoSuchFieldException for an unknown name and IllegalAccessException both extend
      // ReflectiveOperationException, so either one becomes 0, just like a tag of the wrong form.
      return 0;
    }
  }

  /**
   * Returns the variable name for a binding variable id, or null for an unregistered id, since
   * SparseArray.get gives null for absent keys. Reading sKeys here is what first initialises
   * InnerBrLookup.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * The JVM initialises this nested class, and so fills sKeys, on its first use from
   * convertBrIdToString, not when DataBinderMapperImpl itself is loaded.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 2 matches the two names put below. The keys are app.BR constants; if two of
     * them were equal, the later put would replace the earlier name.
     */
    static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<String>(2);

    static {
      sKeys.put(app.BR._all, "_all");
      sKeys.put(app.BR.viewModel, "viewModel");
    }
  }

  /**
   * Lists the mappers of two other modules: the androidx base adapters mapper and the
   * ro.evdavel.base mapper. Every call builds a new list holding new instances.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 2 matches the two mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new ro.evdavel.base.DataBinderMapperImpl());
    return result;
  }
}
