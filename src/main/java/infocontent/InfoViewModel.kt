/*
 * Holds an info dialog's state as LiveData for the view to observe, each backed by a private
 * MutableLiveData. bindArgs copies the dialog fields from InfoDialogArgs and works out
 * contentEmpty. It may also start a countdown coroutine that rewrites importantMessage on each
 * step and then sets countdownFinished. Button clicks post a fixed string wrapped in OneShotValue
 * to result, and resultKey keeps the args' key for the caller to read.
 */
package infocontent

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.input.formatDuration
import app.response.OneShotValue
import app.viewmodel.CoroutineViewModel
import com.evdavel.dalratia.domain.models.info.InfoContentItem
import com.evdavel.dalratia.domain.models.info.SubtitleWithCountdown
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class InfoViewModel(private val app: Application) : CoroutineViewModel(app) {

    private val titleData = MutableLiveData<String>()
    val paymentPurpose: LiveData<String> = titleData

    private val subtitleData = MutableLiveData<String>()
    val message: LiveData<String> = subtitleData

    private val importantMessageData = MutableLiveData<String>()
    val importantMessage: LiveData<String> = importantMessageData

    private val infoContentData = MutableLiveData<List<InfoContentItem>?>()
    val infoContent: LiveData<List<InfoContentItem>?> = infoContentData

    private val positiveButtonTextData = MutableLiveData<String?>()
    val positiveButtonText: LiveData<String?> = positiveButtonTextData

    private val negativeButtonTextData = MutableLiveData<String?>()
    val negativeButtonText: LiveData<String?> = negativeButtonTextData

    private val neutralButtonTextData = MutableLiveData<String?>()
    val neutralButtonText: LiveData<String?> = neutralButtonTextData

    private val iconDrawableData = MutableLiveData<Int?>()
    val iconDrawable: LiveData<Int?> = iconDrawableData

    private val resultData = MutableLiveData<OneShotValue<String>>()
    val result: LiveData<OneShotValue<String>> = resultData

    private val contentEmptyData = MutableLiveData<Boolean>()
    val contentEmpty: LiveData<Boolean> = contentEmptyData

    private val countdownFinishedData = MutableLiveData<Boolean>()
    val countdownFinished: LiveData<Boolean> = countdownFinishedData

    /**
     * Stays an empty string until bindArgs has run.
     */
    var resultKey = ""
        private set

    private fun postClickEvent(button: String) {
        // LiveData's value setter must run on the main thread, which holds for the click handlers
        // called from the view.
        resultData.value = OneShotValue(button)
    }

    /**
     * Stops a second coroutine from starting if bindArgs runs again mid-countdown; it is reset
     * only after the loop ends.
     */
    private var countdownStarted = false
    private fun startCountdown(countdown: SubtitleWithCountdown?) {
        if (countdown == null) return
        if (!countdownStarted) {
            countdownStarted = true
            viewModelScope.launch {
                // Updates the message once per second until the remaining time runs out
                for (seconds in countdown.countdown downTo 1L step 1000L) {
                    importantMessageData.value =
                        app.getString(
                            countdown.subtitle,
                            formatDuration(seconds, app)
                        )
                    delay(1000L)
                }
                // Cleared before countdownFinished is set, so a later bindArgs can start a new
                // countdown.
                countdownStarted = false
                countdownFinishedData.value = true
            }
        }
    }

    fun bindArgs(args: InfoDialogArgs) {
        titleData.value = args.info.title
        subtitleData.value = args.info.subtitle
        // Whenever the countdown loop runs, it overwrites this value with the formatted countdown
        // text.
        importantMessageData.value = args.info.importantMessage
        startCountdown(args.info.subtitleWithCountdown)
        positiveButtonTextData.value = args.info.positiveButtonText
        negativeButtonTextData.value = args.info.negativeButtonText
        neutralButtonTextData.value = args.info.neutralButtonText
        iconDrawableData.value = args.info.iconDrawable
        infoContentData.value = args.info.infoContent
        // False only when there is no important message and the content list has at least one
        // item. For example, a message plus three items still gives true.
        contentEmptyData.value =
            !(args.info.importantMessage == null && !args.info.infoContent.isNullOrEmpty())
        resultKey = args.info.resultKey
    }

    fun onNegativeButtonClick() {
        postClickEvent("negative_button_click")
    }

    fun onNeutralButtonClick() {
        postClickEvent("neutral_button_click")
    }

    fun onPositiveButtonClick() {
        postClickEvent("positive_button_click")
    }
}
