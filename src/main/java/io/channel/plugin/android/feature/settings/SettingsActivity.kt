/*
 * Shows the plugin settings screen with language, translation and sound options, texting and email
 * unsubscribe switches, follow-up contact fields and a version label. onActivityCreate wires up
 * the listeners and shows a loading state. It creates a SettingsPresenter for the channel id only
 * when the channel store holds a channel. The presenter then calls back through the
 * SettingsContract.View methods to update the load state, the language label, the unsubscribe
 * switches and the follow-up schemas. User edits go out through SettingsStore, PrefSupervisor and
 * UserAction.updateField, and switching an unsubscribe option on first requires a confirmation
 * dialog.
 */
package io.channel.plugin.android.feature.settings

import android.os.Bundle
import android.view.View

import com.dordavel.channel.plugin.android.R
import com.dordavel.channel.plugin.android.action.UserAction
import com.dordavel.channel.plugin.android.activity.base.navigation.GlobalNavigation
import com.dordavel.channel.plugin.android.activity.language_selector.LanguageSelectorActivity
import com.dordavel.channel.plugin.android.bind.BindAction
import com.dordavel.channel.plugin.android.databinding.ChPluginActivitySettingsBinding
import com.dordavel.channel.plugin.android.enumerate.LoadState
import com.dordavel.channel.plugin.android.global.PrefSupervisor
import com.dordavel.channel.plugin.android.model.rest.Language
import com.dordavel.channel.plugin.android.model.rest.User
import com.dordavel.channel.plugin.android.selector.UserSelector
import com.dordavel.channel.plugin.android.store.ChannelStore
import com.dordavel.channel.plugin.android.store.SettingsStore
import com.dordavel.channel.plugin.android.util.IntentUtils
import com.dordavel.channel.plugin.android.util.ParseUtils
import com.dordavel.channel.plugin.android.util.ResUtils
import com.dordavel.channel.plugin.android.view.dialog.ChannelDialog
import com.dordavel.channel.plugin.android.view.toggle.ChToggleView
import rx.functions.Action1

import io.channel.plugin.android.base.view.BaseActivity
import io.channel.plugin.android.feature.follow_up_contact_settings.FollowUpContactSettingsActivity
import io.channel.plugin.android.model.api.ProfileSchema
import io.channel.plugin.android.model.color.ColorSpec

class SettingsActivity : BaseActivity<ChPluginActivitySettingsBinding>(), SettingsContract.View {

    override var presenter: SettingsContract.Presenter? = null

    override fun onActivityCreate(savedInstanceState: Bundle?): Boolean {
        initNavigation()
            .activateBackpress()
            .addButton(GlobalNavigation.Button.EXIT)
            .setTitleKey("ch.settings_and_info")

        // The screen stays in the loading state until the presenter reports a new state through
        // onChangedLoadState.
        binding.chLoadWrapperSettings.setLoadState(LoadState.LOADING)

        binding.chOptionSettingsLanguage.setOnClickListener {
            IntentUtils.setNextActivity(this, LanguageSelectorActivity::class.java).startActivity()
        }

        // The initial checked state comes from SettingsStore, and each change is written both to
        // that store and to PrefSupervisor so the two stay in step.
        binding.chSwitchSettingsTranslation.setChecked(SettingsStore.get().showTranslation.get())
        binding.chSwitchSettingsTranslation.setOnCheckedChangeListener { _, isChecked ->
            SettingsStore.get().showTranslation.set(isChecked)
            PrefSupervisor.setTranslateOption(this, isChecked)
        }

        binding.chSwitchSettingsSoundVibrate.setChecked(SettingsStore.get().raiseSoundVibrate.get())
        binding.chSwitchSettingsSoundVibrate.setOnCheckedChangeListener { _, isChecked ->
            SettingsStore.get().raiseSoundVibrate.set(isChecked)
            PrefSupervisor.setPopupAlarm(this, isChecked)
        }

        // Changes with isUserTriggered false are ignored. Checking the switch saves nothing yet:
        // it opens a confirmation dialog that saves true only on yes. Unchecking saves false at
        // once.
        binding.chSwitchSettingsTextingSubscribe.setOnCheckedValueChangedListener { toggleView, isChecked, isUserTriggered ->
            if (isUserTriggered) {
                if (isChecked) {
                    showUnsubscribeAlertDialog(
                        toggleView,
                        "unsubscribeTexting",
                        ResUtils.getString("ch.settings.subscribe.mobile.description")
                    )
                } else {
                    UserAction.updateField("unsubscribeTexting", false)
                }
            }
        }
        // Same flow as the texting switch, applied to the email field.
        binding.chSwitchSettingsEmailSubscribe.setOnCheckedValueChangedListener { toggleView, isChecked, isUserTriggered ->
            if (isUserTriggered) {
                if (isChecked) {
                    showUnsubscribeAlertDialog(
                        toggleView,
                        "unsubscribeEmail",
                        ResUtils.getString("ch.settings.subscribe.email.description")
                    )
                } else {
                    UserAction.updateField("unsubscribeEmail", false)
                }
            }
        }

        binding.chButtonSettingsEditFollowUpContact.setOnClickListener {
            IntentUtils.setNextActivity(this, FollowUpContactSettingsActivity::class.java)
                .startActivity()
        }

        binding.chTextSettingsVersion.text = String.format("v%s", "10.1.1")

        // Without a channel, no presenter is created and false is returned, so no presenter drives
        // the View callbacks below.
        val channelModel = ChannelStore.get().channelState.get()

        if (channelModel != null) {
            presenter = SettingsPresenter(this@SettingsActivity)
            presenter?.init(channelModel.id)
            return true
        } else {
            return false
        }
    }

    override fun onBindLanguageChange(language: String?, languages: List<Language>) {
        // The label shows the localized name of the language whose code matches. When language is
        // null or no entry matches, find yields null and the label is cleared.
        binding.chTextSettingsLanguage.text = languages.find { it.code == language }?.localizedName
    }

    override fun onChangedLoadState(loadState: LoadState) {
        binding.chLoadWrapperSettings.setLoadState(loadState)
    }

    override fun onUnsubscribeEmailChanged(enabled: Boolean) {
        // As in the dialog's decline handler, passing false as the second argument keeps listeners
        // from being notified, so reflecting stored state neither reopens the dialog nor calls
        // updateField.
        binding.chSwitchSettingsEmailSubscribe.setChecked(enabled, false)
    }

    override fun onUnsubscribeTextingChanged(enabled: Boolean) {
        binding.chSwitchSettingsTextingSubscribe.setChecked(enabled, false)
    }

    override fun setFollowUpSchemas(schemas: List<ProfileSchema>) {
        // Schemas are indexed by key, and when two schemas share a key, associateBy keeps the last
        // one. The key set drives every follow-up visibility choice below.
        val schemaMap = schemas.associateBy({it.key}, {it})
        val keySet = schemaMap.keys

        // The callback is registered through bind(this, BIND_USER), and whenever it receives a
        // user it refreshes the three contact values and the visibility of the edit button and
        // contact rows.
        UserSelector.bindUser(object : Action1<User> {
            override fun call(user: User) {
                val name = user.profile?.get("name")?.toString()
                val mobileNumber = user.profile?.get("mobileNumber")?.toString()
                val email = user.profile?.get("email")?.toString()

                binding.chContactEntrySettingsFollowUpName.setValue(name)
                // Only the mobile number goes through ParseUtils.formatPhoneNumber, while name and
                // email are shown as stored. A missing profile or profile entry yields null.
                binding.chContactEntrySettingsFollowUpMobileNumber.setValue(ParseUtils.formatPhoneNumber(this@SettingsActivity, mobileNumber))
                binding.chContactEntrySettingsFollowUpEmail.setValue(email)

                // The edit button shows when the user is qualified for at least one schema key.
                // With no schemas, any() is false and the button is hidden.
                val isFollowUpEditButtonVisible = keySet.any { key -> user.isQualified(key) }

                val followUpEditButton = binding.chButtonSettingsEditFollowUpContact
                if (isFollowUpEditButtonVisible) {
                    followUpEditButton.visibility = View.VISIBLE
                } else {
                    followUpEditButton.visibility = View.GONE
                }

                val followUpContactName = binding.chContactEntrySettingsFollowUpName
                // Each contact row appears only when its key is among the schemas, and it is
                // labeled with that schema's name. For example, schemas for name and email show
                // those two rows and hide the mobile number row.
                if (schemaMap.containsKey("name")) {
                    followUpContactName.visibility = View.VISIBLE
                    followUpContactName.setKey(schemaMap["name"]?.name)
                } else {
                    followUpContactName.visibility = View.GONE
                }

                val followUpContactMobileNumber = binding.chContactEntrySettingsFollowUpMobileNumber
                if (schemaMap.containsKey("mobileNumber")) {
                    followUpContactMobileNumber.visibility = View.VISIBLE
                    followUpContactMobileNumber.setKey(schemaMap["mobileNumber"]?.name)
                } else {
                    followUpContactMobileNumber.visibility = View.GONE
                }

                val followUpContactEmail = binding.chContactEntrySettingsFollowUpEmail
                if (schemaMap.containsKey("email")) {
                    followUpContactEmail.visibility = View.VISIBLE
                    followUpContactEmail.setKey(schemaMap["email"]?.name)
                } else {
                    followUpContactEmail.visibility = View.GONE
                }
            }
        }).bind(this, BindAction.BIND_USER)

        val followUpDivider = binding.chDividerSettingsFollowUpContact
        // The divider, header and description depend only on whether any schema exists, so they
        // are set right away rather than inside the user callback.
        if (keySet.isNotEmpty()) {
            followUpDivider.visibility = View.VISIBLE
        } else {
            followUpDivider.visibility = View.GONE
        }

        val followUpContactSettingsHeader = binding.chLayoutSettingsFollowUpContactSettingsHeader
        if (keySet.isNotEmpty()) {
            followUpContactSettingsHeader.visibility = View.VISIBLE
        } else {
            followUpContactSettingsHeader.visibility = View.GONE
        }

        val followUpContactSettingsDescription = binding.chLayoutSettingsFollowUpContactSettingsDescription
        if (keySet.isNotEmpty()) {
            followUpContactSettingsDescription.visibility = View.VISIBLE
        } else {
            followUpContactSettingsDescription.visibility = View.GONE
        }
    }

    private fun showUnsubscribeAlertDialog(
        toggleView: ChToggleView, field: String, warningMessage: String
    ) {
        // The dialog can't be dismissed by back press or by touching outside it, so the user must
        // pick a button, and the toggle is either saved or reverted.
        ChannelDialog(this)
            .setTitle(ResUtils.getString("ch.settings.subscribe.modal"))
            .setDescription(warningMessage)
            .addButton(
                ResUtils.getString("ch.common.no"),
                ColorSpec.Semantic(R.color.ch_bg_black_lighter),
                ColorSpec.Semantic(R.color.ch_txt_black_darkest)
            ) {
                // Declining reverts the toggle without notifying listeners
                toggleView.setChecked(false, false)
            }
            .addButton(
                ResUtils.getString("ch.common.yes"),
                ColorSpec.Semantic(R.color.ch_bgtxt_navy_normal),
                ColorSpec.Semantic(R.color.ch_bgtxt_absolute_white_normal)
            ) {
                // Only the yes button saves the unsubscribe, and since the toggle is already
                // checked, no view update is needed.
                UserAction.updateField(field, true)
            }
            .allowBackpress(false)
            .setCanceledOnTouchOut(false)
            .show()
    }
}
