/*
 * An AppCompatButton with an empty initialization step, inflated from layouts through the
 * two-argument constructor.
 */
package io.evritor.reactnativefinpongpluslibrary

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatButton

class CustomButton(context: Context, attrs: AttributeSet?) :
    AppCompatButton(context, attrs) {

    init {
        initialize()
    }

    private fun initialize() {
    }
}
