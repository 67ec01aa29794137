// Stand-in for the VK SDK's delegate that shows an API error at an input field.
package com.vk.auth.commonerror.delegate

import com.vk.superapp.core.errors.CommonApiError

/** Shows an input error through [input]. */
class DefaultInputApiErrorViewDelegate(val input: (CommonApiError) -> Unit)
