package com.bradedex.ui.photodelegates

import android.net.Uri
import android.webkit.ValueCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import java.io.File
import java.util.Date

/**
 * Takes a photo with the camera into a temporary file and returns its content Uri.
 */
class TakePhotoDelegate(private val activity: AppCompatActivity) : PhotoUploadDelegate {
    private var filePathCallback: ValueCallback<Array<Uri>>? = null

    /**
     * Launcher of the [ActivityResultContracts.TakePicture] contract.
     */
    private var launcher: ActivityResultLauncher<Uri>? = null

    /**
     * The Uri on which we will save the file
     */
    private var tempFileUri: Uri? = null

    /**
     * Creates the ActivityResultContract, it is a
     * [ActivityResultContracts.TakePicture] contract, so we have to pass:
     *  - a Uri in which we want to save the image
     *  - a callback that is called when the image is done.
     *
     * To use the camera is a bit more complicated, we need to:
     *  - Setting a temporary directory to store our file
     *  - Creating a temporary file and retrieving its path (starting from the tmp directory we have previously defined)
     *  - Retrieving the URI for that temporary file (a specific one starting from the previously retrieved path)
     *  - Finally, you call the ActivityResultContract passing the URI of the temporary file
     * It makes sense since the [MediaStore.ACTION_IMAGE_CAPTURE] action must know the directory in which you want to
     * save the image.
     */
    override fun registerResultContract() {
        launcher = activity.registerForActivityResult(
            ActivityResultContracts.TakePicture()
        ) { success: Boolean ->
            if (success) {
                // Success without a stored Uri leaves the callback unanswered.
                tempFileUri?.let {
                    filePathCallback?.onReceiveValue(arrayOf(it))
                    filePathCallback = null
                    tempFileUri = null
                }
            } else {
                // A cancelled or failed capture answers null.
                filePathCallback?.onReceiveValue(null)
                filePathCallback = null
                tempFileUri = null
            }
        }
    }

    override fun bindFilePathCallback(filePathCallback: ValueCallback<Array<Uri>>) {
        this.filePathCallback = filePathCallback
    }

    override fun launchRequest() {
        // Milliseconds since the epoch, e.g. "IMG_1700000000000"; createTempFile adds a random
        // part, so two launches within one millisecond still get different files.
        val fileName = "IMG_" + Date().time
        val tmpDir = File(activity.getExternalFilesDir(null), "tmp").also {
            // The result is ignored; an existing directory is fine.
            it.mkdir()
        }
        val tmpFile = File.createTempFile(
            fileName,
            ".jpg",
            tmpDir
        )
        // The authority must match the provider declared in the manifest, and the file must lie
        // under its configured paths, or this throws IllegalArgumentException.
        val uri = FileProvider.getUriForFile(
            activity,
            "com.passioneunghie.fileprovider",
            tmpFile
        )

        launcher?.launch(uri)

        // The result callback reads this Uri when the camera returns.
        tempFileUri = uri
    }

    override fun clearCallback() {
        filePathCallback = null
    }
}
