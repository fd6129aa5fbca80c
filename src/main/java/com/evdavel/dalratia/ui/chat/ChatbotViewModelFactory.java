package com.evdavel.dalratia.ui.chat;

import app.repository.AppSessionState;
import app.repository.ChatApi;
import app.repository.PaymentApi;

import U4.d_2;

import android.app.Application;

import ui.rows.ChatLockoutFlagManager;

/**
 * Creates {@link E} instances for dependency injection.
 */
public abstract class ChatbotViewModelFactory implements d_2 {
  /**
   * Passes every dependency straight through, and each call builds a new E instead of reusing one.
   */
  public static E create(Application application, ChatApi chatApi,
      ChatLockoutFlagManager chatLockoutFlagManager, AppSessionState appSessionState,
      PaymentApi paymentApi) {
    return new E(application, chatApi, chatLockoutFlagManager, appSessionState, paymentApi);
  }
}
