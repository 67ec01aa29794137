/*
 * Mirrors lists handed to insert into a local store and publishes them to observers. A background
 * wipe starts at construction, and each insert waits for it before clearing, storing and posting.
 * Clearing the view model cancels all of this work.
 */
package org.valtevan.mobileapp.android.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.valtevan.mobileapp.android.helpers.DestituteRepository
import org.valtevan.mobileapp.android.model.Destitute

class DestituteListViewModel(application: Application) : AndroidViewModel(application) {
    private val viewModelJob = Job()
    private val mRepository: DestituteRepository = DestituteRepository(application)
    var mAllDestitutes: MutableLiveData<List<Destitute>> = MutableLiveData()
        private set
    private val nonUiScope = CoroutineScope(Dispatchers.Default + viewModelJob)
    private val startupClear: Job

    init {
        startupClear = nonUiScope.launch { mRepository.clearDB() }
    }

    fun insert(dbDestituteList: List<Destitute>): Job {
        return nonUiScope.launch {
            // Without this wait, the startup wipe could run after an insert and erase it.
            startupClear.join()
            // The list replaces what was stored, so a refresh stores each child once.
            mRepository.clearDB()
            mRepository.insert(dbDestituteList)
            // This uses postValue, not setValue, because it runs off the main thread.
            mAllDestitutes.postValue(dbDestituteList)
        }
    }

    override fun onCleared() {
        super.onCleared()
        viewModelJob.cancel()
    }
}
