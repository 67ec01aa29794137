// Stand-in for the VK super-app kit's activity that hosts one fragment named in its intent.
package com.vk.superapp.core.ui

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

/** Hosts the fragment class its intent names, with the arguments it carries. */
open class VkDelegatingActivity : AppCompatActivity() {
    /** Opens the fragment of the intent in the container [containerId]. */
    protected fun openDelegatedFragment(containerId: Int) {
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        val fragmentClass = intent.getSerializableExtra(KEY_FRAGMENT_CLASS) as Class<out Fragment>
        val fragment = fragmentClass.getDeclaredConstructor().newInstance().apply {
            arguments = intent.getBundleExtra(KEY_ARGS)
        }
        supportFragmentManager.beginTransaction().replace(containerId, fragment).commitNow()
    }

    companion object {
        const val KEY_FRAGMENT_CLASS = "fragmentClass"
        const val KEY_ARGS = "args"

        /** Starts [activityClass] with [fragmentClass] and [args] for a result to [fragment]. */
        @Suppress("DEPRECATION")
        fun startForResult(
            fragment: Fragment,
            activityClass: Class<out VkDelegatingActivity>,
            fragmentClass: Class<out Fragment>,
            args: Bundle,
            requestCode: Int,
        ) {
            val intent = Intent(fragment.requireContext(), activityClass)
                .putExtra(KEY_FRAGMENT_CLASS, fragmentClass)
                .putExtra(KEY_ARGS, args)
            fragment.startActivityForResult(intent, requestCode)
        }
    }
}
