package app.repository;

import app.model.AuthState;

import t5.e_2;

/**
 * The four accessors ending in Flow return Q5.e_2 directly without an e_2, unlike the load calls.
 */
public abstract interface PaymentApi
{
  public abstract Object cancelPayment(String paramString, e_2 paramContinuation);
  
  public abstract Object fetchBalance(e_2 paramContinuation);
  
  public abstract Object initiatePayment(String paramString1, String paramString2, e_2 paramContinuation);
  
  public abstract Object loadDebts(e_2 paramContinuation);
  
  public abstract Object loadPaymentMethods(e_2 paramContinuation);
  
  public abstract Object loadReceipts(e_2 paramContinuation);
  
  /**
   * A card payment takes an AuthSucceeded state, so it cannot be called with any other auth state.
   */
  public abstract Object payWithCard(AuthState.AuthSucceeded paramAuthSucceeded, e_2 paramContinuation);
  
  public abstract Object setAutoPay(boolean paramBoolean, e_2 paramContinuation);
  
  public abstract Object setRememberCard(boolean paramBoolean, e_2 paramContinuation);
  
  public abstract Object verifyPayment(String paramString1, String paramString2, e_2 paramContinuation);
  
  public abstract Q5.e_2 balanceFlow();
  
  public abstract Q5.e_2 debtsFlow();
  
  public abstract Q5.e_2 paymentMethodsFlow();
  
  public abstract Q5.e_2 receiptsFlow();
}
