/*
 * Factory methods that build dependencies on demand; every call constructs a new object and
 * nothing is cached, so callers who need one shared instance must keep the result themselves.
 */
package app.di2

import android.content.Context
import com.evdavel.dalratia.common.network.ChatbotService
import data.result.ResponseInterpreter
import data.result.ResultMapper
import retrofit2.Retrofit
import app.stream.ChatStreamBus as TaxRepository
import app.stream.ChatStreamBus as TaxRepositoryImpl
import ui.rows.ChatLockoutFlagManager as LocalStore
import ui.rows.LocalStoreImpl

class ApiModule {

    fun provideLocalStore(context: Context): LocalStore {
        return LocalStoreImpl(context)
    }

    /**
     * TaxRepository and TaxRepositoryImpl both alias ChatStreamBus, so this returns a new
     * ChatStreamBus.
     */
    fun provideTaxRepository(): TaxRepository {
        return TaxRepositoryImpl()
    }

    fun provideAnalytics(): ResponseInterpreter {
        return ResultMapper()
    }

    fun provideChatbotService(retrofit: Retrofit): ChatbotService {
        return retrofit.create( ChatbotService::class.java)
    }
}
