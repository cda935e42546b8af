package com.axiusapps.appupdater

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInstaller
import android.os.Bundle

import unnamed.AppUpdaterModule

/**
 * Receives the PackageInstaller's answer for each committed session and reports it to the live
 * module as the onInstallStatus event. An answer that needs the user's confirmation keeps its
 * confirmation intent until the next answer.
 */
class InstallResultReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // The installer always puts the status; an answer without one counts as success.
        val status = intent.getIntExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_SUCCESS)
        pendingConfirmation = if (status == PackageInstaller.STATUS_PENDING_USER_ACTION) {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra(Intent.EXTRA_INTENT)
        } else {
            null
        }
        module?.sendEvent(
            "onInstallStatus",
            Bundle().apply {
                putInt("status", status)
                putString("message", intent.getStringExtra(PackageInstaller.EXTRA_STATUS_MESSAGE))
                putInt("sessionId", intent.getIntExtra(PackageInstaller.EXTRA_SESSION_ID, -1))
            }
        )
    }

    companion object {
        /** The live module, set on MODULE_CREATE and cleared on MODULE_DESTROY. */
        @Volatile
        @JvmStatic
        var module: AppUpdaterModule? = null

        /** The confirmation intent of the last answer, when it was STATUS_PENDING_USER_ACTION. */
        @Volatile
        @JvmStatic
        var pendingConfirmation: Intent? = null
    }
}
