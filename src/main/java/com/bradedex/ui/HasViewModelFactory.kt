/*
 * Requires implementers to hold a readable and writable ViewModelProvider.Factory property.
 */
package com.bradedex.ui

import androidx.lifecycle.ViewModelProvider

interface HasViewModelFactory {
    var viewModelFactory: ViewModelProvider.Factory
}
