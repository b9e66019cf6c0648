/*
 * Returns the first ServiceLoader implementation of type, and throws NoSuchElementException when
 * none is registered.
 */
package unnamed

import java.util.ServiceLoader

object ModuleServices {
    fun <T> getService(type: Class<T>): T = ServiceLoader.load(type, type.classLoader).first()
}
