/*
 * View type for exchange login, adding nothing to the carousel view contract.
 */
package com.vk.auth.init.exchange

import com.vk.auth.init.carousel.ProfileCarouselContract

interface ExchangeLoginView : ProfileCarouselContract.View
