/*
 * Supplies navigation requests from the chatbot screen. Terms and chat history are action-only
 * moves that carry no arguments. The message sheet request is handed off, with its InfoData, to
 * another directions class.
 */
package com.evdavel.dalratia.ui.chat;

import androidx.annotation.NonNull;

import com.evdavel.dalratia.ActionToMessageBottomSheetDirectionsAlt;
import com.evdavel.dalratia.R;
import com.evdavel.dalratia.domain.models.info.InfoData;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public abstract class ChatbotFragmentDirections {
  public static NavDirections actionToTermsAndConditions() {
    return new ActionOnlyNavDirections(R.id.action_to_termsAndConditions);
  }

  public static NavDirections actionToChatHistory() {
    return new ActionOnlyNavDirections(R.id.action_to_chatHistory);
  }

  /**
   * Returns the sheet type from ActionToMessageBottomSheetDirectionsAlt, not the args class in
   * ui.browse, though both take InfoData.
   */
  public static ActionToMessageBottomSheetDirectionsAlt.ActionToMessageBottomSheetAlt actionToChatbotMessage(
      @NonNull InfoData data) {
    return ActionToMessageBottomSheetDirectionsAlt.actionToMessageBottomSheet(data);
  }
}
