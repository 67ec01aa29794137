/*
 * Holds a module-wide flag, false by default, writable only within this file.
 */
package com.vk.typography

var isVkSansEnabled = false
    private set
