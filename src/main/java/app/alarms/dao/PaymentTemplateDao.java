package app.alarms.dao;

import com.evdavel.dalratia.common.datastore.database.entity.PaymentTemplateEntity;

import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * Data Access Object for PaymentTemplates.
 */
public interface PaymentTemplateDao {



    /**
     * Each method suspends; findByNameAndUserId yields null when nothing matches, and
     * insertTemplate yields the new row id.
     */
    Object getByUserId(String userId, Continuation<? super List<PaymentTemplateEntity>> continuation);

    Object findByNameAndUserId(String name, String userId, Continuation<? super PaymentTemplateEntity> continuation);


    Object insertTemplate(PaymentTemplateEntity template, Continuation<? super Long> continuation);

}
