package online.lanvavex.app.service.wireless

/**
 * A wireless link for an activity; no operation is used yet.
 */
interface WirelessService
