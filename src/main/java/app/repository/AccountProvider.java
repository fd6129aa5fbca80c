/*
 * Builds a new PaymentRepositoryImpl on each create call from an account service, a state factory,
 * an I/O dispatcher and two mappers. The arguments pass straight through, so their order must
 * match the constructor's.
 */
package app.repository;

import app.mapper.PaymentDocumentsMapper;
import app.mapper.PaymentsHistoryMapper;
import app.response.StateFactory;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;

import com.evdavel.dalratia.common.network.AccountService;

public abstract class AccountProvider
  implements Factory
{
  public static PaymentRepositoryImpl create(AccountService paramAccountService, StateFactory paramStateFactory, CoroutineDispatcher paramIoDispatcher, PaymentsHistoryMapper paramPaymentsHistoryMapper, PaymentDocumentsMapper paramPaymentDocumentsMapper)
  {
    return new PaymentRepositoryImpl(paramAccountService, paramStateFactory, paramIoDispatcher, paramPaymentsHistoryMapper, paramPaymentDocumentsMapper);
  }
}
