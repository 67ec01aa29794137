// Stand-in: the kind of link an annotated span of the legal text stands for.
package com.yandex.pay.base.core.models.annotation

/** A link of the legal text, named by its annotation's value. */
public data class AnnotationType(val value: String)
