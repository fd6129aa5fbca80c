/*
 * Fetches public app data, meaning contact details and the required version, from
 * PublicDataService on the IO dispatcher. Each raw response goes through StateFactory.create with
 * a mapper of its own, so callers get results already interpreted rather than raw responses.
 */
package app.repository

import app.mapping.RequiredVersionResponseMapper
import app.response.StateFactory
import com.evdavel.dalratia.common.network.PublicDataService
import contact.data.ContactInfoResponseMapper
import faq.data.FaqResponseMapper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class AppInfoRepositoryImpl(private val accountService: PublicDataService,
    private val responseInterpreter: StateFactory,
    private val ioDispatcher: CoroutineDispatcher,
    private val contactInfoResponseMapper: ContactInfoResponseMapper,
    private val faqResponseMapper: FaqResponseMapper,
    private val requiredVersionResponseMapper: RequiredVersionResponseMapper) : AppInfoRepository {
    /**
     * The call and its mapping both run inside withContext(ioDispatcher).
     */
    override suspend fun getContactDetails() = withContext(ioDispatcher) {
        responseInterpreter.create(
            accountService.getContactDetails(),
            contactInfoResponseMapper
        )
    }

    /**
     * The result is mapped by requiredVersionResponseMapper and interpreted the same way as
     * contact details.
     */
    override suspend fun getRequiredVersion() = withContext(ioDispatcher) {
        responseInterpreter.create(accountService.getRequiredVersion(), requiredVersionResponseMapper)
    }
}
