/*
 * Activity that shows a transparent, title-less window inflated from activity_dialog and registers
 * itself and its fragment manager in the shared Singleton when created. On every resume it asks
 * Singleton for the create dialog or the download dialog, choosing by
 * Singleton.isDirectDownloadAgreement. Its Singleton reference is set only in onCreate and is
 * cleared on pause, stop and destroy.
 */
package io.evritor.reactnativefinpongpluslibrary

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.PaintDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Window

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout

class DialogActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        /* singleton inject */
        Singleton.dialogActivity = this
        Singleton.fragmentManager = supportFragmentManager
        window.setBackgroundDrawable(PaintDrawable(Color.TRANSPARENT))
        // Window features must be requested before content is added, so this call has to stay
        // ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val dialog: ConstraintLayout =
            inflater.inflate(R.layout.activity_dialog, null) as ConstraintLayout
        setContentView(dialog)
    }

    override fun onDestroy() {
        super.onDestroy()
        Singleton.dialogActivity = null
    }

    protected override fun onPause() {
        super.onPause()
        Singleton.dialogActivity = null
    }

    protected override fun onResume() {
        super.onResume()
        // This runs on every return to the foreground, so one of the two dialogs is requested
        // again each time the activity resumes.
        if (Singleton.isDirectDownloadAgreement) {
            Singleton.showCreateDialog()
        } else {
            Singleton.showDownloadDialog()
        }
    }

    protected override fun onStop() {
        super.onStop()
        Singleton.dialogActivity = null
    }
}
