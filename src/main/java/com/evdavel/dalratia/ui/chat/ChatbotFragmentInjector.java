package com.evdavel.dalratia.ui.chat;

/**
 * Injector entry point for {@link ChatbotFragment}.
 */
public interface ChatbotFragmentInjector {
  /**
   * Called once per instance, on first attach, from ChatbotHiltFragment.injectIfNeeded.
   */
  void injectChatbotFragment(ChatbotFragment chatbotFragment);
}
