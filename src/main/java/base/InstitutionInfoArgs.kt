package base

import android.os.Bundle
import androidx.navigation.NavArgs
import com.evdavel.dalratia.domain.models.InstitutionDetails

/**
 * Arguments of the institution sheet: the institution under "institution", as the dashboard's
 * action to the sheet writes it.
 */
data class InstitutionInfoArgs(val institution: InstitutionDetails) : NavArgs {

    fun toBundle() = Bundle().apply { putParcelable("institution", institution) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): InstitutionInfoArgs {
            bundle.classLoader = InstitutionInfoArgs::class.java.classLoader
            @Suppress("DEPRECATION")
            val institution = bundle.getParcelable<InstitutionDetails>("institution")
                ?: throw IllegalArgumentException("Argument \"institution\" is missing or null.")
            return InstitutionInfoArgs(institution)
        }
    }
}
