package unnamed

import ae.velvolix.p2p.model.Review

/**
 * A host's hand-over request (HostOnBoardRequest, HostOffBoardRequest): the hosting it is for and
 * the review (comment and photo names) sent with it.
 */
interface HostingRequest {
    val vehicleHostingId: Long
    val review: Review
}
