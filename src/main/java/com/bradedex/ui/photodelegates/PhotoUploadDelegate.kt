package com.bradedex.ui.photodelegates

import android.net.Uri
import android.webkit.ValueCallback

/**
 * Common contract of the photo upload delegates.
 */
interface PhotoUploadDelegate {
    /**
     * This entry point is called to register the ActivityResultContract that handles the ActivityResult
     */
    fun registerResultContract()

    /**
     * This entry point is called to bind the callback back to client
     */
    fun bindFilePathCallback(filePathCallback: ValueCallback<Array<Uri>>)

    /**
     * This entry point is called to launch the right ActivityResultContract
     */
    fun launchRequest()

    /**
     * This entry point is called every time that we want to clear the bound callback
     */
    fun clearCallback()
}
