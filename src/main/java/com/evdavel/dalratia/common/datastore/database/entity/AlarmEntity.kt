/*
 * Room row for one tax alarm of a user. A null id lets Room assign the key on insert, and the Date
 * fields need a Room type converter to be stored.
 */
package com.evdavel.dalratia.common.datastore.database.entity

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

@Keep
@Entity
data class AlarmEntity constructor(
    @PrimaryKey(autoGenerate = true) val id: Long?=null,
    val userId: String,
    val taxId: Int,
    val taxName: String,
    val institutionId: Int,
    val institutionName: String,
    val lastNotificationDate: Date,
    val date: Date,
    val frequency: Int,
    val timeFrame: Int,
    val notificationReceived: Boolean,
    val notificationRead: Boolean
)
