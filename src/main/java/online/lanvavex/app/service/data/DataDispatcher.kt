package online.lanvavex.app.service.data

open class DataDispatcher<T> {
    /**
     * A set, so registering the same listener twice still calls it once. The order of calls is not
     * defined.
     */
    private val listeners = HashSet<DataListener<T>>()

    fun registerListener(listener: DataListener<T>) {
        listeners.add(listener)
    }

    fun unregisterListener(listener: DataListener<T>) {
        listeners.remove(listener)
    }

    /**
     * Iterates over a copy, so a listener may unregister itself while being called.
     */
    fun dispatch(data: T) {
        listeners.toTypedArray().forEach {
            it.onDataReceived(data)
        }
    }
}
