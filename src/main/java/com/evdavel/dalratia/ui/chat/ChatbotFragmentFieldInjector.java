package com.evdavel.dalratia.ui.chat;

import ui.rows.FileNotifier;

/**
 * Field injection for {@link ChatbotFragment}.
 */
public abstract class ChatbotFragmentFieldInjector {
  /**
   * Writes fileNotifier directly, so that field must stay visible to this package.
   */
  public static void injectViewModel(ChatbotFragment chatbotFragment, FileNotifier viewModel) {
    chatbotFragment.fileNotifier = viewModel;
  }
}
