package app.net.runtime

import app.databinding.DefaultConfig

/**
 * Holds the runtime configuration the application installs at start.
 */
object AppRuntime {

    lateinit var config: DefaultConfig
}
