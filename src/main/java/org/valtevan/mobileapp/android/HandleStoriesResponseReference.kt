/*
 * Binds a MainActivity as a callback that passes the whole list of StoriesResponse items to
 * handleStoriesResponse; the signature string records the parameter only as java.util.List.
 */
package org.valtevan.mobileapp.android

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl
import org.valtevan.mobileapp.android.network.Valtevan.response.startup.StoriesResponse

internal class HandleStoriesResponseReference(receiver: Any?) :
    FunctionReferenceImpl(1, receiver, MainActivity::class.java, "handleStoriesResponse", "handleStoriesResponse(Ljava/util/List;)V", 0),
    Function1<List<StoriesResponse>, Any?> {
    override fun invoke(p1: List<StoriesResponse>) {
        (this.receiver as MainActivity).handleStoriesResponse(p1)
    }
}
