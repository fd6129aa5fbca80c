package ro.evdavel.base.common.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * Organisational entity representing a specific institution from the system.
 */
@Keep
data class InstitutionEntity(
    val id: Int,
    @c_2("nume")
    val name: String
)
