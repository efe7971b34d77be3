/*
 * Shows the payment flow's Compose screen, with the view model controlling navigation: the back
 * button steps the flow backward until it reaches amount entry, and a finish event from the view
 * model closes the activity.
 */
package ixveria.aplijyv.payment

import android.os.Bundle

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope

import ui.PaymentScreen
import ui.PaymentStep
import ui.PaymentViewModel

class PaymentActivity : ComponentActivity() {
    val viewModel: PaymentViewModel by viewModels()

    override fun onBackPressed() {
        val currentStep = viewModel.uiState.value.currentStep
        // Only on the first step does the back button leave the activity; on any later step it
        // moves the flow back one step.
        if (currentStep == PaymentStep.ENTER_AMOUNT) {
            super.onBackPressed()
        } else {
            viewModel.previousStep()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The collection runs only while the activity is at least started and is suspended
        // otherwise.
        lifecycleScope.launchWhenStarted {
            viewModel.finishEvent.collect { finish() }
        }

        setContent {
            PaymentScreen(viewModel)
        }
    }
}
