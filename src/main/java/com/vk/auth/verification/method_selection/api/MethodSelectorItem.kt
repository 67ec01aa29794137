/*
 * Models the entries a method-selection list can show as a closed hierarchy: a restore entry with
 * only a title and priority, and a family of verification entries that add info text, an icon
 * resource id and a timeout in seconds. Every verification subclass is a data class with the same
 * five fields, so values compare by content. The shared copy(timeoutSeconds) lets callers change
 * the timeout without knowing which concrete subclass they hold. Because the classes are sealed, a
 * when over them can be exhaustive with no else branch.
 */
package com.vk.auth.verification.method_selection.api

/**
 * The properties are open so each data subclass can redeclare them as constructor vals, which puts
 * them into that subclass's equals, hashCode and toString.
 */
sealed class MethodSelectorItem(open val title: String, open val priority: Int) {

    /**
     * Equality covers only title and priority, and a RestoreType never equals a verification entry
     * because data class equals also compares the class.
     */
    data class RestoreType(override val title: String, override val priority: Int) :
        MethodSelectorItem(title, priority) {

        /**
         * This companion is empty, so members can be added to RestoreType.Companion only through
         * extension functions.
         */
        companion object
    }

    /**
     * Because this class is nested and sealed, only the subclasses below can extend it, and a when
     * can match VerificationType to handle all of them in one branch.
     */
    sealed class VerificationType(
        override val title: String,
        override val priority: Int,
        open val info: String,
        open val iconResId: Int,
        open val timeoutSeconds: Int
    ) : MethodSelectorItem(title, priority) {

        // Returns the same verification method with a new timeout.
        abstract fun copy(timeoutSeconds: Int): VerificationType

        /**
         * Each subclass below has the same five fields and the same copy body and differs only in
         * type, so two entries with identical fields but different types are not equal.
         */
        data class CallReset(
            override val title: String,
            override val priority: Int,
            override val info: String,
            override val iconResId: Int,
            override val timeoutSeconds: Int
        ) : VerificationType(title, priority, info, iconResId, timeoutSeconds) {
            /**
             * Passing all five arguments by name selects the generated data-class copy rather than
             * this one-argument overload, so the call does not recurse. For example, a CallReset
             * with timeoutSeconds 60 given copy(30) yields a CallReset with the same title,
             * priority, info and icon and timeoutSeconds 30.
             */
            override fun copy(timeoutSeconds: Int): VerificationType = copy(
                title = title,
                priority = priority,
                info = info,
                iconResId = iconResId,
                timeoutSeconds = timeoutSeconds
            )
        }

        data class ReserveType(
            override val title: String,
            override val priority: Int,
            override val info: String,
            override val iconResId: Int,
            override val timeoutSeconds: Int
        ) : VerificationType(title, priority, info, iconResId, timeoutSeconds) {
            override fun copy(timeoutSeconds: Int): VerificationType = copy(
                title = title,
                priority = priority,
                info = info,
                iconResId = iconResId,
                timeoutSeconds = timeoutSeconds
            )
        }

        data class PushType(
            override val title: String,
            override val priority: Int,
            override val info: String,
            override val iconResId: Int,
            override val timeoutSeconds: Int
        ) : VerificationType(title, priority, info, iconResId, timeoutSeconds) {
            override fun copy(timeoutSeconds: Int): VerificationType = copy(
                title = title,
                priority = priority,
                info = info,
                iconResId = iconResId,
                timeoutSeconds = timeoutSeconds
            )
        }

        data class EmailType(
            override val title: String,
            override val priority: Int,
            override val info: String,
            override val iconResId: Int,
            override val timeoutSeconds: Int
        ) : VerificationType(title, priority, info, iconResId, timeoutSeconds) {
            override fun copy(timeoutSeconds: Int): VerificationType = copy(
                title = title,
                priority = priority,
                info = info,
                iconResId = iconResId,
                timeoutSeconds = timeoutSeconds
            )
        }

        data class AppGeneratorType(
            override val title: String,
            override val priority: Int,
            override val info: String,
            override val iconResId: Int,
            override val timeoutSeconds: Int
        ) : VerificationType(title, priority, info, iconResId, timeoutSeconds) {
            override fun copy(timeoutSeconds: Int): VerificationType = copy(
                title = title,
                priority = priority,
                info = info,
                iconResId = iconResId,
                timeoutSeconds = timeoutSeconds
            )
        }

        data class PasskeyType(
            override val title: String,
            override val priority: Int,
            override val info: String,
            override val iconResId: Int,
            override val timeoutSeconds: Int
        ) : VerificationType(title, priority, info, iconResId, timeoutSeconds) {
            override fun copy(timeoutSeconds: Int): VerificationType = copy(
                title = title,
                priority = priority,
                info = info,
                iconResId = iconResId,
                timeoutSeconds = timeoutSeconds
            )
        }

        data class PasswordType(
            override val title: String,
            override val priority: Int,
            override val info: String,
            override val iconResId: Int,
            override val timeoutSeconds: Int
        ) : VerificationType(title, priority, info, iconResId, timeoutSeconds) {
            override fun copy(timeoutSeconds: Int): VerificationType = copy(
                title = title,
                priority = priority,
                info = info,
                iconResId = iconResId,
                timeoutSeconds = timeoutSeconds
            )
        }

        data class Sms(
            override val title: String,
            override val priority: Int,
            override val info: String,
            override val iconResId: Int,
            override val timeoutSeconds: Int
        ) : VerificationType(title, priority, info, iconResId, timeoutSeconds) {
            /**
             * The result is typed as VerificationType although it is still an Sms at runtime, so a
             * caller that needs the Sms type back must match or cast.
             */
            override fun copy(timeoutSeconds: Int): VerificationType = copy(
                title = title,
                priority = priority,
                info = info,
                iconResId = iconResId,
                timeoutSeconds = timeoutSeconds
            )
        }

        /**
         * Like the RestoreType companion, this one is empty, so VerificationType.Companion can
         * gain members only through extension functions.
         */
        companion object
    }
}
