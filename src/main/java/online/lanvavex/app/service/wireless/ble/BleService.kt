/*
 * A WirelessService that holds an Activity and adds no members.
 */
package online.lanvavex.app.service.wireless.ble

import android.app.Activity
import online.lanvavex.app.service.wireless.WirelessService

class BleService(val activity: Activity) : WirelessService
