// Stand-in for the VK SDK's answer of email.getEmailForBinding.
package com.vk.superapp.api.dto.email

/** An e-mail that may be bound, with links to its mailbox in the mail app and on the web. */
data class EmailForBindingResponse(val email: String, val mobileLink: String?, val webLink: String)
