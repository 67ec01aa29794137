package com.vk.stat.builder

import com.vk.log.L
import com.vk.stat.Stat
import com.vk.stat.model.StatEvent

/**
 * Базовый класс построителя событий.
 * @param important - флаг, показывающий, что событие важное
 * @param saveState - флаг, обозначающий, что событие нужно сохранить в состояние
 * @param delayedTimestamp - время, которое нужно прикрепить 😉 к данному событию
 */
abstract class BaseEventBuilder<E : StatEvent>(private var important: Boolean = false, protected var saveState: Boolean = false, private var delayedTimestamp: Long? = null) {
    /**
     * Проверка валидации событий. Переопределить, если нужно.
     */
    protected open fun validate() = true
    protected open fun checkConsistencyIfApplicable() = Unit

    /**
     * Logs a warning on failure so a rejected event can be traced to its builder class.
     */
    private fun checkValid(): Boolean {
        val isValid = validate()
        if (!isValid) {
            L.w("Event validation error for ${this::class.simpleName}.")
        }
        return isValid
    }

    /**
     * Строит событие и пытается его отправить. В случае если удалось построить, возвращает построенное событие
     */
    fun buildAndSend(): E? {
        // Invalid builders return null without calling build, so nothing is sent.
        if (!checkValid()) return null

        // Null from build means nothing is sent and null is returned to the caller.
        return build()?.also {
            send(it)
        }
    }

    /**
     * Сохранить ли событие в состояние
     */
    fun isSaveState(isSaveState: Boolean): BaseEventBuilder<E> {
        saveState = isSaveState
        return this
    }

    /**
     * Строит событие
     */
    protected abstract fun build(): E?

    protected fun <T> nonNullField(value: T?): T? {
        if (value == null) {
            L.w("Incorrect event with null value in event ${this::class.simpleName}.")
        }
        return value
    }

    protected fun send(event: E) {
        // Validation is repeated because send can be called directly, outside buildAndSend.
        if (!checkValid()) return
        checkConsistencyIfApplicable()
        // saveState is read here, so isSaveState must be called before sending.
        Stat.save(event, important, saveState, delayedTimestamp)
    }
}
