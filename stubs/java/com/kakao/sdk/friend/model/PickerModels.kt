// Stand-in for the Kakao friend SDK's picker option models (no registry here serves that SDK):
// only the members that friendpicker/*.kt calls, written from those callers.
package com.kakao.sdk.friend.model

import android.os.Parcel
import android.os.Parcelable

enum class PickerChatSelectionType { SINGLE, MULTIPLE }

enum class PickerChatFilter { DIRECT, GROUP, OPEN }

enum class ViewAppearance { AUTO, LIGHT, DARK }

enum class PickerOrientation { AUTO, PORTRAIT, LANDSCAPE }

enum class PickerServiceTypeFilter { ALL, TALK }

enum class PickerFriendFilter { NONE, REGISTERED }

enum class PickerUsingOsFilter { ALL, ANDROID, IOS }

/** The friend picker's defaults: a() OS filter, b() friend filter, c() orientation, d() service type, e() appearance. */
object DefaultValues {
    fun a(): PickerUsingOsFilter = PickerUsingOsFilter.ALL
    fun b(): PickerFriendFilter = PickerFriendFilter.NONE
    fun c(): PickerOrientation = PickerOrientation.AUTO
    fun d(): PickerServiceTypeFilter = PickerServiceTypeFilter.ALL
    fun e(): ViewAppearance = ViewAppearance.AUTO
}

/** Entries (by id) that the picker shows but does not let the user select, with the reason shown. */
data class DisableSelectOption(val reason: String, val ids: List<String>) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DisableSelectOption> {
            override fun createFromParcel(src: Parcel) =
                DisableSelectOption(src.readString()!!, src.createStringArrayList()!!)

            override fun newArray(size: Int): Array<DisableSelectOption?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(reason)
        dest.writeStringList(ids)
    }
}
