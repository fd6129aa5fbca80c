package com.evdavel.dalratia.ui.chat;

/**
 * Injector entry point for {@link ChatbotTermsAndConditionsFragment}.
 */
public interface TermsAndConditionsFragmentInjector {
  /**
   * Called once per fragment instance, on its first attach, from ChatbotHiltFragmentBase.
   */
  void injectTermsAndConditionsFragment(ChatbotTermsAndConditionsFragment chatbotTermsAndConditionsFragment);
}
