/*
 * Carries chat picker settings across Android component or process boundaries by flattening them
 * into a Parcel and rebuilding them in the same order. writeToParcel writes the required selection
 * type and the nullable title directly. Every other nullable field goes out as an int presence
 * flag, followed by its value when the flag is 1, and ChatPickerOptionsCreator reads that same
 * sequence back. The two methods share no state but must stay in lockstep: adding, removing or
 * reordering a field on one side alone shifts every later read.
 */
package friendpicker

import android.os.Parcel
import android.os.Parcelable
import com.kakao.sdk.friend.model.DisableSelectOption
import com.kakao.sdk.friend.model.PickerChatFilter
import com.kakao.sdk.friend.model.PickerChatSelectionType
import com.kakao.sdk.friend.model.PickerOrientation
import com.kakao.sdk.friend.model.ViewAppearance

class ChatPickerOptions(
    val selectionType: PickerChatSelectionType,
    val title: String?,
    private val chatFilters: List<PickerChatFilter>?,
    private val viewAppearance: ViewAppearance?,
    private val orientation: PickerOrientation?,
    val enableSearch: Boolean?,
    val disableSelectOptions: List<DisableSelectOption>?,
    val displayAllProfile: Boolean?,
    val maxPickableCount: Int?,
    val minPickableCount: Int?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChatPickerOptions> = ChatPickerOptionsCreator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Enums travel as their constant names, so the reader's valueOf only works while the names
        // match on both ends.
        dest.writeString(selectionType.name)

        dest.writeString(title)

        // A null list writes only the flag 0, while a list of two filters writes 1, 2 and then two
        // names, five values in all.
        chatFilters?.run {
            dest.writeInt(1)
            dest.writeInt(this.size)
            this.forEach {
                dest.writeString(it.name)
            }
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

        // Each option serializes itself, so its own writeToParcel and DisableSelectOption.CREATOR
        // must consume the same values for the reads after this list to line up.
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

        maxPickableCount?.run {
            dest.writeInt(1)
            dest.writeInt(this)
        } ?: run {
            dest.writeInt(0)
        }

        minPickableCount?.run {
            dest.writeInt(1)
            dest.writeInt(this)
        } ?: run {
            dest.writeInt(0)
        }
    }

    class ChatPickerOptionsCreator : Parcelable.Creator<ChatPickerOptions> {
        override fun createFromParcel(src: Parcel): ChatPickerOptions {
            // selectionType has no presence flag, so it is read straight away. A null string makes
            // the non-null assertion throw, and an unknown name makes valueOf throw.
            val selectionType = PickerChatSelectionType.valueOf(src.readString()!!)

            val title = src.readString()

            // Any nonzero flag counts as present, which matches the writer's 1, and the size read
            // next presizes the list.
            val chatFilters = if (src.readInt() == 0) null else {
                val size = src.readInt()
                val filters = ArrayList<PickerChatFilter>(size)
                for(i in 0 until size) {
                    filters.add(PickerChatFilter.valueOf(src.readString()!!))
                }
                filters
            }

            val viewAppearance = if (src.readInt() == 0) null else {
                ViewAppearance.valueOf(src.readString()!!)
            }

            val orientation = if (src.readInt() == 0) null else {
                PickerOrientation.valueOf(src.readString()!!)
            }

            val enableSearch = if (src.readInt() == 0) null else {
                // A stored 1 becomes true and a stored 0 becomes false.
                src.readInt() != 0
            }

            val disableSelectOptions = if (src.readInt() == 0) null else {
                val size = src.readInt()
                val disableSelectOptions = ArrayList<DisableSelectOption>(size)
                for(i in 0 until size) {
                    disableSelectOptions.add(DisableSelectOption.CREATOR.createFromParcel(src))
                }
                disableSelectOptions
            }

            val displayAllProfile = if (src.readInt() == 0) null else {
                src.readInt() != 0
            }

            val maxPickableCount = if (src.readInt() == 0) null else {
                src.readInt()
            }

            val minPickableCount = if (src.readInt() == 0) null else {
                src.readInt()
            }

            // Arguments follow the constructor's parameter order, which here also matches the
            // order the fields were read.
            return ChatPickerOptions(selectionType, title, chatFilters, viewAppearance, orientation,
                enableSearch, disableSelectOptions, displayAllProfile, maxPickableCount, minPickableCount)
        }

        override fun newArray(size: Int): Array<ChatPickerOptions?> {
            return arrayOfNulls(size)
        }
    }
}
