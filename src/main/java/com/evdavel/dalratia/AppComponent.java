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
import app.ui.hilt.AppServices;
import app.ui.hilt.PreferencesFragmentInjector;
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

/**
 * The object graph, written in the form Dagger generates for a Hilt application: a singleton
 * component built by BaseApplication, with activity-retained, activity, fragment, view-model and
 * service components below it. Each object comes from the tree's factory and provider classes.
 */
public final class AppComponent {
  private static final String PREFERENCES_NAME = "dalratia_preferences";

  private AppComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    public BaseDialogFragment build() {
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new SingletonCImpl(applicationContextModule);
    }
  }

  private static <T> Provider<T> singleton(DaggerProvider provider) {
    @SuppressWarnings("unchecked")
    Provider<T> result = (Provider<T>) DoubleCheckProvider.provider(provider);
    return result;
  }

  /** SingletonC: application-wide objects, each created once on first use. */
  private static final class SingletonCImpl extends BaseDialogFragment {
    private final ApplicationContextModule applicationContextModule;
    private final NetworkModule networkModule = new NetworkModule();
    private final ServiceFactory serviceFactory = new ServiceFactory();

    private final Provider<PreferenceStore> preferenceStoreProvider;
    private final Provider<ThemeManager> themeManagerProvider;
    private final Provider<AnalyticsManager> analyticsManagerProvider;
    private final Provider<AppSessionState> appSessionStateProvider;
    private final Provider<UserRepository> userRepositoryProvider;
    private final Provider<UserPrefs> userPrefsProvider;
    private final Provider<EncryptedPreferences> encryptedPreferencesProvider;
    private final Provider<OkHttpClient> basicClientProvider;
    private final Provider<Retrofit> secondaryRetrofitProvider;
    private final Provider<PublicDataService> publicDataServiceProvider;
    private final Provider<AccountService> accountServiceProvider;
    private final Provider<AppInfoRepositoryImpl> appInfoRepositoryProvider;
    private final Provider<AuthRepositoryImpl> authRepositoryProvider;
    private final Provider<RemoteConfigSourceImpl> remoteConfigSourceProvider;
    private final Provider<AlarmDao> alarmDaoProvider;
    private final Provider<VelneVexRepositoryImpl> alarmRepositoryProvider;

    SingletonCImpl(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = applicationContextModule;
      this.preferenceStoreProvider = singleton(() -> new PreferenceStore(context(), PREFERENCES_NAME));
      this.themeManagerProvider = singleton(() -> new ThemeManager(context(), preferenceStoreProvider.get()));
      this.analyticsManagerProvider = singleton(() -> {
        AnalyticsManager instance = ApplicationFactory.createFromApplication(application());
        ServiceFieldInjector.injectServiceField(instance, preferenceStoreProvider.get());
        return instance;
      });
      this.appSessionStateProvider = singleton(AppSessionState::new);
      this.userRepositoryProvider = singleton(() -> new UserRepository(
          DataStoreProvider2.provideDataStore(new DataStoreProvider(), context())));
      this.userPrefsProvider = singleton(() -> new UserPrefs(context(), userRepositoryProvider.get()));
      this.encryptedPreferencesProvider = singleton(() -> new EncryptedPreferences(context()));
      this.basicClientProvider = singleton(() -> OrderComponentProvider.provideOrderComponent(networkModule,
          ContextStoreProvider.provideContextStore(networkModule, context()),
          StorageComponentProvider.provideStorageComponent(networkModule, context()),
          OptionsConfigProvider.provideOptionsConfig(networkModule,
              OptionsHolderProvider.provideOptionsHolder(networkModule, context()))));
      this.secondaryRetrofitProvider = singleton(() -> RefreshDataProvider.provideRefreshData(networkModule, basicClientProvider.get()));
      this.publicDataServiceProvider = singleton(() -> secondaryRetrofitProvider.get().create(PublicDataService.class));
      this.accountServiceProvider = singleton(() -> secondaryRetrofitProvider.get().create(AccountService.class));
      this.appInfoRepositoryProvider = singleton(() -> new AppInfoRepositoryImpl(publicDataServiceProvider.get(),
          ParserFromProvidersProvider.provideParserFromProviders(serviceFactory), ioDispatcher(),
          new ContactInfoResponseMapper(), new FaqResponseMapper(new FaqDetailsMapper()),
          new RequiredVersionResponseMapper()));
      this.authRepositoryProvider = singleton(() -> new AuthRepositoryImpl(accountServiceProvider.get(),
          ParserFromProvidersProvider.provideParserFromProviders(serviceFactory), ioDispatcher(),
          userPrefsProvider.get(), userRepositoryProvider.get(),
          new LoginResponseMapper(new UserDetailsMapper(new InstitutionMapper()), new AdditionalTokensMapper()),
          encryptedPreferencesProvider.get()));
      this.remoteConfigSourceProvider = singleton(() -> new RemoteConfigSourceImpl(FirebaseRemoteConfig.getInstance()));
      this.alarmDaoProvider = singleton(() -> FeeDaoFactory.provideFeeDao(AppDatabaseFactory.provideAppDatabase(context())));
      this.alarmRepositoryProvider = singleton(() -> new VelneVexRepositoryImpl(alarmDaoProvider.get(),
          new AlarmEntityMapper(), new AlarmModelMapper(), ioDispatcher(), userRepositoryProvider.get(),
          new VelneVexScheduler(context(), new TaxNotifier(context()))));
    }

    Context context() {
      return ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule);
    }

    Application application() {
      return ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule);
    }

    CoroutineDispatcher ioDispatcher() {
      return Dispatchers.getIO();
    }

    @Override
    public void inject(App app) {
      AppFieldInjector.injectAppField(app, themeManagerProvider.get());
    }

    @Override
    public void inject(BootReceiver bootReceiver) {
      BootReceiverBinder.bind(bootReceiver, alarmRepositoryProvider.get());
    }

    public void inject(VelneVexReceiver velneVexReceiver) {
      velneVexReceiver.taxNotifier = new TaxNotifier(context());
      velneVexReceiver.alarmsRepository = alarmRepositoryProvider.get();
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      return Collections.emptySet();
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedCBuilder(this);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceCBuilder(this);
    }
  }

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

    @Override
    public ActivityRetainedComponent build() {
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedCImpl(singletonC);
    }
  }

  /** ActivityRetainedC: lives as long as an activity across configuration changes. */
  private static final class ActivityRetainedCImpl extends BaseFragment implements ActivityRetainedComponent {
    private final SingletonCImpl singletonC;
    private final Provider<ActivityRetainedLifecycle> lifecycleProvider;

    ActivityRetainedCImpl(SingletonCImpl singletonC) {
      this.singletonC = singletonC;
      this.lifecycleProvider = singleton(
          ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory::provideActivityRetainedLifecycle);
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityCBuilder(singletonC, this);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return lifecycleProvider.get();
    }
  }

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
    Map<Class<?>, Boolean> keys = new HashMap<>();
    keys.put(MainViewModel.class, Boolean.TRUE);
    keys.put(SplashViewModel.class, Boolean.TRUE);
    keys.put(WelcomeViewModel.class, Boolean.TRUE);
    keys.put(InfoViewModel.class, Boolean.TRUE);
    keys.put(ProfileAlarmsViewModel.class, Boolean.TRUE);
    keys.put(NotificationPermissionViewModel.class, Boolean.TRUE);
    keys.put(AppServices.class, Boolean.TRUE);
    return keys;
  }

  /** ActivityC: one per activity instance. */
  private static final class ActivityCImpl extends BaseActivity
      implements ActivityComponent, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint {
    private final SingletonCImpl singletonC;
    private final ActivityRetainedCImpl activityRetainedC;

    ActivityCImpl(SingletonCImpl singletonC, ActivityRetainedCImpl activityRetainedC) {
      this.singletonC = singletonC;
      this.activityRetainedC = activityRetainedC;
    }

    @Override
    public void injectMainActivity(MainActivity mainActivity) {
      mainActivity.themeUtil = singletonC.themeManagerProvider.get();
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(),
          getViewModelComponentBuilder());
    }

    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
      return viewModelKeys();
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      return new ViewModelCBuilder(singletonC, activityRetainedC);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentCBuilder(singletonC, activityRetainedC, this);
    }
  }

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
      BannerInjector, AlarmStatusBottomSheetFragmentComponent, AlarmsInfoBottomSheetComponent,
      ActivateNotificationsEntryPoint, PreferencesFragmentInjector {
    private final SingletonCImpl singletonC;
    private final ActivityRetainedCImpl activityRetainedC;
    private final ActivityCImpl activityC;

    FragmentCImpl(SingletonCImpl singletonC, ActivityRetainedCImpl activityRetainedC, ActivityCImpl activityC) {
      this.singletonC = singletonC;
      this.activityRetainedC = activityRetainedC;
      this.activityC = activityC;
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityC.getHiltInternalFactoryFactory();
    }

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

    @Override
    public void injectPreferencesFragment(PreferencesFragment preferencesFragment) {
      preferencesFragment.analyticsManager = singletonC.analyticsManagerProvider.get();
    }
  }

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

    @Override
    public ViewModelComponent build() {
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelCImpl(singletonC);
    }
  }

  /** ViewModelC: builds the view models of the key set above, with their dependencies. */
  private static final class ViewModelCImpl extends BaseAdapter implements ViewModelComponent {
    private final SingletonCImpl singletonC;

    ViewModelCImpl(SingletonCImpl singletonC) {
      this.singletonC = singletonC;
    }

    private MainViewModel mainViewModel() {
      return new MainViewModel(singletonC.application(), singletonC.appSessionStateProvider.get(),
          singletonC.remoteConfigSourceProvider.get(), singletonC.preferenceStoreProvider.get());
    }

    private SplashViewModel splashViewModel() {
      SplashViewModel instance = new SplashViewModel(singletonC.application(),
          singletonC.appInfoRepositoryProvider.get(), singletonC.appSessionStateProvider.get());
      instance.analyticsManager = singletonC.analyticsManagerProvider.get();
      return instance;
    }

    private WelcomeViewModel welcomeViewModel() {
      WelcomeViewModel instance = new WelcomeViewModel(singletonC.application(),
          singletonC.authRepositoryProvider.get(), singletonC.appSessionStateProvider.get());
      instance.analyticsManager = singletonC.analyticsManagerProvider.get();
      instance.userManager = singletonC.userRepositoryProvider.get();
      return instance;
    }

    private ProfileAlarmsViewModel profileAlarmsViewModel() {
      ProfileAlarmsViewModel instance = AlarmsInfoViewModelFactories.createFactory(singletonC.application());
      AlarmsInfoFieldInjector.setFactory(instance, singletonC.analyticsManagerProvider.get());
      return instance;
    }

    private NotificationPermissionViewModel notificationPermissionViewModel() {
      NotificationPermissionViewModel instance = FactoryModule.provideFactory(singletonC.application());
      DependencyInjector.setDependency(instance, singletonC.analyticsManagerProvider.get());
      return instance;
    }

    @Override
    public Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
      Map<Class<?>, Provider<ViewModel>> map = new HashMap<>();
      map.put(MainViewModel.class, this::mainViewModel);
      map.put(SplashViewModel.class, this::splashViewModel);
      map.put(WelcomeViewModel.class, this::welcomeViewModel);
      map.put(InfoViewModel.class, () -> new InfoViewModel(singletonC.application()));
      map.put(ProfileAlarmsViewModel.class, this::profileAlarmsViewModel);
      map.put(NotificationPermissionViewModel.class, this::notificationPermissionViewModel);
      map.put(AppServices.class, () -> new AppServices(singletonC.application(),
          singletonC.appSessionStateProvider.get(), singletonC.authRepositoryProvider.get(),
          singletonC.themeManagerProvider.get()));
      return map;
    }

    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      return Collections.emptyMap();
    }
  }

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
  private static final class ServiceCImpl extends BaseService implements ServiceComponent {
    private final SingletonCImpl singletonC;

    ServiceCImpl(SingletonCImpl singletonC) {
      this.singletonC = singletonC;
    }
  }
}
