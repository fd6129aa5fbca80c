package ro.evdavel.base.common.models

import androidx.annotation.Keep
import n2.c_2

/**
 * Organisational entity representing a specific institution from the system.
 */
@Keep
data class InstitutionEntity(
    val id: Int,
    @c_2("nume")
    val name: String
)
