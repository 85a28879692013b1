/*
 * A UserSettingsRepository that holds a Context and adds no members.
 */
package online.lanvavex.app.service.storage

import android.content.Context
import online.lanvavex.app.data.repository.UserSettingsRepository

class UserPreferencesRepository(val context: Context) : UserSettingsRepository
