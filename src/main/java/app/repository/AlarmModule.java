/*
 * Builds a new PaymentRepositoryImpl2 on each create call, passing two AccountService instances,
 * an AccountRepository, an I/O dispatcher and four mappers straight to its constructor. The two
 * AccountService parameters share a type, so swapping them still compiles, and their order must be
 * kept aligned with the constructor by hand.
 */
package app.repository;

import app.mapping2.DebtAnafMapper;
import app.mapping2.DebtTaxMapper;
import app.payment.mapper.PaymentInitializeResponseMapper;
import app.payment.mapper.PaymentTaxTypeMapper;
import app.resource.AccountRepository;

import com.evdavel.dalratia.common.network.AccountService;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;

public abstract class AlarmModule
  implements Factory
{
  public static PaymentRepositoryImpl2 create(AccountService paramAccountService, AccountService paramAccountService1, AccountRepository paramAccountRepository, CoroutineDispatcher paramIoDispatcher, DebtTaxMapper paramDebtTaxMapper, DebtAnafMapper paramDebtAnafMapper, PaymentInitializeResponseMapper paramPaymentInitializeResponseMapper, PaymentTaxTypeMapper paramPaymentTaxTypeMapper)
  {
    return new PaymentRepositoryImpl2(paramAccountService, paramAccountService1, paramAccountRepository, paramIoDispatcher, paramDebtTaxMapper, paramDebtAnafMapper, paramPaymentInitializeResponseMapper, paramPaymentTaxTypeMapper);
  }
}
