package app

/**
 * The activity a download runs for (cacheDir, getString): the same thing as h.g_2.
 */
typealias AppContext = h.g_2
