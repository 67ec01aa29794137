/*
 * Keeps an app-info repository, an initially empty list holder and a background coroutine scope
 * whose shared job is cancelled when the view model is cleared.
 */
package org.valtevan.mobileapp.android.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import org.valtevan.mobileapp.android.helpers.AppInfoRepository
import org.valtevan.mobileapp.android.model.AppInfo

class AppInfoViewModel(application: Application) : AndroidViewModel(application) {

    private val viewModelJob = Job()
    private val mRepository: AppInfoRepository = AppInfoRepository(application)
    private val mAllAppInfo: MutableLiveData<List<AppInfo>> = MutableLiveData()
    /**
     * Work launched here runs on the Default pool as a child of viewModelJob.
     */
    private val nonUiScope = CoroutineScope(Dispatchers.Default + viewModelJob)

    override fun onCleared() {
        super.onCleared()
        viewModelJob.cancel()
    }
}
