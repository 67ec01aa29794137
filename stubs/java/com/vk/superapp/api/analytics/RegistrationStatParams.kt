// Stand-in for the VK SDK's registration statistics parameters: the sign-up flow that statistics events name.
package com.vk.superapp.api.analytics

/** The kind of sign-up or sign-in flow the user is in. */
enum class RegistrationStatFlowType { AUTH_WITHOUT_PASSWORD, TG_FLOW }

/** Parameters added to the registration statistics events. */
object RegistrationStatParamsFactory {
    /** The flow the user is in now (none before the first step sets it). */
    @Volatile
    var flowType: RegistrationStatFlowType? = null
        private set

    fun setFlowType(type: RegistrationStatFlowType) {
        flowType = type
    }
}
