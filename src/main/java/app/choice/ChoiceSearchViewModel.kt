/*
 * Holds the state for a searchable choice screen: loadArgs fills the title, hint, full list and
 * result key, then resets the filter. Text changes from an Editable or the exposed query lambda
 * run filter, which writes the matching subset to filteredItems2. The view observes the read-only
 * LiveData getters, and selectItem publishes the picked choice through selectedItem2.
 */
package app.choice

import android.app.Application
import android.text.Editable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.input.containsIgnoringAccents
import app.input.normalizeText
import app.repository.AppSessionState
import app.repository.PaymentApi
import app.ui.BaseViewModel
import com.evdavel.dalratia.domain.models.choose.Choice

class ChoiceSearchViewModel(
    app: Application,
    sessionRepository: AppSessionState,
    loginRepository: PaymentApi
) : BaseViewModel(app, sessionRepository, loginRepository) {

    private val title = MutableLiveData<String>()
    private val searchHint = MutableLiveData<String>()
    private val allItems = MutableLiveData<List<Choice>>()
    private val filteredItems = MutableLiveData<List<Choice>>()
    private val selectedItem = MutableLiveData<Choice>()
    /**
     * Empty until loadArgs runs.
     */
    private var resultKey: String = ""

    /**
     * Lets a view pass query text as a plain callback instead of an Editable.
     */
    private val queryListener: (String) -> Unit = { text ->
        filter(text)
    }
    val queryListener2: (String) -> Unit
        get() = queryListener

    /**
     * Only an exactly empty query shows every item; other input is trimmed before matching. If
     * loadArgs has not run, allItems is null, so the filtered list becomes null too.
     */
    private fun filter(s: String) {
        if (s.isEmpty()) filteredItems.value = allItems.value
        else {
            val s = s.trim()
            filteredItems.value = allItems.value?.filter {
                // Matches the whole or the start of the normalized name ignoring case, or the query
                // right after a space or hyphen, so "ana" finds "Santa Ana" but not "Banana".
                if (it.name.normalizeText()
                        .equals(s.normalizeText(), true)
                    || it.name.normalizeText().startsWith(s.normalizeText(), true)
                    || it.name.containsIgnoringAccents(" $s")
                    || it.name.containsIgnoringAccents("-$s")
                ) true
                else false
            }
        }
    }

    fun selectItem(item: Choice) {
        selectedItem.value = item
    }

    fun onSearchTextChanged(editable: Editable?) {
        // A null Editable counts as an empty query and restores the full list.
        val s = editable?.toString() ?: ""
        filter(s)
    }

    val filteredItems2: LiveData<List<Choice>>
        get() = filteredItems

    val selectedItem2: LiveData<Choice>
        get() = selectedItem

    val searchHint2: LiveData<String>
        get() = searchHint

    val title2: LiveData<String>
        get() = title

    val resultKey2: String
        get() = resultKey

    fun loadArgs(args: ChoiceArgs) {
        title.value = args.data.title
        searchHint.value = args.data.searchHint
        allItems.value = args.data.items
        resultKey = args.data.resultKey
        // Starts with the full list visible, since an empty query copies allItems unchanged.
        filter("")
    }

    fun clearFilter() {
        filter("")
    }
}
