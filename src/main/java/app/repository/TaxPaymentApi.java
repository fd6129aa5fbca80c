package app.repository;

import com.evdavel.dalratia.common.models.FinePaymentInitializeRequest;
import com.evdavel.dalratia.common.models.TaxPaymentInitializeRequest;
import com.evdavel.dalratia.domain.models.payment.TaxUserAuthenticationState;

import java.util.List;

import t5.e_2;

public abstract interface TaxPaymentApi
{
  public abstract Object getAnafDebts(e_2 paramContinuation);
  
  public abstract Object getTaxDetails(int paramInt, e_2 paramContinuation);
  
  /**
   * Both initialize calls need the current TaxUserAuthenticationState alongside the request.
   */
  public abstract Object initializeFinePayment(FinePaymentInitializeRequest paramFinePaymentInitializeRequest, TaxUserAuthenticationState paramTaxUserAuthenticationState, e_2 paramContinuation);
  
  public abstract Object initializeTaxPayment(TaxPaymentInitializeRequest paramTaxPaymentInitializeRequest, TaxUserAuthenticationState paramTaxUserAuthenticationState, e_2 paramContinuation);
  
  /**
   * The list is a raw List, so its element type is not checked at compile time.
   */
  public abstract Object submitTaxPayments(int paramInt, List paramList, String paramString, TaxUserAuthenticationState paramTaxUserAuthenticationState, e_2 paramContinuation);
}
