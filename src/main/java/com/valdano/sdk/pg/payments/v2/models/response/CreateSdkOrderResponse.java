package com.valdano.sdk.pg.payments.v2.models.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Response class for create SDK order API
 * <p>
 * #JsonIgnoreProperties(ignoreUnknown = true) will make sure that any fields received from API, if not available in model, wont cause exceptions
 */

@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
@JsonIgnoreProperties(ignoreUnknown = true)
public class CreateSdkOrderResponse {
    private String orderId;
    private String state;
    /**
     * Primitive long, so if the response has no expireAt it reads as 0, never null.
     */
    private long expireAt;
    private String token;
}
