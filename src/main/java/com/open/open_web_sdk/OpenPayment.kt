/*
 * Builds a payment request and opens the checkout screen for it. The Builder gathers the activity,
 * token, key, environment and optional styling, and build() drops invalid styling values before
 * creating the request. startPayment copies every value into intent extras for
 * OpenWebViewActivity. The result listener lives in the process-wide PaymentListenerHolder, which
 * the JavaScript bridge reads. It must be set before the page reports back, because the bridge
 * ignores results while no listener is registered.
 */
package com.open.open_web_sdk

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.util.Log
import android.util.Patterns
import app.payment.PaymentListenerHolder
import com.open.open_web_sdk.listener.PaymentStatusListener
import com.open.open_web_sdk.ui.OpenWebViewActivity
import java.util.Locale

class OpenPayment private constructor(private val mActivity: Activity,
                                      private val mPaymentToken : String,
                                      private val mAccessKey: String,
                                      private val mEnvironment: Environment,
                                      private val mColorPrimary : String?,
                                      private val mErrorColor : String?,
                                      private val mCompanyLogo : String? ) {

    /**
     * startPayment sends the constant's name, and the activity turns it back with valueOf, so
     * renaming a constant changes what the extra carries.
     */
    enum class Environment {
        UAT, LIVE, SANDBOX
    }
    /**
     * Clears the shared holder for every instance, not only this one. Results that arrive
     * afterwards are ignored.
     */
    fun detachListener() {
        PaymentListenerHolder.getInstance().listener = null
    }

    fun setPaymentStatusListener(mListener: PaymentStatusListener) {
        PaymentListenerHolder.getInstance().listener = mListener
    }

    /**
     * Every extra is written even when it is null. The activity needs the token, key and
     * environment to be present.
     */
    fun startPayment() {
        val intent = Intent(mActivity, OpenWebViewActivity::class.java)
        Log.i("Environment",""+mEnvironment)
        intent.putExtra("paymentToken", mPaymentToken)
        intent.putExtra("accessKey", mAccessKey)
        intent.putExtra("environment", mEnvironment.toString())
        intent.putExtra("color", mColorPrimary)
        intent.putExtra("errorColor", mErrorColor)
        intent.putExtra("logo", mCompanyLogo)
        // Start the payment web view activity
        mActivity.startActivity(intent)
    }

    class Builder {
        private var activity: Activity? = null
        private var paymentToken: String? = null
        private var accessKey: String? = null
        private var colorPrimary: String? = null
        private var errorColor: String? = null
        private var companyLogo: String? =null
        /**
         * When setEnvironment is never called, the request goes to LIVE.
         */
        private var environment: Environment = Environment.LIVE

        fun with(activity: Activity): Builder {
            this.activity = activity
            return this
        }

        fun setPaymentToken(paymentToken: String): Builder {
            this.paymentToken = paymentToken
            return this
        }

        fun setAccessKey(accessKey: String): Builder {
            this.accessKey = accessKey
            return this
        }

        fun setEnvironment(environment: Environment): Builder {
            this.environment = environment
            return this
        }

        fun setColorPrimary(colorPrimary : String): Builder {
            this.colorPrimary = colorPrimary
            return this
        }

        fun setErrorColor(errorColor : String): Builder {
            this.errorColor = errorColor
            return this
        }

        fun setCompanyLogo(companyLogo: String) : Builder {
            this.companyLogo = companyLogo
            return this
        }

        /**
         * The whole lowercased string has to match Patterns.WEB_URL. A partial match is rejected.
         */
        private fun isValidUrl(url: String?) : Boolean {
            val regex = Patterns.WEB_URL
            val matcher = regex.matcher(url?.lowercase(Locale.getDefault()))
            return matcher.matches()
        }

        /**
         * Accepts anything Color.parseColor takes, for example "#FF0000" or "#80FF0000". A string
         * such as "#GG0000" makes it throw, and the method then returns false.
         */
        private fun isValidateColor(myColorString:String) : Boolean {
            // check color hex code valid or not
            return try {// Color parsed successfully
                Color.parseColor(myColorString)
                true
            } catch (e: IllegalArgumentException) {// Color could not be parsed
                println("Pass valid Primary Color and Error Color.")
                false

            }
        }

        /**
         * A missing activity, token or key throws IllegalStateException. Invalid colors or an
         * invalid logo are set to null and do not fail the build. Blank values skip validation and
         * are passed on unchanged.
         */
        fun build(): OpenPayment {
            check(activity != null) { "Activity must be specified using with() call before build()" }
            checkNotNull(paymentToken) { "Must call setPaymentToken() before build()." }
            checkNotNull(accessKey) { "Must call setAccessKey() before build()." }

            // Validate the primary color if provided
            if (!colorPrimary.isNullOrBlank()) {
                // The non-blank check above makes the !! safe here.
                if (!isValidateColor(colorPrimary!!)) {
                    // If the color is invalid, set it to null
                    colorPrimary = null
                }
            }

            // Validate the error color if provided
            if (!errorColor.isNullOrBlank()) {
                if (!isValidateColor(errorColor!!)) {
                    // If the color is invalid, set it to null
                    errorColor = null
                }
            }

            // A logo that fails URL matching is dropped, so the page receives no logo instead of a
            // broken one.
            if (!companyLogo.isNullOrBlank()){
                if (!isValidUrl(companyLogo!!)){
                    companyLogo=null
                }
            }

             return OpenPayment(
        activity!!, paymentToken!!, accessKey!!, environment,colorPrimary,errorColor,companyLogo)
        }
    }
}
