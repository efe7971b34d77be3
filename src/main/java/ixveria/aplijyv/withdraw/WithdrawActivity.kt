/*
 * Shows the withdrawal Compose screen with a WithdrawViewModel from viewModels(), so the same view
 * model survives configuration changes.
 */
package ixveria.aplijyv.withdraw

import android.os.Bundle

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels

import withdrawui.WithdrawScreen
import withdrawui.WithdrawViewModel

class WithdrawActivity : ComponentActivity() {
    val viewModel: WithdrawViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            WithdrawScreen(viewModel)
        }
    }
}
