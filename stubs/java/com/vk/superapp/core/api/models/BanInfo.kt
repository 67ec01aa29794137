// Stand-in for the VK super-app kit's account ban details.
package com.vk.superapp.core.api.models

/** Why and until when an account is banned. */
data class BanInfo(val memberName: String?, val message: String?, val accessToken: String?)
