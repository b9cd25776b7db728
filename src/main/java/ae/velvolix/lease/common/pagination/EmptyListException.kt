/*
 * Signals that a page request returned no items.
 */
package ae.velvolix.lease.common.pagination

class EmptyListException : RuntimeException()
