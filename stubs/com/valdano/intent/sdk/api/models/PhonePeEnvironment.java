// Stand-in for com.valdano.intent.sdk.api.models.PhonePeEnvironment (the payment checkout SDK, not served
// here).
package com.valdano.intent.sdk.api.models;

public enum PhonePeEnvironment {
    RELEASE
}
