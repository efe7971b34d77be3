/*
 * Models an account-based instrument constraint made of an account number and IFSC, tagged ACCOUNT
 * by its only constructor; null fields are left out of JSON.
 */
package com.valdano.sdk.pg.common.models.request;

import com.fasterxml.jackson.annotation.JsonInclude;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@JsonInclude(JsonInclude.Include.NON_NULL)
@Getter
@Setter
@ToString
@EqualsAndHashCode(callSuper = true)
public class AccountConstraint extends InstrumentConstraint {

    private String accountNumber;

    private String ifsc;

    @Builder
    public AccountConstraint(String accountNumber, String ifsc) {
        // The builder goes through this constructor, so each built instance starts with the
        // ACCOUNT type.
        super(InstrumentConstraint.PaymentInstrumentType.ACCOUNT);
        this.accountNumber = accountNumber;
        this.ifsc = ifsc;
    }

}
