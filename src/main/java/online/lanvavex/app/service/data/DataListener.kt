/*
 * Receives each item a DataDispatcher sends, one call per dispatch.
 */
package online.lanvavex.app.service.data

interface DataListener<T> {
    fun onDataReceived(data: T)
}
