package com.ixrevan.sns.core.data.model

/**
 * The SDK's settings as the server sends them for this applicant; the screens here read none of
 * them yet, they only keep the latest.
 */
class Config
