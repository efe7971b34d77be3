/*
 * Wraps the subscription and refund endpoints behind one shared client that is built once and
 * handed out by getInstance. Each public call goes through the same steps. It builds a path, sends
 * it with the fixed headers through the inherited requestViaAuthRefresh, then publishes a SUCCESS
 * event and returns, or publishes a FAILED event carrying the exception and rethrows it. The
 * client instance and its header list are shared by all callers. The constructor must run
 * prepareHeaders before any request is sent.
 */
package com.valdano.sdk.pg.subscription.v2;

import com.fasterxml.jackson.core.type.TypeReference;
import com.valdano.sdk.pg.Env;
import com.valdano.sdk.pg.common.BaseClient;
import com.valdano.sdk.pg.common.CommonUtils;
import com.valdano.sdk.pg.common.events.models.BaseEvent;
import com.valdano.sdk.pg.common.events.models.enums.EventState;
import com.valdano.sdk.pg.common.events.models.enums.EventType;
import com.valdano.sdk.pg.common.events.models.enums.FlowType;
import com.valdano.sdk.pg.common.exception.PhonePeException;
import com.valdano.sdk.pg.common.http.HttpHeaderPair;
import com.valdano.sdk.pg.common.http.HttpMethodType;
import com.valdano.sdk.pg.common.models.request.PgPaymentRequest;
import com.valdano.sdk.pg.common.models.request.RefundRequest;
import com.valdano.sdk.pg.common.models.response.CallbackResponse;
import com.valdano.sdk.pg.common.models.response.OrderStatusResponse;
import com.valdano.sdk.pg.common.models.response.PgPaymentResponse;
import com.valdano.sdk.pg.common.models.response.RefundResponse;
import com.valdano.sdk.pg.common.models.response.RefundStatusResponse;
import com.valdano.sdk.pg.subscription.v2.models.request.SubscriptionRedeemRequestV2;
import com.valdano.sdk.pg.subscription.v2.models.response.SubscriptionRedeemResponseV2;
import com.valdano.sdk.pg.subscription.v2.models.response.SubscriptionStatusResponseV2;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import lombok.SneakyThrows;

public class SubscriptionClient extends BaseClient {

  /**
   * The one shared instance. It is read and assigned only inside the synchronized getInstance, so
   * two threads cannot both create it.
   */
  private static SubscriptionClient client;
  /**
   * Built once in the constructor and passed unchanged to every request. It stays null until
   * prepareHeaders runs.
   */
  private List<HttpHeaderPair> headers;

  /**
   * Private, so getInstance is the only way to build a client. The init event is sent before the
   * headers exist, which is harmless because that event is not a request through
   * requestViaAuthRefresh.
   */
  private SubscriptionClient(String clientId, String clientSecret, Integer clientVersion, Env env, boolean shouldPublishEvents) {
    super(clientId, clientSecret, clientVersion, env, shouldPublishEvents);
    this.eventPublisher.send(BaseEvent.buildInitClientEvent(FlowType.SUBSCRIPTION, EventType.SUBSCRIPTION_CLIENT_INITIALIZED));
    prepareHeaders();
  }

  /**
   * Asks for event publishing. The five-argument overload then clears that request unless env is
   * PRODUCTION.
   */
  public static synchronized SubscriptionClient getInstance(String clientId, String clientSecret, Integer clientVersion, Env env) throws PhonePeException {
    return getInstance(clientId, clientSecret, clientVersion, env, true);
  }

  public static synchronized SubscriptionClient getInstance(String clientId, String clientSecret, Integer clientVersion, Env env, boolean shouldPublishEvents) throws PhonePeException {
     // Publishing is forced off outside PRODUCTION. For example, any non-production env with true
     // becomes false. This happens before the hash check, so callers passing true or false in a
     // non-production env get the same hash and the same client.
     shouldPublishEvents = shouldPublishEvents && (env == Env.PRODUCTION);
    if (Objects.isNull(client)) {
      client = new SubscriptionClient(clientId, clientSecret, clientVersion, env, shouldPublishEvents);
    } else {
      // Both hashes cover the same six inputs: id, secret, version, env, publish flag and flow.
      // Any difference means different settings. For example, the same id and secret with another
      // clientVersion give different hashes, and the call throws instead of returning the old
      // client.
      String reqClient = CommonUtils.calculateSha256(clientId, clientSecret, clientVersion, env, shouldPublishEvents, FlowType.SUBSCRIPTION);
      String prevClient = CommonUtils.calculateSha256(client.getCredentialConfig().getClientId(), client.getCredentialConfig().getClientSecret(), client.getCredentialConfig().getClientVersion(), client.getEnv(), client.isShouldPublishEvents(), FlowType.SUBSCRIPTION);
      if (!Objects.equals(reqClient, prevClient)) {
        throw new PhonePeException("Cannot re-initialize SubscriptionClient. Please utilize the existing client object with required credentials");
      }
    }
    return client;
  }

  /**
   * The request body is sent as is. The success event is sent only after the response comes back,
   * and a failure while building the success event is itself caught and reported as SETUP_FAILED.
   */
  public PgPaymentResponse setup(PgPaymentRequest setupPaymentRequestV2) {
    try {
      PgPaymentResponse response = requestViaAuthRefresh(HttpMethodType.POST, setupPaymentRequestV2, "/subscriptions/v2/setup", null, new TypeReference<PgPaymentResponse>() {
      }, headers);
      this.eventPublisher.send(BaseEvent.buildSubscriptionSetupEvent(EventState.SUCCESS, setupPaymentRequestV2, "/subscriptions/v2/setup", EventType.SETUP_SUCCESS));
      return response;
    } catch (Exception e) {
      this.eventPublisher.send(BaseEvent.buildSubscriptionSetupEvent(EventState.FAILED, setupPaymentRequestV2, "/subscriptions/v2/setup", EventType.SETUP_FAILED, e));
      // Java's precise rethrow lets the caught Exception be rethrown without a throws clause,
      // since the try body declares no checked exceptions. The FAILED event is always sent before
      // the caller sees the error.
      throw e;
    }
  }

  /**
   * Same flow as setup, against the notify endpoint with its own event builders.
   */
  public PgPaymentResponse notify(PgPaymentRequest notify) {
    try {
      PgPaymentResponse response = requestViaAuthRefresh(HttpMethodType.POST, notify, "/subscriptions/v2/notify", null, new TypeReference<PgPaymentResponse>() {
      }, headers);
      this.eventPublisher.send(BaseEvent.buildSubscriptionNotifyEvent(EventState.SUCCESS, notify, "/subscriptions/v2/notify", EventType.NOTIFY_SUCCESS));
      return response;
    } catch (Exception e) {
      this.eventPublisher.send(BaseEvent.buildSubscriptionNotifyEvent(EventState.FAILED, notify, "/subscriptions/v2/notify", EventType.NOTIFY_FAILED, e));
      throw e;
    }
  }

  public SubscriptionRedeemResponseV2 redeem(String merchantOrderId) {
    try {
      // Only the order id is exposed to callers; it is wrapped into the request body here.
      SubscriptionRedeemRequestV2 redeemRequest = new SubscriptionRedeemRequestV2(merchantOrderId);
      SubscriptionRedeemResponseV2 response = requestViaAuthRefresh(HttpMethodType.POST, redeemRequest, "/subscriptions/v2/redeem", null, new TypeReference<SubscriptionRedeemResponseV2>() {
      }, headers);
      this.eventPublisher.send(BaseEvent.buildSubscriptionRedeemEvent(EventState.SUCCESS, merchantOrderId, "/subscriptions/v2/redeem", EventType.REDEEM_SUCCESS));
      return response;
    } catch (Exception e) {
      this.eventPublisher.send(BaseEvent.buildSubscriptionRedeemEvent(EventState.FAILED, merchantOrderId, "/subscriptions/v2/redeem", EventType.REDEEM_FAILED, e));
      throw e;
    }
  }

  public SubscriptionStatusResponseV2 getSubscriptionStatus(String merchantSubscriptionId) {
    // The id is put into the path as given, with no encoding. For example, "sub-1" gives
    // "/subscriptions/v2/sub-1/status". The same url string is used for the request and for both
    // events.
    String url = String.format("/subscriptions/v2/%s/status", merchantSubscriptionId);
    try {
      // GET with a null body; nothing but the id in the path selects the subscription.
      SubscriptionStatusResponseV2 response = requestViaAuthRefresh(HttpMethodType.GET, null, url, null, new TypeReference<SubscriptionStatusResponseV2>() {
      }, headers);
      this.eventPublisher.send(BaseEvent.buildSubscriptionStatusEvent(EventState.SUCCESS, merchantSubscriptionId, url, EventType.SUBSCRIPTION_STATUS_SUCCESS));
      return response;
    } catch (Exception e) {
      this.eventPublisher.send(BaseEvent.buildSubscriptionStatusEvent(EventState.FAILED, merchantSubscriptionId, url, EventType.SUBSCRIPTION_STATUS_FAILED, e));
      throw e;
    }
  }

  public OrderStatusResponse getOrderStatus(String merchantOrderId) {
    // Order status lives under an "order" path segment, unlike subscription status, which takes
    // the id directly.
    String url = String.format("/subscriptions/v2/order/%s/status", merchantOrderId);
    try {
      OrderStatusResponse response = requestViaAuthRefresh(HttpMethodType.GET, null, url, null, new TypeReference<OrderStatusResponse>() {
      }, headers);
      this.eventPublisher.send(BaseEvent.buildOrderStatusEvent(EventState.SUCCESS, merchantOrderId, url, FlowType.SUBSCRIPTION, EventType.ORDER_STATUS_SUCCESS));
      return response;
    } catch (Exception e) {
      this.eventPublisher.send(BaseEvent.buildOrderStatusEvent(EventState.FAILED, merchantOrderId, url, FlowType.SUBSCRIPTION, EventType.ORDER_STATUS_FAILED, e));
      throw e;
    }
  }

  public void cancelSubscription(String merchantSubscriptionId) {
    String url = String.format("/subscriptions/v2/%s/cancel", merchantSubscriptionId);
    try {
      // The response type is Void and the result is dropped. Success means only that no exception
      // was thrown.
      requestViaAuthRefresh(HttpMethodType.POST, null, url, null, new TypeReference<Void>() {
      }, headers);
      this.eventPublisher.send(BaseEvent.buildSubscriptionCancelEvent(EventState.SUCCESS, merchantSubscriptionId, url, EventType.CANCEL_SUCCESS));
    } catch (Exception e) {
      this.eventPublisher.send(BaseEvent.buildSubscriptionCancelEvent(EventState.FAILED, merchantSubscriptionId, url, EventType.CANCEL_FAILED, e));
      throw e;
    }
  }

  public OrderStatusResponse getTransactionStatus(String txnId) {
    // Transaction status is decoded into OrderStatusResponse, the same type getOrderStatus
    // returns.
    String url = String.format("/subscriptions/v2/transaction/%s/status", txnId);
    try {
      OrderStatusResponse response = requestViaAuthRefresh(HttpMethodType.GET, null, url, null, new TypeReference<OrderStatusResponse>() {
      }, headers);
      this.eventPublisher.send(BaseEvent.buildTransactionStatusEvent(EventState.SUCCESS, txnId, url, FlowType.SUBSCRIPTION, EventType.TRANSACTION_STATUS_SUCCESS));
      return response;
    } catch (Exception e) {
      this.eventPublisher.send(BaseEvent.buildTransactionStatusEvent(EventState.FAILED, txnId, url, FlowType.SUBSCRIPTION, EventType.TRANSACTION_STATUS_FAILED, e));
      throw e;
    }
  }

  public RefundResponse refund(RefundRequest refundRequest) {
    try {
      // Refunds go to the payments path rather than the subscriptions one. The events are still
      // tagged with the SUBSCRIPTION flow so they can be told apart from other clients' refunds.
      RefundResponse refundResponse = requestViaAuthRefresh(HttpMethodType.POST, refundRequest, "/payments/v2/refund", null, new TypeReference<RefundResponse>() {
      }, headers);
      this.eventPublisher.send(BaseEvent.buildRefundEvent(EventState.SUCCESS, refundRequest, "/payments/v2/refund", FlowType.SUBSCRIPTION, EventType.REFUND_SUCCESS));
      return refundResponse;
    } catch (Exception e) {
      this.eventPublisher.send(BaseEvent.buildRefundEvent(EventState.FAILED, refundRequest, "/payments/v2/refund", FlowType.SUBSCRIPTION, EventType.REFUND_FAILED, e));
      throw e;
    }
  }

  public RefundStatusResponse getRefundStatus(String merchantRefundId) {
    // Same path pattern as refund, with the refund id followed by "status".
    String url = String.format("/payments/v2/refund/%s/status", merchantRefundId);
    try {
      RefundStatusResponse refundStatusResponse = requestViaAuthRefresh(HttpMethodType.GET, null, url, null, new TypeReference<RefundStatusResponse>() {
      }, headers);
      this.eventPublisher.send(BaseEvent.buildRefundStatusEvent(EventState.SUCCESS, merchantRefundId, url, FlowType.SUBSCRIPTION, EventType.REFUND_STATUS_SUCCESS));
      return refundStatusResponse;
    } catch (Exception e) {
      this.eventPublisher.send(BaseEvent.buildRefundStatusEvent(EventState.FAILED, merchantRefundId, url, FlowType.SUBSCRIPTION, EventType.REFUND_STATUS_FAILED, e));
      throw e;
    }
  }

  @SneakyThrows
  public CallbackResponse validateCallback(String username, String password, String callbackAuthHeader, String callbackBody) {
    // The auth check runs before any parsing. A bad header throws with code 417 and publishes no
    // event, so only parse failures are reported as events.
    if (!CommonUtils.isCallbackValid(username, password, callbackAuthHeader)) {
      throw new PhonePeException(417, "Invalid Callback");
    }
    try {
      // The body is parsed only after the check passes. Any parse error is reported as
      // CALLBACK_SERIALIZATION_FAILED and then rethrown unchanged.
      return getObjectMapper().readValue(callbackBody, CallbackResponse.class);
    } catch (Exception e) {
      this.eventPublisher.send(BaseEvent.buildCallbackSerializationFailedEvent(EventState.FAILED, FlowType.SUBSCRIPTION, EventType.CALLBACK_SERIALIZATION_FAILED, e));
      throw e;
    }
  }

  private void prepareHeaders() {
    // A fresh list replaces any earlier one. The five values are constants, so every request from
    // this client carries the same headers.
    headers = new ArrayList<>();
    headers.add(HttpHeaderPair.builder().key("Content-Type").value("application/json").build());
    headers.add(HttpHeaderPair.builder().key("x-source").value("API").build());
    headers.add(HttpHeaderPair.builder().key("x-source-version").value("2.1.0").build());
    headers.add(HttpHeaderPair.builder().key("x-source-platform").value("BACKEND_JAVA_SDK").build());
    headers.add(HttpHeaderPair.builder().key("x-source-platform-version").value("2.1.0").build());
  }


}
