/*
 * Abstract base for payment flow payloads that holds only the flow type from PaymentFlowType;
 * Lombok supplies the accessors, equality and both constructors.
 */
package com.valdano.sdk.pg.common.models.request;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.valdano.sdk.pg.common.models.PaymentFlowType;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public abstract class PaymentFlow {

    /**
     * Left out of JSON when null, and unknown properties are ignored on read.
     */
    private PaymentFlowType type;
}
