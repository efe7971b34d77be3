/*
 * Draws the withdraw form from WithdrawViewModel: the win balance, then either the lock message or
 * the amount and UPI fields with a live fee preview and the detected UPI app. The typed text stays
 * in this screen's remembered state. withdraw receives it raw and makes every check itself.
 */
package withdrawui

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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

import ixveria.aplijyv.model.UpiAppType

import java.util.Locale

@Composable
fun WithdrawScreen(viewModel: WithdrawViewModel) {
    var amount by remember { mutableStateOf("") }
    var upiId by remember { mutableStateOf("") }
    Column(Modifier.fillMaxSize().padding(16.dp)) {
        Text("Withdraw money", style = MaterialTheme.typography.titleLarge)
        // A missing win balance shows as 0.
        Text("Winning balance: Rs ${viewModel.wallet.winWalletAmount ?: 0}")
        // While the settings say withdrawals are locked, the lock message replaces the whole form.
        if (viewModel.settings.isWithdrawalLock) {
            Text(viewModel.settings.withdrawalMessage)
        } else {
            OutlinedTextField(amount, { amount = it }, label = { Text("Amount") },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number))
            // The fee line appears only for whole-number input; any other text hides it.
            amount.trim().toIntOrNull()?.let {
                // fee picks flat or percentage by amount_limiter. With a limiter of 1000, a flat
                // fee of 10 and 2 percent, 800 costs 10 (you get 790.00), and 1500 costs 30 (you
                // get 1470.00).
                val fee = viewModel.fee(it)
                // Locale.US keeps a dot as the decimal separator.
                Text(String.format(Locale.US, "Fee: Rs %.2f, you get Rs %.2f", fee, it - fee))
            }
            OutlinedTextField(upiId, { upiId = it }, label = { Text("UPI id") })
            if (upiId.isNotBlank()) {
                // The logo follows the trimmed id, the same value withdraw validates.
                val app = UpiAppType.fromUpiId(upiId.trim())
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Image(painterResource(app.logo), null, Modifier.size(24.dp))
                    Text(app.appName)
                }
            }
            // Both values go untrimmed; withdraw trims them itself.
            Button({ viewModel.withdraw(amount, upiId) }) { Text("Withdraw") }
        }
        viewModel.message?.let { Text(it) }
    }
}
