// Stand-in: the pay SDK's small helpers used by the given files.
package com.yandex.pay.base.utils

/** Null for an empty string. */
public fun String.nullIfEmpty(): String? = ifEmpty { null }

/** A phone number as the back end stores it: "+" and digits only. */
public fun String.toPhoneServerStyle(): String {
    val digits = filter { it.isDigit() }
    return if (digits.isEmpty()) "" else "+$digits"
}

/** Inserts [symbol] at [position] unless it already stands there. */
public fun String.appendSymbolIfNeed(symbol: Char, position: Int): String =
    if (getOrNull(position) == symbol) this else StringBuilder(this).insert(position, symbol).toString()

/** Whether the SDK is a debug build; the fragments here ship as a release build. */
public fun isDebugBuild(): Boolean = false

/** Whether the SDK is a debug build (see [isDebugBuild]). */
@get:JvmName("isDebugBuildValue")
public val isDebugBuild: Boolean get() = isDebugBuild()

/** A lazy value for single-threaded use. */
public fun <T> lazyUnsafe(initializer: () -> T): Lazy<T> = lazy(kotlin.LazyThreadSafetyMode.NONE, initializer)

/** A variable that is made by [init] on first read and reports every later assignment to [onChange]. */
public fun <T> lazyMutable(init: () -> T, onChange: (T) -> Unit): kotlin.properties.ReadWriteProperty<Any?, T> =
    object : kotlin.properties.ReadWriteProperty<Any?, T> {
        private var value: Any? = UNSET

        @Suppress("UNCHECKED_CAST")
        override fun getValue(thisRef: Any?, property: kotlin.reflect.KProperty<*>): T {
            if (value === UNSET) value = init()
            return value as T
        }

        override fun setValue(thisRef: Any?, property: kotlin.reflect.KProperty<*>, value: T) {
            this.value = value
            onChange(value)
        }
    }

private object UNSET

/** The characters of this text separated by spaces, so a screen reader says each digit. */
public fun String.spellOut(): String = toList().joinToString(" ")

/** A child scope whose failures stay inside it. */
public fun kotlinx.coroutines.CoroutineScope.subScope(): kotlinx.coroutines.CoroutineScope =
    kotlinx.coroutines.CoroutineScope(coroutineContext + kotlinx.coroutines.SupervisorJob(coroutineContext[kotlinx.coroutines.Job]))

/** The pay screens' language closest to this locale. */
public val java.util.Locale.code: com.yandex.pay.strings.LanguageCode
    get() = if (language == "ru") com.yandex.pay.strings.LanguageCode.RU else com.yandex.pay.strings.LanguageCode.EN

/** Accessibility services announce this view as a [viewClass]. */
public fun android.view.View.setAccessibilityNodeClass(viewClass: Class<*>) {
    setAccessibilityNodeClassInfo { node -> node.className = viewClass.name }
}

/** Lets [setup] fill this view's accessibility node. */
public fun android.view.View.setAccessibilityNodeClassInfo(setup: (androidx.core.view.accessibility.AccessibilityNodeInfoCompat) -> Unit) {
    androidx.core.view.ViewCompat.setAccessibilityDelegate(this, object : androidx.core.view.AccessibilityDelegateCompat() {
        override fun onInitializeAccessibilityNodeInfo(host: android.view.View, info: androidx.core.view.accessibility.AccessibilityNodeInfoCompat) {
            super.onInitializeAccessibilityNodeInfo(host, info)
            setup(info)
        }
    })
}

/** Locks or unlocks this view like setLocked, but it never takes clicks. */
public fun android.view.View.setLockedButAlwaysDisableIsClickable(isLocked: Boolean) {
    isEnabled = !isLocked
    isClickable = false
}

/** Moves the accessibility focus to this view. */
public fun android.view.View.accessibilityFocus() {
    performAccessibilityAction(android.view.accessibility.AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null)
}
