/*
 * Abstract base for instrument constraints that holds only the instrument type; subclasses such as
 * AccountConstraint set it through the super constructor.
 */
package com.valdano.sdk.pg.common.models.request;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public abstract class InstrumentConstraint {

    public enum PaymentInstrumentType {
        ACCOUNT
    }

    /**
     * Written to JSON only when non-null, because the class excludes null properties.
     */
    private PaymentInstrumentType type;
}
