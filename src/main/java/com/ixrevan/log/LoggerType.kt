package com.ixrevan.log

/**
 * A remote log that lines can be sent to besides the device log: KIBANA is the vendor's.
 */
enum class LoggerType {
    KIBANA,
}
