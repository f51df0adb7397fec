package app.dependencies.base

import app.core.Session

/**
 * Base of the shared repositories the locator builds with the app [session].
 */
abstract class BaseRepository(protected val session: Session) {

    /** Drops the state the repository keeps. */
    abstract fun clear()
}
