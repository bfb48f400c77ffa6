package com.prironor.mytrip

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.prironor.checklist.ChecklistFragment
import com.prironor.mytickets.MyTicketsFragment
import com.prironor.mytrip.utils.MyTripTab
import com.prironor.planner.PlannerFragment

/**
 * One page per MyTripTab, at the tab's index. The pages are children of the given fragment,
 * which ChecklistFragment relies on to reach its ChecklistTabInteractor.
 */
class MyTripFragmentAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = MyTripTab.entries.size

    /**
     * A new fragment on every call, as FragmentStateAdapter requires; a position with no tab throws.
     */
    override fun createFragment(position: Int): Fragment =
        when (MyTripTab.entries.first { it.index == position }) {
            MyTripTab.Planner -> PlannerFragment()
            MyTripTab.Checklist -> ChecklistFragment()
            MyTripTab.Tickets -> MyTicketsFragment()
        }
}
