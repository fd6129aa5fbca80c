package com.evdavel.dalratia.ui.chat;

import app.repository.AppSessionState;
import app.repository.ChatApi;
import app.repository.PaymentApi;

import dagger.internal.Factory;

import android.app.Application;

import ui.rows.ChatLockoutFlagManager;

/**
 * Creates {@link E} instances for dependency injection.
 */
public abstract class ChatbotViewModelFactory implements Factory {
  /**
   * Passes every dependency straight through, and each call builds a new ChatbotTermsViewModel instead of reusing one.
   */
  public static ChatbotTermsViewModel create(Application application, ChatApi chatApi,
      ChatLockoutFlagManager chatLockoutFlagManager, AppSessionState appSessionState,
      PaymentApi paymentApi) {
    return new ChatbotTermsViewModel(application, chatApi, chatLockoutFlagManager, appSessionState, paymentApi);
  }
}
