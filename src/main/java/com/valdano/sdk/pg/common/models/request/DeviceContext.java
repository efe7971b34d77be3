/*
 * Carries the device OS and the merchant callback scheme as a builder-made JSON object; null
 * fields are left out and unknown properties are ignored on read.
 */
package com.valdano.sdk.pg.common.models.request;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import lombok.Builder;
import lombok.Data;

@Builder
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class DeviceContext {
    private String deviceOS;
    private String merchantCallBackScheme;
}
