package app.repository;

import com.evdavel.dalratia.domain.models.template.PaymentTemplate;

import t5.e_2;

/**
 * Templates are deleted by string id but saved as whole PaymentTemplate objects.
 */
public abstract interface TemplateApi
{
  public abstract Object deletePaymentTemplate(String paramString, e_2 paramContinuation);
  
  public abstract Object loadPaymentTemplates(e_2 paramContinuation);
  
  public abstract Object savePaymentTemplate(PaymentTemplate paramPaymentTemplate, e_2 paramContinuation);
}
