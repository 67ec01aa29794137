package org.valtevan.mobileapp.android.screens.other

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.Navigation
import org.valtevan.mobileapp.android.MainActivity
import org.valtevan.mobileapp.android.R

/**
 * Фрагмент для вывода одного сообщения и кнопки подтверждения
 */
class MessageFragment : Fragment() {

    private lateinit var mNavController: NavController

    private var mMessage: String? = null

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.message_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activ = requireActivity()
        // Found through the activity's nav host. It must be set before the OK button can be
        // pressed.
        mNavController = Navigation.findNavController(activ, R.id.nav_host_fragment)

        setupIntentParams()
        requireView().findViewById<TextView>(R.id.message_email_text)?.text = mMessage
        requireView().findViewById<Button>(R.id.message_ok_button)?.setOnClickListener {
            // Returns to the destination that opened this message.
            mNavController.popBackStack()
        }
    }

    override fun onPause() {
        // Pops the message once it is left; going to the background keeps it. Throws if the host
        // is not MainActivity.
        super.onPause()
        if (isRemoving) (activity as MainActivity).removeFragment()
    }

    /**
     * Инициализация сообщения из параметров переданных во фрагмент
     */
    private fun setupIntentParams() {
        val intentArgs = arguments
        // With no arguments or no "msg" key, the message is null and the text is left empty.
        mMessage = intentArgs?.getString("msg")
    }

}
