/*
 * Shows donation statistics, a total sum and a per-year list, fetched from the server once the
 * view exists. onViewCreated disables refresh, finds the navigation controller and starts
 * loadJSONStatistics, and the client then calls back handleStatisticsSuccess or
 * handleStatisticsError. Both handlers return early once the view is gone. Success fills the total
 * and gives the years to a RecyclerView adapter, while failure shows an indefinite snackbar whose
 * retry repeats the load. onActivityCreated sets mActivity and the shared toolbar.
 */
package org.valtevan.mobileapp.android.screens.other

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.snackbar.Snackbar
import com.leinardi.android.speeddial.SpeedDialView
import org.valtevan.mobileapp.android.MainActivity
import org.valtevan.mobileapp.android.R
import org.valtevan.mobileapp.android.adapter.StatisticsCellAdapter
import org.valtevan.mobileapp.android.helpers.Util
import org.valtevan.mobileapp.android.network.Valtevan.ValtevanApiClient
import org.valtevan.mobileapp.android.network.Valtevan.response.donations.StatisticalYear
import org.valtevan.mobileapp.android.network.Valtevan.response.donations.StatisticsResponse
import org.valtevan.mobileapp.android.screens.personal.Personal

class StatisticsFragment : Fragment() {

    private lateinit var mNavController: NavController

    /**
     * Set in onActivityCreated and read by handleStatisticsError, so that method needs the error
     * to arrive after onActivityCreated has run.
     */
    private lateinit var mActivity: FragmentActivity

    /**
     * Assigned only when a response carries years; initRecyclerView reads it only after that
     * assignment.
     */
    private lateinit var mYearsList: List<StatisticalYear>

    /**
     * One client per fragment instance, reused for every retry.
     */
    private val rfClient = ValtevanApiClient()


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast throws if the host is not MainActivity.
        val mainActivity = activity as MainActivity

        mainActivity.refreshSetEnabled(false)

        requireView().findViewById<ProgressBar>(R.id.statistics_progress)?.visibility = View.GONE
        val activ = requireActivity()
        mNavController = Navigation.findNavController(activ, R.id.nav_host_fragment)

        requireView().findViewById<TextView>(R.id.statistics_note).setOnClickListener {
            Personal.doEnterOrShowLogin(mNavController)
        }

        loadJSONStatistics()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.statistics_fragment, container, false)
    }

    /**
     * Настраиваем тулбар главного активити
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        mActivity = activity as MainActivity
        // Получаем ссылку на тулбар главного активити
        val mainToolbar: Toolbar = mActivity.findViewById<MaterialToolbar>(R.id.toolbar)

        // Настройки тулбаров для данного фрагмента
        mainToolbar.title = getString(R.string.statistics)
        mainToolbar.subtitle = null
        (mActivity as MainActivity).setupToolbarControls(false, false, true)
    }

    /**
     *  Загрузка данных со статистикой
     */
    private fun loadJSONStatistics() {
        requireView().findViewById<ProgressBar>(R.id.statistics_progress)?.visibility = View.VISIBLE

        // The two handlers are passed as function references; they run whenever the client
        // answers, which may be after the view is destroyed.
        rfClient.getStatistics(
            ::handleStatisticsSuccess,
            ::handleStatisticsError
        )
    }

    /**
     * Обработчик результатов получения JSON c ValteVan сервера
     */
    internal fun handleStatisticsSuccess(data: StatisticsResponse) {
        // The response may arrive after the view is gone; nothing is updated then.
        if (view == null) return
        requireView().findViewById<ProgressBar>(R.id.statistics_progress)?.visibility = View.GONE

        requireView().findViewById<TextView>(R.id.statistics_total_sum)?.text = Util.IntToFormattedString(data.totalSummary)
        // When years is null, the total is still shown and the list is left as the layout defines
        // it.
        data.years?.let {
            mYearsList = it
            // Помещаем результаты в список
            initRecyclerView(true)
        }
    }

    /**
     * Обработчик ошибок
     */
    internal fun handleStatisticsError(error: Throwable?) {
        if (view == null) return
        requireView().findViewById<ProgressBar>(R.id.statistics_progress)?.visibility = View.GONE
        // The snackbar is attached to the activity's FAB rather than to this fragment's view, so
        // it can outlive the view; that is why the retry action checks view again.
        val fabHolder = mActivity.findViewById<SpeedDialView>(R.id.main_fab)
        // With a null error, the string template prints "null", giving "Ошибка: null".
        Snackbar
            .make(fabHolder, "Ошибка: ${error?.localizedMessage}", Snackbar.LENGTH_INDEFINITE)
            .setAction("ПОВТОР") { if (view != null) loadJSONStatistics() }
            .setAnchorView(fabHolder)
            .show()
    }

    /**
     * Инициализация и наполнение списка статистикой
     */
    private fun initRecyclerView(isVisible: Boolean) {
        // A missing id gives null, and every step below is then skipped through the safe calls.
        val recyclerView: RecyclerView? = requireView().findViewById(R.id.statistics_recycler)

        if (isVisible) {
            recyclerView?.visibility = View.VISIBLE
            recyclerView?.setHasFixedSize(true)
            // A new layout manager and adapter are set on each call, so a later success replaces
            // the previous list completely.
            recyclerView?.layoutManager = LinearLayoutManager(context)
            recyclerView?.adapter = StatisticsCellAdapter(mYearsList)
        } else {
            recyclerView?.visibility = View.GONE
        }
    }

}
