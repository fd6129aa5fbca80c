package platetype

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.payments.PlateTypeBottomSheetFragmentArgs
import app.viewmodel.CoroutineViewModel

/**
 * Holds the plate type sheet's arguments: the fragment-result key the picked geometry is posted
 * under, and the subtitle shown above the list.
 */
class PlateTypeViewModel(app: Application) : CoroutineViewModel(app) {
    private val subtitleData = MutableLiveData<String>()
    val subtitle: LiveData<String> get() = subtitleData

    var resultKey: String = ""
        private set

    fun setArgs(args: PlateTypeBottomSheetFragmentArgs) {
        resultKey = args.resultKey
        subtitleData.value = args.title
    }
}
