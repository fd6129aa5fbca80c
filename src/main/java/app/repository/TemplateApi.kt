package app.repository

import app.result.Outcome
import app.result.Validation
import com.evdavel.dalratia.domain.models.template.PaymentTemplate

/**
 * Templates are checked by name but saved as whole PaymentTemplate objects.
 */
interface TemplateApi
{
  suspend fun validateTemplateName(name: String?): Validation

  suspend fun loadPaymentTemplates(): List<PaymentTemplate>

  suspend fun savePaymentTemplate(paymentTemplate: PaymentTemplate): Outcome
}
