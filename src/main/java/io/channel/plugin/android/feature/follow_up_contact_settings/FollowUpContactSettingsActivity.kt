package io.channel.plugin.android.feature.follow_up_contact_settings

import android.app.Activity

/**
 * The follow-up contact editor that the settings screen opens; its screen is not in this code, only
 * the target its intent resolves to.
 */
class FollowUpContactSettingsActivity : Activity()
