package com.ixrevan.sns.core.data.source.applicant.remote

/**
 * The server's answer to an uploaded document image: the id it keeps the image under.
 */
data class RemoteIdDoc(val imageId: String?)
