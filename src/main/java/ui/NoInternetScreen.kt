/*
 * Static Compose content for the offline case: a full-size column, centered both ways with 24 dp
 * padding, holding a title and a hint and offering no action.
 */
package ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object NoInternetScreen {
    @JvmField
    val content: @Composable () -> Unit = {
        Column(Modifier.fillMaxSize().padding(24.dp), Arrangement.Center, Alignment.CenterHorizontally) {
            Text("No Internet Connection", style = MaterialTheme.typography.titleLarge)
            Text("Check your connection and open the app again.")
        }
    }
}
