/*
 * Receives forwarded custom page actions, URI scheme requests, which may throw URISyntaxException,
 * and activity close requests.
 */
package fenmetec.bridge

import android.app.Activity
import java.net.URISyntaxException

interface FenmetecEventListener {
    fun onCustomAction(pageId: String, param: String, activity: Activity)
    @Throws(URISyntaxException::class)
    fun onOpenURIScheme(type: String, url: String)
    fun onCloseActivity(activity: Activity)
}
