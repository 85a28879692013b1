package online.lanvavex.app.service.config

interface Config {
    /**
     * onComplete gets the loaded config text once it has arrived.
     */
    fun initialize(onComplete: (String?) -> Unit)

    /**
     * The address NextAppActivity loads into its WebView.
     */
    fun getNextAppUrl(): String
}
