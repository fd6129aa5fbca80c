package app.repository;

import com.evdavel.dalratia.ui.chat.model.ChatFile;

import t5.e_2;

/**
 * Chat operations; messages are deleted and muted by string id, and every result comes back as
 * Object.
 */
public abstract interface ChatApi
{
  public abstract Object checkTermsAndConditions(e_2 paramContinuation);
  
  public abstract Object clearChat(e_2 paramContinuation);
  
  public abstract Object confirmUser(e_2 paramContinuation);
  
  public abstract Object deleteMessage(String paramString, e_2 paramContinuation);
  
  public abstract Object fetchMessages(e_2 paramContinuation);
  
  public abstract Object loadChatInfo(e_2 paramContinuation);
  
  public abstract Object revokeTermsAndConditions(e_2 paramContinuation);
  
  /**
   * Three positional strings come before the ChatFile, and a swapped order is not caught by the
   * types.
   */
  public abstract Object sendMessage(String paramString1, String paramString2, String paramString3, ChatFile paramChatFile, e_2 paramContinuation);
  
  public abstract Object setChatMuted(String paramString, boolean paramBoolean, e_2 paramContinuation);
}
