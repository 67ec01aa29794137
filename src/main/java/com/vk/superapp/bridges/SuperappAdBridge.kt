/*
 * Gives the super-app access to the advertisement waterfall that supplies banner slot data.
 */
package com.vk.superapp.bridges

public interface SuperappAdBridge {
    public val waterfall: AdvertisementWaterfall
}
