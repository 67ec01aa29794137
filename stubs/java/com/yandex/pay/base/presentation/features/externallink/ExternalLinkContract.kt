// Stand-in: the external page screen's state.
package com.yandex.pay.base.presentation.features.externallink

/** Nothing shown yet, or the page at [url]. */
internal sealed interface ExternalLinkUiState {
    object Initial : ExternalLinkUiState
    data class OpenUrl(val url: String) : ExternalLinkUiState
}
