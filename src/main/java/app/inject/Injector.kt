package app.inject

import app.databinding.DependencyModule

/**
 * Holds the dependency module the application installs at start.
 */
object Injector {

    lateinit var module: DependencyModule
}
