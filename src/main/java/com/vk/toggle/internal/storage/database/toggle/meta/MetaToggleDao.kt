/*
 * Declares an empty internal interface, so implementers need provide no methods.
 */
package com.vk.toggle.internal.storage.database.toggle.meta

internal interface MetaToggleDao {
}
