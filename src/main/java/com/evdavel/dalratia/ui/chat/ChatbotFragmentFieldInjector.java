/*
 * Assigns the given DownloadNotifier to the fragment's fileNotifier field and sets nothing else.
 */
package com.evdavel.dalratia.ui.chat;

import ui.rows.DownloadNotifier;

/**
 * Field injection for {@link ChatbotFragment}.
 */
public abstract class ChatbotFragmentFieldInjector {
  public static void injectViewModel(ChatbotFragment chatbotFragment, DownloadNotifier viewModel) {
    chatbotFragment.fileNotifier = viewModel;
  }
}
