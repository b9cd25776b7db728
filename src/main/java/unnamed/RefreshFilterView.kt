package unnamed

/**
 * Marks a filter widget whose change reloads the whole filter set (the other widgets only recount
 * the results): the duration options, which decide the price filters that apply.
 */
interface RefreshFilterView
