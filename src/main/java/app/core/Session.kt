package app.core

import android.content.Context

/**
 * The app session the shared repositories are built with: it belongs to one application [context].
 */
class Session(val context: Context)
