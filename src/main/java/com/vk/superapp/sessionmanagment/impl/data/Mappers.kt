package com.vk.superapp.sessionmanagment.impl.data

/**
 * Turns an alias into an SQLite LIKE pattern.
 * The percent sign ("%") matches any sequence of zero or more characters.
 * The underscore ("_") matches any single character.
 *
 * Transform alias pattern: `uk_93026f0cb` -> `uk_%_93026f0cb`
 * Aliases that don't consist of exactly two parts are returned unchanged.
 */
fun String.aliasAsWildcardPattern(): String {
    // Aliases without an underscore, or with two or more, stay unchanged. "_x" splits into "" and
    // "x" and becomes "_%_x".
    val backend = this.split("_").toMutableList()
    return if (backend.size != 2) {
        this
    } else {
        backend.add(1, "%")
        backend.joinToString("_")
    }
}
