/*
 * A thin wrapper over SPUtils' default preferences. sp is a getter, so each call fetches the
 * instance again, and getString relies on SPUtils' own default.
 */
package unnamed

import com.blankj.utilcode.util.SPUtils

object Prefs {
    private val sp get() = SPUtils.getInstance()

    fun getBoolean(key: String, default: Boolean) = sp.getBoolean(key, default)

    fun putBoolean(key: String, value: Boolean) = sp.put(key, value)

    fun getInt(key: String, default: Int) = sp.getInt(key, default)

    fun putInt(key: String, value: Int) = sp.put(key, value)

    fun getString(key: String): String = sp.getString(key)
}
