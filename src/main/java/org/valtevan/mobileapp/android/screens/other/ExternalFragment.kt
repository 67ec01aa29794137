package org.valtevan.mobileapp.android.screens.other

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import com.google.android.material.appbar.MaterialToolbar
import org.valtevan.mobileapp.android.R

/**
 * In-app page of the foundation's site (about, FAQ, get help, SMS and mobile payments): opens the
 * argument externalUrl in a WebView and shows screenTitle in the toolbar.
 */
class ExternalFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        WebView(inflater.context).apply {
            // Links inside the page stay in this view.
            webViewClient = WebViewClient()
            settings.javaScriptEnabled = true
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.getString("screenTitle")?.let {
            requireActivity().findViewById<MaterialToolbar>(R.id.toolbar)?.title = it
        }
        arguments?.getString("externalUrl")?.let { (view as WebView).loadUrl(it) }
    }
}
