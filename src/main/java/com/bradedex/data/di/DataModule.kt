/*
 * Provides the data layer's encrypted SharedPreferences and its OkHttpClient, each marked
 * @Singleton so that a scoped component keeps one instance.
 */
package com.bradedex.data.di

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import okhttp3.OkHttpClient

@Module
class DataModule {

    /**
     * Keys and values are encrypted with a master key that the Android keystore keeps.
     */
    @Singleton
    @Provides
    fun provideEncryptedPreferences(context: Context): SharedPreferences {
        val masterKey = MasterKey.Builder(context)
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            .build()
        // Key names use the deterministic AES256_SIV, so the same name always maps to the same
        // stored entry and lookups work. Values use AES256_GCM.
        return EncryptedSharedPreferences.create(
            context,
            PREFERENCES_NAME,
            masterKey,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
    }

    @Singleton
    @Provides
    fun provideOkHttpClient(): OkHttpClient = OkHttpClient()

    companion object {
        // The preferences' file name. Renaming it would leave saved tokens in the old file.
        private const val PREFERENCES_NAME = "secure_preferences"
    }
}
