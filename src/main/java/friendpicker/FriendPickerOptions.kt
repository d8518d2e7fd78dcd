/*
 * Flattens friend picker settings into a Parcel and rebuilds them, so they can be handed between
 * Android components. Most nullable fields are written as an int presence flag followed by the
 * value when the flag is 1, and FriendPickerOptionsCreator reads back the exact same sequence. The
 * country code list instead relies on the Parcel's own string-list encoding, which records null
 * itself. Constructor defaults apply only when a caller omits an argument: the creator passes
 * every field explicitly, so a null that was parcelled stays null rather than falling back to a
 * default. Writer and reader must be edited together, because any change in field order shifts all
 * later reads.
 */
package friendpicker

import android.os.Parcel
import android.os.Parcelable
import com.kakao.sdk.friend.model.DefaultValues
import com.kakao.sdk.friend.model.DisableSelectOption
import com.kakao.sdk.friend.model.PickerFriendFilter
import com.kakao.sdk.friend.model.PickerOrientation
import com.kakao.sdk.friend.model.PickerServiceTypeFilter
import com.kakao.sdk.friend.model.PickerUsingOsFilter
import com.kakao.sdk.friend.model.ViewAppearance

/**
 * Filters, appearance and orientation take their defaults from DefaultValues. The rest use the
 * literals shown, such as 30 and 1 for the pickable counts.
 */
class FriendPickerOptions(
    val title: String? = null,
    private val serviceTypeFilter: PickerServiceTypeFilter?
        = DefaultValues.d(),
    val friendFilter: PickerFriendFilter?
        = DefaultValues.b(),
    private val countryCodeFilters: List<String>? = null,
    val usingOsFilter: PickerUsingOsFilter?
        = DefaultValues.a(),
    private val viewAppearance: ViewAppearance? = DefaultValues.e(),
    private val orientation: PickerOrientation? = DefaultValues.c(),
    val enableSearch: Boolean? = true,
    val enableIndex: Boolean? = true,
    val showMyProfile: Boolean? = true,
    val showFavorite: Boolean? = true,
    val disableSelectOptions: List<DisableSelectOption>? = null,
    val displayAllProfile: Boolean? = false,
    val showPickedFriend: Boolean? = true,
    val maxPickableCount: Int? = 30,
    val minPickableCount: Int? = 1
) : Parcelable {
    /**
     * The Android runtime reads this field by name when rebuilding a FriendPickerOptions from a
     * Parcel.
     */
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FriendPickerOptions> = FriendPickerOptionsCreator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The title needs no flag, because writeString records null itself and readString gives it
        // back as null.
        dest.writeString(title)

        serviceTypeFilter?.run {
            dest.writeInt(1)
            dest.writeString(this.name)
        } ?: run {
            dest.writeInt(0)
        }

        friendFilter?.run {
            dest.writeInt(1)
            dest.writeString(this.name)
        } ?: run {
            dest.writeInt(0)
        }

        // writeStringList stores -1 for a null list and otherwise the count followed by each
        // string, so no extra flag is written here. createStringArrayList on the reading side
        // undoes this.
        dest.writeStringList(countryCodeFilters)

        usingOsFilter?.run {
            dest.writeInt(1)
            dest.writeString(this.name)
        } ?: run {
            dest.writeInt(0)
        }

        viewAppearance?.run {
            dest.writeInt(1)
            dest.writeString(this.name)
        } ?: run {
            dest.writeInt(0)
        }

        orientation?.run {
            dest.writeInt(1)
            dest.writeString(this.name)
        } ?: run {
            dest.writeInt(0)
        }

        enableSearch?.run {
            dest.writeInt(1)
            dest.writeInt(if (this) 1 else 0)
        } ?: run {
            dest.writeInt(0)
        }

        enableIndex?.run {
            dest.writeInt(1)
            dest.writeInt(if (this) 1 else 0)
        } ?: run {
            dest.writeInt(0)
        }

        showMyProfile?.run {
            dest.writeInt(1)
            dest.writeInt(if (this) 1 else 0)
        } ?: run {
            dest.writeInt(0)
        }

        showFavorite?.run {
            dest.writeInt(1)
            dest.writeInt(if (this) 1 else 0)
        } ?: run {
            dest.writeInt(0)
        }

        // A list of three options writes 1, 3 and then whatever each option's own writeToParcel
        // adds, so a change to that format shifts every field after this one.
        disableSelectOptions?.run {
            dest.writeInt(1)
            dest.writeInt(this.size)
            this.forEach { disableOption ->
                disableOption.writeToParcel(dest, flags)
            }
        } ?: run {
            dest.writeInt(0)
        }

        displayAllProfile?.run {
            dest.writeInt(1)
            dest.writeInt(if (this) 1 else 0)
        } ?: run {
            dest.writeInt(0)
        }

        showPickedFriend?.run {
            dest.writeInt(1)
            dest.writeInt(if (this) 1 else 0)
        } ?: run {
            dest.writeInt(0)
        }

        maxPickableCount?.run {
            dest.writeInt(1)
            dest.writeInt(this)
        } ?: run {
            dest.writeInt(0)
        }

        // This is the last value written, so it must also be the last value read in
        // createFromParcel.
        minPickableCount?.run {
            dest.writeInt(1)
            dest.writeInt(this)
        } ?: run {
            dest.writeInt(0)
        }
    }

    class FriendPickerOptionsCreator : Parcelable.Creator<FriendPickerOptions> {
        override fun createFromParcel(src: Parcel): FriendPickerOptions {
            val title = src.readString()

            val serviceTypeFilter = if (src.readInt() == 0) null else {
                // A flag of 1 followed by a name that is not a PickerServiceTypeFilter constant
                // makes valueOf throw IllegalArgumentException, and that fails the whole unparcel.
                PickerServiceTypeFilter.valueOf(src.readString()!!)
            }

            val friendFilter = if (src.readInt() == 0) null else {
                PickerFriendFilter.valueOf(src.readString()!!)
            }

            // This returns null when the writer passed a null list, so countryCodeFilters keeps
            // its null instead of becoming empty.
            val countryCodeFilters = src.createStringArrayList()

            val usingOsFilter = if (src.readInt() == 0) null else {
                PickerUsingOsFilter.valueOf(src.readString()!!)
            }

            val viewAppearance = if (src.readInt() == 0) null else {
                ViewAppearance.valueOf(src.readString()!!)
            }

            val orientation = if (src.readInt() == 0) null else {
                PickerOrientation.valueOf(src.readString()!!)
            }

            val enableSearch = if (src.readInt() == 0) null else {
                // Only a stored 0 reads as false, and any other int reads as true.
                src.readInt() != 0
            }

            val enableIndex = if (src.readInt() == 0) null else {
                src.readInt() != 0
            }

            val showMyProfile = if (src.readInt() == 0) null else {
                src.readInt() != 0
            }

            val showFavorite = if (src.readInt() == 0) null else {
                src.readInt() != 0
            }

            // Reads the count, then lets DisableSelectOption.CREATOR consume each option in turn.
            // A zero count yields an empty list, not null.
            val disableSelectOptions = if (src.readInt() == 0) null else {
                val size = src.readInt()
                val disableSelectedOptions = ArrayList<DisableSelectOption>(size)
                for(i in 0 until size) {
                    disableSelectedOptions.add(DisableSelectOption.CREATOR.createFromParcel(src))
                }
                disableSelectedOptions
            }

            val displayAllProfile = if (src.readInt() == 0) null else {
                src.readInt() != 0
            }

            val showPickedFriend = if (src.readInt() == 0) null else {
                src.readInt() != 0
            }

            val maxPickableCount = if (src.readInt() == 0) null else {
                src.readInt()
            }

            val minPickableCount = if (src.readInt() == 0) null else {
                src.readInt()
            }

            // The positional arguments must line up with the constructor's sixteen parameters.
            // Swapping two Boolean flags such as enableIndex and showMyProfile would still compile
            // but exchange their values.
            return FriendPickerOptions(title, serviceTypeFilter, friendFilter, countryCodeFilters, usingOsFilter, viewAppearance,
                orientation, enableSearch, enableIndex, showMyProfile, showFavorite, disableSelectOptions, displayAllProfile,
            showPickedFriend, maxPickableCount, minPickableCount)
        }

        /**
         * Returns an array of the requested size with every slot null, as Parcelable.Creator
         * expects.
         */
        override fun newArray(size: Int): Array<FriendPickerOptions?> {
            return arrayOfNulls(size)
        }
    }
}
