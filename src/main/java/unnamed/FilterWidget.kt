package unnamed

/**
 * Marks a filter widget whose options are laid out as a row of tabs.
 */
interface FilterWidget
