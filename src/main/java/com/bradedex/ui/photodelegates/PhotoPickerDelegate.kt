/*
 * Lets the user pick images with the system photo picker and passes the chosen Uris to a stored
 * ValueCallback. registerResultContract must run before launchRequest, or the launcher is still
 * null and nothing opens; bindFilePathCallback stores the callback that the next result answers.
 */
package com.bradedex.ui.photodelegates

import android.content.Intent
import android.net.Uri
import android.webkit.ValueCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity

class PhotoPickerDelegate(private val activity: AppCompatActivity) : PhotoUploadDelegate {
    private var filePathCallback: ValueCallback<Array<Uri>>? = null
    private var launcher: ActivityResultLauncher<PickVisualMediaRequest>? = null

    /**
     * Registers an [ActivityResultContracts.PickMultipleVisualMedia] contract. The picked Uris get a persistable
     * read permission and are then passed to the bound callback.
     */
    override fun registerResultContract() {
        launcher = activity.registerForActivityResult(
            ActivityResultContracts.PickMultipleVisualMedia()
        ) {
            // Each Uri gets a persistable read grant before the callback receives it; an empty
            // selection yields an empty array.
            for (uri in it) {
                activity.contentResolver
                    .takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            filePathCallback?.onReceiveValue(it.toTypedArray())
            // Clearing means each bound callback is answered at most once, until another one is
            // bound.
            filePathCallback = null
        }
    }

    override fun bindFilePathCallback(filePathCallback: ValueCallback<Array<Uri>>) {
        this.filePathCallback = filePathCallback
    }

    override fun launchRequest() {
        launcher?.launch(
            PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
        )
    }

    override fun clearCallback() {
        filePathCallback = null
    }
}
