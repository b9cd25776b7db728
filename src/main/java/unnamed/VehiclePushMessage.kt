package unnamed

/** The login-bearing push messages (customer and order notifications), as BaseActivity names them. */
typealias VehiclePushMessage = PushNotification
