/*
 * Use case that forwards an e-pay card request map unchanged to the injected repository and
 * returns the repository's Observable of ApiModel. It adds no validation, mapping or threading of
 * its own.
 */
package com.dalbetra.banksmart.android.core.domain.interactor.EpayCardRequest;

import com.dalbetra.banksmart.android.core.domain.model.ApiModel;
import com.dalbetra.banksmart.android.core.domain.repository.EpayCardRequestRepo;

import io.reactivex.Observable;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public final class EpayCardRequestUc {
   /**
    * Set once in the constructor; every request goes through this repository.
    */
   private final EpayCardRequestRepo epayCardRepo;

   public EpayCardRequestUc(@NotNull EpayCardRequestRepo epayCardRepo) {
      this.epayCardRepo = epayCardRepo;
   }

   @NotNull
   public final Observable<ApiModel> epayCardRequest(@NotNull Map<String, ? extends Object> data) {
      return this.epayCardRepo.epayCardRequest(data);
   }
}
