package com.ixrevan.sns.prooface.data

/*
 * The parts of the liveness messages that the models here carry but never read: Gson fills them
 * from the server's JSON or leaves them out when null.
 */

internal class FaceMesh

internal class CalibrationInfo

internal class LivenessFragment

internal class LivenessPayload
