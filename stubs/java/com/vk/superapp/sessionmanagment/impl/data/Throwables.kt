// Stand-in for the VK super-app kit's short stack trace for error reports.
package com.vk.superapp.sessionmanagment.impl.data

/** The first lines of this throwable's stack trace. */
fun Throwable.partStackTrace(lines: Int = 10): String =
    (listOf(toString()) + stackTrace.take(lines).map { "at $it" }).joinToString("\n")
