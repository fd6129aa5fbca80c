/*
 * Builds the application's dependency graph as a tree of components. SingletonCImpl owns lazily
 * created, cached providers for preferences, analytics, the database, two HTTP client chains with
 * their Retrofit services, and the repositories built on them. Below it, the activity-retained,
 * activity, fragment, view-model and service components are made through builders; each keeps
 * references to its parent components and reads shared objects from the singleton's providers.
 * Fragments, services, receivers and the App get their fields assigned, while view models are
 * constructed on demand from a class-keyed provider map. Everything starts from
 * builder().applicationContextModule(...).build().
 */
package com.evdavel.dalratia;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.evdavel.dalratia.common.alarms.VelneVexReceiver;
import com.evdavel.dalratia.common.network.AccountService;
import com.evdavel.dalratia.common.network.PublicDataService;
import com.evdavel.dalratia.common.receiver.BootReceiver;
import com.evdavel.dalratia.ui.banner.BannerDialogFragment;
import com.evdavel.dalratia.ui.dashboard.profile.preferences.PreferencesFragment;
import com.evdavel.dalratia.ui.velnevex.activatenotifications.ActivateNotificationsBottomSheetDialog;
import com.evdavel.dalratia.ui.velnevex.bottomdialog.AlarmStatusBottomSheetFragment;
import com.evdavel.dalratia.ui.velnevex.info.AlarmsInfoBottomSheetDialog;
import com.evdavel.dalratia.ui.main.MainActivity;
import com.evdavel.dalratia.ui.splash.SplashViewModel;
import com.evdavel.dalratia.ui.welcome.WelcomeViewModel;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import alarm.bottomsheet.AlarmStatusBottomSheetFragmentComponent;
import alarm.info.AlarmsInfoBottomSheetComponent;
import alarm.info.AlarmsInfoFieldInjector;
import alarm.info.AlarmsInfoViewModelFactories;
import alarm.info.ProfileAlarmsViewModel;
import app.alarms.AlarmsListViewModel;
import app.mapper.PaymentDocumentsMapper;
import app.mapper.PaymentsHistoryMapper;
import app.payments2.PaymentsHistoryModule;
import app.repository.AccountInjector;
import app.repository.AccountProvider;
import app.repository.PaymentRepositoryImpl;
import com.evdavel.dalratia.ui.dashboard.paymentshistory.PaymentsHistoryViewModel;
import app.chat.mapping.ChatLabelListMapper;
import app.chat.mapping.ChatLabelMapper;
import app.chat.mapping.ChatLockoutMapper;
import app.chat.mapping.ChatLockoutStatusMapper;
import app.chat.mapping.ChatSessionHistoryMapper;
import app.chat.mapping.ChatSessionMessageToChatMessageMapper;
import app.chat.mapping.ChatSessionMessagesMapper;
import app.chat.mapping.ChatbotFlagMapper;
import app.chat.mapping.ChatbotMessageMapper;
import app.chat.mapping.ChatbotTermsAndConditionsStatusMapper;
import app.chatbot.ChatbotViewModel;
import app.county.CountyDetailsMapper;
import app.county.CountyResponseMapper;
import app.dalratia.reference.ReferenceDataRepository;
import app.dashboard.DashboardViewModelModule;
import app.di2.BillingApiProvider;
import app.di2.ChatbotServiceProvider;
import app.di4.AccountDataProvider;
import app.di4.SessionComponentProvider;
import app.fine.FineTypeResponseMapper;
import app.image.UriBase64Encoder;
import app.institutiontype.InstitutionTypesResponseMapper;
import app.mapping.ProtoUserMapper;
import app.payment.mapper.PaymentInstitutionDetailsMapper;
import app.payment.mapper.PaymentInstitutionsMapper;
import app.payment.mapper.SpecialTaxInstitutionMapper;
import app.payment.mapper.SpecialTaxLicensePlatesResponseMapper;
import app.payment.mapper.SpecialTaxResponseMapper;
import app.payment.mapper.SpecialTaxTypeMapper;
import app.repository.ChatApi;
import app.repository.ChatbotRepositoryImpl;
import app.tax.TaxTypeResponseMapper;
import com.evdavel.dalratia.ui.chat.ChatViewModel;
import com.evdavel.dalratia.ui.chat.ChatbotTermsViewModel;
import com.evdavel.dalratia.ui.chat.ChatbotViewModelFactory;
import com.evdavel.dalratia.ui.chat.TermsAndConditionsViewModelFactory;
import com.evdavel.dalratia.ui.chat.service.ChatbotStreamingService;
import com.evdavel.dalratia.ui.dashboard.DashboardViewModel;
import com.evdavel.dalratia.ui.dashboard.portfolio.PortfolioViewModel;
import institutions.InstitutionDetailsMapper;
import institutions.InstitutionsResponseMapper;
import java.util.Locale;
import streaming.ChatbotStreamingServiceInjector;
import app.alarms.TaxAlarmsInjector;
import app.alarms2.NotificationListFragmentComponent;
import app.pinlogin.PinLoginFieldInjector;
import app.pinlogin.PinLoginFragmentInjector;
import app.dashboard.DashboardFragmentInjector;
import app.tax.portfolio.PortfolioDetailsInjector;
import portfoliolist.PortfolioListFragmentComponent;
import com.evdavel.dalratia.ui.dashboard.DashboardFragment;
import com.evdavel.dalratia.ui.dashboard.portfolio.details.PortfolioDetailsFragment;
import com.evdavel.dalratia.ui.dashboard.portfolio.list.PortfolioListFragment;
import app.velnevex.SetVelneVexInjector;
import com.evdavel.dalratia.ui.login.LoginFragment;
import com.evdavel.dalratia.ui.login.pinlogin.PinLoginFragment;
import com.evdavel.dalratia.ui.result.ResultFragment;
import com.evdavel.dalratia.ui.velnevex.list.TaxAlarmsFragment;
import com.evdavel.dalratia.ui.velnevex.notifications.NotificationListFragment;
import com.evdavel.dalratia.ui.velnevex.set.SetVelneVexFragment;
import login.LoginInjector;
import app.alarms.TaxAlarmsServiceModule;
import app.alarms2.AlarmsViewModel;
import app.alarms2.NotificationComponentFactory;
import app.connection.ConnectionState;
import app.criminalrecord.CriminalRecordViewModelFactory;
import app.criminalrecord.PdfViewModelFactory;
import app.di2.ApiModule;
import app.di2.AuthApiProvider;
import app.di2.PaymentApiProvider;
import app.di3.PaymentDaoFactory;
import app.di4.ClientFromProvidersProvider;
import app.di4.ConfigDataProvider;
import app.di4.RequestConfigProvider;
import app.di4.ScreenComponentProvider;
import app.di4.UserDataProvider;
import app.form.InputFormViewModel;
import app.institution.InstitutionDetailsViewModel;
import app.login2.ViewModelModule;
import app.mapping.AcceptTermsResponseMapper;
import app.mapping.DeleteAccountResponseMapper;
import app.mapping.ResetPasswordResponseMapper;
import app.mapping2.AnafTaxMapper;
import app.mapping2.AnafTaxTypeMapper;
import app.mapping2.CriminalRecordRedirectTokenMapper;
import app.mapping2.DebtAnafMapper;
import app.mapping2.DebtTaxMapper;
import app.mapping2.TaxInstitutionMapper;
import app.mapping2.TaxMapper;
import app.mapping2.TaxTypeMapper;
import app.payment.mapper.PaymentInitializeResponseMapper;
import app.payment.mapper.PaymentTaxTypeMapper;
import app.pin.AppServiceModule;
import app.pinlogin.PinLoginModule;
import app.pinlogin.PinLoginViewModelInjector;
import app.profile.HomeViewModel;
import app.profile.ProfileViewModelFactoryModule;
import app.repository.AccountCoordinatorInjector;
import app.repository.AccountCredentialsRepositoryImpl;
import app.repository.AccountRepositoryImpl;
import app.repository.AlarmModule;
import app.repository.CriminalRecordApi;
import app.repository.CriminalRecordRepositoryImpl;
import app.repository.LoginApi;
import app.repository.PaymentRepositoryImpl2;
import app.repository.ResetPasswordRepositoryImpl;
import app.repository.TaxApi;
import app.repository.TemplateApi;
import app.repository.TemplateRepositoryImpl;
import app.security.KeystoreCipherProvider;
import app.stream.ChatStreamBus;
import app.tax.portfolio.PortfolioDetailsModule;
import app.template.mapper.PaymentTemplateEntityMapper;
import app.template.mapper.PaymentTemplateMapper;
import app.ui.BaseViewModel;
import app.ui.hilt.ServiceModule;
import app.velnevex.SetVelneVexModule;
import com.evdavel.dalratia.common.datastore.database.AppDatabase;
import com.evdavel.dalratia.ui.dashboard.portfolio.details.PortfolioDetailsViewModel;
import com.evdavel.dalratia.ui.dashboard.portfolio.list.PortfolioListViewModel;
import com.evdavel.dalratia.ui.dashboard.portfolio.record.CriminalRecordViewModel;
import com.evdavel.dalratia.ui.dashboard.portfolio.record.PdfPreviewViewModel;
import com.evdavel.dalratia.ui.velnevex.set.VelneVexSetViewModel;
import I3.MoreModule;
import I3.MoreViewModel;
import personaldataedit.PersonalDataEditViewModel;
import portfoliolist.PortfolioListModule;
import terms.TermsViewModel;
import ui.pin.PinViewModel;
import ui.rows.ChatLockoutFlagManager;
import ui.terms.HtmlHeadViewModel;
import app.alarms.dao.AlarmDao;
import app.banner.BannerInjector;
import app.di.internal.DaggerProvider;
import app.di.internal.DoubleCheckProvider;
import app.di3.AppDatabaseFactory;
import app.di3.FeeDaoFactory;
import app.di4.ContextStoreProvider;
import app.di4.DataStoreProvider;
import app.di4.DataStoreProvider2;
import app.di4.NetworkModule;
import app.di4.OptionsConfigProvider;
import app.di4.OptionsHolderProvider;
import app.di4.OrderComponentProvider;
import app.di4.ParserFromProvidersProvider;
import app.di4.RefreshDataProvider;
import app.di4.ServiceFactory;
import app.di4.StorageComponentProvider;
import app.injection.ActivateNotificationsEntryPoint;
import app.injection.DependencyInjector;
import app.injection.FactoryModule;
import app.injection.NotificationPermissionViewModel;
import app.session.AppSessionManager;
import app.choice.ChoiceSearchViewModel;
import app.ui.hilt.AppServices;
import app.ui.hilt.PreferencesFragmentInjector;
import app.profile.ProfileFragmentInjector;
import app.profile.PersonalDataEditInjector;
import app.pin.ConfirmPinInjector;
import app.fragment.changepin.PinFragmentComponent;
import com.evdavel.dalratia.ui.dashboard.profile.ProfileFragment;
import com.evdavel.dalratia.ui.dashboard.profile.personaldata.edit.PersonalDataEditFragment;
import com.evdavel.dalratia.ui.dashboard.changepincode.confirmcurrentpin.ConfirmCurrentPinFragment;
import com.evdavel.dalratia.ui.dashboard.changepincode.setnewpin.SetNewPinFragment;
import I3.MoreFragmentInjector;
import app.criminalrecord.PdfFragmentInjector;
import com.evdavel.dalratia.ui.dashboard.portfolio.record.PdfFragment;
import com.evdavel.dalratia.ui.dashboard.more.MoreFragment;
import app.main.MainViewModel;
import app.mapper.AdditionalTokensMapper;
import app.mapper.InstitutionMapper;
import app.mapper.LoginResponseMapper;
import app.mapper.UserDetailsMapper;
import app.mapping.AlarmEntityMapper;
import app.mapping.AlarmModelMapper;
import app.mapping.RequiredVersionResponseMapper;
import app.receiver.BootReceiverBinder;
import app.repository.AppInfoRepositoryImpl;
import app.repository.AppSessionState;
import app.repository.AuthRepositoryImpl;
import app.repository.RemoteConfigSourceImpl;
import app.repository.VelneVexRepositoryImpl;
import app.security.EncryptedPreferences;
import app.settings.UserPrefs;
import app.settings.UserRepository;
import app.tax3.TaxNotifier;
import app.tax3.VelneVexScheduler;
import app.theme.ThemeManager;
import contact.data.ContactInfoResponseMapper;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.Preconditions;
import data.prefs.PreferenceStore;
import faq.data.FaqDetailsMapper;
import faq.data.FaqResponseMapper;
import infocontent.InfoViewModel;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import app.payment.PaymentSummaryFragmentInjector;
import app.payment.PaymentSummaryModule;
import app.payment.PaymentSummaryViewModel;
import app.ui.personaldata.OtherFragmentInjector;
import app.ui.personaldata.OtherViewModelFactory;
import app.ui.personaldata.SelfFragmentInjector;
import app.ui.personaldata.SelfViewModelFactory;
import com.evdavel.dalratia.ui.dashboard.payments.personaldata.PaymentPersonalDataOtherFragment;
import com.evdavel.dalratia.ui.dashboard.payments.personaldata.PaymentPersonalDataSelfFragment;
import com.evdavel.dalratia.ui.dashboard.payments.rovinieta.RovinietaViewModel;
import com.evdavel.dalratia.ui.dashboard.payments.summary.PaymentSummaryFragment;
import app.payments2.PaymentsHistoryFragmentInjector;
import app.payments2.PaymentsHistoryInjector;
import com.evdavel.dalratia.ui.dashboard.paymentshistory.PaymentsHistoryFragment;
import ui.rows.NotificationPresenter;
import com.evdavel.dalratia.ui.chat.ChatbotFragment;
import com.evdavel.dalratia.ui.chat.ChatbotFragmentFieldInjector;
import com.evdavel.dalratia.ui.chat.ChatbotFragmentInjector;
import com.evdavel.dalratia.ui.chat.ChatbotTermsAndConditionsFragment;
import com.evdavel.dalratia.ui.chat.TermsAndConditionsFragmentInjector;
import app.appstore.AppStoreInjector;
import app.faq.FaqInjector;
import app.faq.FaqModule;
import app.faq.FaqViewModel;
import app.contact.ContactInfoInjector;
import app.contact.ContactInfoModule;
import app.contact.ContactViewModel;
import app.browse.BrowseComponentInjector;
import app.browse.BrowseModule;
import app.browse.BrowseViewModel;
import app.institutions.InstitutionInjector;
import app.institutions.InstitutionsViewModel;
import app.mapping.BrowseScreenMapper;
import app.repository.BrowseScreenRepositoryImpl;
import com.evdavel.dalratia.ui.publicdata.faq.FaqFragment;
import com.evdavel.dalratia.ui.publicdata.contact.ContactInfoFragment;
import com.evdavel.dalratia.ui.publicdata.institutions.InstitutionsFragment;
import com.evdavel.dalratia.ui.browse.BrowseFragment;
import resources.RawResourceReader;
import app.choice2.AccountChoiceMapper;
import app.choice2.ChoiceListMapper;
import app.choice2.ChoiceListMapper2;
import app.choice2.DebtChoiceMapper;
import app.choice2.IntKeyChoiceMapper;
import app.choice2.IntegerChoiceMapper;
import app.choice2.ItemChoiceMapper;
import app.choice2.KeyChoiceMapper;
import app.choice2.OptionChoiceMapper;
import app.choice2.PaymentTemplateChoiceMapper;
import app.choice2.ServiceChoiceMapper;
import app.payment.mapper.ChoiceMapper;
import app.payment.ui.ComponentProvider;
import app.payment.ui.PaymentFormInjector;
import app.payments.PaymentLicensePlateFormInjector;
import app.payments.PlateTypeBottomSheetInjector;
import app.payments.form.PaymentFormFactory;
import app.payments.form.PaymentFormView;
import app.payments.ui.PaymentsViewModel;
import app.quavador.PaymentFragmentInjector;
import app.quavador.PaymentQuavaDorViewModel;
import app.quavador.QuavaDorFactoryModule;
import com.evdavel.dalratia.ui.dashboard.payments.auto_tax.PaymentQuavaDorFormFragment;
import com.evdavel.dalratia.ui.dashboard.payments.form.PaymentFormFragment;
import com.evdavel.dalratia.ui.dashboard.payments.licence_plate.LicensePlatePaymentViewModel;
import com.evdavel.dalratia.ui.dashboard.payments.licence_plate.PaymentLicensePlateFormFragment;
import com.evdavel.dalratia.ui.dashboard.payments.licence_plate.PlateTypeBottomSheetFragment;
import com.evdavel.dalratia.ui.dashboard.payments.other.OtherPaymentFormFragment;
import com.evdavel.dalratia.ui.dashboard.payments.passport.PaymentPassportFormFragment;
import platetype.PlateTypeViewModel;
import taxpayment.PaymentPassportFormInjector;

/**
 * The object graph, written in the form Dagger generates for a Hilt application: a singleton
 * component built by BaseApplication, with activity-retained, activity, fragment, view-model and
 * service components below it. Each object comes from the tree's factory and provider classes.
 */
public final class AppComponent {
  /**
   * File name handed to PreferenceStore when the singleton preference store is first built. Every
   * reader of that store in this graph goes through the one cached instance, so they all share
   * this name.
   */
  private static final String PREFERENCES_NAME = "dalratia_preferences";

  /**
   * No instances of the outer class are made; it is only a namespace, and builder() is its sole
   * entry point.
   */
  private AppComponent() {
  }

  /**
   * Each call returns a fresh Builder. Each build() on a builder creates a separate
   * SingletonCImpl, and each of those has its own cached singletons.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the one input the singleton component cannot create itself: the module that supplies
   * the Application and its Context. Every object in the graph that needs a context ultimately
   * reads it from here.
   */
  public static final class Builder {
    /**
     * Stays null until applicationContextModule(...) is called; build() checks it before
     * constructing the graph.
     */
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    /**
     * Dagger's Preconditions.checkNotNull throws a NullPointerException on null, so a null module
     * fails here rather than later, at the first context() call deep inside some provider. Returns
     * this so the calls can be chained.
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * Dagger's checkBuilderRequirement throws an IllegalStateException if the module was never
     * set. The returned graph is typed as BaseDialogFragment, the type SingletonCImpl extends, and
     * it is what the caller stores and injects from.
     */
    public BaseDialogFragment build() {
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new SingletonCImpl(applicationContextModule);
    }
  }

  /**
   * Wraps every singleton-scoped factory lambda in DoubleCheckProvider, which gives the
   * create-once-on-first-use behaviour noted on SingletonCImpl. The cast to Provider<T> is
   * unchecked: a mismatched T compiles, and the error only surfaces as a ClassCastException where
   * the value is used after get().
   */
  private static <T> Provider<T> singleton(DaggerProvider provider) {
    @SuppressWarnings("unchecked")
    Provider<T> result = (Provider<T>) DoubleCheckProvider.provider(provider);
    return result;
  }

  /** SingletonC: application-wide objects, each created once on first use. */
  private static final class SingletonCImpl extends BaseDialogFragment {
    /**
     * The module behind context() and application(). It is kept for the graph's lifetime because
     * the providers resolve their context lazily, at first get(), not at construction.
     */
    private final ApplicationContextModule applicationContextModule;
    /**
     * The three modules are created once per graph and passed into the static provider factories.
     * Objects derived from the same module instance therefore share whatever state it holds.
     */
    private final NetworkModule networkModule = new NetworkModule();
    private final ServiceFactory serviceFactory = new ServiceFactory();
    private final ApiModule apiModule = new ApiModule();

    /**
     * Each field holds a cached provider. Its lambda runs at most once, on the first get(); later
     * calls return the same object. Nothing is built until a caller asks for it.
     */
    private final Provider<PreferenceStore> preferenceStoreProvider;
    private final Provider<ThemeManager> themeManagerProvider;
    private final Provider<AnalyticsManager> analyticsManagerProvider;
    private final Provider<AppSessionState> appSessionStateProvider;
    private final Provider<UserRepository> userRepositoryProvider;
    private final Provider<UserPrefs> userPrefsProvider;
    private final Provider<EncryptedPreferences> encryptedPreferencesProvider;
    /**
     * The basic client and secondaryRetrofit form the chain without user-specific request
     * configuration. PublicDataService and the unauthenticated AccountService are both created
     * from it.
     */
    private final Provider<OkHttpClient> basicClientProvider;
    private final Provider<Retrofit> secondaryRetrofitProvider;
    private final Provider<PublicDataService> publicDataServiceProvider;
    private final Provider<AccountService> accountServiceProvider;
    private final Provider<AppInfoRepositoryImpl> appInfoRepositoryProvider;
    private final Provider<AuthRepositoryImpl> authRepositoryProvider;
    private final Provider<RemoteConfigSourceImpl> remoteConfigSourceProvider;
    private final Provider<AlarmDao> alarmDaoProvider;
    private final Provider<VelneVexRepositoryImpl> alarmRepositoryProvider;
    private final Provider<AppDatabase> appDatabaseProvider;
    private final Provider<ConnectionState> connectionStateProvider;
    private final Provider<TaxApi> credentialsRepositoryProvider;
    /**
     * The main client and mainRetrofit form the second chain. It adds configuration from the user
     * repository and a request configuration built from the credentials and auth repositories.
     * mainAccountServiceProvider is created from it.
     */
    private final Provider<OkHttpClient> mainClientProvider;
    private final Provider<Retrofit> mainRetrofitProvider;
    private final Provider<AccountService> mainAccountServiceProvider;
    private final Provider<LoginApi> resetPasswordRepositoryProvider;
    private final Provider<AccountRepositoryImpl> accountRepositoryProvider;
    private final Provider<CriminalRecordApi> criminalRecordRepositoryProvider;
    private final Provider<PaymentRepositoryImpl2> taxPaymentRepositoryProvider;
    private final Provider<TemplateApi> templateRepositoryProvider;
    private final Provider<ChatLockoutFlagManager> chatLockoutFlagManagerProvider;
    private final Provider<ChatStreamBus> chatStreamBusProvider;
    private final Provider<ChatApi> chatbotRepositoryProvider;
    private final Provider<PaymentRepositoryImpl> paymentRepositoryProvider;
    private final Provider<ReferenceDataRepository> referenceDataRepositoryProvider;

    /**
     * Each lambda below reads other provider fields by simple name. Java requires a blank final
     * field to be definitely assigned before any lambda that reads it that way, so every
     * assignment must come after the assignments of the providers its lambda names. Moving a line
     * above one of its dependencies stops the class compiling. At runtime nothing is built here,
     * because the lambdas only run on the first get().
     */
    SingletonCImpl(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = applicationContextModule;
      // The root of most local settings. The theme manager, analytics manager, several fragments
      // and some view models all receive this same cached instance.
      this.preferenceStoreProvider = singleton(() -> new PreferenceStore(context(), PREFERENCES_NAME));
      // Building the theme manager forces the preference store to be built first, because get() is
      // called inside the lambda.
      this.themeManagerProvider = singleton(() -> new ThemeManager(context(), preferenceStoreProvider.get()));
      // The analytics manager is created from the Application and then gets the preference store
      // through a field assignment. The order matters: the field is unset until injectServiceField
      // runs, so code in the manager's construction cannot rely on it.
      this.analyticsManagerProvider = singleton(() -> {
        AnalyticsManager instance = ApplicationFactory.createFromApplication(application());
        ServiceFieldInjector.injectServiceField(instance, preferenceStoreProvider.get());
        return instance;
      });
      // Shared session state, created with its no-argument constructor. Almost every view model
      // and several repositories receive this one instance, so a change made through one of them
      // is seen by all.
      this.appSessionStateProvider = singleton(AppSessionState::new);
      // Backed by a DataStore obtained from a fresh DataStoreProvider and the application context.
      // Because the repository is cached, the DataStore is opened only once per graph.
      this.userRepositoryProvider = singleton(() -> new UserRepository(
          DataStoreProvider2.provideDataStore(new DataStoreProvider(), context())));
      this.userPrefsProvider = singleton(() -> new UserPrefs(context(), userRepositoryProvider.get()));
      this.encryptedPreferencesProvider = singleton(() -> new EncryptedPreferences(context()));
      // Assembles the basic OkHttp client from four parts taken from networkModule. Its options
      // holder comes from a direct provideOptionsHolder call, separate from the cached
      // connectionStateProvider below, so this client and the main client each get their own
      // holder instance.
      this.basicClientProvider = singleton(() -> OrderComponentProvider.provideOrderComponent(networkModule,
          ContextStoreProvider.provideContextStore(networkModule, context()),
          StorageComponentProvider.provideStorageComponent(networkModule, context()),
          OptionsConfigProvider.provideOptionsConfig(networkModule,
              OptionsHolderProvider.provideOptionsHolder(networkModule, context()))));
      // Retrofit for the basic client. Getting it forces the basic client to be built first.
      this.secondaryRetrofitProvider = singleton(() -> RefreshDataProvider.provideRefreshData(networkModule, basicClientProvider.get()));
      // Both services are created once from the same Retrofit and cached, so every repository
      // holding one shares it.
      this.publicDataServiceProvider = singleton(() -> secondaryRetrofitProvider.get().create(PublicDataService.class));
      this.accountServiceProvider = singleton(() -> secondaryRetrofitProvider.get().create(AccountService.class));
      // The repository for app info, contact, FAQ and required-version data, read through the
      // public data service. Each call to provideParserFromProviders(serviceFactory) runs
      // separately per repository; whether it returns a shared object is up to ServiceFactory.
      this.appInfoRepositoryProvider = singleton(() -> new AppInfoRepositoryImpl(publicDataServiceProvider.get(),
          ParserFromProvidersProvider.provideParserFromProviders(serviceFactory), ioDispatcher(),
          new ContactInfoResponseMapper(), new FaqResponseMapper(new FaqDetailsMapper()),
          new RequiredVersionResponseMapper()));
      // The auth repository uses the unauthenticated AccountService, so login calls do not pass
      // through the main client. The main client in turn needs this repository, and gets it only
      // as a Provider, which avoids a construction cycle.
      this.authRepositoryProvider = singleton(() -> new AuthRepositoryImpl(accountServiceProvider.get(),
          ParserFromProvidersProvider.provideParserFromProviders(serviceFactory), ioDispatcher(),
          userPrefsProvider.get(), userRepositoryProvider.get(),
          new LoginResponseMapper(new UserDetailsMapper(new InstitutionMapper()), new AdditionalTokensMapper()),
          encryptedPreferencesProvider.get()));
      // Wraps the default Firebase Remote Config instance. FirebaseRemoteConfig.getInstance() is
      // first called when this provider is first used, not at graph construction.
      this.remoteConfigSourceProvider = singleton(() -> new RemoteConfigSourceImpl(FirebaseRemoteConfig.getInstance()));
      // The Room-style database is opened once. The alarm DAO below and the payment DAO used by
      // the template repository both come from this one instance.
      this.appDatabaseProvider = singleton(() -> AppDatabaseFactory.provideAppDatabase(context()));
      this.alarmDaoProvider = singleton(() -> FeeDaoFactory.provideFeeDao(appDatabaseProvider.get()));
      // The alarm repository gets its own VelneVexScheduler and TaxNotifier, built here once.
      // These are different objects from the ones velneVexScheduler() creates for view models on
      // each call.
      this.alarmRepositoryProvider = singleton(() -> new VelneVexRepositoryImpl(alarmDaoProvider.get(),
          new AlarmEntityMapper(), new AlarmModelMapper(), ioDispatcher(), userRepositoryProvider.get(),
          new VelneVexScheduler(context(), new TaxNotifier(context()))));
      // The cached options holder shared by the main client and by every view model given
      // connectionStateProvider.get(). It uses the same factory as the inline call in the basic
      // client, but it is a distinct instance.
      this.connectionStateProvider = singleton(() -> OptionsHolderProvider.provideOptionsHolder(networkModule, context()));
      // The credentials repository also uses the unauthenticated AccountService. It is a direct
      // dependency of the main client's request configuration, so it must not itself depend on the
      // main client.
      this.credentialsRepositoryProvider = singleton(() -> new AccountCredentialsRepositoryImpl(accountServiceProvider.get(),
          ParserFromProvidersProvider.provideParserFromProviders(serviceFactory), ioDispatcher(),
          new app.mapping.LoginResponseMapper(new UserDetailsMapper(new InstitutionMapper()), new AdditionalTokensMapper()),
          encryptedPreferencesProvider.get(), userRepositoryProvider.get()));
      // Builds the main OkHttp client. Calling get() here builds the user repository, the
      // connection state and the credentials repository. authRepositoryProvider is passed as a
      // Provider, not a value, so building this client does not itself build the auth repository;
      // that is left to whenever the request configuration calls get().
      this.mainClientProvider = singleton(() -> ScreenComponentProvider.provideScreenComponent(networkModule,
          ConfigDataProvider.provideConfigData(networkModule, userRepositoryProvider.get()),
          ContextStoreProvider.provideContextStore(networkModule, context()),
          StorageComponentProvider.provideStorageComponent(networkModule, context()),
          OptionsConfigProvider.provideOptionsConfig(networkModule, connectionStateProvider.get()),
          RequestConfigProvider.provideRequestConfig(networkModule, credentialsRepositoryProvider.get(), authRepositoryProvider)));
      // Retrofit for the main client. The authenticated AccountService below is created from it,
      // and every repository that holds mainAccountServiceProvider reaches the network through the
      // main client.
      this.mainRetrofitProvider = singleton(() -> UserDataProvider.provideUserData(networkModule, mainClientProvider.get()));
      this.mainAccountServiceProvider = singleton(() -> mainRetrofitProvider.get().create(AccountService.class));
      // Password reset goes through the unauthenticated AccountService, so it works without the
      // main client's request configuration.
      this.resetPasswordRepositoryProvider = singleton(() -> new ResetPasswordRepositoryImpl(accountServiceProvider.get(),
          ParserFromProvidersProvider.provideParserFromProviders(serviceFactory), ioDispatcher(),
          new ResetPasswordResponseMapper()));
      // Uses the main client chain. Every BaseViewModel receives this repository through
      // injectBaseViewModel, so building the first such view model also builds the main client
      // chain.
      this.accountRepositoryProvider = singleton(() -> new AccountRepositoryImpl(mainAccountServiceProvider.get(),
          ParserFromProvidersProvider.provideParserFromProviders(serviceFactory), ioDispatcher(),
          new DeleteAccountResponseMapper(), new AcceptTermsResponseMapper()));
      // Criminal-record calls go through the main client. This repository takes a client-side
      // object from ClientFromProvidersProvider, not the parser that the auth and account
      // repositories use, and it gets the analytics manager as a constructor argument.
      this.criminalRecordRepositoryProvider = singleton(() -> new CriminalRecordRepositoryImpl(mainAccountServiceProvider.get(),
          ClientFromProvidersProvider.provideClientFromProviders(serviceFactory), ioDispatcher(),
          analyticsManagerProvider.get(), new CriminalRecordRedirectTokenMapper()));
      // The tax payment repository holds both AccountService instances: the authenticated one from
      // the main client and the unauthenticated one. Its ANAF tax type mapper reads the alarm
      // repository, so building this repository also builds the alarm repository and the database
      // behind it.
      this.taxPaymentRepositoryProvider = singleton(() -> {
        PaymentRepositoryImpl2 instance = AlarmModule.create(mainAccountServiceProvider.get(), accountServiceProvider.get(),
            ClientFromProvidersProvider.provideClientFromProviders(serviceFactory), ioDispatcher(),
            new DebtTaxMapper(new TaxMapper(new TaxInstitutionMapper(), new TaxTypeMapper())),
            new DebtAnafMapper(new AnafTaxMapper(new TaxInstitutionMapper(), new AnafTaxTypeMapper(alarmRepositoryProvider.get()))),
            new PaymentInitializeResponseMapper(), new PaymentTaxTypeMapper());
        // The analytics manager reaches this repository by field injection after construction, so
        // the repository's construction cannot rely on it.
        AccountCoordinatorInjector.injectCoordinator(instance, analyticsManagerProvider.get());
        return instance;
      });
      // Payment templates are stored locally through the payment DAO from the shared database, and
      // are scoped through the user repository. No network client is involved.
      this.templateRepositoryProvider = singleton(() -> new TemplateRepositoryImpl(
          PaymentDaoFactory.providePaymentDao(appDatabaseProvider.get()), new PaymentTemplateEntityMapper(),
          new PaymentTemplateMapper(), userRepositoryProvider.get()));
      // A cached ChatLockoutFlagManager built from apiModule and the application context. The
      // portfolio, chat and chatbot-terms view models all receive this one instance, so a lockout
      // flag set through one is visible to the others.
      this.chatLockoutFlagManagerProvider = singleton(() -> AuthApiProvider.provideAuthApi(apiModule, context()));
      // A single ChatStreamBus per graph. ChatViewModel and ChatbotStreamingService both receive
      // this instance, which lets the service publish streamed chat data that the view model
      // reads.
      this.chatStreamBusProvider = singleton(() -> PaymentApiProvider.providePaymentApi(apiModule));
      // The chatbot repository uses its own network chain: a session component with a
      // LoggingInterceptor that reads the user repository, wrapped by provideAccountData and
      // provideChatbotService. It does not reuse the basic or main client. Locale.getDefault() and
      // FirebaseRemoteConfig.getInstance() are read once, when the repository is first built, and
      // are kept for its lifetime.
      this.chatbotRepositoryProvider = singleton(() -> new ChatbotRepositoryImpl(
          ChatbotServiceProvider.provideChatbotService(apiModule, AccountDataProvider.provideAccountData(networkModule,
              SessionComponentProvider.provideSessionComponent(networkModule,
                  new app.network.interceptor.LoggingInterceptor(userRepositoryProvider.get())))),
          ioDispatcher(), userRepositoryProvider.get(), Locale.getDefault(), new UriBase64Encoder(context()),
          BillingApiProvider.provideBillingApi(apiModule), new ProtoUserMapper(), new ChatbotMessageMapper(),
          new ChatLockoutStatusMapper(new ChatbotFlagMapper()), new ChatLockoutMapper(), new ChatSessionHistoryMapper(),
          new ChatSessionMessagesMapper(new ChatSessionMessageToChatMessageMapper()), new ChatLabelMapper(),
          new ChatbotTermsAndConditionsStatusMapper(), new ChatLabelListMapper(), FirebaseRemoteConfig.getInstance()));
      // The repository behind the payments history screen, reached through the main client. As
      // with the tax payment repository, the analytics manager is assigned after construction by a
      // separate injector.
      this.paymentRepositoryProvider = singleton(() -> {
        PaymentRepositoryImpl instance = AccountProvider.create(mainAccountServiceProvider.get(),
            ParserFromProvidersProvider.provideParserFromProviders(serviceFactory), ioDispatcher(),
            new PaymentsHistoryMapper(), new PaymentDocumentsMapper());
        AccountInjector.injectCoordinator(instance, analyticsManagerProvider.get());
        return instance;
      });
      // The shared reference-data repository for institutions, counties, fines, tax types,
      // institution types and special taxes. It reads them from the public data service through
      // the basic chain, and each result type has its own mapper chain. The analytics manager is
      // assigned straight to its public field after construction.
      this.referenceDataRepositoryProvider = singleton(() -> {
        ReferenceDataRepository instance = new ReferenceDataRepository(publicDataServiceProvider.get(),
            ClientFromProvidersProvider.provideClientFromProviders(serviceFactory), ioDispatcher(),
            new InstitutionsResponseMapper(new InstitutionDetailsMapper()),
            new PaymentInstitutionsMapper(new PaymentInstitutionDetailsMapper()),
            new CountyResponseMapper(new CountyDetailsMapper()), new FineTypeResponseMapper(),
            new TaxTypeResponseMapper(), new InstitutionTypesResponseMapper(),
            new SpecialTaxResponseMapper(new SpecialTaxInstitutionMapper(), new SpecialTaxTypeMapper()),
            new SpecialTaxLicensePlatesResponseMapper(new SpecialTaxInstitutionMapper(), new SpecialTaxTypeMapper()));
        instance.analyticsManager = analyticsManagerProvider.get();
        return instance;
      });
    }

    /**
     * Not cached: each call returns a new scheduler with a new TaxNotifier. Several view models
     * call this, so each gets its own pair, separate from the one held inside the alarm
     * repository.
     */
    VelneVexScheduler velneVexScheduler() {
      return new VelneVexScheduler(context(), new TaxNotifier(context()));
    }

    /** The markup appended to the head of the fetched public pages; the tree supplies none. */
    String htmlHead() {
      return "";
    }

    /**
     * Reads the Context from the module on every call, not caching it. The value is the same each
     * time because the module holds one application.
     */
    Context context() {
      return ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule);
    }

    /**
     * Same source as context(), typed as Application for constructors that require it.
     */
    Application application() {
      return ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule);
    }

    /**
     * Every repository and view model given ioDispatcher() shares Kotlin's Dispatchers.IO
     * instance.
     */
    CoroutineDispatcher ioDispatcher() {
      return Dispatchers.getIO();
    }

    /**
     * The App receives only the theme manager, which also builds the preference store the first
     * time it is needed.
     */
    @Override
    public void inject(App app) {
      AppFieldInjector.injectAppField(app, themeManagerProvider.get());
    }

    /**
     * Hands the cached alarm repository to the boot receiver through BootReceiverBinder, so
     * boot-time handling and the view models work on the same repository.
     */
    @Override
    public void inject(BootReceiver bootReceiver) {
      BootReceiverBinder.bind(bootReceiver, alarmRepositoryProvider.get());
    }

    /**
     * Each injection makes a new TaxNotifier, while the alarm repository is the shared cached one.
     */
    @Override
    public void inject(VelneVexReceiver velneVexReceiver) {
      velneVexReceiver.taxNotifier = new TaxNotifier(context());
      velneVexReceiver.alarmsRepository = alarmRepositoryProvider.get();
    }

    /**
     * No value is bound for this Hilt flag set, so Hilt falls back on its default behaviour.
     */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      return Collections.emptySet();
    }

    /**
     * Each call makes a new builder tied to this singleton component. An activity-retained
     * component is created per activity lifetime across configuration changes, never shared
     * between separate activities.
     */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedCBuilder(this);
    }

    /**
     * Each call makes a new service builder tied to this singleton component, so every service
     * instance gets its own ServiceCImpl.
     */
    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceCBuilder(this);
    }
  }

  /**
   * Collects the SavedStateHandleHolder Hilt passes in. build() refuses to run without it, and the
   * resulting component is linked to this singleton component.
   */
  private static final class ActivityRetainedCBuilder implements ActivityRetainedComponentBuilder {
    private final SingletonCImpl singletonC;
    private SavedStateHandleHolder savedStateHandleHolder;

    ActivityRetainedCBuilder(SingletonCImpl singletonC) {
      this.singletonC = singletonC;
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(SavedStateHandleHolder savedStateHandleHolder) {
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    /**
     * Dagger's checkBuilderRequirement throws an IllegalStateException if
     * savedStateHandleHolder(...) was never called. The new component receives only the singleton
     * component.
     */
    @Override
    public ActivityRetainedComponent build() {
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedCImpl(singletonC);
    }
  }

  /** ActivityRetainedC: lives as long as an activity across configuration changes. */
  private static final class ActivityRetainedCImpl extends BaseFragment implements ActivityRetainedComponent {
    private final SingletonCImpl singletonC;
    /**
     * Cached per retained component, so every caller within one retained component sees the same
     * ActivityRetainedLifecycle.
     */
    private final Provider<ActivityRetainedLifecycle> lifecycleProvider;

    ActivityRetainedCImpl(SingletonCImpl singletonC) {
      this.singletonC = singletonC;
      this.lifecycleProvider = singleton(
          ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory::provideActivityRetainedLifecycle);
    }

    /**
     * Each activity component built from here shares this retained component and the singleton
     * component, so the view models it creates draw on the same singletons.
     */
    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityCBuilder(singletonC, this);
    }

    /**
     * Returns the object cached by lifecycleProvider; the first call creates it through Hilt's
     * lifecycle module factory.
     */
    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return lifecycleProvider.get();
    }
  }

  /**
   * Collects the Activity Hilt passes in; build() throws an IllegalStateException until
   * activity(...) has been called with a non-null value.
   */
  private static final class ActivityCBuilder implements ActivityComponentBuilder {
    private final SingletonCImpl singletonC;
    private final ActivityRetainedCImpl activityRetainedC;
    private Activity activity;

    ActivityCBuilder(SingletonCImpl singletonC, ActivityRetainedCImpl activityRetainedC) {
      this.singletonC = singletonC;
      this.activityRetainedC = activityRetainedC;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    /**
     * The new activity component is handed both parent components, not the Activity itself.
     */
    @Override
    public ActivityComponent build() {
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonC, activityRetainedC);
    }
  }

  /**
   * The view models Hilt creates, by class. A class missing here is created by the default
   * factory, which takes an Application-only constructor.
   */
  private static Map<Class<?>, Boolean> viewModelKeys() {
    // Builds a new HashMap on every call. A class marked here is created through
    // ViewModelCImpl.getHiltViewModelMap, and the two list the same classes. A view model added to
    // one must be added to the other: a key with no provider cannot be built, and a provider with
    // no key is never used.
    Map<Class<?>, Boolean> keys = new HashMap<>();
    keys.put(MainViewModel.class, Boolean.TRUE);
    keys.put(SplashViewModel.class, Boolean.TRUE);
    keys.put(WelcomeViewModel.class, Boolean.TRUE);
    keys.put(InfoViewModel.class, Boolean.TRUE);
    keys.put(ProfileAlarmsViewModel.class, Boolean.TRUE);
    keys.put(NotificationPermissionViewModel.class, Boolean.TRUE);
    keys.put(AppServices.class, Boolean.TRUE);
    keys.put(VelneVexSetViewModel.class, Boolean.TRUE);
    keys.put(AlarmsListViewModel.class, Boolean.TRUE);
    keys.put(AlarmsViewModel.class, Boolean.TRUE);
    keys.put(com.evdavel.dalratia.ui.login.pinlogin.PinLoginViewModel.class, Boolean.TRUE);
    keys.put(InputFormViewModel.class, Boolean.TRUE);
    keys.put(auth.pin.PinEntryViewModel.class, Boolean.TRUE);
    keys.put(auth.pin.PinConfirmViewModel.class, Boolean.TRUE);
    keys.put(app.login3.LoginViewModel.class, Boolean.TRUE);
    keys.put(app.login2.LoginViewModel.class, Boolean.TRUE);
    keys.put(com.evdavel.dalratia.ui.password.changecurrent.ChangeCurrentPasswordViewModel.class, Boolean.TRUE);
    keys.put(app.profile2.ProfileViewModel.class, Boolean.TRUE);
    keys.put(com.evdavel.dalratia.ui.result.ResultViewModel.class, Boolean.TRUE);
    keys.put(PortfolioListViewModel.class, Boolean.TRUE);
    keys.put(PortfolioDetailsViewModel.class, Boolean.TRUE);
    keys.put(CriminalRecordViewModel.class, Boolean.TRUE);
    keys.put(PdfPreviewViewModel.class, Boolean.TRUE);
    keys.put(app.pad.PadViewModel.class, Boolean.TRUE);
    keys.put(InstitutionDetailsViewModel.class, Boolean.TRUE);
    keys.put(HomeViewModel.class, Boolean.TRUE);
    keys.put(MoreViewModel.class, Boolean.TRUE);
    keys.put(TermsViewModel.class, Boolean.TRUE);
    keys.put(HtmlHeadViewModel.class, Boolean.TRUE);
    keys.put(support.SupportViewModel.class, Boolean.TRUE);
    keys.put(app.pin.PinEntryViewModel.class, Boolean.TRUE);
    keys.put(app.fragment.changepin.LoginViewModel.class, Boolean.TRUE);
    keys.put(PinViewModel.class, Boolean.TRUE);
    keys.put(profile.ProfileViewModel.class, Boolean.TRUE);
    keys.put(base.ProfileViewModel.class, Boolean.TRUE);
    keys.put(PersonalDataEditViewModel.class, Boolean.TRUE);
    keys.put(DashboardViewModel.class, Boolean.TRUE);
    keys.put(PortfolioViewModel.class, Boolean.TRUE);
    keys.put(ChatbotViewModel.class, Boolean.TRUE);
    keys.put(ChatViewModel.class, Boolean.TRUE);
    keys.put(ChatbotTermsViewModel.class, Boolean.TRUE);
    keys.put(PaymentsHistoryViewModel.class, Boolean.TRUE);
    keys.put(AppSessionManager.class, Boolean.TRUE);
    keys.put(ChoiceSearchViewModel.class, Boolean.TRUE);
    keys.put(PaymentSummaryViewModel.class, Boolean.TRUE);
    keys.put(app.ui.personaldata.PaymentViewModel.class, Boolean.TRUE);
    keys.put(app.ui.personaldata.PaymentFormViewModel.class, Boolean.TRUE);
    keys.put(parking.ParkingPaymentViewModel.class, Boolean.TRUE);
    keys.put(com.evdavel.dalratia.ui.dashboard.payments.parking.sector6.ParkingPaymentViewModel.class, Boolean.TRUE);
    keys.put(RovinietaViewModel.class, Boolean.TRUE);
    keys.put(FaqViewModel.class, Boolean.TRUE);
    keys.put(ContactViewModel.class, Boolean.TRUE);
    keys.put(InstitutionsViewModel.class, Boolean.TRUE);
    keys.put(BrowseViewModel.class, Boolean.TRUE);
    keys.put(PaymentsViewModel.class, Boolean.TRUE);
    keys.put(com.evdavel.dalratia.ui.dashboard.payments.form.PaymentFormViewModel.class, Boolean.TRUE);
    keys.put(app.payment.ui.TaxPaymentViewModel.class, Boolean.TRUE);
    keys.put(taxpayment.TaxPaymentViewModel.class, Boolean.TRUE);
    keys.put(LicensePlatePaymentViewModel.class, Boolean.TRUE);
    keys.put(PaymentQuavaDorViewModel.class, Boolean.TRUE);
    keys.put(PlateTypeViewModel.class, Boolean.TRUE);
    return keys;
  }

  /** ActivityC: one per activity instance. */
  private static final class ActivityCImpl extends BaseActivity
      implements ActivityComponent, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint {
    private final SingletonCImpl singletonC;
    private final ActivityRetainedCImpl activityRetainedC;

    /**
     * Holds both parents, so it can start view-model and fragment builders with the same singleton
     * and retained component.
     */
    ActivityCImpl(SingletonCImpl singletonC, ActivityRetainedCImpl activityRetainedC) {
      this.singletonC = singletonC;
      this.activityRetainedC = activityRetainedC;
    }

    /**
     * MainActivity gets the cached theme manager through its themeUtil field.
     */
    @Override
    public void injectMainActivity(MainActivity mainActivity) {
      mainActivity.themeUtil = singletonC.themeManagerProvider.get();
    }

    /**
     * Combines the view-model key set with a fresh ViewModelCBuilder into the factory-factory
     * Hilt's default view-model factory uses. Fragments reach the same result through
     * FragmentCImpl, which delegates here.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(),
          getViewModelComponentBuilder());
    }

    /**
     * Delegates to the static builder, so each call returns a new map with the same entries.
     */
    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
      return viewModelKeys();
    }

    /**
     * A fresh builder per request; Hilt sets a SavedStateHandle and a ViewModelLifecycle on it
     * before building each view-model component.
     */
    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      return new ViewModelCBuilder(singletonC, activityRetainedC);
    }

    /**
     * Each fragment component built from here shares this activity component, its retained parent
     * and the singleton component.
     */
    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentCBuilder(singletonC, activityRetainedC, this);
    }
  }

  /**
   * Collects the Fragment Hilt passes in. As with the activity builder, build() throws until a
   * non-null fragment has been set, and the fragment itself is not passed on.
   */
  private static final class FragmentCBuilder implements FragmentComponentBuilder {
    private final SingletonCImpl singletonC;
    private final ActivityRetainedCImpl activityRetainedC;
    private final ActivityCImpl activityC;
    private Fragment fragment;

    FragmentCBuilder(SingletonCImpl singletonC, ActivityRetainedCImpl activityRetainedC, ActivityCImpl activityC) {
      this.singletonC = singletonC;
      this.activityRetainedC = activityRetainedC;
      this.activityC = activityC;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public FragmentComponent build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonC, activityRetainedC, activityC);
    }
  }

  /**
   * FragmentC: one per fragment instance. It takes BaseViewHost's place once the fragment
   * injectors that BaseViewHost lists are in the build.
   */
  private static final class FragmentCImpl
      implements FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, GeneratedComponent,
      ChatbotFragmentInjector, TermsAndConditionsFragmentInjector, AppStoreInjector,
      BannerInjector, AlarmStatusBottomSheetFragmentComponent, AlarmsInfoBottomSheetComponent,
      ActivateNotificationsEntryPoint, PreferencesFragmentInjector, MoreFragmentInjector, PdfFragmentInjector, TaxAlarmsInjector, SetVelneVexInjector,
      ProfileFragmentInjector, PersonalDataEditInjector, ConfirmPinInjector, PinFragmentComponent,
      PaymentSummaryFragmentInjector, SelfFragmentInjector, OtherFragmentInjector,
      PaymentFormView, PaymentFormInjector, PaymentPassportFormInjector, PaymentLicensePlateFormInjector,
      PlateTypeBottomSheetInjector, PaymentFragmentInjector,
      NotificationListFragmentComponent, PinLoginFragmentInjector, LoginInjector,
      PaymentsHistoryInjector, FaqInjector, ContactInfoInjector, BrowseComponentInjector, InstitutionInjector,
      DashboardFragmentInjector, PortfolioDetailsInjector, PortfolioListFragmentComponent,
      app.login2.PasswordInjector,
      app.criminalrecord.CriminalRecordFragmentInjector {
    /**
     * The parent references through which every injection method reads singletons and the
     * activity's view-model factory.
     */
    private final SingletonCImpl singletonC;
    private final ActivityRetainedCImpl activityRetainedC;
    private final ActivityCImpl activityC;

    FragmentCImpl(SingletonCImpl singletonC, ActivityRetainedCImpl activityRetainedC, ActivityCImpl activityC) {
      this.singletonC = singletonC;
      this.activityRetainedC = activityRetainedC;
      this.activityC = activityC;
    }

    /**
     * Fragments use the enclosing activity's factory-factory, so fragment-scoped view models come
     * from the same key set and the same kind of view-model component as the activity's.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityC.getHiltInternalFactoryFactory();
    }

    /**
     * This and the other empty inject methods set no fields; they exist because the fragment or
     * dialog's injector interface declares them.
     */
    @Override
    public void inject(BannerDialogFragment fragment) {
    }

    @Override
    public void inject(AlarmStatusBottomSheetFragment target) {
    }

    @Override
    public void inject(AlarmsInfoBottomSheetDialog dialog) {
    }

    @Override
    public void inject(ActivateNotificationsBottomSheetDialog activateNotificationsBottomSheetDialog) {
    }

    /**
     * Most fragment injections here assign only the cached analytics manager. Every fragment
     * therefore shares one AnalyticsManager instance, already field-injected with the preference
     * store.
     */
    @Override
    public void injectPreferencesFragment(PreferencesFragment preferencesFragment) {
      preferencesFragment.analyticsManager = singletonC.analyticsManagerProvider.get();
    }

    @Override
    public void injectMoreFragment(MoreFragment moreFragment) {
      moreFragment.analyticsManager = singletonC.analyticsManagerProvider.get();
    }

    @Override
    public void injectFragment(ProfileFragment profileFragment) {
      profileFragment.analyticsManager = singletonC.analyticsManagerProvider.get();
    }

    @Override
    public void injectPersonalDataEditFragment(PersonalDataEditFragment personalDataEditFragment) {
      personalDataEditFragment.analyticsManager = singletonC.analyticsManagerProvider.get();
    }

    @Override
    public void inject(ConfirmCurrentPinFragment fragment) {
      fragment.analyticsManager = singletonC.analyticsManagerProvider.get();
    }

    @Override
    public void inject(SetNewPinFragment setNewPinFragment) {
      setNewPinFragment.analyticsManager = singletonC.analyticsManagerProvider.get();
    }

    @Override
    public void inject(com.evdavel.dalratia.ui.password.changeinitial.ChangeInitialPasswordFragment fragment) {
      fragment.analyticsManager = singletonC.analyticsManagerProvider.get();
    }

    @Override
    public void injectPdfFragment(PdfFragment fragment) {
      fragment.analyticsManager = singletonC.analyticsManagerProvider.get();
    }

    /**
     * The alarms list fragment gets both the analytics manager and the shared preference store, in
     * that order; neither assignment depends on the other.
     */
    @Override
    public void inject(TaxAlarmsFragment fragment) {
      fragment.analyticsManager = singletonC.analyticsManagerProvider.get();
      fragment.sharedPreferencesManager = singletonC.preferenceStoreProvider.get();
    }

    @Override
    public void injectSetVelneVexFragment(SetVelneVexFragment setVelneVexFragment) {
      setVelneVexFragment.analyticsManager = singletonC.analyticsManagerProvider.get();
    }

    @Override
    public void inject(NotificationListFragment fragment) {
      fragment.analyticsManager = singletonC.analyticsManagerProvider.get();
    }

    /**
     * Each injection builds a new NotificationPresenter on the application context and passes it
     * through PaymentsHistoryFragmentInjector.injectViewModelFactory, so presenters are not shared
     * between fragment instances.
     */
    @Override
    public void injectFragment(PaymentsHistoryFragment paymentsHistoryFragment) {
      PaymentsHistoryFragmentInjector.injectViewModelFactory(paymentsHistoryFragment, new NotificationPresenter(singletonC.context()));
      paymentsHistoryFragment.analyticsManager = singletonC.analyticsManagerProvider.get();
    }

    @Override
    public void injectFaqFragment(FaqFragment faqFragment) {
      faqFragment.analyticsManager = singletonC.analyticsManagerProvider.get();
    }

    @Override
    public void injectContactInfoFragment(ContactInfoFragment contactInfoFragment) {
      contactInfoFragment.analyticsManager = singletonC.analyticsManagerProvider.get();
    }

    @Override
    public void injectBrowseFragment(BrowseFragment browseFragment) {
      browseFragment.analyticsManager = singletonC.analyticsManagerProvider.get();
    }

    @Override
    public void injectInstitutionsFragment(InstitutionsFragment institutionsFragment) {
      institutionsFragment.analyticsManager = singletonC.analyticsManagerProvider.get();
    }

    /**
     * The PIN login fragment gets the preference store through PinLoginFieldInjector and the
     * analytics manager by direct field assignment.
     */
    @Override
    public void injectFragment(PinLoginFragment pinLoginFragment) {
      PinLoginFieldInjector.injectFragmentDependency(pinLoginFragment, singletonC.preferenceStoreProvider.get());
      pinLoginFragment.analyticsManager = singletonC.analyticsManagerProvider.get();
    }

    /**
     * The login fragment gets the same preference store and analytics manager instances as the
     * rest of the app.
     */
    @Override
    public void injectLoginFragment(LoginFragment loginFragment) {
      loginFragment.sharedPreferencesManager = singletonC.preferenceStoreProvider.get();
      loginFragment.analyticsManager = singletonC.analyticsManagerProvider.get();
    }

    @Override
    public void injectFragment(PaymentSummaryFragment paymentSummaryFragment) {
      paymentSummaryFragment.analyticsManager = singletonC.analyticsManagerProvider.get();
    }

    @Override
    public void inject(PaymentPersonalDataSelfFragment paymentPersonalDataSelfFragment) {
      paymentPersonalDataSelfFragment.analyticsManager = singletonC.analyticsManagerProvider.get();
    }

    @Override
    public void bindFragment(PaymentFormFragment paymentFormFragment) {
      paymentFormFragment.analyticsManager = singletonC.analyticsManagerProvider.get();
    }

    @Override
    public void injectPaymentForm(OtherPaymentFormFragment otherPaymentFormFragment) {
      otherPaymentFormFragment.analyticsManager = singletonC.analyticsManagerProvider.get();
    }

    @Override
    public void inject(PaymentPassportFormFragment paymentPassportFormFragment) {
      paymentPassportFormFragment.analyticsManager = singletonC.analyticsManagerProvider.get();
    }

    @Override
    public void inject(PaymentLicensePlateFormFragment paymentLicensePlateFormFragment) {
      paymentLicensePlateFormFragment.analyticsManager = singletonC.analyticsManagerProvider.get();
    }

    /**
     * The plate type bottom sheet gets no fields from the graph.
     */
    @Override
    public void inject(PlateTypeBottomSheetFragment plateTypeBottomSheetFragment) {
    }

    @Override
    public void inject(PaymentQuavaDorFormFragment paymentQuavaDorFormFragment) {
      paymentQuavaDorFormFragment.analyticsManager = singletonC.analyticsManagerProvider.get();
    }

    @Override
    public void inject(PaymentPersonalDataOtherFragment paymentPersonalDataOtherFragment) {
      paymentPersonalDataOtherFragment.analyticsManager = singletonC.analyticsManagerProvider.get();
    }

    /**
     * The analytics manager is assigned first. A new NotificationPresenter on the application
     * context is then passed through ChatbotFragmentFieldInjector.injectViewModel, one per
     * fragment instance.
     */
    @Override
    public void injectChatbotFragment(ChatbotFragment chatbotFragment) {
      chatbotFragment.analyticsManager = singletonC.analyticsManagerProvider.get();
      ChatbotFragmentFieldInjector.injectViewModel(chatbotFragment, new NotificationPresenter(singletonC.context()));
    }

    @Override
    public void injectTermsAndConditionsFragment(ChatbotTermsAndConditionsFragment chatbotTermsAndConditionsFragment) {
      chatbotTermsAndConditionsFragment.analyticsManager = singletonC.analyticsManagerProvider.get();
    }

    /**
     * Declared with wildcards, so any subclass of appstore.BaseFragment is injected through this
     * one method, receiving only the analytics manager.
     */
    @Override
    public void injectAppStoreFragment(appstore.BaseFragment<?, ?> fragment) {
      fragment.analyticsManager = singletonC.analyticsManagerProvider.get();
    }

    /**
     * The result fragment gets only the preference store; no analytics manager is assigned to it
     * here.
     */
    @Override
    public void injectResultFragment(ResultFragment resultFragment) {
      resultFragment.sharedPreferencesManager = singletonC.preferenceStoreProvider.get();
    }

    @Override
    public void inject(DashboardFragment dashboardFragment) {
      dashboardFragment.analyticsManager = singletonC.analyticsManagerProvider.get();
    }

    @Override
    public void inject(PortfolioDetailsFragment portfolioDetailsFragment) {
      portfolioDetailsFragment.analyticsManager = singletonC.analyticsManagerProvider.get();
    }

    @Override
    public void injectPortfolioListFragment(PortfolioListFragment portfolioListFragment) {
      portfolioListFragment.analyticsManager = singletonC.analyticsManagerProvider.get();
    }

    /**
     * The analytics manager is set directly; the preference store is then passed to
     * CriminalRecordFragmentInjections.injectViewModel.
     */
    @Override
    public void injectCriminalRecordFragment(
        com.evdavel.dalratia.ui.dashboard.portfolio.record.CriminalRecordFragment fragment) {
      fragment.analyticsManager = singletonC.analyticsManagerProvider.get();
      app.criminalrecord.CriminalRecordFragmentInjections.injectViewModel(fragment, singletonC.preferenceStoreProvider.get());
    }
  }

  /**
   * Collects the SavedStateHandle and ViewModelLifecycle Hilt supplies for each view-model
   * component. Both setters reject null.
   */
  private static final class ViewModelCBuilder implements ViewModelComponentBuilder {
    private final SingletonCImpl singletonC;
    private final ActivityRetainedCImpl activityRetainedC;
    private SavedStateHandle savedStateHandle;
    private ViewModelLifecycle viewModelLifecycle;

    ViewModelCBuilder(SingletonCImpl singletonC, ActivityRetainedCImpl activityRetainedC) {
      this.singletonC = singletonC;
      this.activityRetainedC = activityRetainedC;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    /**
     * Both inputs must be set or Dagger's checkBuilderRequirement throws an IllegalStateException.
     * Only the SavedStateHandle is passed on to the component.
     */
    @Override
    public ViewModelComponent build() {
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelCImpl(singletonC, savedStateHandle);
    }
  }

  /** ViewModelC: builds the view models of the key set above, with their dependencies. */
  private static final class ViewModelCImpl extends BaseAdapter implements ViewModelComponent {
    private final SingletonCImpl singletonC;
    /**
     * One handle per view-model component. Only the entries that take savedStateHandle,
     * ChatViewModel and the form PaymentFormViewModel, read from it.
     */
    private final SavedStateHandle savedStateHandle;

    ViewModelCImpl(SingletonCImpl singletonC, SavedStateHandle savedStateHandle) {
      this.singletonC = singletonC;
      this.savedStateHandle = savedStateHandle;
    }

    /** Sets BaseViewModel's injected fields, as Dagger does after constructing the view model. */
    private <T extends BaseViewModel> T injectBaseViewModel(T instance) {
      // The analytics manager, user repository and account repository are assigned after the
      // constructor has run, so code in a view model's constructor or init blocks sees them unset.
      // Because the account repository uses the main client, the first view model passed through
      // here also builds the main HTTP client chain.
      instance.analyticsManager = singletonC.analyticsManagerProvider.get();
      instance.userManager = singletonC.userRepositoryProvider.get();
      instance.userProfileRepository = singletonC.accountRepositoryProvider.get();
      return instance;
    }

    /**
     * The analytics manager is given both as a constructor argument to providePinLoginViewModel
     * and afterwards through PinLoginViewModelInjector. A new KeystoreCipherProvider is created
     * per view model.
     */
    private com.evdavel.dalratia.ui.login.pinlogin.PinLoginViewModel pinLoginViewModel() {
      com.evdavel.dalratia.ui.login.pinlogin.PinLoginViewModel instance = PinLoginModule.providePinLoginViewModel(
          singletonC.application(), singletonC.authRepositoryProvider.get(), new KeystoreCipherProvider(),
          singletonC.appSessionStateProvider.get(), singletonC.themeManagerProvider.get(),
          singletonC.preferenceStoreProvider.get(), singletonC.analyticsManagerProvider.get());
      PinLoginViewModelInjector.setViewModelDependency(instance, singletonC.analyticsManagerProvider.get());
      return instance;
    }

    /**
     * MainViewModel takes everything through its constructor and is not passed through
     * injectBaseViewModel.
     */
    private MainViewModel mainViewModel() {
      return new MainViewModel(singletonC.application(), singletonC.appSessionStateProvider.get(),
          singletonC.remoteConfigSourceProvider.get(), singletonC.preferenceStoreProvider.get());
    }

    /**
     * Splash gets only the analytics manager by field assignment, not the user or account
     * repositories that injectBaseViewModel would add.
     */
    private SplashViewModel splashViewModel() {
      SplashViewModel instance = new SplashViewModel(singletonC.application(),
          singletonC.appInfoRepositoryProvider.get(), singletonC.appSessionStateProvider.get());
      instance.analyticsManager = singletonC.analyticsManagerProvider.get();
      return instance;
    }

    /**
     * Welcome goes through injectBaseViewModel, so creating it also builds the account repository
     * and the main client.
     */
    private WelcomeViewModel welcomeViewModel() {
      WelcomeViewModel instance = new WelcomeViewModel(singletonC.application(),
          singletonC.authRepositoryProvider.get(), singletonC.appSessionStateProvider.get());
      return injectBaseViewModel(instance);
    }

    /**
     * Created by AlarmsInfoViewModelFactories from the Application alone; the analytics manager
     * arrives afterwards through AlarmsInfoFieldInjector.
     */
    private ProfileAlarmsViewModel profileAlarmsViewModel() {
      ProfileAlarmsViewModel instance = AlarmsInfoViewModelFactories.createFactory(singletonC.application());
      AlarmsInfoFieldInjector.setFactory(instance, singletonC.analyticsManagerProvider.get());
      return instance;
    }

    /**
     * Same pattern as the alarms info view model: built from the Application, then given the
     * analytics manager through DependencyInjector.
     */
    private NotificationPermissionViewModel notificationPermissionViewModel() {
      NotificationPermissionViewModel instance = FactoryModule.provideFactory(singletonC.application());
      DependencyInjector.setDependency(instance, singletonC.analyticsManagerProvider.get());
      return instance;
    }

    /**
     * Builds a new map on every call. Each value is a provider that constructs a new view model
     * each time get() is called; keeping one instance across configuration changes is left to the
     * ViewModelStore that asked for it. Singletons come from the shared providers, while objects
     * built with new inside a lambda are made fresh for each view model.
     */
    @Override
    public Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
      // Keys are the exact view-model classes, so similarly named classes in different packages,
      // such as the several LoginViewModel or ProfileViewModel types, are separate entries with
      // separate providers.
      Map<Class<?>, Provider<ViewModel>> map = new HashMap<>();
      map.put(MainViewModel.class, this::mainViewModel);
      map.put(SplashViewModel.class, this::splashViewModel);
      map.put(WelcomeViewModel.class, this::welcomeViewModel);
      map.put(InfoViewModel.class, () -> new InfoViewModel(singletonC.application()));
      map.put(ProfileAlarmsViewModel.class, this::profileAlarmsViewModel);
      map.put(NotificationPermissionViewModel.class, this::notificationPermissionViewModel);
      // Each call to this provider builds AppServices through ServiceModule and then passes it
      // through injectBaseViewModel.
      map.put(AppServices.class, () -> injectBaseViewModel(ServiceModule.provideAppServices(singletonC.application(),
          singletonC.appSessionStateProvider.get(), singletonC.authRepositoryProvider.get(),
          singletonC.themeManagerProvider.get())));
      // Read once per map build and captured by the lambdas below. The entries above this line
      // call singletonC.application() inside their own lambdas instead; both return the same
      // Application.
      Application application = singletonC.application();
      // Each of these alarm-related view models receives a new scheduler from velneVexScheduler(),
      // while the alarm repository they share is the cached one.
      map.put(VelneVexSetViewModel.class, () -> injectBaseViewModel(SetVelneVexModule.create(application,
          singletonC.appSessionStateProvider.get(), singletonC.authRepositoryProvider.get(),
          singletonC.alarmRepositoryProvider.get(), singletonC.velneVexScheduler())));
      map.put(AlarmsListViewModel.class, () -> injectBaseViewModel(TaxAlarmsServiceModule.provideServiceModule(application,
          singletonC.appSessionStateProvider.get(), singletonC.authRepositoryProvider.get(),
          singletonC.alarmRepositoryProvider.get(), singletonC.velneVexScheduler())));
      map.put(AlarmsViewModel.class, () -> injectBaseViewModel(NotificationComponentFactory.create(application,
          singletonC.appSessionStateProvider.get(), singletonC.authRepositoryProvider.get(),
          singletonC.alarmRepositoryProvider.get())));
      // Refers to the helper above, which does not call injectBaseViewModel.
      map.put(com.evdavel.dalratia.ui.login.pinlogin.PinLoginViewModel.class, this::pinLoginViewModel);
      // InputFormViewModel takes the analytics manager as a constructor argument and skips
      // injectBaseViewModel, so it never receives the user or account repositories.
      map.put(InputFormViewModel.class, () -> new InputFormViewModel(application, singletonC.authRepositoryProvider.get(),
          singletonC.appSessionStateProvider.get(), singletonC.analyticsManagerProvider.get()));
      map.put(auth.pin.PinEntryViewModel.class, () -> injectBaseViewModel(new auth.pin.PinEntryViewModel(application,
          singletonC.authRepositoryProvider.get(), singletonC.appSessionStateProvider.get())));
      map.put(auth.pin.PinConfirmViewModel.class, () -> injectBaseViewModel(new auth.pin.PinConfirmViewModel(application,
          singletonC.authRepositoryProvider.get(), singletonC.appSessionStateProvider.get())));
      map.put(app.login3.LoginViewModel.class, () -> injectBaseViewModel(new app.login3.LoginViewModel(application,
          singletonC.appSessionStateProvider.get(), singletonC.authRepositoryProvider.get())));
      // This login view model uses both the credentials repository and the auth repository, which
      // both go through the unauthenticated AccountService.
      map.put(app.login2.LoginViewModel.class, () -> injectBaseViewModel(ViewModelModule.create(application,
          singletonC.credentialsRepositoryProvider.get(), singletonC.authRepositoryProvider.get(),
          singletonC.appSessionStateProvider.get())));
      map.put(com.evdavel.dalratia.ui.password.changecurrent.ChangeCurrentPasswordViewModel.class, () -> injectBaseViewModel(
          new com.evdavel.dalratia.ui.password.changecurrent.ChangeCurrentPasswordViewModel(application,
          singletonC.credentialsRepositoryProvider.get(), singletonC.authRepositoryProvider.get(), singletonC.appSessionStateProvider.get())));
      map.put(app.profile2.ProfileViewModel.class, () -> injectBaseViewModel(new app.profile2.ProfileViewModel(application,
          singletonC.resetPasswordRepositoryProvider.get(), singletonC.authRepositoryProvider.get(),
          singletonC.appSessionStateProvider.get(), singletonC.alarmRepositoryProvider.get(),
          singletonC.velneVexScheduler())));
      // ResultViewModel is built without injectBaseViewModel and uses the shared preference store
      // and template repository.
      map.put(com.evdavel.dalratia.ui.result.ResultViewModel.class, () -> new com.evdavel.dalratia.ui.result.ResultViewModel(
          application, singletonC.preferenceStoreProvider.get(), singletonC.templateRepositoryProvider.get()));
      map.put(PortfolioListViewModel.class, () -> injectBaseViewModel(PortfolioListModule.providePortfolioListPresenter(application,
          singletonC.appSessionStateProvider.get(), singletonC.authRepositoryProvider.get())));
      map.put(PortfolioDetailsViewModel.class, () -> injectBaseViewModel(PortfolioDetailsModule.providePortfolioDetails(application,
          singletonC.authRepositoryProvider.get(), singletonC.taxPaymentRepositoryProvider.get(),
          singletonC.appSessionStateProvider.get(), singletonC.alarmRepositoryProvider.get())));
      // The criminal record view model uses the cached connection state and the criminal record
      // repository, which runs on the main client chain.
      map.put(CriminalRecordViewModel.class, () -> injectBaseViewModel(CriminalRecordViewModelFactory.createCriminalRecordViewModel(
          application, singletonC.connectionStateProvider.get(), singletonC.appSessionStateProvider.get(),
          singletonC.criminalRecordRepositoryProvider.get(), singletonC.themeManagerProvider.get(),
          singletonC.authRepositoryProvider.get())));
      map.put(PdfPreviewViewModel.class, () -> injectBaseViewModel(PdfViewModelFactory.createPdfViewModel(application,
          singletonC.appSessionStateProvider.get(), singletonC.authRepositoryProvider.get())));
      map.put(InstitutionDetailsViewModel.class, () -> new InstitutionDetailsViewModel(application));
      map.put(app.pad.PadViewModel.class, () -> new app.pad.PadViewModel(application));
      map.put(HomeViewModel.class, () -> injectBaseViewModel(ProfileViewModelFactoryModule.createViewModelFactory(application,
          singletonC.authRepositoryProvider.get(), singletonC.appSessionStateProvider.get())));
      map.put(MoreViewModel.class, () -> injectBaseViewModel(MoreModule.create(application,
          singletonC.appSessionStateProvider.get(), singletonC.authRepositoryProvider.get())));
      // htmlHead() is read each time this provider runs and passed as the page head markup, as
      // with HtmlHeadViewModel and FaqViewModel below.
      map.put(TermsViewModel.class, () -> injectBaseViewModel(new TermsViewModel(application,
          singletonC.connectionStateProvider.get(), singletonC.htmlHead(), singletonC.appSessionStateProvider.get(),
          singletonC.authRepositoryProvider.get())));
      map.put(HtmlHeadViewModel.class, () -> new HtmlHeadViewModel(application, singletonC.connectionStateProvider.get(),
          singletonC.htmlHead()));
      map.put(support.SupportViewModel.class, () -> new support.SupportViewModel(application,
          singletonC.publicDataServiceProvider.get(), singletonC.appSessionStateProvider.get()));
      map.put(app.pin.PinEntryViewModel.class, () -> injectBaseViewModel(AppServiceModule.provideGateway(application,
          singletonC.authRepositoryProvider.get(), singletonC.appSessionStateProvider.get())));
      map.put(app.fragment.changepin.LoginViewModel.class, () -> injectBaseViewModel(
          app.fragment.changepin.AppComponentProvider.create(application, singletonC.authRepositoryProvider.get(),
              singletonC.appSessionStateProvider.get())));
      map.put(PinViewModel.class, () -> injectBaseViewModel(new PinViewModel(application,
          singletonC.authRepositoryProvider.get(), singletonC.appSessionStateProvider.get())));
      map.put(profile.ProfileViewModel.class, () -> injectBaseViewModel(new profile.ProfileViewModel(application,
          singletonC.appSessionStateProvider.get(), singletonC.authRepositoryProvider.get())));
      map.put(base.ProfileViewModel.class, () -> injectBaseViewModel(new base.ProfileViewModel(application,
          singletonC.appSessionStateProvider.get(), singletonC.authRepositoryProvider.get())));
      map.put(PersonalDataEditViewModel.class, () -> injectBaseViewModel(new PersonalDataEditViewModel(application,
          singletonC.appSessionStateProvider.get(), singletonC.authRepositoryProvider.get())));
      // The dashboard draws on several shared singletons, including reference data, preferences,
      // alarms and theme, plus a fresh scheduler from velneVexScheduler().
      map.put(DashboardViewModel.class, () -> injectBaseViewModel(DashboardViewModelModule.provideViewModel(application,
          singletonC.authRepositoryProvider.get(), singletonC.referenceDataRepositoryProvider.get(),
          singletonC.appSessionStateProvider.get(), singletonC.preferenceStoreProvider.get(),
          singletonC.velneVexScheduler(), singletonC.alarmRepositoryProvider.get(), singletonC.themeManagerProvider.get())));
      // The portfolio view model holds both the tax payment and chatbot repositories along with
      // the shared lockout flag manager. Building it therefore also builds the chatbot's separate
      // network chain.
      map.put(PortfolioViewModel.class, () -> injectBaseViewModel(new PortfolioViewModel(application,
          singletonC.appSessionStateProvider.get(), singletonC.authRepositoryProvider.get(),
          singletonC.taxPaymentRepositoryProvider.get(), singletonC.chatbotRepositoryProvider.get(),
          singletonC.chatLockoutFlagManagerProvider.get())));
      map.put(ChatbotViewModel.class, () -> injectBaseViewModel(new ChatbotViewModel(application,
          singletonC.chatbotRepositoryProvider.get(), singletonC.appSessionStateProvider.get(),
          singletonC.authRepositoryProvider.get())));
      // The chat view model gets this component's SavedStateHandle, the IO and Main dispatchers,
      // and the shared stream bus. That bus is the same instance ChatbotStreamingService receives,
      // which is how the two meet.
      map.put(ChatViewModel.class, () -> injectBaseViewModel(TermsAndConditionsViewModelFactory.create(application,
          singletonC.appSessionStateProvider.get(), singletonC.authRepositoryProvider.get(), savedStateHandle,
          singletonC.chatbotRepositoryProvider.get(), singletonC.chatLockoutFlagManagerProvider.get(),
          singletonC.ioDispatcher(), Dispatchers.getMain(), singletonC.chatStreamBusProvider.get())));
      map.put(ChatbotTermsViewModel.class, () -> injectBaseViewModel(ChatbotViewModelFactory.create(application,
          singletonC.chatbotRepositoryProvider.get(), singletonC.chatLockoutFlagManagerProvider.get(),
          singletonC.appSessionStateProvider.get(), singletonC.authRepositoryProvider.get())));
      // The payments history view model uses the payment repository, reached through the main
      // client.
      map.put(PaymentsHistoryViewModel.class, () -> injectBaseViewModel(PaymentsHistoryModule.providePaymentsHistoryViewModelFactory(
          application, singletonC.paymentRepositoryProvider.get(), singletonC.appSessionStateProvider.get(),
          singletonC.authRepositoryProvider.get())));
      map.put(AppSessionManager.class, () -> injectBaseViewModel(new AppSessionManager(singletonC.application(),
          singletonC.appSessionStateProvider.get(), singletonC.authRepositoryProvider.get())));
      // The payment summary view model gets a new UriBase64Encoder and a new scheduler for each
      // instance; its repositories are the shared ones.
      map.put(PaymentSummaryViewModel.class, () -> injectBaseViewModel(PaymentSummaryModule.providePaymentSummaryViewModel(
          application, singletonC.appSessionStateProvider.get(), singletonC.authRepositoryProvider.get(),
          singletonC.taxPaymentRepositoryProvider.get(), singletonC.alarmRepositoryProvider.get(),
          singletonC.velneVexScheduler(), singletonC.preferenceStoreProvider.get(), new UriBase64Encoder(singletonC.context()))));
      map.put(app.ui.personaldata.PaymentViewModel.class, () -> injectBaseViewModel(OtherViewModelFactory.newInstance(application,
          singletonC.appSessionStateProvider.get(), singletonC.authRepositoryProvider.get())));
      map.put(app.ui.personaldata.PaymentFormViewModel.class, () -> injectBaseViewModel(SelfViewModelFactory.newInstance(application,
          singletonC.appSessionStateProvider.get(), singletonC.authRepositoryProvider.get(),
          singletonC.templateRepositoryProvider.get())));
      map.put(parking.ParkingPaymentViewModel.class, () -> injectBaseViewModel(new parking.ParkingPaymentViewModel(application,
          singletonC.appSessionStateProvider.get(), singletonC.authRepositoryProvider.get())));
      map.put(com.evdavel.dalratia.ui.dashboard.payments.parking.sector6.ParkingPaymentViewModel.class, () -> injectBaseViewModel(
          new com.evdavel.dalratia.ui.dashboard.payments.parking.sector6.ParkingPaymentViewModel(application,
              singletonC.connectionStateProvider.get(), singletonC.themeManagerProvider.get(),
              singletonC.appSessionStateProvider.get(), singletonC.authRepositoryProvider.get())));
      map.put(RovinietaViewModel.class, () -> injectBaseViewModel(new RovinietaViewModel(application,
          singletonC.appSessionStateProvider.get(), singletonC.connectionStateProvider.get(),
          singletonC.authRepositoryProvider.get())));
      map.put(ChoiceSearchViewModel.class, () -> injectBaseViewModel(new ChoiceSearchViewModel(singletonC.application(),
          singletonC.appSessionStateProvider.get(), singletonC.authRepositoryProvider.get())));
      map.put(FaqViewModel.class, () -> injectBaseViewModel(FaqModule.createFaqFragment(application, singletonC.htmlHead(),
          singletonC.connectionStateProvider.get(), singletonC.appSessionStateProvider.get(),
          singletonC.authRepositoryProvider.get())));
      map.put(ContactViewModel.class, () -> injectBaseViewModel(ContactInfoModule.createContactInfoFragment(application,
          singletonC.appInfoRepositoryProvider.get(), singletonC.appSessionStateProvider.get(),
          singletonC.authRepositoryProvider.get())));
      map.put(InstitutionsViewModel.class, () -> injectBaseViewModel(new InstitutionsViewModel(application,
          singletonC.referenceDataRepositoryProvider.get(), singletonC.appSessionStateProvider.get(),
          singletonC.authRepositoryProvider.get())));
      // One RawResourceReader and one resolver are made per view model. The same resolver goes
      // both into the BrowseScreenMapper inside the repository and to the view model, so both read
      // from one instance. The BrowseScreenRepositoryImpl is built per view model, not cached, and
      // receives the raw resource text read at creation time.
      map.put(BrowseViewModel.class, () -> {
        RawResourceReader reader = new RawResourceReader();
        app.browse.BrowseResolver resolver = reader.createDataSource(application);
        return injectBaseViewModel(BrowseModule.createBrowseFragmentBase(application, singletonC.appSessionStateProvider.get(),
            new BrowseScreenRepositoryImpl(singletonC.ioDispatcher(), singletonC.userRepositoryProvider.get(),
                reader.readRawResourceText(application), singletonC.appSessionStateProvider.get(), new BrowseScreenMapper(resolver)),
            resolver, singletonC.authRepositoryProvider.get()));
      });
      // Read once when the map is built and shared by the payment view models below, so each of
      // them sees the locale current at that moment.
      Locale locale = Locale.getDefault();
      map.put(PaymentsViewModel.class, () -> injectBaseViewModel(new PaymentsViewModel(application,
          singletonC.appSessionStateProvider.get(), singletonC.authRepositoryProvider.get())));
      // Besides the shared reference data, this form view model gets new choice mappers and this
      // component's SavedStateHandle.
      map.put(com.evdavel.dalratia.ui.dashboard.payments.form.PaymentFormViewModel.class, () -> injectBaseViewModel(
          PaymentFormFactory.createPaymentForm(application, singletonC.referenceDataRepositoryProvider.get(),
              new IntKeyChoiceMapper(), new OptionChoiceMapper(), new KeyChoiceMapper(), locale, savedStateHandle,
              singletonC.appSessionStateProvider.get(), singletonC.authRepositoryProvider.get())));
      map.put(app.payment.ui.TaxPaymentViewModel.class, () -> injectBaseViewModel(ComponentProvider.create(application, locale,
          singletonC.appSessionStateProvider.get(), singletonC.referenceDataRepositoryProvider.get(),
          singletonC.authRepositoryProvider.get(), new IntKeyChoiceMapper(), new DebtChoiceMapper(), new OptionChoiceMapper(),
          new ItemChoiceMapper(), new PaymentTemplateChoiceMapper(), singletonC.templateRepositoryProvider.get())));
      map.put(taxpayment.TaxPaymentViewModel.class, () -> injectBaseViewModel(new taxpayment.TaxPaymentViewModel(
          new ServiceChoiceMapper(), application, singletonC.referenceDataRepositoryProvider.get(), new AccountChoiceMapper(),
          locale, singletonC.appSessionStateProvider.get(), singletonC.authRepositoryProvider.get())));
      map.put(LicensePlatePaymentViewModel.class, () -> injectBaseViewModel(new LicensePlatePaymentViewModel(application, locale,
          new IntegerChoiceMapper(), new ChoiceMapper(), new ChoiceListMapper(application), new ChoiceListMapper2(),
          singletonC.referenceDataRepositoryProvider.get(), new AccountChoiceMapper(), singletonC.appSessionStateProvider.get(),
          singletonC.authRepositoryProvider.get(), singletonC.preferenceStoreProvider.get())));
      map.put(PaymentQuavaDorViewModel.class, () -> injectBaseViewModel(QuavaDorFactoryModule.provideFactory(
          new ServiceChoiceMapper(), application, singletonC.referenceDataRepositoryProvider.get(), new AccountChoiceMapper(),
          locale, singletonC.appSessionStateProvider.get(), singletonC.authRepositoryProvider.get())));
      // PlateTypeViewModel needs only the Application and skips injectBaseViewModel.
      map.put(PlateTypeViewModel.class, () -> new PlateTypeViewModel(application));
      return map;
    }

    /**
     * No view model here uses assisted creation, so the assisted map is always empty.
     */
    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      return Collections.emptyMap();
    }
  }

  /**
   * Collects the Service Hilt passes in. build() throws an IllegalStateException until
   * service(...) has been called with a non-null value, and only the singleton component is passed
   * on.
   */
  private static final class ServiceCBuilder implements ServiceComponentBuilder {
    private final SingletonCImpl singletonC;
    private Service service;

    ServiceCBuilder(SingletonCImpl singletonC) {
      this.singletonC = singletonC;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public ServiceComponent build() {
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonC);
    }
  }

  /** ServiceC: one per service instance. */
  private static final class ServiceCImpl extends BaseService
      implements ServiceComponent, ChatbotStreamingServiceInjector {
    /**
     * A service component reads only from the singleton component, so anything it hands out is
     * shared with the rest of the app.
     */
    private final SingletonCImpl singletonC;

    ServiceCImpl(SingletonCImpl singletonC) {
      this.singletonC = singletonC;
    }

    /**
     * The streaming service gets the cached chatbot repository and the shared stream bus.
     * ChatViewModel receives the same bus, so what the service publishes reaches the chat screen.
     */
    @Override
    public void injectChatbotStreamingService(ChatbotStreamingService service) {
      service.repository = singletonC.chatbotRepositoryProvider.get();
      service.chatbotStreamBus = singletonC.chatStreamBusProvider.get();
    }
  }
}
