// Stand-in for the VK SDK's theming helper of its bottom sheets.
package com.vk.superapp.ext

import com.vk.core.ui.bottomsheet.ModalBottomSheet

/** The builder with the SDK's sheet theme (the host's theme here). */
fun ModalBottomSheet.Builder.styledSak(): ModalBottomSheet.Builder = this
