/*
 * Extension properties that give an Application, a ComponentActivity, a Fragment or a
 * ComponentConsumer its DiContext. Each getter calls the matching internal function on every
 * access rather than caching a value, so whether the same instance comes back is decided in those
 * functions. Activities and fragments each have a plain and a retained variant, backed by separate
 * functions.
 */
package com.vk.di.context

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import com.vk.di.api.ComponentConsumer
import com.vk.di.internal.activityDiContextImpl
import com.vk.di.internal.activityRetainedDiContextImpl
import com.vk.di.internal.applicationDiContextImpl
import com.vk.di.internal.componentConsumerWeakRefDiContextImpl
import com.vk.di.internal.fragmentDiContextImpl
import com.vk.di.internal.fragmentRetainedDiContextImpl

val Application.diContext: DiContext
    get() = applicationDiContextImpl(this)

val ComponentActivity.retainedDiContext: DiContext
    get() = activityRetainedDiContextImpl(this)

val ComponentConsumer.weakRefDiContext: DiContext
    get() = componentConsumerWeakRefDiContextImpl(this)

val ComponentActivity.diContext: DiContext
    get() = activityDiContextImpl(this)

val Fragment.retainedDiContext: DiContext
    get() = fragmentRetainedDiContextImpl(this)

val Fragment.diContext: DiContext
    get() = fragmentDiContextImpl(this)
