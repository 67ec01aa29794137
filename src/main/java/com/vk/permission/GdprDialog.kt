/*
 * Marker type for this package's permission dialogs; it declares no members.
 */
package com.vk.permission

public interface GdprDialog
