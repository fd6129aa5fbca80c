package com.evdavel.dalratia;

import alarm.bottomsheet.AlarmStatusBottomSheetFragmentComponent;
import app.alarms.TaxAlarmsInjector;
import app.alarms2.AlarmsInjector;
import app.alarms2.NotificationListFragmentComponent;
import app.appstore.AppStoreInjector;
import app.banner.BannerInjector;
import app.base.ViewInjector;
import app.billing.BillingInjector;
import app.browse.BrowseComponentInjector;
import app.chatbot.ChatbotInjector;
import app.choice.ChoiceInjector;
import app.contact.ContactInfoInjector;
import app.criminalrecord.CriminalRecordFragmentInjector;
import app.criminalrecord.PdfFragmentInjector;
import app.dashboard.DashboardFragmentInjector;
import app.di.ComponentAccessor;
import app.drawer.DrawerInjector;
import app.extra.ExtraInjector;
import app.faq.FaqInjector;
import app.fragment.changepin.PinFragmentComponent;
import app.history.HistoryInjector;
import app.injection.ActivateNotificationsEntryPoint;
import app.institutions.InstitutionInjector;
import app.login2.PasswordInjector;
import app.login3.Login3Injector;
import app.misc.MiscInjector;
import I3.MoreFragmentInjector;
import app.notes.NotesInjector;
import app.payment.PaymentSummaryFragmentInjector;
import app.payment.ui.PaymentFormInjector;
import app.payments.PaymentLicensePlateFormInjector;
import app.payments.PlateTypeBottomSheetInjector;
import app.payments.form.PaymentFormView;
import app.payments.ui.PaymentsUiInjector;
import app.payments2.PaymentsHistoryInjector;
import app.pin.ConfirmPinInjector;
import app.pinlogin.PinLoginFragmentInjector;
import app.profile.ProfileFragmentInjector;
import app.profile2.ProfileInjector;
import app.quick.QuickPaymentInjector;
import app.receipts.ReceiptsInjector;
import app.session.SessionInjector;
import app.settings.SettingsInjector;
import app.tax.FragmentCriminalRecordBinding;
import app.tax.portfolio.PortfolioDetailsInjector;
import app.velnevex.SetVelneVexInjector;
import app.ui.hilt.PreferencesFragmentInjector;
import app.ui.personaldata.OtherFragmentInjector;
import app.ui.personaldata.SelfFragmentInjector;
import app.ui.tax.TaxFragmentInjector;
import app.verify.VerifyInjector;
import app.viewmodel.ViewModelFactories;
import app.quavador.PaymentFragmentInjector;
import auth.pin.AuthPinInjector;
import auth.pin.AuthPinSetupInjector;
import alarm.info.AlarmsInfoBottomSheetComponent;
import com.evdavel.dalratia.ui.chat.ChatbotFragmentInjector;
import com.evdavel.dalratia.ui.chat.TermsAndConditionsFragmentInjector;
import infocontent.InfoContentInjector;
import login.LoginInjector;
import parking.ParkingInjector;
import taxpayment.TaxPaymentInjector;
import terms.TermsInjector;
import ui.pin.PinUiInjector;
import ui.terms.TermsUiInjector;

/**
 * Declares no members of its own and only joins the per-screen injector interfaces listed here. A
 * concrete subclass must implement every abstract method of every listed interface, so adding an
 * entry adds work there and removing one drops those methods from this type. When two listed
 * interfaces declare a method with the same name and parameters, their return types must be
 * compatible, or this class stops compiling. Order in the list has no effect on behavior. Keep
 * ComponentAccessor and ViewModelFactories.FactoryBinder in the list, because code holding a
 * BaseViewHost can reach both through this single type. Any interface added here should already be
 * declared elsewhere; this file defines none itself.
 */
public abstract class BaseViewHost implements
        BannerInjector,
        BrowseComponentInjector,
        ChatbotFragmentInjector,
        TermsAndConditionsFragmentInjector,
        AppStoreInjector,
        ChoiceInjector,
        DashboardFragmentInjector,
        PinUiInjector,
        ConfirmPinInjector,
        PinFragmentComponent,
        MoreFragmentInjector,
        PaymentsUiInjector,
        PaymentFragmentInjector,
        PaymentFormView,
        PaymentLicensePlateFormInjector,
        PlateTypeBottomSheetInjector,
        PaymentFormInjector,
        ParkingInjector,
        QuickPaymentInjector,
        TaxPaymentInjector,
        OtherFragmentInjector,
        SelfFragmentInjector,
        TaxFragmentInjector,
        PaymentSummaryFragmentInjector,
        PaymentsHistoryInjector,
        HistoryInjector,
        FragmentCriminalRecordBinding,
        PortfolioDetailsInjector,
        SessionInjector,
        SettingsInjector,
        NotesInjector,
        CriminalRecordFragmentInjector,
        PdfFragmentInjector,
        ProfileFragmentInjector,
        ExtraInjector,
        ChatbotInjector,
        TermsUiInjector,
        AlarmsInjector,
        TermsInjector,
        MiscInjector,
        PreferencesFragmentInjector,
        DrawerInjector,
        PinLoginFragmentInjector,
        InfoContentInjector,
        LoginInjector,
        PasswordInjector,
        ProfileInjector,
        ContactInfoInjector,
        FaqInjector,
        InstitutionInjector,
        Login3Injector,
        AuthPinInjector,
        AuthPinSetupInjector,
        VerifyInjector,
        BillingInjector,
        ActivateNotificationsEntryPoint,
        AlarmStatusBottomSheetFragmentComponent,
        AlarmsInfoBottomSheetComponent,
        TaxAlarmsInjector,
        NotificationListFragmentComponent,
        SetVelneVexInjector,
        ReceiptsInjector,
        ViewInjector,
        ViewModelFactories.FactoryBinder, ComponentAccessor {
}
