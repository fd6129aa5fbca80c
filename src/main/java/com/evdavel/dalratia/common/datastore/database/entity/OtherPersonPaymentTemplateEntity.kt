/*
 * Payment recipient template whose three fields all default to null.
 */
package com.evdavel.dalratia.common.datastore.database.entity

import androidx.annotation.Keep

@Keep
data class OtherPersonPaymentTemplateEntity constructor(
    val name: String? = null,
    val identifier: String? = null,
    val address: String? = null
)
