package online.lanvavex.app.data.repository

/**
 * The user's settings; no setting is read yet.
 */
interface UserSettingsRepository
