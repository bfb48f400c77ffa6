/*
 * Imports a ticket picture chosen by URI into the app's external pictures directory and records it
 * in the repository. addTicket checks stored tickets for the same title and posts Duplicate on a
 * match; otherwise saveTicket copies the content into a new UUID-named file, stores a MyTicket
 * with that path and posts Proceed.
 */
package com.prironor.mytickets

import android.content.ContextWrapper
import android.net.Uri
import android.os.Environment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.hadilq.liveevent.LiveEvent
import com.prironor.utils.Utils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.UUID
import kotlinx.coroutines.launch

class MyTicketAddViewModel(private val repository: MyTicketsRepository) : ViewModel() {

    /**
     * Results reach observers only through these one-shot events, posted with postValue.
     */
    val event = LiveEvent<Event>()

    sealed class Event {
        data class Proceed(val myTicket: MyTicket) : Event()
        object Duplicate: Event()
    }

    fun addTicket(uri: Uri, name: String, contextWrapper: ContextWrapper) {
        viewModelScope.launch {
            // A ticket with the same title already exists
            val titleTaken = repository.getMyTickets().any {
                it.title == name
            }
            if (titleTaken) {
                event.postValue(Event.Duplicate)
            } else {
                saveTicket(uri, name, contextWrapper)
            }
        }
    }

    private fun saveTicket(uri: Uri, name: String, contextWrapper: ContextWrapper) {
        try {
            // If the resolver returns null, nothing is copied and no event is posted.
            contextWrapper.contentResolver.openInputStream(uri)?.use { inputStream ->
                val file = File(
                    contextWrapper.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                    UUID.randomUUID().toString()
                )
                try {
                    FileOutputStream(file).use { output ->
                        inputStream.copyTo(output)
                        output.flush()
                    }
                } catch (e: IOException) {
                    // The partial file is removed before the error reaches the outer handler,
                    // which only logs it, so a failed copy posts no event.
                    file.delete()
                    throw e
                }
                // saveTicket is not suspending, so the repository write needs its own coroutine.
                viewModelScope.launch {
                    val myTicket = MyTicket(name, file.path)
                    repository.addMyTicket(myTicket)
                    event.postValue(Event.Proceed(myTicket))
                }
            }
        } catch (e: IOException) {
            Utils.Log(e.message)
        } catch (e: SecurityException) {
            // Reading a URI the app has no permission for raises this, and it is logged like an
            // I/O error.
            Utils.Log(e.message)
        }
    }
}
