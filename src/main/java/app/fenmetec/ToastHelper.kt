/*
 * Shows a short toast for a given Context through a static companion call, keeping no state.
 */
package app.fenmetec

import android.content.Context
import android.widget.Toast

class ToastHelper{
    companion object {
        fun showToast(string: String, ctx : Context){
            Toast.makeText(ctx, string, Toast.LENGTH_SHORT).show()
        }
    }
}
