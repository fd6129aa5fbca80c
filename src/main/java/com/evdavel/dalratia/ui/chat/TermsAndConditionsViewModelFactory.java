package com.evdavel.dalratia.ui.chat;

import app.repository.AppSessionState;
import app.repository.ChatApi;
import app.repository.PaymentApi;

import N5.G_2;

import app.stream.ChatStreamBus;

import U4.d_2;

import android.app.Application;

import androidx.lifecycle.L_2;

import ui.rows.ChatLockoutFlagManager;

public abstract class TermsAndConditionsViewModelFactory implements d_2 {
    /**
     * The two dispatcher parameters share type G_2, so swapping them still compiles but hands K
     * the other dispatcher. Keep the order at each call site.
     */
    public static K create(Application application, AppSessionState appSessionState,
            PaymentApi paymentApi, L_2 savedStateHandle, ChatApi chatApi,
            ChatLockoutFlagManager chatLockoutFlagManager, G_2 ioDispatcher, G_2 ioDispatcher2,
            ChatStreamBus chatStreamBus) {
        return new K(application, appSessionState, paymentApi, savedStateHandle, chatApi, chatLockoutFlagManager, ioDispatcher, ioDispatcher2, chatStreamBus);
    }
}
