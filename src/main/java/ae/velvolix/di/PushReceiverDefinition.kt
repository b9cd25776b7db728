/*
 * Koin definition that resolves six dependencies from the scope (Context, Logger, PushMessageBus,
 * PushMessageParser, Appboy and NotificationConfig) and passes them to PushReceiver in the order
 * they are fetched; the parser is the type that PushMessageParserDefinition builds from Gson, and
 * parameters are ignored.
 */
package ae.velvolix.di

import ae.velvolix.fcm.PushMessageParser
import android.content.Context
import com.appboy.Appboy
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import unnamed.BiFunction
import unnamed.Logging.Logger
import unnamed.NotificationConfig
import unnamed.PushMessageBus
import unnamed.PushReceiver

class PushReceiverDefinition : BiFunction<Scope, ParametersHolder, PushReceiver> {

    override fun invoke(scope: Scope, params: ParametersHolder): PushReceiver {

        val context = scope.get<Context>()
        val logger = scope.get<Logger>()
        val messageBus = scope.get<PushMessageBus>()
        val pushMessageParser = scope.get<PushMessageParser>()
        val appBoy = scope.get<Appboy>()
        val notificationConfig = scope.get<NotificationConfig>()

        return PushReceiver(
            context, logger, messageBus, pushMessageParser, appBoy, notificationConfig
        )
    }
}
