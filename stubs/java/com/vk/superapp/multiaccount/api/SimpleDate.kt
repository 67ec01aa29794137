// Stand-in for the VK super-app kit's plain calendar date.
package com.vk.superapp.multiaccount.api

/** A day, month (1-12) and year; [STUB] is no date. Written as the API takes it, dd.MM.yyyy. */
data class SimpleDate(val day: Int, val month: Int, val year: Int) {
    override fun toString(): String = "%02d.%02d.%04d".format(day, month, year)

    companion object {
        val STUB = SimpleDate(-1, -1, -1)
    }
}
