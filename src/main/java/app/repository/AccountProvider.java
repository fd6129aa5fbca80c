package app.repository;

import app.mapping.PaymentDocumentsMapper;
import app.mapping.PaymentsHistoryMapper;
import app.response.StateFactory;

import N5.G_2;

import U4.d_2;

import com.evdavel.dalratia.common.network.AccountService;

public abstract class AccountProvider
  implements d_2
{
  /**
   * Builds a new PaymentRepositoryImpl on every call. analyticsManager is not set here;
   * AccountInjector sets it afterwards.
   */
  public static PaymentRepositoryImpl create(AccountService paramAccountService, StateFactory paramStateFactory, G_2 paramIoDispatcher, PaymentsHistoryMapper paramPaymentsHistoryMapper, PaymentDocumentsMapper paramPaymentDocumentsMapper)
  {
    return new PaymentRepositoryImpl(paramAccountService, paramStateFactory, paramIoDispatcher, paramPaymentsHistoryMapper, paramPaymentDocumentsMapper);
  }
}
