package app.repository;

import app.model.AuthResult;

import t5.e_2;

/**
 * Tax and fine calls. submitTaxForm takes four positional strings, so callers must keep their
 * order.
 */
public abstract interface TaxApi
{
  public abstract Object fetchFines(e_2 paramContinuation);
  
  public abstract Object fetchTaxes(e_2 paramContinuation);
  
  public abstract Object initializePayment(String paramString1, String paramString2, e_2 paramContinuation);
  
  public abstract Object sendTaxRequest(AuthResult.TaxDebtRequest paramTaxDebtRequest, e_2 paramContinuation);
  
  public abstract Object submitTaxForm(String paramString1, String paramString2, String paramString3, String paramString4, e_2 paramContinuation);
}
