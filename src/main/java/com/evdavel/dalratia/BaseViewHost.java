package com.evdavel.dalratia;

import alarm.bottomsheet.AlarmStatusBottomSheetFragmentComponent;
import app.alarms.TaxAlarmsInjector;
import app.alarms2.NotificationListFragmentComponent;
import app.banner.BannerInjector;
import app.browse.BrowseComponentInjector;
import app.contact.ContactInfoInjector;
import app.criminalrecord.CriminalRecordFragmentInjector;
import app.criminalrecord.PdfFragmentInjector;
import app.dashboard.DashboardFragmentInjector;
import dagger.hilt.internal.GeneratedComponent;
import app.faq.FaqInjector;
import app.fragment.changepin.PinFragmentComponent;
import app.injection.ActivateNotificationsEntryPoint;
import app.login2.PasswordInjector;
import I3.MoreFragmentInjector;
import app.payment.PaymentSummaryFragmentInjector;
import app.payment.ui.PaymentFormInjector;
import app.payments.PaymentLicensePlateFormInjector;
import app.payments.PlateTypeBottomSheetInjector;
import app.payments.form.PaymentFormView;
import app.payments2.PaymentsHistoryInjector;
import app.pin.ConfirmPinInjector;
import app.pinlogin.PinLoginFragmentInjector;
import app.profile.ProfileFragmentInjector;
import app.tax.portfolio.PortfolioDetailsInjector;
import app.velnevex.SetVelneVexInjector;
import app.ui.hilt.PreferencesFragmentInjector;
import app.ui.personaldata.OtherFragmentInjector;
import app.ui.personaldata.SelfFragmentInjector;
import portfoliolist.PortfolioListFragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import app.quavador.PaymentFragmentInjector;
import alarm.info.AlarmsInfoBottomSheetComponent;
import com.evdavel.dalratia.ui.chat.ChatbotFragmentInjector;
import com.evdavel.dalratia.ui.chat.TermsAndConditionsFragmentInjector;

/**
 * Declares no members of its own and only joins the per-screen injector interfaces listed here. A
 * concrete subclass must implement every abstract method of every listed interface, so adding an
 * entry adds work there and removing one drops those methods from this type. When two listed
 * interfaces declare a method with the same name and parameters, their return types must be
 * compatible, or this class stops compiling. Order in the list has no effect on behavior. Keep
 * GeneratedComponent and DefaultViewModelFactories.FragmentEntryPoint in the list, because code holding a
 * BaseViewHost can reach both through this single type. Any interface added here should already be
 * declared elsewhere; this file defines none itself.
 */
public abstract class BaseViewHost implements
        BannerInjector,
        BrowseComponentInjector,
        ChatbotFragmentInjector,
        TermsAndConditionsFragmentInjector,
        DashboardFragmentInjector,
        ConfirmPinInjector,
        PinFragmentComponent,
        MoreFragmentInjector,
        PaymentFragmentInjector,
        PaymentFormView,
        PaymentLicensePlateFormInjector,
        PlateTypeBottomSheetInjector,
        PaymentFormInjector,
        OtherFragmentInjector,
        SelfFragmentInjector,
        PaymentSummaryFragmentInjector,
        PaymentsHistoryInjector,
        PortfolioDetailsInjector,
        PortfolioListFragmentComponent,
        CriminalRecordFragmentInjector,
        PdfFragmentInjector,
        ProfileFragmentInjector,
        PreferencesFragmentInjector,
        PinLoginFragmentInjector,
        PasswordInjector,
        ContactInfoInjector,
        FaqInjector,
        ActivateNotificationsEntryPoint,
        AlarmStatusBottomSheetFragmentComponent,
        AlarmsInfoBottomSheetComponent,
        TaxAlarmsInjector,
        NotificationListFragmentComponent,
        SetVelneVexInjector,
        DefaultViewModelFactories.FragmentEntryPoint, GeneratedComponent {
}
