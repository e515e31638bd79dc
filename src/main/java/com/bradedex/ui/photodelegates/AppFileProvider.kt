package com.bradedex.ui.photodelegates

import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.ProviderInfo
import android.os.Build
import androidx.core.content.FileProvider

/**
 * [FileProvider] of the app. The companion exposes [getProviderInfo], which looks up the [ProviderInfo]
 * declared for this class among the providers of the app package.
 */
class AppFileProvider : FileProvider() {
    /**
     * The provider is matched by its class name, so the manifest entry must name this class and
     * not a subclass or alias.
     */
    companion object {
        @Throws(PackageManager.NameNotFoundException::class)
        fun getProviderInfo(context: Context): ProviderInfo {
            val pm = context.packageManager
            // Android 33 added the PackageInfoFlags overload; older releases only have the
            // int-flag call.
            val info = if (Build.VERSION.SDK_INT >= 33) {
                pm.getPackageInfo(
                    context.packageName,
                    PackageManager.PackageInfoFlags.of(PackageManager.GET_PROVIDERS.toLong()),
                )
            } else {
                @Suppress("DEPRECATION")
                pm.getPackageInfo(context.packageName, PackageManager.GET_PROVIDERS)
            }
            // providers is null when the package declares none, which ends in the same error as a
            // missing entry.
            val providers = info.providers ?: emptyArray()
            // first throws NoSuchElementException if no declared provider has this class name.
            return providers.first { it.name == AppFileProvider::class.java.name }
        }
    }
}
