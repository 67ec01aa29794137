// Stand-in: remembers whether the NFC hint was shown.
package com.yandex.pay.base.data.repositories.nfc

/** Whether the card form has shown its NFC hint in this session. */
public class PopupNfcHintCache {
    public var isPopupNfcHintShowed: Boolean = false
}
