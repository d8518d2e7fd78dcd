package bottomsheet

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Base of the bottom sheets: a dialog fragment shown as a material BottomSheetDialog.
 */
abstract class BaseBottomSheetDialogFragment : BottomSheetDialogFragment()
