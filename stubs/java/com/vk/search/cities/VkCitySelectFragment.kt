// Stand-in for the VK SDK's city search screen: a search field whose text is returned as the city.
package com.vk.search.cities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.fragment.app.Fragment

/** Picks a city of a region by name. */
class VkCitySelectFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        EditText(inflater.context).apply {
            hint = arguments?.getString(KEY_HINT)
            imeOptions = EditorInfo.IME_ACTION_DONE
            setSingleLine()
            setOnEditorActionListener { view, _, _ ->
                activity?.run {
                    setResult(Activity.RESULT_OK, Intent().putExtra(KEY_CITY, view.text.toString()))
                    finish()
                }
                true
            }
        }

    /** Builds the screen's arguments. */
    class Builder(regionId: Int) {
        private val args = Bundle().apply { putInt(KEY_REGION, regionId) }
        fun setHint(hint: String) = apply { args.putString(KEY_HINT, hint) }
        fun buildArgs(): Bundle = args
    }

    companion object {
        const val KEY_REGION = "region"
        const val KEY_HINT = "hint"
        const val KEY_CITY = "city"
    }
}
