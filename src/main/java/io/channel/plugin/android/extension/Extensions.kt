/*
 * Null and boolean choosers in extension and plain form, plus a bold toggle for TextView.
 */
package io.channel.plugin.android.extension

import android.graphics.Typeface
import android.widget.TextView

fun <T> T?.orElse(other: T): T = this ?: other

/**
 * The extension compiles to the same JVM signature, so this form needs its own name.
 */
@JvmName("orElseOf")
fun <T> orElse(value: T?, other: T): T = value ?: other

fun <T> Boolean.ifTrue(ifTrue: T, ifFalse: T): T = if (this) ifTrue else ifFalse

@JvmName("ifTrueOf")
fun <T> ifTrue(condition: Boolean, ifTrue: T, ifFalse: T): T = if (condition) ifTrue else ifFalse

fun TextView.setBold(isBold: Boolean) {
    setTypeface(Typeface.create(typeface, if (isBold) Typeface.BOLD else Typeface.NORMAL))
}
