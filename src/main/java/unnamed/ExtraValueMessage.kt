package unnamed

/** A leasing order push message: opening the app from it goes to the order view (extra "value"). */
typealias ExtraValueMessage = ae.velvolix.fcm.OrderNotification
