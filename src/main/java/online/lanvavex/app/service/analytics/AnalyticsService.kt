/*
 * Analytics sink: a user id, plus named events with an optional description and value.
 */
package online.lanvavex.app.service.analytics

interface AnalyticsService {
    fun setUserId(userId: String)

    fun event(event: String, describe: String?, value: Int?)
}
