/*
 * A singleton whose getInstance returns itself and exposes WebPageNavigator.
 */
package unnamed

object AppRouter {
    fun getInstance() = this

    fun getWebPageNavigator() = WebPageNavigator
}
