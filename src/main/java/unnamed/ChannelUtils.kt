/*
 * Reads the CHANNEL string from the app's manifest meta-data and gives "default" when it is
 * missing.
 */
package unnamed

import android.content.Context
import android.content.pm.PackageManager

object ChannelUtils {
    fun getRawChannel(context: Context): String? = context.packageManager
        .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        .metaData?.getString("CHANNEL")

    fun getChannel(context: Context) = getRawChannel(context) ?: "default"
}
