/*
 * Renders PaymentViewModel's state as one column whose middle switches on the current step.
 * ENTER_AMOUNT shows an amount field with Continue, CONFIRM shows the amount, the payee and its
 * UPI app with Pay, and RESULT shows Done. Every button only calls into the view model, and the
 * screen keeps no state of its own; it redraws whenever uiState emits.
 */
package ui

import android.app.Activity

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

import ixveria.aplijyv.model.UpiAppType

@Composable
fun PaymentScreen(viewModel: PaymentViewModel) {
    val state by viewModel.uiState.collectAsState()
    // The cast requires the screen to be hosted directly in an Activity, since pay needs one to
    // start the UPI app.
    val activity = LocalContext.current as Activity
    Column(Modifier.fillMaxSize().padding(16.dp)) {
        Text("Add money", style = MaterialTheme.typography.titleLarge)
        when (state.currentStep) {
            PaymentStep.ENTER_AMOUNT -> {
                OutlinedTextField(state.amount, viewModel::setAmount, label = { Text("Amount") },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number))
                Button(viewModel::submitAmount) { Text("Continue") }
            }
            PaymentStep.CONFIRM -> {
                // The icon and app name are derived from the payee id itself through
                // UpiAppType.fromUpiId.
                val app = UpiAppType.fromUpiId(state.payee)
                Text("Amount: Rs ${state.amount}")
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Image(painterResource(app.logo), app.appName, Modifier.size(32.dp))
                    Text("Pay to ${state.payee} (${app.appName})")
                }
                // The activity is captured at composition and passed to pay only when Pay is
                // clicked.
                Button({ viewModel.pay(activity) }) { Text("Pay") }
            }
            PaymentStep.RESULT -> Button(viewModel::finish) { Text("Done") }
        }
        // The message shows under every step, so a refusal from submitAmount stays visible on
        // ENTER_AMOUNT and the outcome of a payment shows on RESULT.
        state.message?.let { Text(it) }
    }
}
