// Stand-in for the device-id SDK (OAID from a vendor service, IMEI): neither id is available here, so both are null.
package deviceid

import android.content.Context

object DeviceIdUtils {
    /** The advertising id (OAID); null, as no vendor OAID service is present. */
    @JvmStatic
    fun getOaid(context: Context?): String? = null

    /** The IMEI; null, as the app is given no phone-state permission to read it. */
    @JvmStatic
    fun getImei(context: Context?): String? = null
}
