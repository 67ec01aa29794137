// Stand-in for the VK SDK's contract of the libverify method-selector presenter.
package com.vk.auth.verification.otp.method_selector.libverify

import com.vk.auth.verification.otp.method_selector.base.CheckMethodSelectorContract

/** The presenter of the libverify method-selector screen. */
interface LibverifyPresenter : CheckMethodSelectorContract.CheckPresenter<LibverifyView>
