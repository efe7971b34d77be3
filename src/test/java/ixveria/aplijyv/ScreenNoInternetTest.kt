/*
 * Starts the ScreenNoInternet activity through a Compose rule under Robolectric and checks its
 * message.
 */
package ixveria.aplijyv

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText

import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ScreenNoInternetTest {
    @get:Rule
    val compose = createAndroidComposeRule<ScreenNoInternet>()

    @Test
    fun J39_showsNoInternet() {
        // onNodeWithText matches the whole text by default, so any change to the message fails the
        // test.
        compose.onNodeWithText("No Internet Connection").assertExists()
    }
}
