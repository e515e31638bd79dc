package com.bradedex.ui.photodelegates

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.bradedex.ui.R

/**
 * Lets the user choose between camera and picker, and reports the choice to the host activity.
 */
class PhotoUploadChooserSheetFragment : BottomSheetDialogFragment(R.layout.photo_upload_chooser_bottom_sheet) {

    /**
     * This [Listener] acts like a bridge between the client (activity) and this class.
     */
    interface Listener {
        /**
         * Called when the sheet is dismissed.
         */
        fun onDismiss()

        /**
         * Called when one of the buttons of the sheet is clicked.
         */
        fun onLaunchModeChosen(launchMode: LaunchMode)
    }

    companion object {
        const val TAG = "ChooserSheet"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<Button>(R.id.take_photo).setOnClickListener {
            // The mode is reported before dismiss() so the listener knows a contract is coming
            // when onDismiss follows.
            listener()?.onLaunchModeChosen(LaunchMode.TAKE_PHOTO)
            dismiss()
        }

        view.findViewById<Button>(R.id.pick_photo).setOnClickListener {
            listener()?.onLaunchModeChosen(LaunchMode.PHOTO_PICKER)
            dismiss()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // This also runs after a button click, not only on back press or an outside tap.
        listener()?.onDismiss()
    }
}

/**
 * Returns the host activity when it implements [PhotoUploadChooserSheetFragment.Listener], null otherwise.
 */
private fun Fragment.listener() =
    activity as? PhotoUploadChooserSheetFragment.Listener
