/*
 * Reads the activity channel stored in shared preferences through Prefs.
 */
package unnamed

object ActivityChannelUtils {
    fun getActivityChannel(): String = Prefs.getString("key_activity_channel")
}
