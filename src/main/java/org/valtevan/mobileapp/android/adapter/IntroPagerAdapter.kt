/*
 * Supplies the intro slider's pages, turning each StoriesResponse in items into one
 * IntroPageFragment built with the hosting IntroSliderActivity. The state pager base may destroy
 * pages out of view while keeping their saved state, and only the visible page is resumed.
 */
package org.valtevan.mobileapp.android.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import org.valtevan.mobileapp.android.IntroSliderActivity
import org.valtevan.mobileapp.android.network.Valtevan.response.startup.StoriesResponse
import org.valtevan.mobileapp.android.screens.intro.IntroPageFragment

class IntroPagerAdapter
    (fragmentManager: FragmentManager, private val items: List<StoriesResponse>, private val parentActivity: IntroSliderActivity):
    FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    // A new fragment is built on each request, for positions 0 until items.size.
    override fun getItem(position: Int): Fragment {
        return IntroPageFragment.newInstance(items[position], parentActivity)
    }

    override fun getCount(): Int {
        return items.size
    }

}
