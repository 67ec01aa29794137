package org.valtevan.mobileapp.android.screens.personal

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import com.bugfender.sdk.Bugfender
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.valtevan.mobileapp.android.MainActivity
import org.valtevan.mobileapp.android.R
import org.valtevan.mobileapp.android.helpers.TempDataSingleton
import org.valtevan.mobileapp.android.helpers.User
import org.valtevan.mobileapp.android.model.AppInfo
import org.valtevan.mobileapp.android.model.ValtevanDatabase
import org.valtevan.mobileapp.android.network.SSO.SSOApiClient
import org.valtevan.mobileapp.android.network.SSO.response.LoginResponse

/**
 * The personal account: who is logged in (TempDataSingleton.user and publicToken), the public token
 * kept in the database between launches, logging in by it, and logging out.
 */
object Personal {
    private const val PUBLIC_TOKEN = "publicToken"

    private var mActivity: MainActivity? = null
    private var mDatabase: ValtevanDatabase? = null
    private val ssoClient by lazy { SSOApiClient() }

    /** The activity that shows the account; set by MainActivity before anything else here runs. */
    val activity: MainActivity
        get() = mActivity!!

    fun setActivity(activity: MainActivity) {
        mActivity = activity
    }

    fun setDatabase(database: ValtevanDatabase?) {
        mDatabase = database
    }

    fun isLoggedIn(): Boolean = TempDataSingleton.user != null && TempDataSingleton.publicToken.isNotEmpty()

    /**
     * Sets up the header as it stands (for a guest: the way to the login screen), then logs in by the
     * stored public token, if one was kept; MainActivity's ptLoginOk applies the profile.
     */
    fun loadPTAndSetUserProfile() {
        activity.updateTopHeader()
        val stored: LiveData<List<AppInfo>> = mDatabase?.appInfoDao()?.loadAll() ?: return
        stored.observe(activity, object : Observer<List<AppInfo>> {
            override fun onChanged(value: List<AppInfo>) {
                stored.removeObserver(this)
                val token = value.firstOrNull { it.name == PUBLIC_TOKEN }?.value
                if (!token.isNullOrEmpty() && !isLoggedIn()) {
                    ssoClient.doLoginByPT(token, { if (it.success) activity.ptLoginOk(it) else activity.ptLoginFail(Exception(it.errorMsg)) }, activity::ptLoginFail)
                }
            }
        })
    }

    /** Keeps the logged-in user and public token, stores the token and shows them in the header. */
    fun setUserProfileByLogin(firstName: String?, email: String?, login: String?, publicToken: String?) {
        TempDataSingleton.user = User(firstName, email, login)
        TempDataSingleton.publicToken = publicToken ?: ""
        storePublicToken(publicToken)
        activity.updateTopHeader()
    }

    /** Applies a sign-in that finished while the login screen was not in front. */
    fun onLoginSuccess(data: LoginResponse) {
        if (data.success) {
            setUserProfileByLogin(data.first_name, data.email, data.login, data.public_token)
            Bugfender.i("PERSONAL", "User ${data.email} logged in!")
        } else {
            Bugfender.e("PERSONAL", "Sign-in refused: ${data.errorMsg}")
            activity.findViewById<android.view.View>(R.id.main_fab)?.let {
                Snackbar.make(it, data.errorMsg ?: "Неуточненная ошибка входа", Snackbar.LENGTH_LONG).setAnchorView(it).show()
            }
        }
    }

    /** A logged-in user sees their statistics; anyone else goes to the login screen. */
    fun doEnterOrShowLogin(navController: NavController) {
        if (!isLoggedIn()) {
            navController.navigate(R.id.action_global_personal)
        } else if (navController.currentDestination?.id != R.id.statisticsFragment) {
            navController.navigate(R.id.statisticsFragment)
        }
    }

    fun logout() {
        TempDataSingleton.user = null
        TempDataSingleton.publicToken = ""
        storePublicToken(null)
        activity.updateTopHeader()
    }

    private fun storePublicToken(publicToken: String?) {
        val dao = mDatabase?.appInfoDao() ?: return
        CoroutineScope(Dispatchers.IO).launch {
            if (publicToken.isNullOrEmpty()) dao.deleteAppInfoValue(PUBLIC_TOKEN)
            else dao.insertOrUpdateAppinfoValue(AppInfo(null, PUBLIC_TOKEN, publicToken))
        }
    }
}
