/*
 * Checks whether a package is installed by asking PackageManager for its info;
 * NameNotFoundException means it is absent.
 */
package com.bradedex.ui

import android.content.Context
import android.content.pm.PackageManager

fun isPackageInstalled(context: Context, targetPackage: String): Boolean {
    val pm: PackageManager = context.packageManager
    return try {
        pm.getPackageInfo(targetPackage, PackageManager.GET_META_DATA)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}
