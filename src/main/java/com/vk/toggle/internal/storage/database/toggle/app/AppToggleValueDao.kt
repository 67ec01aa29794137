/*
 * Declares an empty internal interface, so implementers need provide no methods.
 */
package com.vk.toggle.internal.storage.database.toggle.app

internal interface AppToggleValueDao {
}
