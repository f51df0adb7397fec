package app.databinding

import app.core.session.AppDependencies

/**
 * The module the app's parts get their shared dependencies from (the application Context, the cloud
 * client, the current login and the repository locator, all held by [AppDependencies]).
 */
class DependencyModule {

    val dependencies: AppDependencies
        get() = AppDependencies
}
