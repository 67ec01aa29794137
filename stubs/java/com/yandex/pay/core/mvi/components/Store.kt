// Stand-in: the pay SDK's MVI store: a state flow, a side-effect flow, and intents run on a scope.
package com.yandex.pay.core.mvi.components

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/** Current state and one-off side effects of a screen or widget. */
public interface Store<S, E> {
    public val stateFlow: StateFlow<S>
    public val sideEffectFlow: Flow<E>
}

/** Owner of a [Store]. */
public interface StoreHost<S, E> {
    public val store: Store<S, E>
}

/** What a reducer reads: the state it replaces. */
public interface StateContext<S> {
    public val state: S
}

/** What an intent runs in: it reduces the store's state and posts side effects. */
public class IntentContext<S, E> internal constructor(private val store: StoreImpl<S, E>) {
    public val state: S get() = store.stateFlow.value

    internal fun reduce(reducer: StateContext<S>.() -> S) {
        val context = object : StateContext<S> {
            override val state: S = store.stateFlow.value
        }
        store.mutableState.value = context.reducer()
    }

    internal suspend fun post(effect: E) = store.effects.send(effect)
}

internal class StoreImpl<S, E>(initialState: S, val scope: CoroutineScope) : Store<S, E> {
    val mutableState = MutableStateFlow(initialState)
    val effects = Channel<E>(Channel.BUFFERED)
    override val stateFlow: StateFlow<S> = mutableState
    override val sideEffectFlow: Flow<E> = effects.receiveAsFlow()
}

/** A store whose intents run on [scope]. */
public fun <S, E> store(initialState: S, scope: CoroutineScope, storeConfig: StoreConfig): Store<S, E> =
    StoreImpl(initialState, scope)

/** A store whose intents run on this view model's scope. */
public fun <S, E> ViewModel.store(initialState: S, config: StoreConfig): Store<S, E> =
    store(initialState, viewModelScope, config)

/** Runs [block] on the store's scope. */
public fun <S, E> StoreHost<S, E>.intent(block: suspend IntentContext<S, E>.() -> Unit): Job {
    val impl = store as StoreImpl<S, E>
    return impl.scope.launch { IntentContext(impl).block() }
}

/** Replaces the state with what [reducer] makes of it. */
public fun <S, E> IntentContext<S, E>.reducer(reducer: StateContext<S>.() -> S) {
    reduce(reducer)
}

/** Posts a one-off side effect. */
public suspend fun <S, E> IntentContext<S, E>.sideEffect(effect: E) {
    post(effect)
}

/** Delivers states and side effects to [lifecycleOwner] while it is started. */
public fun <S, E> StoreHost<S, E>.observe(
    lifecycleOwner: LifecycleOwner,
    onState: (S) -> Unit,
    onSideEffect: (E) -> Unit,
) {
    lifecycleOwner.lifecycleScope.launch {
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            launch { store.stateFlow.collect { onState(it) } }
            launch { store.sideEffectFlow.collect { onSideEffect(it) } }
        }
    }
}
