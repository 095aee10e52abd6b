package com.foundation.base.utils

import android.content.Context
import java.net.Inet4Address
import java.net.Inet6Address
import java.net.NetworkInterface

object NetUtils {
    /**
     * The device's own address on its active network (no outside server is asked): type 0 gives the
     * first IPv4 address, any other type the first IPv6 address, of an interface that is up and not
     * loopback. "" when there is none.
     */
    @JvmStatic
    fun getOutNetIp(context: Context, type: Int): String {
        val interfaces = try {
            NetworkInterface.getNetworkInterfaces()?.toList().orEmpty()
        } catch (e: Exception) {
            return ""
        }
        for (nif in interfaces) {
            val usable = try {
                nif.isUp && !nif.isLoopback
            } catch (e: Exception) {
                false
            }
            if (!usable) continue
            for (address in nif.inetAddresses.toList()) {
                if (address.isLoopbackAddress || address.isLinkLocalAddress) continue
                val wanted = if (type == 0) address is Inet4Address else address is Inet6Address
                if (wanted) return address.hostAddress?.substringBefore('%') ?: continue
            }
        }
        return ""
    }
}
