package com.evdavel.dalratia.ui.chat;

import app.repository.AppSessionState;
import app.repository.ChatApi;
import app.repository.PaymentApi;

import kotlinx.coroutines.CoroutineDispatcher;

import app.stream.ChatStreamBus;

import dagger.internal.Factory;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import ui.rows.ChatLockoutFlagManager;

public abstract class TermsAndConditionsViewModelFactory implements Factory {
    /**
     * The two dispatcher parameters share type CoroutineDispatcher, so swapping them still compiles but hands ChatViewModel
     * the other dispatcher. Keep the order at each call site.
     */
    public static ChatViewModel create(Application application, AppSessionState appSessionState,
            PaymentApi paymentApi, SavedStateHandle savedStateHandle, ChatApi chatApi,
            ChatLockoutFlagManager chatLockoutFlagManager, CoroutineDispatcher ioDispatcher, CoroutineDispatcher ioDispatcher2,
            ChatStreamBus chatStreamBus) {
        return new ChatViewModel(application, appSessionState, paymentApi, savedStateHandle, chatApi, chatLockoutFlagManager, ioDispatcher, ioDispatcher2, chatStreamBus);
    }
}
