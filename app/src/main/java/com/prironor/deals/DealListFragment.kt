/*
 * Lists deals in a RecyclerView and opens a tapped deal's link in a custom tab. The view model is
 * built with a repository for the app locale's language and publishes the load state. The fragment
 * observes that state for each view and passes loaded deals to an adapter that lives as long as
 * the fragment.
 */
package com.prironor.deals

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.prironor.R
import com.prironor.databinding.FragmentDealListBinding
import com.prironor.di.DIHelper
import com.prironor.helpers.CustomTabActivityHelper
import com.prironor.helpers.LocaleProvider
import com.prironor.managers.AnalyticsManager
import com.prironor.views.SpacingVerticalDecoration
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import javax.inject.Inject

class DealListFragment : Fragment() {

    private lateinit var binding: FragmentDealListBinding

    /**
     * The factory runs lazily on first access, which here is the observe call in onViewCreated. A
     * retained view model keeps the language that was read when it was built.
     */
    private val viewModel: DealListViewModel by viewModels {
        DealListViewModelFactory(DealsRepositoryImpl(LocaleProvider.applicationLocale.language, FirebaseRemoteConfig.getInstance()))
    }

    @Inject lateinit var analyticsManager: AnalyticsManager

    private val adapter = DealListAdapter(::openDeal)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before the send below, because reading the lateinit analyticsManager
        // before it is injected would throw.
        DIHelper.getAppComponent().inject(this)
        analyticsManager.send("DealsMenu")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentDealListBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerView.addItemDecoration(SpacingVerticalDecoration(resources))

        // The observer is tied to the view lifecycle, so a re-created view gets the latest state
        // delivered again.
        viewModel.state.observe(viewLifecycleOwner, ::handleState)

        setupUI()
    }

    override fun onDestroyView() {
        // Detaches the fragment-scoped adapter so it stops referencing the RecyclerView that is
        // being destroyed.
        binding.recyclerView.adapter = null
        super.onDestroyView()
    }

    fun openDeal(deal: Deal) {
        CustomTabActivityHelper.openCustomTab(context, deal.link, R.color.pumpkin_orange)
    }

    /**
     * Loading changes nothing on screen; only Loaded or Error update it.
     */
    fun handleState(state: DealListViewModel.State) {
        when (state) {
            DealListViewModel.State.Loading -> Unit
            is DealListViewModel.State.Loaded -> adapter.deals = state.deals
            is DealListViewModel.State.Error -> Toast.makeText(activity, getText(state.message), Toast.LENGTH_SHORT).show()
        }
    }

    private fun setupUI() {
        // The no-results text is always hidden here, even when the loaded list is empty.
        binding.noResultsText.visibility = View.GONE
        binding.recyclerView.adapter = adapter
    }

}
