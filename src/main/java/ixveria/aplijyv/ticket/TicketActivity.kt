/*
 * Builds the ticket chat screen by wiring its dependencies by hand in onCreate: a Retrofit chat
 * service and the Room database's two DAOs go into a TicketRepository, which a factory passes to
 * the TicketViewModel. A stored id decides whether the user counts as registered, and that flag
 * changes what back does. Registered users leave at once, while guests must confirm first, because
 * leaving clears their chat history.
 */
package ixveria.aplijyv.ticket

import android.content.Context
import android.os.Bundle

import androidx.activity.compose.setContent
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModelProvider

import api.ChatApiService

import chat.TicketViewModel

import ixveria.aplijyv.network.APIClient
import ixveria.aplijyv.ticket.core.database.AppDatabase

import factory.TicketViewModelFactory

import repository.TicketRepository

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

import ui.TicketScreen

class TicketActivity : AppCompatActivity() {
    val state = mutableStateOf(null)


    /**
     * Only the Yes button finishes the activity; No passes a null listener, so the dialog is just
     * dismissed.
     */
    fun showExitDialog() {
        AlertDialog.Builder(this)
            .setTitle("Exit Chat")
            .setMessage("Are you sure you want to exit? Your guest chat history will be cleared.")
            .setPositiveButton("Yes") { _, _ ->
                finish()
            }
            .setNegativeButton("No", null)
            .create()
            .show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        val retrofit = Retrofit.Builder()
            .baseUrl(APIClient.resolve("https://api.example/newproj/satta/user_api/"))
            .addConverterFactory(GsonConverterFactory.create())
            .build()

        val chatApiService = retrofit.create(ChatApiService::class.java)
        val database = AppDatabase.getInstance(this)
        val ticketDao = database.ticketDao()
        val messageDao = database.messageDao()
        val repository = TicketRepository(this, ticketDao, messageDao, chatApiService)
        val viewModelFactory = TicketViewModelFactory(application, repository)
        // The factory is needed because TicketViewModel takes constructor arguments;
        // ViewModelProvider keeps the same instance across configuration changes.
        val viewModel : TicketViewModel = ViewModelProvider(this, viewModelFactory)[TicketViewModel::class.java]
        val preferences = getSharedPreferences("id", Context.MODE_PRIVATE)
        // A missing key falls back to "0", so having no stored id also counts as a guest.
        val id = preferences.getString("id", "0")
        // A stored id other than "0" means the user is registered rather than a guest
        val isRegistered = id != "0"

        setContent {

            TicketScreen(
                isRegistered = isRegistered,
                viewModel = viewModel,
                onBackPress = {
                    if (isRegistered) {
                        finish()
                    } else {
                        showExitDialog()
                    }
                }
            )
        }
    }
}
