// Stand-in for the VK super-app kit's progress wrapper of API calls.
package com.vk.superapp.core.extensions

import android.content.Context
import io.reactivex.rxjava3.core.Single

/** The same call; no progress dialog is shown here. */
fun <T : Any> Single<T>.wrapProgress(context: Context): Single<T> = this
