/*
 * Supplies a view's touch target, interception decision and child views by index.
 */
package gesture

import android.view.View
import android.view.ViewGroup

interface ChildViewProvider {
    fun findTarget(view: View): TouchTarget

    fun shouldIntercept(view: ViewGroup): Boolean

    fun getChildAt(parent: ViewGroup, index: Int): View
}
