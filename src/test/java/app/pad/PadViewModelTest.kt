/*
 * Walks PadViewModel through one page load and reads its status, validity and styling flag after
 * each callback. The flags change only through onPageLoadStarted and onPageLoadFinished, in that
 * order. Before any load nothing is to be styled.
 */
package app.pad

import app.resource.ResourceStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The PAD insurance page: loading while the page loads, styled once, shown when finished. */
@RunWith(RobolectricTestRunner::class)
class PadViewModelTest {

    @Test
    fun aPageLoadIsStyledOnceAndThenShown() {
        val viewModel = PadViewModel(RuntimeEnvironment.getApplication())
        assertFalse(viewModel.shouldStylePage())

        viewModel.onPageLoadStarted()
        assertEquals(ResourceStatus.LOADING, viewModel.getErrorLiveData().value!!.status)
        assertTrue(viewModel.shouldStylePage())

        // After the finish callback the styling flag is off again, so a later load would have to
        // start anew to be styled.
        viewModel.onPageLoadFinished()
        assertEquals(ResourceStatus.SUCCESS, viewModel.getErrorLiveData().value!!.status)
        assertEquals(true, viewModel.getValidLiveData().value)
        assertFalse(viewModel.shouldStylePage())
    }
}
