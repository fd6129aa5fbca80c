/*
 * Packs a message and a payment token into ApiResponse, with the token as its data.
 */
package app.tax2

import api.response.ApiResponse

class PaymentTokenError(message: String,
                        paymentToken: String):ApiResponse(
    message = message,
    data = paymentToken
)
