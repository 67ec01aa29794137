// Stand-in for the VK super-app kit's ad targeting data (no ads are shown).
package com.vk.superapp.bridges.dto

/** What ads may know of the user. */
class AdUserData
