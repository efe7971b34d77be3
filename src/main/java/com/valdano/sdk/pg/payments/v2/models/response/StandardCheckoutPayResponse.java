package com.valdano.sdk.pg.payments.v2.models.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Response class for StandardCheckout pay API
 * <p>
 * #JsonIgnoreProperties(ignoreUnknown = true) will make sure that any fields received from API, if not available in model, wont cause exceptions
 */

@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor(force = true) // This is needed for jackson, without noArg constructor in model, objectMapper.readValue will fail
@JsonIgnoreProperties(ignoreUnknown = true)
public class StandardCheckoutPayResponse {
    private String orderId;
    private String state;
    /**
     * A primitive long, so a missing expireAt reads as 0 and cannot be told apart from an explicit
     * zero.
     */
    private long expireAt;
    private String redirectUrl;
}
