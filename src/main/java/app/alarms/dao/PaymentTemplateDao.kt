package app.alarms.dao

import com.evdavel.dalratia.common.datastore.database.entity.PaymentTemplateEntity

/**
 * Data Access Object for PaymentTemplates.
 */
interface PaymentTemplateDao {



    /**
     * Each method suspends; findByNameAndUserId yields null when nothing matches, and
     * insertTemplate yields the new row id.
     */
    suspend fun getByUserId(userId: String): List<PaymentTemplateEntity>

    suspend fun findByNameAndUserId(name: String, userId: String): PaymentTemplateEntity?


    suspend fun insertTemplate(template: PaymentTemplateEntity): Long

}
