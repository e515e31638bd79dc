package com.bradedex.ui.photodelegates

import android.net.Uri
import android.webkit.ValueCallback
import androidx.appcompat.app.AppCompatActivity

/**
 * Routes one file chooser request to the delegate the user picked, and answers null when nothing
 * is picked.
 */
class PhotoUploadHandler(private val activity: AppCompatActivity) {
    private var filePathCallback: ValueCallback<Array<Uri>>? = null

    private val photoPickerDelegate by lazy { PhotoPickerDelegate(activity) }
    private val takePhotoDelegate by lazy { TakePhotoDelegate(activity) }

    /**
     * While true, a dismiss without a choice answers the callback with null.
     */
    private var hasToResetFilePathCallback = true

    fun registerResultContracts() {
        photoPickerDelegate.registerResultContract()
        // Both contracts are registered up front, so this must run before the activity starts.
        takePhotoDelegate.registerResultContract()
    }

    fun setFilePathCallback(filePathCallback: ValueCallback<Array<Uri>>) {
        // Keeping the current filePathCallback
        this.filePathCallback = filePathCallback
        // Both delegates get the same callback, the one that is launched answers it
        photoPickerDelegate.bindFilePathCallback(filePathCallback)
        takePhotoDelegate.bindFilePathCallback(filePathCallback)
    }

    fun launchCorrectContract(launchMode: LaunchMode) {
        // Cleared before launching so the dismiss that follows the click leaves the callback open
        // for the result.
        hasToResetFilePathCallback = false
        when (launchMode) {
            LaunchMode.PHOTO_PICKER -> photoPickerDelegate.launchRequest()
            LaunchMode.TAKE_PHOTO -> takePhotoDelegate.launchRequest()
        }
    }

    /**
     * onDismiss is called under several circumstances, in particular, it is called also when we are about to launch
     * the photo picker or the camera action. In that case the dialog was hidden so it is dismissed as well and this
     * method with it. We don't want that at that point we send null to the filePathCallback as it will be used later
     * and we don't have to send any value, that's why we only do that when we are sure that none of the two contracts
     * is gonna be called.
     */
    fun checkIfCallbackMustBeCleared() {
        if (hasToResetFilePathCallback) {
            // Null reports that nothing was chosen; the callback is then dropped everywhere so it
            // is answered once.
            filePathCallback?.onReceiveValue(null)
            filePathCallback = null

            photoPickerDelegate.clearCallback()
            takePhotoDelegate.clearCallback()
        }
    }

    fun reset() {
        // Restores the state for the next chooser; the delegates keep their callbacks until
        // rebound.
        hasToResetFilePathCallback = true
        filePathCallback = null
    }
}
