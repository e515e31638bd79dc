package com.bradedex.ui.photodelegates

/**
 * When setting the launchMode, the only allowed values that could be used are [LaunchMode.TAKE_PHOTO] and
 * [LaunchMode.PHOTO_PICKER]
 */
enum class LaunchMode {
    /**
     * Each value picks one delegate in PhotoUploadHandler.launchCorrectContract; a new value needs
     * its own branch there.
     */
    PHOTO_PICKER, TAKE_PHOTO
}
