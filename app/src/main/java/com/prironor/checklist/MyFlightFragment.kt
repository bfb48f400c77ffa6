/*
 * Edits one flight record held in MyFlightRepository: flight number, booking confirmation, a
 * picked day with hour and minute, and a chosen airport. Text watchers and picker callbacks write
 * each change straight into the repository, and verifyData then redraws the airport checks and the
 * date text from it. After every change, checkClear shows or hides the clear button and checks or
 * unchecks the "storage_my_flight" checklist key. Booking an airport loads the item and the
 * airport-transfer category from Room and opens the item detail screen. Injection in onCreate must
 * run before any view setup reads the injected fields.
 */
package com.prironor.checklist

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.format.DateFormat
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.prironor.databinding.FragmentMyFlightBinding
import com.prironor.di.DIHelper
import com.prironor.extensions.safeNavigate
import com.prironor.managers.AnalyticsManager
import com.prironor.managers.OfflineManager
import com.prironor.room.AppDatabase
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.timepicker.TimeFormat
import java.time.Instant
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Calendar
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class MyFlightFragment : Fragment() {

    @Inject
    lateinit var checklistManager: ChecklistManager

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    @Inject
    lateinit var offlineManager: OfflineManager

    @Inject
    lateinit var appDatabase: AppDatabase

    /**
     * Built on first use, which happens in onViewCreated; requireContext throws if the fragment is
     * not attached at that moment.
     */
    private val repository: MyFlightRepository by lazy { MyFlightRepositoryImpl(requireContext()) }

    /**
     * Assigned in onCreateView, so any listener reaching it before that point throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentMyFlightBinding

    /**
     * Holds the latest booking lookup so that a new tap can cancel one still running.
     */
    private var databaseJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The @Inject fields are lateinit and throw if read before this call.
        DIHelper.getAppComponent().inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentMyFlightBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            flightInput.addTextChangedListener(object: TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable?) {
                    // Each edit stores trimmed text, so the repository never keeps leading or
                    // trailing spaces.
                    repository.flightNumber = flightInput.text.toString().trim()
                    checkClear()
                }
            })

            // The watcher is attached first, so restoring the stored value fires afterTextChanged,
            // which writes the same trimmed value back and runs checkClear.
            flightInput.setText(repository.flightNumber)
            // Sends the event only when the field gains focus while already holding non-blank
            // text.
            flightInput.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                if(hasFocus && flightInput.text.toString().trim().isNotEmpty()) {
                    analyticsManager.send("checklist_flight_number")
                }
            }

            confirmationInput.addTextChangedListener(object: TextWatcher{
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable?) {
                    repository.confirmation = confirmationInput.text.toString().trim()
                    checkClear()
                }
            })
            confirmationInput.setText(repository.confirmation)
            // Opens the date picker only while no date is shown; returning false leaves the action
            // unconsumed, so the default editor handling still runs.
            confirmationInput.setOnEditorActionListener { _: TextView, _: Int, _: KeyEvent? ->
                if(dateInput.text.toString().isEmpty()) {
                    selectDate()
                }
                return@setOnEditorActionListener false
            }
            confirmationInput.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                if(hasFocus && confirmationInput.text.toString().trim().isNotEmpty()) {
                    analyticsManager.send("checklist_flight_booking")
                }
            }

            selectDateButton.setOnClickListener { selectDate() }

            clearButton.setOnClickListener {
                clear()
            }

            // zip stops at the shorter list: fewer than three names leave the extra views without
            // an item, and names beyond three are ignored.
            val views = listOf(airport1, airport2, airport3)
            val names = repository.airports
            views.zip(names).forEach {
                val airportView = it.first
                airportView.setItem(it.second, object: AirportItemView.Listener {
                    override fun onItemCheck(item: AirportItem) {
                        // The checked name is stored first, so verifyData redraws all three views
                        // from the new value.
                        repository.airportName = item.airportName
                        analyticsManager.send(
                            "checklist_flight_airport", mapOf(
                                Pair(
                                    "selectedAirport", item.airportName
                                )
                            )
                        )
                        verifyData()
                    }

                    override fun onItemBook(item: AirportItem) {
                        onItemBooked(item)
                    }
                })
            }

            // Brings the airport checks, date text and clear button in line with the stored state.
            verifyData()
        }
    }

    /**
     * Gives every airport view an item built from the stored name, redraws the date text, then
     * refreshes the clear state.
     */
    private fun verifyData() {
        binding.apply {
            val views = listOf(airport1, airport2, airport3)
            views.forEach {
                it.setCheckedItem(AirportItem(repository.airportName, ""))
            }

            // Writes text only when a date is stored; otherwise the date field keeps whatever it
            // shows.
            formatDate()
        }
        checkClear()
    }

    private fun selectDate() {
        // A value of 0 or below means no date, for example the -1 that clear stores; the picker
        // then opens on the current time.
        val currentDate = repository.date
        val picker = MaterialDatePicker.Builder.datePicker()
            .setSelection(
                if (currentDate > 0L) currentDate
                else Calendar.getInstance().timeInMillis
            ).build()
        picker.addOnPositiveButtonClickListener {
            // A null selection is passed on as 0; nothing is stored until the time picker is
            // confirmed, so cancelling either picker keeps the old date.
            selectTime(picker.selection ?: 0L)
        }
        picker.show(childFragmentManager, "datepicker")
    }

    private fun selectTime(date: Long) {
        // Follows the device 12- or 24-hour setting; the stored hour and minute preset the dial.
        val is24HourFormat = DateFormat.is24HourFormat(requireContext().applicationContext)
        val picker = MaterialTimePicker.Builder()
            .setTimeFormat(if (is24HourFormat) TimeFormat.CLOCK_24H else TimeFormat.CLOCK_12H)
            .setHour(repository.hour)
            .setMinute(repository.minute)
            .build()
        picker.addOnPositiveButtonClickListener {
            // Day, hour and minute are stored together, only on confirmation.
            repository.date = date
            repository.hour = picker.hour
            repository.minute = picker.minute

            verifyData()
            // Moves focus to the dummy view, so no text input keeps focus after the pickers close.
            binding.dummy.requestFocus()

            analyticsManager.send("checklist_flight_date")
        }
        picker.show(childFragmentManager, "timepicker")
    }

    private fun formatDate() {
        val date = repository.date
        if(date > 0L){
            // The picker's selection is UTC midnight of the picked day, so it is read in UTC; its
            // time is replaced with the stored hour and minute, e.g. hour 14, minute 5 gives
            // "dd/MM/yyyy 14:05". LocalTime.of throws if hour is outside 0–23 or minute outside 0–59.
            val localDateTime = LocalDateTime.ofInstant(
                Instant.ofEpochMilli(date),
                ZoneOffset.UTC
            ).with(LocalTime.of(repository.hour, repository.minute))

            // Two-digit day and month, four-digit year and 24-hour time, whatever clock format the
            // picker used.
            val formatter = DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm")
            val formatted = localDateTime.format(formatter)
            binding.dateInput.setText(formatted)
        }
    }

    /**
     * The -1 date and empty strings are the same empty values that checkClear tests for.
     */
    private fun clear() {
        repository.flightNumber = ""
        repository.date = -1L
        repository.confirmation = ""
        repository.airportName = ""

        binding.apply {
            // These calls fire the text watchers, which write empty strings again and call
            // checkClear; the date field has no watcher.
            flightInput.setText(null)
            dateInput.setText(null)
            confirmationInput.setText(null)
            val views = listOf(airport1, airport2, airport3)
            views.forEach {
                it.setCheckedItem(AirportItem("", ""))
            }
        }
        checkClear()

        analyticsManager.send("checklist_flight_clear")
    }

    /**
     * The button and checklist key stay active while any one field holds a value; the airport uses
     * isBlank, so a name of only spaces counts as none.
     */
    private fun checkClear(){
        if(repository.flightNumber.isEmpty() &&
            repository.date <= 0L &&
            repository.confirmation.isEmpty() &&
            repository.airportName.isBlank()){
            binding.clearButton.visibility = View.INVISIBLE
            checklistManager.uncheckKey("storage_my_flight")
        } else {
            binding.clearButton.visibility = View.VISIBLE
            checklistManager.checkKey("storage_my_flight")
        }
    }

    private fun onItemBooked(item: AirportItem) {
        // Cancelling first means only the most recent booking tap can navigate.
        databaseJob?.cancel()
        // Running in the view lifecycle scope cancels the lookup when the view is destroyed, so
        // navigation is never attempted without a view.
        databaseJob = viewLifecycleOwner.lifecycleScope.launch {

            // This loaded record shadows the item parameter from here on.
            val item = appDatabase.itemDaoKt().load(item.itemId)
            val category = appDatabase.menuCategoryDaoKt().load(ChecklistManager.MENU_ID_AIRPORT_TRANSFER)
            // If either row is missing, the tap does nothing.
            if(item != null && category != null) {
                // The category color gets a "#" prefix before Color.parseColor, which throws
                // IllegalArgumentException if the result is not a color string it accepts.
                findNavController().safeNavigate(
                    MyFlightFragmentDirections.actionMyFlightFragmentToItemDetailFragment(
                        item,
                        null,
                        Color.parseColor("#${category.color}"),
                        category.name,
                        category.slug,
                        "",
                        true,
                        null,
                    )
                )
            }
        }
    }
}
