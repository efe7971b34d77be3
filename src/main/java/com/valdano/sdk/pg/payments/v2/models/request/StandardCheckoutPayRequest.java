package com.valdano.sdk.pg.payments.v2.models.request;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.valdano.sdk.pg.common.models.MetaInfo;
import com.valdano.sdk.pg.common.models.request.PaymentFlow;
import lombok.Builder;
import lombok.Data;
import lombok.Setter;

/**
 * Request class for StandardCheckout pay API
 */


@Data
@JsonInclude(JsonInclude.Include.NON_NULL)
public class StandardCheckoutPayRequest {
    private String merchantOrderId;
    /**
     * Primitive, so NON_NULL never drops it, and an amount not set on the builder is sent as 0.
     */
    private long amount;
    private MetaInfo metaInfo;

    /**
     * {@link StandardCheckoutPayRequest#builder} always builds a {@link PgCheckoutPaymentFlow} from redirectUrl and message
     */
    @Setter
    private PaymentFlow paymentFlow;

    /**
     * Optional field, left out of the JSON when null
     */
    private Long expireAfter;

    /**
     * Lombok makes the builder from this constructor's parameters. So redirectUrl and message are
     * builder inputs only: they are not stored as fields and reach the JSON only inside
     * paymentFlow.
     */
    @Builder
    public StandardCheckoutPayRequest(String merchantOrderId, long amount, String redirectUrl, MetaInfo metaInfo, String message, Long expireAfter) {
        this.merchantOrderId = merchantOrderId;
        this.amount = amount;
        this.metaInfo = metaInfo;
        this.expireAfter = expireAfter;

        MerchantUrls merchantUrls = MerchantUrls.builder()
                .redirectUrl(redirectUrl)
                .build();

        setPaymentFlow(PgCheckoutPaymentFlow.builder()
                .message(message)
                .merchantUrls(merchantUrls)
                .build()
        );
    }
}
