/*
 * Shows the packing checklist in a RecyclerView and lets the user toggle items through the
 * injected checklist manager. Dependencies are injected in onCreate, before onViewCreated attaches
 * the adapter and loads the items from the manager. Each item tap flips that item's checked state
 * and then recalculates the overall packing check. The screen is reported to analytics on every
 * resume.
 */
package com.prironor.checklist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.prironor.databinding.FragmentPackingEssentialsBinding
import com.prironor.di.DIHelper
import com.prironor.managers.AnalyticsManager
import com.prironor.views.SpacingVerticalDecoration
import javax.inject.Inject

class PackingEssentialsFragment : Fragment() {

    @Inject
    lateinit var analyticsManager: AnalyticsManager
    @Inject
    lateinit var checklistManager: ChecklistManager
    private lateinit var binding: FragmentPackingEssentialsBinding

    /**
     * Created once per fragment instance and reused if the view is recreated; taps on items are
     * routed to handleItemCheck.
     */
    private val adapter: PackingEssentialsAdapter by lazy { PackingEssentialsAdapter(::handleItemCheck) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before onViewCreated, which reads checklistManager; the lateinit fields are
        // unset until this call.
        DIHelper.getAppComponent().inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPackingEssentialsBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.addItemDecoration(SpacingVerticalDecoration(resources))
        binding.recyclerView.adapter = adapter
        adapter.items = checklistManager.getPackingItems()
    }

    override fun onDestroyView() {
        // The adapter outlives the view, so the RecyclerView's reference to it is cleared before
        // the view is torn down.
        binding.recyclerView.adapter = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        analyticsManager.sendScreen("Checklist", "Packing Essentials")
    }

    private fun handleItemCheck(item: PackingEssential) {
        // Chooses by the item's current state: an unchecked item is checked, and a checked item is
        // unchecked.
        if (!item.isChecked){
            checklistManager.checkItem(item)
        }
        else {
            checklistManager.uncheckItem(item)
        }
        // Runs after every toggle, whichever branch was taken.
        checklistManager.calculatePackingEssentialsCheck()
    }
}
