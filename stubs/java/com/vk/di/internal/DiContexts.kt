// Stand-ins for the VK SDK DI's context factories: one context per application, activity,
// fragment or consumer, each below the application's.
package com.vk.di.internal

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.vk.di.ComponentKey
import com.vk.di.api.ComponentConsumer
import com.vk.di.component.DiComponent
import com.vk.di.context.DiContext
import com.vk.di.context.DiContextImpl
import com.vk.di.core.ComponentNodeKey
import com.vk.di.obtainComponentHolder
import java.util.WeakHashMap
import kotlin.reflect.KClass

private val contexts = WeakHashMap<Any, DiContextImpl>()
private var applicationContext: DiContextImpl? = null

fun applicationDiContextImpl(application: Application): DiContext = appContext(application)

private fun appContext(application: Application?): DiContextImpl = synchronized(contexts) {
    applicationContext ?: DiContextImpl(application?.javaClass?.name, null, emptyList(), emptyList(), obtainComponentHolder)
        .also { applicationContext = it }
}

private fun childContext(owner: Any, application: Application?, lifecycle: Lifecycle?): DiContext = synchronized(contexts) {
    contexts.getOrPut(owner) {
        val app = appContext(application)
        DiContextImpl(owner.javaClass.name, app, listOf(app), emptyList(), obtainComponentHolder).also { ctx ->
            lifecycle?.addObserver(LifecycleEventObserver { _: LifecycleOwner, event: Lifecycle.Event ->
                if (event == Lifecycle.Event.ON_DESTROY) {
                    ctx.onCleared()
                    synchronized(contexts) { contexts.remove(owner) }
                }
            })
        }
    }
}

fun activityDiContextImpl(activity: ComponentActivity): DiContext =
    childContext(activity, activity.application, activity.lifecycle)

fun activityRetainedDiContextImpl(activity: ComponentActivity): DiContext = activityDiContextImpl(activity)

fun fragmentDiContextImpl(fragment: Fragment): DiContext =
    childContext(fragment, fragment.activity?.application, fragment.lifecycle)

fun fragmentRetainedDiContextImpl(fragment: Fragment): DiContext = fragmentDiContextImpl(fragment)

fun componentConsumerWeakRefDiContextImpl(consumer: ComponentConsumer): DiContext = childContext(consumer, null, null)

@Suppress("UNCHECKED_CAST")
fun diContextObtainComponentImpl(diContext: DiContext, kClass: KClass<out DiComponent>, componentKey: ComponentKey<*>?): DiComponent =
    (diContext as DiContextImpl).obtainComponent(ComponentNodeKey(kClass as KClass<DiComponent>, componentKey))
