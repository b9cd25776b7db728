/*
 * Koin definition that builds a PushMessageParser from the scope's Gson instance;
 * DeepLinkHandlerDefinition and PushReceiverDefinition both resolve this parser type.
 */
package ae.velvolix.di

import ae.velvolix.fcm.PushMessageParser
import com.google.gson.Gson
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class PushMessageParserDefinition : Function2<Scope, ParametersHolder, PushMessageParser> {

    override fun invoke(scope: Scope, params: ParametersHolder): PushMessageParser {

        val gson = scope.get<Gson>()
        return PushMessageParser(gson)
    }
}
