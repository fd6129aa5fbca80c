package app.appstore;

import appstore.BaseFragment;

/**
 * Injector entry point for the chatbot's web view screen, called from {@link BaseFragment#onAttach}.
 */
public interface AppStoreInjector {
  void injectAppStoreFragment(BaseFragment<?, ?> fragment);
}
