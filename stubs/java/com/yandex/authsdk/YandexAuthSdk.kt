// Stand-in: the sign-in SDK the pay screens use. There is no sign-in service here: signing in is
// cancelled unless the run or a test hands the stand-in an account's token.
package com.yandex.authsdk

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.yandex.pay.base.core.models.auth.OAuthScope

/** The sign-in options. */
public class YandexAuthOptions private constructor() {
    /** Builds the options. */
    public class Builder(@Suppress("UNUSED_PARAMETER") context: Context) {
        public fun build(): YandexAuthOptions = YandexAuthOptions()
    }
}

/** Signs the user in; answers at once with the handed account or a cancel. */
public class YandexAuthSdk(@Suppress("UNUSED_PARAMETER") context: Context, @Suppress("UNUSED_PARAMETER") options: YandexAuthOptions) {

    /** How signing in went. */
    public sealed interface Result {
        public data class Success(val token: String) : Result
        public object Cancelled : Result
        public data class Failure(val message: String) : Result
    }

    /** The sign-in flow as an activity result contract. */
    public fun contract(): ActivityResultContract<OAuthScope, Result> = object : ActivityResultContract<OAuthScope, Result>() {
        override fun createIntent(context: Context, input: OAuthScope): Intent = Intent()

        override fun getSynchronousResult(context: Context, input: OAuthScope): SynchronousResult<Result> =
            SynchronousResult(accountToken?.let { Result.Success(it) } ?: Result.Cancelled)

        override fun parseResult(resultCode: Int, intent: Intent?): Result = Result.Cancelled
    }

    public companion object {
        /** The token of the account the run or a test hands in; null means the user cancels. */
        @Volatile
        public var accountToken: String? = null
    }
}
