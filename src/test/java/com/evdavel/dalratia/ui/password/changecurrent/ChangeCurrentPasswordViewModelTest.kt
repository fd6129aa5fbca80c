/*
 * Checks ChangeCurrentPasswordViewModel against a hand-written TaxApi that records each
 * submitTaxForm call in sent and each initializePayment call in stored. Every submitTaxForm call
 * returns success. Each test fills the three password fields, calls onSubmitClick and settles the
 * fixture, then compares what was sent: nothing when the confirmation differs, and for a valid
 * form one call followed by storing the new password.
 */
package com.evdavel.dalratia.ui.password.changecurrent

import app.model.AuthResult
import app.publicdata.PublicDataFixture
import app.repository.AppSessionState
import app.repository.TaxApi
import app.resource.Resource
import com.evdavel.dalratia.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Changing the current password: the form is checked first, then the change is sent for the stored user. */
@RunWith(RobolectricTestRunner::class)
class ChangeCurrentPasswordViewModelTest {

    private val fixture = PublicDataFixture()
    private val sent = mutableListOf<List<String?>>()
    private val stored = mutableListOf<Pair<String, String>>()
    /**
     * fetchFines supplies the user name and fetchTaxes the current password, and both appear in
     * the recorded call below.
     */
    private val credentials = object : TaxApi {
        override suspend fun fetchFines(): String? = "ion.popescu"
        override suspend fun fetchTaxes(): String? = "Vechi#2024a"
        override suspend fun initializePayment(username: String, password: String) { stored += username to password }
        override suspend fun sendTaxRequest(request: AuthResult.TaxDebtRequest) = Unit
        // Records the four arguments in the order they are passed, which is what the expected list
        // in the valid-form test matches.
        override suspend fun submitTaxForm(email: String?, password: String?, accessToken: String?, refreshToken: String?): Resource<AuthResult> {
            sent += listOf(email, password, accessToken, refreshToken)
            return Resource.success(AuthResult.Success("Parola a fost schimbata"))
        }
    }
    private val viewModel = ChangeCurrentPasswordViewModel(fixture.context, credentials, fixture.loginRepository, AppSessionState())

    @After
    fun tearDown() = fixture.close()

    private fun fill(current: String, new: String, confirm: String) {
        viewModel.currentPassword.value = current
        viewModel.newPassword.value = new
        viewModel.confirmPassword.value = confirm
    }

    @Test
    fun aMismatchedConfirmationSendsNothing() {
        fill("Vechi#2024a", "Noua#2025b", "Noua#2025c")
        viewModel.onSubmitClick()
        fixture.settle { true }

        // The error is a string resource id set on the confirmation field only.
        assertEquals(R.string.password_no_match, viewModel.confirmPasswordError.value)
        assertEquals(emptyList<List<String?>>(), sent)
    }

    @Test
    fun aValidFormSendsTheChangeAndStoresTheNewPassword() {
        fill("Vechi#2024a", "Noua#2025b", "Noua#2025b")
        viewModel.onSubmitClick()
        fixture.settle { viewModel.result.value != null }

        // Worked call: the first slot holds the user from fetchFines, the password slot is null,
        // and the access and refresh token slots carry the current and the new password.
        assertEquals(listOf(listOf("ion.popescu", null, "Vechi#2024a", "Noua#2025b")), sent)
        // After success, the user is stored with the new password through initializePayment.
        assertEquals(listOf("ion.popescu" to "Noua#2025b"), stored)
        // take() unwraps the server's message passed on by the view model.
        assertEquals("Parola a fost schimbata", viewModel.result.value!!.take())
        assertNull(viewModel.errors.value)
    }
}
