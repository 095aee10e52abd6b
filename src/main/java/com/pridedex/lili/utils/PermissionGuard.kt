package com.pridedex.lili.utils

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import popup.PopupKit

/**
 * Asks for runtime permissions the polite way: what is already granted goes straight on; otherwise
 * the reason is shown first, and only after the user accepts it is the system asked.
 */
object PermissionGuard {
    /** Saving an image to the album (needed below Android 10). */
    @JvmField
    val SAVE_IMAGE = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)

    private const val TAG = "PermissionGuard"

    /** Runs onGranted once every permission is granted; onDenied when the user says no at either step. */
    @JvmStatic
    fun require(
        activity: FragmentActivity,
        permissions: Array<String>,
        reason: String,
        onDenied: () -> Unit = {},
        onGranted: () -> Unit
    ) {
        val missing = permissions.filter {
            ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
        }
        if (missing.isEmpty()) {
            onGranted()
            return
        }
        PopupKit.PopupBuilder(activity)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .asConfirm("权限说明", reason, "暂不授权", "去授权", {
                val request = Request()
                request.permissions = missing.toTypedArray()
                request.onResult = { granted -> if (granted) onGranted() else onDenied() }
                activity.supportFragmentManager.beginTransaction().add(request, TAG).commitAllowingStateLoss()
            }, { onDenied() }, false)
            .show()
    }

    /** A fragment without a view that asks the system and reports whether all were granted. */
    class Request : Fragment() {
        var permissions: Array<String> = emptyArray()
        var onResult: (Boolean) -> Unit = {}

        override fun onCreate(savedInstanceState: android.os.Bundle?) {
            super.onCreate(savedInstanceState)
            // Recreated after a process restart with nothing to report to: just leave.
            if (permissions.isEmpty()) {
                parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
                return
            }
            @Suppress("DEPRECATION")
            requestPermissions(permissions, REQUEST_CODE)
        }

        @Deprecated("Deprecated in Java")
        override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
            if (requestCode != REQUEST_CODE) return
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
            onResult(grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED })
        }

        private companion object {
            const val REQUEST_CODE = 0x5047
        }
    }
}
